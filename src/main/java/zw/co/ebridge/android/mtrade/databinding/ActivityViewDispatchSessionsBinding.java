/*
 * Binds the activity_view_dispatch_sessions layout to typed fields. Both inflate overloads inflate
 * the layout without attaching it and pass the root to bind. bind finds five child views by ID and
 * hands them, with the root, to the private constructor. The root must be a CoordinatorLayout
 * because bind casts it, and each of the five views must exist, or bind throws before any object
 * is built. All fields are final, so a binding keeps referring to the views it found at bind time.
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

public final class ActivityViewDispatchSessionsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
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
   * Private, so an instance exists only after bind has found every one of the five views.
   */
  private ActivityViewDispatchSessionsBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityViewDispatchSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the inflated root gets no parent-derived layout params and
    // is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewDispatchSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below when
    // requested. Passing parent still lets the inflater build layout params suited to that parent.
    View root = inflater.inflate(R.layout.activity_view_dispatch_sessions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewDispatchSessionsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Labelled block: a failed lookup breaks out while id still holds the ID that failed, so the
    // code after the block can name it. The return inside is reached only when all five lookups
    // succeed.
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

      // Throws ClassCastException if the given view is not a CoordinatorLayout.
      return new ActivityViewDispatchSessionsBinding((CoordinatorLayout) rootView, fabAddDispatch,
          progressBar, recyclerViewSessions, tvCardHeader, tvEmptyState);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. For example, if only
    // tvEmptyState is absent, id is R.id.tvEmptyState and the message ends with id/tvEmptyState.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
