/*
 * Binds the item_warehouse_day_session layout to typed fields: three ImageButtons, an inner
 * LinearLayout and five TextViews under a LinearLayout root. Inflating goes through one of the
 * inflate methods, which always end in bind. Binding an existing view goes straight to bind. bind
 * resolves all nine views by id before building the instance, so a returned binding never holds a
 * null field. If any lookup fails, no binding is made and a NullPointerException names the missing
 * id.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zw.co.ebridge.android.mtrade.R;

public final class ItemWarehouseDaySessionBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; it is the view passed to bind, not a view
   * found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnOpen;

  @NonNull
  public final ImageButton btnSync;

  /**
   * Found by the id row_root among the root's children, so this is a view held apart from rootView
   * even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout rowRoot;

  @NonNull
  public final TextView tvExpectedBales;

  @NonNull
  public final TextView tvInitials;

  @NonNull
  public final TextView tvScanBy;

  @NonNull
  public final TextView tvScanCount;

  @NonNull
  public final TextView tvSessionDate;

  private ItemWarehouseDaySessionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnDelete, @NonNull ImageButton btnOpen, @NonNull ImageButton btnSync,
      @NonNull LinearLayout rowRoot, @NonNull TextView tvExpectedBales,
      @NonNull TextView tvInitials, @NonNull TextView tvScanBy, @NonNull TextView tvScanCount,
      @NonNull TextView tvSessionDate) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnOpen = btnOpen;
    this.btnSync = btnSync;
    this.rowRoot = rowRoot;
    this.tvExpectedBales = tvExpectedBales;
    this.tvInitials = tvInitials;
    this.tvScanBy = tvScanBy;
    this.tvScanCount = tvScanCount;
    this.tvSessionDate = tvSessionDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarehouseDaySessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWarehouseDaySessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false resolves layout parameters without attaching. The
    // explicit addView that follows attaches only when attachToParent is true, and it dereferences
    // parent.
    View root = inflater.inflate(R.layout.item_warehouse_day_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarehouseDaySessionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The nine lookups run in the order written, and the first null breaks out at once. A layout
    // missing both btn_sync and tv_initials therefore reports only btn_sync.
    missingId: {
      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_open;
      ImageButton btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btn_sync;
      ImageButton btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      // row_root must be found like the other children; its absence fails the whole bind, even
      // though the root itself is also a LinearLayout.
      id = R.id.row_root;
      LinearLayout rowRoot = ViewBindings.findChildViewById(rootView, id);
      if (rowRoot == null) {
        break missingId;
      }

      id = R.id.tv_expected_bales;
      TextView tvExpectedBales = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedBales == null) {
        break missingId;
      }

      id = R.id.tv_initials;
      TextView tvInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvInitials == null) {
        break missingId;
      }

      id = R.id.tv_scan_by;
      TextView tvScanBy = ViewBindings.findChildViewById(rootView, id);
      if (tvScanBy == null) {
        break missingId;
      }

      id = R.id.tv_scan_count;
      TextView tvScanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvScanCount == null) {
        break missingId;
      }

      id = R.id.tv_session_date;
      TextView tvSessionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionDate == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; a layout with any other top
      // element throws a ClassCastException here.
      return new ItemWarehouseDaySessionBinding((LinearLayout) rootView, btnDelete, btnOpen, btnSync,
          rowRoot, tvExpectedBales, tvInitials, tvScanBy, tvScanCount, tvSessionDate);
    }
    // Only a break reaches this point, so id holds the id of the lookup that returned null, and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
