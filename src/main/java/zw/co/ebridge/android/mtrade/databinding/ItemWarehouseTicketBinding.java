/*
 * Binds the item_warehouse_ticket layout to typed fields: a delete ImageButton, an inner
 * LinearLayout and five TextViews under a LinearLayout root. Both inflate methods inflate the
 * layout and then call bind. bind fetches every view by id and returns a binding only once all
 * seven are found. Callers read the public final fields, which stay fixed for the life of the
 * binding.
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

public final class ItemWarehouseTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  /**
   * Looked up by the id row_root below the root, so it is a separate view from the one getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rowRoot;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvGroupNo;

  @NonNull
  public final TextView tvGrowerNo;

  @NonNull
  public final TextView tvLotNo;

  @NonNull
  public final TextView tvMass;

  private ItemWarehouseTicketBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnDelete, @NonNull LinearLayout rowRoot, @NonNull TextView tvBarcode,
      @NonNull TextView tvGroupNo, @NonNull TextView tvGrowerNo, @NonNull TextView tvLotNo,
      @NonNull TextView tvMass) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.rowRoot = rowRoot;
    this.tvBarcode = tvBarcode;
    this.tvGroupNo = tvGroupNo;
    this.tvGrowerNo = tvGrowerNo;
    this.tvLotNo = tvLotNo;
    this.tvMass = tvMass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarehouseTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller owns the returned root and must place it in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWarehouseTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent to the inflater with false yields layout parameters for it without adding
    // the view. addView below does the attaching, and only when attachToParent is true, so that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_warehouse_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarehouseTicketBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups go btn_delete, row_root, tv_barcode, tv_group_no, tv_grower_no, tv_lot_no, tv_mass,
    // and the first null breaks out. If tv_lot_no and tv_mass are both absent, the error names
    // tv_lot_no.
    missingId: {
      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.row_root;
      LinearLayout rowRoot = ViewBindings.findChildViewById(rootView, id);
      if (rowRoot == null) {
        break missingId;
      }

      id = R.id.tv_barcode;
      TextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
        break missingId;
      }

      id = R.id.tv_group_no;
      TextView tvGroupNo = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNo == null) {
        break missingId;
      }

      id = R.id.tv_grower_no;
      TextView tvGrowerNo = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowerNo == null) {
        break missingId;
      }

      id = R.id.tv_lot_no;
      TextView tvLotNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLotNo == null) {
        break missingId;
      }

      id = R.id.tv_mass;
      TextView tvMass = ViewBindings.findChildViewById(rootView, id);
      if (tvMass == null) {
        break missingId;
      }

      // Succeeds only when the inflated root is a LinearLayout; any other top element throws a
      // ClassCastException at this cast.
      return new ItemWarehouseTicketBinding((LinearLayout) rootView, btnDelete, rowRoot,
          tvBarcode, tvGroupNo, tvGrowerNo, tvLotNo, tvMass);
    }
    // id is left at the failing lookup's value when the break jumps here, and getResourceName
    // turns it into the package-qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
