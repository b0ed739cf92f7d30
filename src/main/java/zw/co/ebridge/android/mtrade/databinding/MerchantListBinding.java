/*
 * Binds the merchant_list layout to typed fields under a ConstraintLayout root. The fields cover a
 * RecyclerView, a SwipeRefreshLayout, a ProgressBar, a FloatingActionButton, an empty-state
 * LinearLayout with its TextView, and a header TextView. Both inflate methods inflate the layout
 * and hand the result to bind. bind locates all seven views by id before building the binding, so
 * every public field is non-null once an instance exists. If any view cannot be found, bind
 * throws, and the exception names the first id that failed.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import zw.co.ebridge.android.mtrade.R;

public final class MerchantListBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the view handed to bind, not one of the
   * views found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final RecyclerView merchantRecyclerView;

  @NonNull
  public final TextView merchantsHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FloatingActionButton refreshFab;

  /**
   * Like every other field here, it is set once in the constructor and cannot be replaced; it is
   * found by id beneath the root rather than being the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private MerchantListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyStateLayout, @NonNull TextView emptyStateText,
      @NonNull RecyclerView merchantRecyclerView, @NonNull TextView merchantsHeader,
      @NonNull ProgressBar progressBar, @NonNull FloatingActionButton refreshFab,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyStateLayout = emptyStateLayout;
    this.emptyStateText = emptyStateText;
    this.merchantRecyclerView = merchantRecyclerView;
    this.merchantsHeader = merchantsHeader;
    this.progressBar = progressBar;
    this.refreshFab = refreshFab;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with no attaching: the returned root stands alone until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout parameters for it while leaving
    // attachment to the explicit addView. That call runs only when attachToParent is true and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.merchant_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The seven lookups run in alphabetical order of id name, from empty_state_layout to
    // swipe_refresh_layout. The first null breaks out, so a layout lacking both progress_bar and
    // refresh_fab reports progress_bar only.
    missingId: {
      id = R.id.empty_state_layout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.merchant_recycler_view;
      RecyclerView merchantRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (merchantRecyclerView == null) {
        break missingId;
      }

      id = R.id.merchants_header;
      TextView merchantsHeader = ViewBindings.findChildViewById(rootView, id);
      if (merchantsHeader == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh_fab;
      FloatingActionButton refreshFab = ViewBindings.findChildViewById(rootView, id);
      if (refreshFab == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; if the layout's top element
      // is anything else, this throws a ClassCastException even when all seven children were
      // found.
      return new MerchantListBinding((ConstraintLayout) rootView, emptyStateLayout, emptyStateText,
          merchantRecyclerView, merchantsHeader, progressBar, refreshFab, swipeRefreshLayout);
    }
    // This line is reachable only by a break, so id holds the failing id and the message gives its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
