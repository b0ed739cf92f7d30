/*
 * Binds the item_submitted_bale layout, a LinearLayout root with four TextViews, to typed fields.
 * Either inflate method inflates the layout and delegates to bind. bind looks up each view by id
 * in a fixed order and returns a binding only when all four are found. Otherwise it throws with
 * the name of the first id that failed.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zw.co.ebridge.android.mtrade.R;

public final class ItemSubmittedBaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvMass;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvValue;

  private ItemSubmittedBaleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBarcode,
      @NonNull TextView tvMass, @NonNull TextView tvStatus, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvBarcode = tvBarcode;
    this.tvMass = tvMass;
    this.tvStatus = tvStatus;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubmittedBaleBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubmittedBaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters even though it is not attached here. addView runs only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_submitted_bale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubmittedBaleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups run tv_barcode, tv_mass, tv_status, tv_value. If several are absent, only the
    // earliest in that order is reported, because the first null breaks out before the rest are
    // tried.
    missingId: {
      id = R.id.tv_barcode;
      TextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
        break missingId;
      }

      id = R.id.tv_mass;
      TextView tvMass = ViewBindings.findChildViewById(rootView, id);
      if (tvMass == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one, or this throws
      // a ClassCastException.
      return new ItemSubmittedBaleBinding((LinearLayout) rootView, tvBarcode, tvMass, tvStatus,
          tvValue);
    }
    // id keeps the value set just before the failing lookup. With tv_barcode and tv_mass present
    // but tv_status missing, the message ends with the resource name of tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
