/*
 * Wraps the inflated fragment_gate_process layout and exposes only its LinearLayout root through
 * getRoot. Each inflate overload inflates the layout and then passes the result to bind. Because
 * no child views are bound, bind does nothing more than check the view for null and cast it.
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

public final class FragmentGateProcessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentGateProcessBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGateProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGateProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the root take layout parameters from it, while false keeps the
    // returned view the root itself; addView below attaches it when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_gate_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGateProcessBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a LinearLayout; any other root type fails here with
    // ClassCastException.
    return new FragmentGateProcessBinding((LinearLayout) rootView);
  }
}
