/*
 * Binds the activity_create_warehouse_session layout: a ScrollView root containing greeting and
 * warehouse-info text, a date-picker button and selected-date text, a bale-count input, an error
 * text, a progress bar and a create-session button. inflate reads the layout and delegates to
 * bind, which finds all eight views by ID before constructing the binding. A layout change that
 * drops or renames one of these IDs therefore surfaces as a NullPointerException at bind time.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zw.co.ebridge.android.mtrade.R;

public final class ActivityCreateWarehouseSessionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCreateSession;

  @NonNull
  public final ImageButton btnPickDate;

  @NonNull
  public final TextView errorText;

  /**
   * The bale count is entered as text; this binding does no parsing or validation of it.
   */
  @NonNull
  public final EditText etBaleCount;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvSelectedDate;

  @NonNull
  public final TextView tvWarehouseInfo;

  private ActivityCreateWarehouseSessionBinding(@NonNull ScrollView rootView,
      @NonNull Button btnCreateSession, @NonNull ImageButton btnPickDate,
      @NonNull TextView errorText, @NonNull EditText etBaleCount, @NonNull ProgressBar progressBar,
      @NonNull TextView tvGreeting, @NonNull TextView tvSelectedDate,
      @NonNull TextView tvWarehouseInfo) {
    this.rootView = rootView;
    this.btnCreateSession = btnCreateSession;
    this.btnPickDate = btnPickDate;
    this.errorText = errorText;
    this.etBaleCount = etBaleCount;
    this.progressBar = progressBar;
    this.tvGreeting = tvGreeting;
    this.tvSelectedDate = tvSelectedDate;
    this.tvWarehouseInfo = tvWarehouseInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateWarehouseSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no layout parameters from one and stays detached until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateWarehouseSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root, so bind can search under it and
    // cast it; addView then attaches it, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_create_warehouse_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateWarehouseSessionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // btn_create_session and progress_bar also appear in the create-dispatch layout. Resource
      // IDs are shared across layouts, and each lookup searches only under this rootView.
      id = R.id.btn_create_session;
      Button btnCreateSession = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateSession == null) {
        break missingId;
      }

      id = R.id.btn_pick_date;
      ImageButton btnPickDate = ViewBindings.findChildViewById(rootView, id);
      if (btnPickDate == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.et_bale_count;
      EditText etBaleCount = ViewBindings.findChildViewById(rootView, id);
      if (etBaleCount == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_greeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tv_selected_date;
      TextView tvSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDate == null) {
        break missingId;
      }

      id = R.id.tv_warehouse_info;
      TextView tvWarehouseInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouseInfo == null) {
        break missingId;
      }

      // The fields are final, so one binding always points at this inflated tree; a new inflation
      // needs a new binding.
      return new ActivityCreateWarehouseSessionBinding((ScrollView) rootView, btnCreateSession,
          btnPickDate, errorText, etBaleCount, progressBar, tvGreeting, tvSelectedDate,
          tvWarehouseInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
