/*
 * Binds the content_dispatch layout, a LinearLayout holding four cards and three text views, to
 * public final fields. The inflate overloads inflate the layout without attaching it, optionally
 * add it to a parent, and always finish in bind. bind looks up the seven children in declaration
 * order, stops at the first one absent, and throws with that ID's resource name. Only when every
 * lookup succeeds does it cast the root and call the private constructor, so a returned binding
 * never holds a null view.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zw.co.ebridge.android.mtrade.R;

public final class ContentDispatchBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as LinearLayout, matching the cast performed in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView activeSessionCard;

  @NonNull
  public final CardView closeDispatchCard;

  @NonNull
  public final CardView openDispatchCard;

  @NonNull
  public final CardView scanBalesCard;

  @NonNull
  public final TextView sessionBaleCountText;

  @NonNull
  public final TextView sessionNumberText;

  @NonNull
  public final TextView sessionStartTimeText;

  /**
   * Private, with all seven children required, so instances come only from a complete bind.
   */
  private ContentDispatchBinding(@NonNull LinearLayout rootView,
      @NonNull CardView activeSessionCard, @NonNull CardView closeDispatchCard,
      @NonNull CardView openDispatchCard, @NonNull CardView scanBalesCard,
      @NonNull TextView sessionBaleCountText, @NonNull TextView sessionNumberText,
      @NonNull TextView sessionStartTimeText) {
    this.rootView = rootView;
    this.activeSessionCard = activeSessionCard;
    this.closeDispatchCard = closeDispatchCard;
    this.openDispatchCard = openDispatchCard;
    this.scanBalesCard = scanBalesCard;
    this.sessionBaleCountText = sessionBaleCountText;
    this.sessionNumberText = sessionNumberText;
    this.sessionStartTimeText = sessionStartTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added below, and
    // bind still receives the root itself rather than the parent.
    View root = inflater.inflate(R.layout.content_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDispatchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block turns seven null checks into one exit path. id always holds the last ID
    // tried, which is the missing one whenever a break occurs.
    missingId: {
      id = R.id.active_session_card;
      CardView activeSessionCard = ViewBindings.findChildViewById(rootView, id);
      if (activeSessionCard == null) {
        break missingId;
      }

      id = R.id.close_dispatch_card;
      CardView closeDispatchCard = ViewBindings.findChildViewById(rootView, id);
      if (closeDispatchCard == null) {
        break missingId;
      }

      id = R.id.open_dispatch_card;
      CardView openDispatchCard = ViewBindings.findChildViewById(rootView, id);
      if (openDispatchCard == null) {
        break missingId;
      }

      id = R.id.scan_bales_card;
      CardView scanBalesCard = ViewBindings.findChildViewById(rootView, id);
      if (scanBalesCard == null) {
        break missingId;
      }

      // The three text views are checked after the four cards. If a card is missing, the error
      // names that card even if a text view is also absent.
      id = R.id.session_bale_count_text;
      TextView sessionBaleCountText = ViewBindings.findChildViewById(rootView, id);
      if (sessionBaleCountText == null) {
        break missingId;
      }

      id = R.id.session_number_text;
      TextView sessionNumberText = ViewBindings.findChildViewById(rootView, id);
      if (sessionNumberText == null) {
        break missingId;
      }

      id = R.id.session_start_time_text;
      TextView sessionStartTimeText = ViewBindings.findChildViewById(rootView, id);
      if (sessionStartTimeText == null) {
        break missingId;
      }

      // Runs only after all seven views are found. The root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ContentDispatchBinding((LinearLayout) rootView, activeSessionCard,
          closeDispatchCard, openDispatchCard, scanBalesCard, sessionBaleCountText,
          sessionNumberText, sessionStartTimeText);
    }
    // The message uses the full resource name of the failed ID. For example, if the first six
    // lookups succeed and session_start_time_text does not, id holds R.id.session_start_time_text
    // and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
