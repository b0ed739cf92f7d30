/*
 * Binds the fragment_error_bales layout: a FrameLayout root holding the RecyclerView rvErrorBales
 * and the TextView tvNoErrors, which callers then reach as fields. Both inflate overloads end in
 * bind. bind looks up each child by id and throws if either is absent, so any binding it returns
 * has both fields non-null.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zw.co.ebridge.android.mtrade.R;

public final class FragmentErrorBalesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvErrorBales;

  @NonNull
  public final TextView tvNoErrors;

  private FragmentErrorBalesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvErrorBales, @NonNull TextView tvNoErrors) {
    this.rootView = rootView;
    this.rvErrorBales = rvErrorBales;
    this.tvNoErrors = tvNoErrors;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorBalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorBalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it; attaching is left
    // false so this call returns the root view itself.
    View root = inflater.inflate(R.layout.fragment_error_bales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorBalesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so its resource name can be reported.
    int id;
    missingId: {
      // Ids are tried in this order, so when both views are absent the exception names
      // rv_error_bales, since that lookup breaks out first.
      id = R.id.rv_error_bales;
      RecyclerView rvErrorBales = ViewBindings.findChildViewById(rootView, id);
      if (rvErrorBales == null) {
        break missingId;
      }

      id = R.id.tv_no_errors;
      TextView tvNoErrors = ViewBindings.findChildViewById(rootView, id);
      if (tvNoErrors == null) {
        break missingId;
      }

      // Only reached once both lookups have succeeded; the cast fails with ClassCastException if
      // the layout root is not a FrameLayout.
      return new FragmentErrorBalesBinding((FrameLayout) rootView, rvErrorBales, tvNoErrors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tv_no_errors is absent, id still holds that id here, and the message ends
    // with its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
