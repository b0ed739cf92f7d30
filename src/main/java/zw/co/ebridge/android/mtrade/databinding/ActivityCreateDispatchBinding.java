/*
 * Binds the activity_create_dispatch layout: a ScrollView root with a buyer section, destination,
 * driver, horse and trailer inputs, a satellite spinner and title, an error text, a progress bar
 * and a create-session button. The inflate overloads read the layout and hand it to bind. bind
 * resolves the fourteen required views one by one and throws on the first absent ID. Once built,
 * the binding exposes every view through a final non-null field and the scroll container through
 * getRoot.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zw.co.ebridge.android.mtrade.R;

public final class ActivityCreateDispatchBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCreateSession;

  @NonNull
  public final LinearLayout buyerSection;

  @NonNull
  public final TextView errorText;

  /**
   * etBuyerCode and etBuyerName are TextView fields, while the destination, driver, horse and
   * trailer fields are EditText. Their lookups therefore accept any TextView and the fields offer
   * only TextView methods.
   */
  @NonNull
  public final TextView etBuyerCode;

  @NonNull
  public final TextView etBuyerName;

  @NonNull
  public final EditText etDestination;

  @NonNull
  public final EditText etDestinationCode;

  @NonNull
  public final EditText etDriverMobileNumber;

  @NonNull
  public final EditText etDriverNameTruck;

  @NonNull
  public final EditText etHorseNumber;

  @NonNull
  public final EditText etTrailerNumber;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Spinner spinnerSatelliteName;

  @NonNull
  public final TextView tvSatellitePointTitle;

  /**
   * The constructor only stores references. bind is its only caller and has already checked that
   * each argument is non-null, which keeps the NonNull annotations true.
   */
  private ActivityCreateDispatchBinding(@NonNull ScrollView rootView,
      @NonNull Button btnCreateSession, @NonNull LinearLayout buyerSection,
      @NonNull TextView errorText, @NonNull TextView etBuyerCode, @NonNull TextView etBuyerName,
      @NonNull EditText etDestination, @NonNull EditText etDestinationCode,
      @NonNull EditText etDriverMobileNumber, @NonNull EditText etDriverNameTruck,
      @NonNull EditText etHorseNumber, @NonNull EditText etTrailerNumber,
      @NonNull ProgressBar progressBar, @NonNull Spinner spinnerSatelliteName,
      @NonNull TextView tvSatellitePointTitle) {
    this.rootView = rootView;
    this.btnCreateSession = btnCreateSession;
    this.buyerSection = buyerSection;
    this.errorText = errorText;
    this.etBuyerCode = etBuyerCode;
    this.etBuyerName = etBuyerName;
    this.etDestination = etDestination;
    this.etDestinationCode = etDestinationCode;
    this.etDriverMobileNumber = etDriverMobileNumber;
    this.etDriverNameTruck = etDriverNameTruck;
    this.etHorseNumber = etHorseNumber;
    this.etTrailerNumber = etTrailerNumber;
    this.progressBar = progressBar;
    this.spinnerSatelliteName = spinnerSatelliteName;
    this.tvSatellitePointTitle = tvSatellitePointTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the call returns the inflated ScrollView root, not parent, and
    // that root is what bind casts. Attachment, if requested, happens next through addView and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateDispatchBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step stores the ID before its lookup, so a break leaves id naming the view that failed.
    // For example, with only progress_bar missing, the first eleven lookups succeed and id is
    // R.id.progress_bar when the block exits.
    missingId: {
      id = R.id.btn_create_session;
      Button btnCreateSession = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateSession == null) {
        break missingId;
      }

      id = R.id.buyer_section;
      LinearLayout buyerSection = ViewBindings.findChildViewById(rootView, id);
      if (buyerSection == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.et_buyer_code;
      TextView etBuyerCode = ViewBindings.findChildViewById(rootView, id);
      if (etBuyerCode == null) {
        break missingId;
      }

      id = R.id.et_buyer_name;
      TextView etBuyerName = ViewBindings.findChildViewById(rootView, id);
      if (etBuyerName == null) {
        break missingId;
      }

      id = R.id.et_destination;
      EditText etDestination = ViewBindings.findChildViewById(rootView, id);
      if (etDestination == null) {
        break missingId;
      }

      id = R.id.et_destination_code;
      EditText etDestinationCode = ViewBindings.findChildViewById(rootView, id);
      if (etDestinationCode == null) {
        break missingId;
      }

      id = R.id.et_driver_mobile_number;
      EditText etDriverMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etDriverMobileNumber == null) {
        break missingId;
      }

      id = R.id.et_driver_name_truck;
      EditText etDriverNameTruck = ViewBindings.findChildViewById(rootView, id);
      if (etDriverNameTruck == null) {
        break missingId;
      }

      id = R.id.et_horse_number;
      EditText etHorseNumber = ViewBindings.findChildViewById(rootView, id);
      if (etHorseNumber == null) {
        break missingId;
      }

      id = R.id.et_trailer_number;
      EditText etTrailerNumber = ViewBindings.findChildViewById(rootView, id);
      if (etTrailerNumber == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spinner_satellite_name;
      Spinner spinnerSatelliteName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSatelliteName == null) {
        break missingId;
      }

      id = R.id.tv_satellite_point_title;
      TextView tvSatellitePointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSatellitePointTitle == null) {
        break missingId;
      }

      // All fourteen lookups succeeded; the ScrollView cast fails with ClassCastException if bind
      // is given a root of another type.
      return new ActivityCreateDispatchBinding((ScrollView) rootView, btnCreateSession, buyerSection,
          errorText, etBuyerCode, etBuyerName, etDestination, etDestinationCode,
          etDriverMobileNumber, etDriverNameTruck, etHorseNumber, etTrailerNumber, progressBar,
          spinnerSatelliteName, tvSatellitePointTitle);
    }
    // Resolving the resource name lets the exception name the missing view rather than show only
    // its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
