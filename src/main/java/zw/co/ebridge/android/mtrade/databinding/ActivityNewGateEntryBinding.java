/*
 * Binds the views of the activity_new_gate_entry layout, whose root is a ScrollView, to typed
 * public fields. inflate builds the tree from R.layout.activity_new_gate_entry and calls bind,
 * which finds two buttons and six text input fields by id and then calls the private constructor.
 * A view that is not found ends bind with a NullPointerException that names its id, so no binding
 * exists with any field null. bind checks only that the views exist; it reads no text from the
 * input fields.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import zw.co.ebridge.android.mtrade.R;

/**
 * A view binding that binds to the layout file named activity_new_gate_entry.xml.
 */
public final class ActivityNewGateEntryBinding implements ViewBinding {
  /**
   * Top-level ScrollView of the layout, returned by getRoot; bind's cast requires the root to be a
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextInputEditText etDeliveryNote;

  @NonNull
  public final TextInputEditText etDriverName;

  @NonNull
  public final TextInputEditText etGrowerId;

  @NonNull
  public final TextInputEditText etGrowerName;

  @NonNull
  public final TextInputEditText etNumberOfBales;

  @NonNull
  public final TextInputEditText etTruckReg;

  /**
   * Called only from bind once all eight views are found; the six text fields share one type, so
   * their argument order must match bind's call exactly.
   */
  private ActivityNewGateEntryBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull TextInputEditText etDeliveryNote,
      @NonNull TextInputEditText etDriverName, @NonNull TextInputEditText etGrowerId,
      @NonNull TextInputEditText etGrowerName, @NonNull TextInputEditText etNumberOfBales,
      @NonNull TextInputEditText etTruckReg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etDeliveryNote = etDeliveryNote;
    this.etDriverName = etDriverName;
    this.etGrowerId = etGrowerId;
    this.etGrowerName = etGrowerName;
    this.etNumberOfBales = etNumberOfBales;
    this.etTruckReg = etTruckReg;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewGateEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewGateEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, as attachment is forced to false; addView below
    // attaches instead and needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_gate_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewGateEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Walks the eight ids in field order and sets id before each lookup; if et_grower_id is
    // absent, both buttons and the delivery note and driver name fields are found, id stays at
    // R.id.et_grower_id, and the last three fields are never looked up.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_delivery_note;
      // The type is inferred from the variable, so a view with this id that is not a
      // TextInputEditText causes a ClassCastException at this assignment, not a break.
      TextInputEditText etDeliveryNote = ViewBindings.findChildViewById(rootView, id);
      if (etDeliveryNote == null) {
        break missingId;
      }

      id = R.id.et_driver_name;
      TextInputEditText etDriverName = ViewBindings.findChildViewById(rootView, id);
      if (etDriverName == null) {
        break missingId;
      }

      id = R.id.et_grower_id;
      TextInputEditText etGrowerId = ViewBindings.findChildViewById(rootView, id);
      if (etGrowerId == null) {
        break missingId;
      }

      id = R.id.et_grower_name;
      TextInputEditText etGrowerName = ViewBindings.findChildViewById(rootView, id);
      if (etGrowerName == null) {
        break missingId;
      }

      // Only the presence of this field is checked; any text in it, numeric or not, is left to the
      // caller.
      id = R.id.et_number_of_bales;
      TextInputEditText etNumberOfBales = ViewBindings.findChildViewById(rootView, id);
      if (etNumberOfBales == null) {
        break missingId;
      }

      id = R.id.et_truck_reg;
      TextInputEditText etTruckReg = ViewBindings.findChildViewById(rootView, id);
      if (etTruckReg == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root is cast to ScrollView here and
      // stored with the views.
      return new ActivityNewGateEntryBinding((ScrollView) rootView, btnCancel, btnSave,
          etDeliveryNote, etDriverName, etGrowerId, etGrowerName, etNumberOfBales, etTruckReg);
    }
    // getResourceName turns the id from the failed step into its resource name, and concat appends
    // it to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
