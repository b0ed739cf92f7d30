/*
 * Binds the fragment_scanned_bales layout: a LinearLayout root and one RecyclerView,
 * rvScannedBales. Both inflate overloads inflate the layout and pass the result to bind. bind
 * looks the RecyclerView up by id and throws when it is missing, so every binding it returns has
 * rvScannedBales set.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zw.co.ebridge.android.mtrade.R;

public final class FragmentScannedBalesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvScannedBales;

  private FragmentScannedBalesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvScannedBales) {
    this.rootView = rootView;
    this.rvScannedBales = rvScannedBales;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannedBalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannedBalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root, but attaching is left false so the root
    // itself comes back; addView attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.fragment_scanned_bales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannedBalesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.rv_scanned_bales;
      // The lookup searches the views under rootView by id; a null result means the layout has no
      // view with rv_scanned_bales.
      RecyclerView rvScannedBales = ViewBindings.findChildViewById(rootView, id);
      if (rvScannedBales == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the layout root is not a LinearLayout.
      return new FragmentScannedBalesBinding((LinearLayout) rootView, rvScannedBales);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id can only be rv_scanned_bales here, so the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
