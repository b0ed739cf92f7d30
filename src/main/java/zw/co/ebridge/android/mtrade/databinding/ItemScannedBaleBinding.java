/*
 * Binds the views of the item_scanned_bale layout to typed fields so callers need no id lookups.
 * Both inflate methods build the view tree and pass it to bind. bind finds the two TextViews by
 * id, checks each for null and wraps them with the CardView root. A caller that already holds the
 * inflated view calls bind directly.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zw.co.ebridge.android.mtrade.R;

public final class ItemScannedBaleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvBaleIndex;

  @NonNull
  public final TextView tvBaleNumber;

  private ItemScannedBaleBinding(@NonNull CardView rootView, @NonNull TextView tvBaleIndex,
      @NonNull TextView tvBaleNumber) {
    this.rootView = rootView;
    this.tvBaleIndex = tvBaleIndex;
    this.tvBaleNumber = tvBaleNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScannedBaleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to resolve the root's layout_* attributes against,
    // so the root gets no layout parameters from this layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScannedBaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the root's layout parameters are still
    // resolved against it. Attaching happens only on request, which means attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_scanned_bale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScannedBaleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_bale_index;
      TextView tvBaleIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvBaleIndex == null) {
        break missingId;
      }

      id = R.id.tv_bale_number;
      TextView tvBaleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBaleNumber == null) {
        break missingId;
      }

      // The cast holds only while the layout's root is a CardView; any other root type fails here
      // with a ClassCastException.
      return new ItemScannedBaleBinding((CardView) rootView, tvBaleIndex, tvBaleNumber);
    }
    // This is reached only through a break, so id still holds the id that failed. For example, if
    // tv_bale_index is found but tv_bale_number is not, the message names tv_bale_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
