/*
 * Binds the fragment_dispatch layout to public fields. It exposes a session card, three
 * LinearLayout rows for the close, open and scan actions, and three text views for session bale
 * count, number and start time. The inflate overloads inflate the layout without attaching it and
 * pass the root to bind. bind looks up the seven children in declaration order and throws at the
 * first one missing, naming its ID. Only after every lookup succeeds does it cast the root to
 * LinearLayout and construct the binding, so no public field is ever null.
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

public final class FragmentDispatchBinding implements ViewBinding {
  /**
   * Kept private and exposed by getRoot as a LinearLayout, the type bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardActiveSession;

  /**
   * The three action rows are LinearLayouts looked up as children, separate from the root
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutCloseDispatch;

  @NonNull
  public final LinearLayout layoutOpenDispatch;

  @NonNull
  public final LinearLayout layoutScanBales;

  @NonNull
  public final TextView tvSessionBaleCount;

  @NonNull
  public final TextView tvSessionNumber;

  @NonNull
  public final TextView tvSessionStartTime;

  /**
   * Private, so every instance comes from bind with all seven views found.
   */
  private FragmentDispatchBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardActiveSession, @NonNull LinearLayout layoutCloseDispatch,
      @NonNull LinearLayout layoutOpenDispatch, @NonNull LinearLayout layoutScanBales,
      @NonNull TextView tvSessionBaleCount, @NonNull TextView tvSessionNumber,
      @NonNull TextView tvSessionStartTime) {
    this.rootView = rootView;
    this.cardActiveSession = cardActiveSession;
    this.layoutCloseDispatch = layoutCloseDispatch;
    this.layoutOpenDispatch = layoutOpenDispatch;
    this.layoutScanBales = layoutScanBales;
    this.tvSessionBaleCount = tvSessionBaleCount;
    this.tvSessionNumber = tvSessionNumber;
    this.tvSessionStartTime = tvSessionStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is a detached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attachment is done below with addView, so bind is given
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispatchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // One labelled block gives all seven checks a single failure exit. id holds the last ID tried,
    // which is the missing one after any break.
    missingId: {
      id = R.id.card_active_session;
      CardView cardActiveSession = ViewBindings.findChildViewById(rootView, id);
      if (cardActiveSession == null) {
        break missingId;
      }

      id = R.id.layout_close_dispatch;
      LinearLayout layoutCloseDispatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloseDispatch == null) {
        break missingId;
      }

      id = R.id.layout_open_dispatch;
      LinearLayout layoutOpenDispatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenDispatch == null) {
        break missingId;
      }

      id = R.id.layout_scan_bales;
      LinearLayout layoutScanBales = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanBales == null) {
        break missingId;
      }

      // The text views are searched only after the card and the three rows succeed. If the card is
      // missing, the error names it even when text views are absent too.
      id = R.id.tv_session_bale_count;
      TextView tvSessionBaleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionBaleCount == null) {
        break missingId;
      }

      id = R.id.tv_session_number;
      TextView tvSessionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionNumber == null) {
        break missingId;
      }

      id = R.id.tv_session_start_time;
      TextView tvSessionStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionStartTime == null) {
        break missingId;
      }

      // Reached only when all seven views exist. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentDispatchBinding((LinearLayout) rootView, cardActiveSession,
          layoutCloseDispatch, layoutOpenDispatch, layoutScanBales, tvSessionBaleCount,
          tvSessionNumber, tvSessionStartTime);
    }
    // Example: if card_active_session and the three rows are found but tv_session_bale_count is
    // not, the block breaks with id set to R.id.tv_session_bale_count, and the message ends with
    // that name. The last two text views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
