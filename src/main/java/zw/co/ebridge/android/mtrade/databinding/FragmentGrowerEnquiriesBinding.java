/*
 * Wraps the inflated fragment_grower_enquiries layout and exposes only its LinearLayout root
 * through getRoot. Each inflate overload inflates the layout and then delegates to bind, which
 * holds no child references. bind therefore only rejects a null view and casts the root it
 * receives.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zw.co.ebridge.android.mtrade.R;

public final class FragmentGrowerEnquiriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentGrowerEnquiriesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrowerEnquiriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes are not turned into layout parameters
    // until the caller attaches the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrowerEnquiriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the root instead of the parent, so bind below receives the layout
    // root whether or not attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_grower_enquiries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrowerEnquiriesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentGrowerEnquiriesBinding((LinearLayout) rootView);
  }
}
