/*
 * Binds the activity_warehouse_ticket_session layout to typed fields. It uses the same five child
 * IDs and view types as the dispatch-sessions binding. Inflation always goes through bind, which
 * checks each child in a fixed order, casts the root to CoordinatorLayout and only then calls the
 * private constructor. A caller therefore either gets a binding whose five public views are all
 * non-null, or an exception naming the first ID that is missing.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import zw.co.ebridge.android.mtrade.R;

public final class ActivityWarehouseTicketSessionBinding implements ViewBinding {
  /**
   * Held privately and exposed by getRoot as a CoordinatorLayout rather than a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddDispatch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewSessions;

  @NonNull
  public final TextView tvCardHeader;

  @NonNull
  public final TextView tvEmptyState;

  /**
   * Private; bind is the only way in, so every field is set from a successful lookup.
   */
  private ActivityWarehouseTicketSessionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabAddDispatch, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewSessions, @NonNull TextView tvCardHeader,
      @NonNull TextView tvEmptyState) {
    this.rootView = rootView;
    this.fabAddDispatch = fabAddDispatch;
    this.progressBar = progressBar;
    this.recyclerViewSessions = recyclerViewSessions;
    this.tvCardHeader = tvCardHeader;
    this.tvEmptyState = tvEmptyState;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarehouseTicketSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating a detached root with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarehouseTicketSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here instead of by the inflater, so the same bind path runs whether or not
    // the root joins parent.
    View root = inflater.inflate(R.layout.activity_warehouse_ticket_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarehouseTicketSessionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each step stores the ID before searching, so a break leaves id pointing at the view that was
    // not found. Later steps never run once an earlier one fails.
    missingId: {
      id = R.id.fabAddDispatch;
      FloatingActionButton fabAddDispatch = ViewBindings.findChildViewById(rootView, id);
      if (fabAddDispatch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewSessions;
      RecyclerView recyclerViewSessions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSessions == null) {
        break missingId;
      }

      id = R.id.tv_card_header;
      TextView tvCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHeader == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast to CoordinatorLayout throws
      // ClassCastException for any other root type.
      return new ActivityWarehouseTicketSessionBinding((CoordinatorLayout) rootView,
          fabAddDispatch, progressBar, recyclerViewSessions, tvCardHeader, tvEmptyState);
    }
    // Converts the failed ID to its resource name for the exception text. For example, a missing
    // progressBar yields a message ending in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
