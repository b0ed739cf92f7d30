/*
 * Binds the fragment_submitted_bales layout: a LinearLayout root holding the RecyclerView
 * recyclerView and the TextView tvEmptyView, exposed as fields. Both inflate overloads inflate the
 * layout and then call bind. bind looks up each child by id and throws on the first one missing,
 * so a returned binding never has a null field.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zw.co.ebridge.android.mtrade.R;

public final class FragmentSubmittedBalesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmptyView;

  private FragmentSubmittedBalesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEmptyView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubmittedBalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubmittedBalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take its layout parameters, and false makes this call
    // return the root itself so bind receives it.
    View root = inflater.inflate(R.layout.fragment_submitted_bales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubmittedBalesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so its resource name can be reported.
    int id;
    missingId: {
      // The lookups run in field order. If recycler_view and tv_empty_view are both absent, only
      // recycler_view is reported, because its check breaks out first.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      // Both children were found at this point; the cast fails with ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentSubmittedBalesBinding((LinearLayout) rootView, recyclerView, tvEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds whichever lookup failed. For example, a missing tv_empty_view leaves that id here,
    // and its full resource name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
