/*
 * Binds the item_direct_dispatch_session layout: a CardView root holding the ImageView
 * ivStatusLight and the TextViews tvBuyerCode and tvHorseNumber. Either inflate overload inflates
 * the layout and passes it to bind. bind fetches the three children by id in a fixed order and
 * stops at the first one absent, naming its resource in a NullPointerException. A binding is built
 * only after all three are found, so its fields are never null.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zw.co.ebridge.android.mtrade.R;

public final class ItemDirectDispatchSessionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivStatusLight;

  @NonNull
  public final TextView tvBuyerCode;

  @NonNull
  public final TextView tvHorseNumber;

  private ItemDirectDispatchSessionBinding(@NonNull CardView rootView,
      @NonNull ImageView ivStatusLight, @NonNull TextView tvBuyerCode,
      @NonNull TextView tvHorseNumber) {
    this.rootView = rootView;
    this.ivStatusLight = ivStatusLight;
    this.tvBuyerCode = tvBuyerCode;
    this.tvHorseNumber = tvHorseNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDirectDispatchSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved into layout parameters until
    // the view is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDirectDispatchSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters from it; false keeps the returned
    // view the root, which addView attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_direct_dispatch_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDirectDispatchSessionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so its resource name can be reported.
    int id;
    missingId: {
      // Order matters for the error reported. If ivStatusLight is found but tvBuyerCode is not,
      // the block breaks out with id set to tvBuyerCode, and tvHorseNumber is never looked up.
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

      id = R.id.tvHorseNumber;
      TextView tvHorseNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseNumber == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new ItemDirectDispatchSessionBinding((CardView) rootView, ivStatusLight, tvBuyerCode,
          tvHorseNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name of the first missing id, for example the
    // tvBuyerCode entry in the case traced above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
