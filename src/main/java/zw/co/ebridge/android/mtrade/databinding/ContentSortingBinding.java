/*
 * Binds the content_sorting layout, a LinearLayout with three cards, to typed public fields. Both
 * inflate overloads funnel into bind. bind finds the arbitration, GRV capture and bale
 * reconciliation cards in that order and throws, naming the first missing one. A binding is
 * constructed only when all three cards exist, so callers can use the fields without null checks.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zw.co.ebridge.android.mtrade.R;

public final class ContentSortingBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, the same type bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView arbitrationCard;

  @NonNull
  public final CardView captureGrvCard;

  @NonNull
  public final CardView reconcileBalesCard;

  /**
   * Private, so the three card fields always come from successful lookups in bind.
   */
  private ContentSortingBinding(@NonNull LinearLayout rootView, @NonNull CardView arbitrationCard,
      @NonNull CardView captureGrvCard, @NonNull CardView reconcileBalesCard) {
    this.rootView = rootView;
    this.arbitrationCard = arbitrationCard;
    this.captureGrvCard = captureGrvCard;
    this.reconcileBalesCard = reconcileBalesCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSortingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView runs only when attachToParent is true, and bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.content_sorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSortingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the card that was not
    // found. Later cards are not searched.
    missingId: {
      id = R.id.arbitration_card;
      CardView arbitrationCard = ViewBindings.findChildViewById(rootView, id);
      if (arbitrationCard == null) {
        break missingId;
      }

      id = R.id.capture_grv_card;
      CardView captureGrvCard = ViewBindings.findChildViewById(rootView, id);
      if (captureGrvCard == null) {
        break missingId;
      }

      id = R.id.reconcile_bales_card;
      CardView reconcileBalesCard = ViewBindings.findChildViewById(rootView, id);
      if (reconcileBalesCard == null) {
        break missingId;
      }

      // Reached only after all three cards are found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ContentSortingBinding((LinearLayout) rootView, arbitrationCard, captureGrvCard,
          reconcileBalesCard);
    }
    // Example: a missing reconcile_bales_card, with the other two present, gives a message ending
    // in id/reconcile_bales_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
