/*
 * Binds the item_dispatch_session layout: a LinearLayout root holding the ImageView ivStatusLight
 * and the TextViews tvBuyerCode, tvDestCode and tvHorseNumber. Both inflate overloads inflate the
 * layout and end in bind. bind fetches the four children by id, one after another, and throws as
 * soon as one is missing. The binding is constructed only after all four are found, so no field is
 * ever null.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zw.co.ebridge.android.mtrade.R;

public final class ItemDispatchSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatusLight;

  @NonNull
  public final TextView tvBuyerCode;

  @NonNull
  public final TextView tvDestCode;

  @NonNull
  public final TextView tvHorseNumber;

  private ItemDispatchSessionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStatusLight, @NonNull TextView tvBuyerCode,
      @NonNull TextView tvDestCode, @NonNull TextView tvHorseNumber) {
    this.rootView = rootView;
    this.ivStatusLight = ivStatusLight;
    this.tvBuyerCode = tvBuyerCode;
    this.tvDestCode = tvDestCode;
    this.tvHorseNumber = tvHorseNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDispatchSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes get no layout parameters until the caller
    // attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDispatchSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout parameters, and false keeps inflate returning the
    // root; the root is attached by hand below only when requested.
    View root = inflater.inflate(R.layout.item_dispatch_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDispatchSessionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so its resource name can be reported.
    int id;
    missingId: {
      // Each lookup overwrites id before searching. If the first two are found but tvDestCode is
      // missing, the block breaks with id equal to tvDestCode, and tvHorseNumber is not checked.
      id = R.id.ivStatusLight;
      ImageView ivStatusLight = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusLight == null) {
        break missingId;
      }

      id = R.id.tvBuyerCode;
      TextView tvBuyerCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyerCode == null) {
        break missingId;
      }

      id = R.id.tvDestCode;
      TextView tvDestCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDestCode == null) {
        break missingId;
      }

      id = R.id.tvHorseNumber;
      TextView tvHorseNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseNumber == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // here.
      return new ItemDispatchSessionBinding((LinearLayout) rootView, ivStatusLight, tvBuyerCode,
          tvDestCode, tvHorseNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the failing id into its package, type and entry name, so the
    // tvDestCode example above is reported by that name rather than by number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
