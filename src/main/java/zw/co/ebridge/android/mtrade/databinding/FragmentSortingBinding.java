/*
 * Wraps the inflated fragment_sorting layout and returns its LinearLayout root from getRoot. Both
 * inflate overloads inflate the layout and then call bind. There are no child fields, so bind only
 * checks the view for null and casts it.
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

public final class FragmentSortingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentSortingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSortingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the parent given but attachToRoot false, the root gets the parent's layout parameters
    // and is returned itself; addView below attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_sorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSortingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires a LinearLayout root; any other type throws ClassCastException here.
    return new FragmentSortingBinding((LinearLayout) rootView);
  }
}
