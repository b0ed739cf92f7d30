/*
 * Binds the merchant_item layout, a CardView root with three TextViews, to typed fields. A caller
 * either inflates through one of the inflate methods, which end in bind, or passes an already
 * inflated view to bind. bind requires all three TextViews to be present and returns a binding
 * only then. The first missing one causes a NullPointerException that carries its resource name.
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

public final class MerchantItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvMerchantCode;

  @NonNull
  public final TextView tvMerchantGuid;

  @NonNull
  public final TextView tvMerchantName;

  private MerchantItemBinding(@NonNull CardView rootView, @NonNull TextView tvMerchantCode,
      @NonNull TextView tvMerchantGuid, @NonNull TextView tvMerchantName) {
    this.rootView = rootView;
    this.tvMerchantCode = tvMerchantCode;
    this.tvMerchantGuid = tvMerchantGuid;
    this.tvMerchantName = tvMerchantName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and false, so the root is detached and gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters here. Attachment is done by the addView
    // below and only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.merchant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run tv_merchant_code, tv_merchant_guid, tv_merchant_name. The first null ends the
    // search, so only one missing view is ever reported.
    missingId: {
      id = R.id.tv_merchant_code;
      TextView tvMerchantCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantCode == null) {
        break missingId;
      }

      id = R.id.tv_merchant_guid;
      TextView tvMerchantGuid = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantGuid == null) {
        break missingId;
      }

      id = R.id.tv_merchant_name;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to pass; any other root type throws a
      // ClassCastException.
      return new MerchantItemBinding((CardView) rootView, tvMerchantCode, tvMerchantGuid,
          tvMerchantName);
    }
    // For example, with tv_merchant_code present and tv_merchant_guid missing, id still equals
    // R.id.tv_merchant_guid here, and the message gives that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
