/*
 * Wraps the inflated fragment_dispatched layout, whose root must be a LinearLayout, and hands that
 * root back through getRoot. Both inflate overloads inflate the layout and then pass the view to
 * bind. The binding keeps no child view references, so bind only checks for null and casts the
 * root.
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

public final class FragmentDispatchedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentDispatchedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDispatchedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout parameters for the root from,
    // so the root's layout attributes are not applied until something attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispatchedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent; the root is
    // added to the parent by hand below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dispatched, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispatchedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentDispatchedBinding((LinearLayout) rootView);
  }
}
