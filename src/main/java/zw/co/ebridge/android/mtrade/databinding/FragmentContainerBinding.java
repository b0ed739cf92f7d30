/*
 * Binds the fragment_container layout, whose root FrameLayout serves as the container itself. No
 * child lookup happens: bind checks for null, casts the root and stores it twice.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zw.co.ebridge.android.mtrade.R;

public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Both arguments are the same FrameLayout instance when called from bind.
   */
  private FragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached manually when requested, then bound.
    View root = inflater.inflate(R.layout.fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull View rootView) {
    // Explicit null check, because no child lookup runs here to fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view itself, so fragmentContainer and getRoot() return the same
    // object.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new FragmentContainerBinding((FrameLayout) rootView, fragmentContainer);
  }
}
