/*
 * Binds the item_gate_entry layout: a MaterialCardView root holding the ImageView ivSyncStatus and
 * seven TextViews, among them delivery note, driver, entry time, grower, bale count, sync status
 * and truck registration. Both inflate overloads inflate the layout and hand the view to bind.
 * bind runs eight lookups by id in a fixed order and throws, naming the resource, at the first one
 * that returns null. The binding is constructed only after all eight views are found, so each
 * field is non-null for its whole lifetime.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import zw.co.ebridge.android.mtrade.R;

public final class ItemGateEntryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivSyncStatus;

  @NonNull
  public final TextView tvDeliveryNote;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvEntryTime;

  @NonNull
  public final TextView tvGrowerName;

  @NonNull
  public final TextView tvNumberOfBales;

  @NonNull
  public final TextView tvSyncStatus;

  @NonNull
  public final TextView tvTruckReg;

  private ItemGateEntryBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivSyncStatus, @NonNull TextView tvDeliveryNote,
      @NonNull TextView tvDriverName, @NonNull TextView tvEntryTime,
      @NonNull TextView tvGrowerName, @NonNull TextView tvNumberOfBales,
      @NonNull TextView tvSyncStatus, @NonNull TextView tvTruckReg) {
    this.rootView = rootView;
    this.ivSyncStatus = ivSyncStatus;
    this.tvDeliveryNote = tvDeliveryNote;
    this.tvDriverName = tvDriverName;
    this.tvEntryTime = tvEntryTime;
    this.tvGrowerName = tvGrowerName;
    this.tvNumberOfBales = tvNumberOfBales;
    this.tvSyncStatus = tvSyncStatus;
    this.tvTruckReg = tvTruckReg;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGateEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not turned into layout parameters until
    // the view is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGateEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout parameters, and false makes this return
    // the root itself; the manual addView below attaches it only when requested.
    View root = inflater.inflate(R.layout.item_gate_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGateEntryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so its resource name can be reported.
    int id;
    missingId: {
      // Each step sets id before its lookup, so on a break id holds the view that failed. For
      // example, if the first four are found and tv_grower_name is missing, the block exits there
      // and the last three lookups are skipped.
      id = R.id.iv_sync_status;
      ImageView ivSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSyncStatus == null) {
        break missingId;
      }

      id = R.id.tv_delivery_note;
      TextView tvDeliveryNote = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryNote == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_entry_time;
      TextView tvEntryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryTime == null) {
        break missingId;
      }

      id = R.id.tv_grower_name;
      TextView tvGrowerName = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowerName == null) {
        break missingId;
      }

      id = R.id.tv_number_of_bales;
      TextView tvNumberOfBales = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfBales == null) {
        break missingId;
      }

      id = R.id.tv_sync_status;
      TextView tvSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncStatus == null) {
        break missingId;
      }

      id = R.id.tv_truck_reg;
      TextView tvTruckReg = ViewBindings.findChildViewById(rootView, id);
      if (tvTruckReg == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must be a MaterialCardView or this
      // cast throws ClassCastException.
      return new ItemGateEntryBinding((MaterialCardView) rootView, ivSyncStatus, tvDeliveryNote,
          tvDriverName, tvEntryTime, tvGrowerName, tvNumberOfBales, tvSyncStatus, tvTruckReg);
    }
    // Resolves the failing id to its full resource name, so in the example above the message names
    // tv_grower_name rather than a numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
