/*
 * Binds the item_error_bale layout: a LinearLayout root holding the TextViews tvBaleId and
 * tvNarrative. Both inflate overloads inflate the layout and pass it to bind. bind finds each
 * TextView by id and throws on the first one missing, so a returned binding always has both fields
 * set.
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

public final class ItemErrorBaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBaleId;

  @NonNull
  public final TextView tvNarrative;

  private ItemErrorBaleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBaleId,
      @NonNull TextView tvNarrative) {
    this.rootView = rootView;
    this.tvBaleId = tvBaleId;
    this.tvNarrative = tvNarrative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErrorBaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErrorBaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters only, and false returns the root itself; addView
    // attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.item_error_bale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErrorBaleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so its resource name can be reported.
    int id;
    missingId: {
      // tv_bale_id is checked before tv_narrative. When both are missing, the error names
      // tv_bale_id.
      id = R.id.tv_bale_id;
      TextView tvBaleId = ViewBindings.findChildViewById(rootView, id);
      if (tvBaleId == null) {
        break missingId;
      }

      id = R.id.tv_narrative;
      TextView tvNarrative = ViewBindings.findChildViewById(rootView, id);
      if (tvNarrative == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ItemErrorBaleBinding((LinearLayout) rootView, tvBaleId, tvNarrative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only tv_narrative is missing, id still holds it here, and the message ends
    // with its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
