/*
 * Binds the views of the activity_main layout, a LinearLayout root with twenty-two required
 * descendants, to typed public fields. inflate creates the tree from R.layout.activity_main and
 * calls bind, which checks each id in a fixed sequence and only then calls the private constructor
 * with the root and all twenty-two views. The first id that cannot be found ends bind with a
 * NullPointerException carrying its resource name, and the later ids are not examined. A returned
 * binding therefore has every field filled, and as all are final those references do not change
 * afterwards.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zw.co.ebridge.android.mtrade.R;

/**
 * A view binding that binds to the layout file named activity_main.xml.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts its argument to LinearLayout before storing it, so a
   * root of another type causes a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Snake_case ids such as action_settings become camelCase fields, while ids already in
   * camelCase, such as bale3dCaptureLayout, keep their spelling.
   */
  @NonNull
  public final ImageButton actionSettings;

  @NonNull
  public final LinearLayout bale3dCaptureLayout;

  @NonNull
  public final LinearLayout buttonGroup;

  @NonNull
  public final LinearLayout closeDispatchLayout;

  @NonNull
  public final LinearLayout directSatelliteDispatches;

  @NonNull
  public final LinearLayout dispatchPlanningLayout;

  @NonNull
  public final LinearLayout floorVisualisationLayout;

  /**
   * The two ImageView fields for the lights are independent; bind requires both, and finding one
   * does not satisfy the other.
   */
  @NonNull
  public final ImageView greenTrafficLight;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageButton logoutButton;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final LinearLayout merchantCacheLayout;

  @NonNull
  public final LinearLayout receiveIntoCollect;

  @NonNull
  public final LinearLayout receiveIntoGradingShade;

  @NonNull
  public final LinearLayout receiveIntoReOffer;

  @NonNull
  public final ImageView redTrafficLight;

  @NonNull
  public final LinearLayout scanBalesLayout;

  @NonNull
  public final LinearLayout scanIntoWarehouseLayout;

  @NonNull
  public final LinearLayout stackOptimisationLayout;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LinearLayout viewSessionsLayout;

  /**
   * Twenty-three parameters, the root followed by the twenty-two views in the order bind finds
   * them; the single call in bind must list them in exactly this order, since several neighbours
   * share the LinearLayout type and a swap would still compile.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionSettings, @NonNull LinearLayout bale3dCaptureLayout,
      @NonNull LinearLayout buttonGroup, @NonNull LinearLayout closeDispatchLayout,
      @NonNull LinearLayout directSatelliteDispatches,
      @NonNull LinearLayout dispatchPlanningLayout,
      @NonNull LinearLayout floorVisualisationLayout, @NonNull ImageView greenTrafficLight,
      @NonNull TextView locationTextView, @NonNull ImageView logoImage,
      @NonNull ImageButton logoutButton, @NonNull ScrollView mainScrollView,
      @NonNull LinearLayout merchantCacheLayout, @NonNull LinearLayout receiveIntoCollect,
      @NonNull LinearLayout receiveIntoGradingShade, @NonNull LinearLayout receiveIntoReOffer,
      @NonNull ImageView redTrafficLight, @NonNull LinearLayout scanBalesLayout,
      @NonNull LinearLayout scanIntoWarehouseLayout, @NonNull LinearLayout stackOptimisationLayout,
      @NonNull TextView tvUserName, @NonNull LinearLayout viewSessionsLayout) {
    this.rootView = rootView;
    this.actionSettings = actionSettings;
    this.bale3dCaptureLayout = bale3dCaptureLayout;
    this.buttonGroup = buttonGroup;
    this.closeDispatchLayout = closeDispatchLayout;
    this.directSatelliteDispatches = directSatelliteDispatches;
    this.dispatchPlanningLayout = dispatchPlanningLayout;
    this.floorVisualisationLayout = floorVisualisationLayout;
    this.greenTrafficLight = greenTrafficLight;
    this.locationTextView = locationTextView;
    this.logoImage = logoImage;
    this.logoutButton = logoutButton;
    this.mainScrollView = mainScrollView;
    this.merchantCacheLayout = merchantCacheLayout;
    this.receiveIntoCollect = receiveIntoCollect;
    this.receiveIntoGradingShade = receiveIntoGradingShade;
    this.receiveIntoReOffer = receiveIntoReOffer;
    this.redTrafficLight = redTrafficLight;
    this.scanBalesLayout = scanBalesLayout;
    this.scanIntoWarehouseLayout = scanIntoWarehouseLayout;
    this.stackOptimisationLayout = stackOptimisationLayout;
    this.tvUserName = tvUserName;
    this.viewSessionsLayout = viewSessionsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false; when attachToParent is true the root is added by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The label encloses every lookup; a break jumps straight past the return to the exception
    // below, with id still set to the view that was just tried.
    missingId: {
      id = R.id.action_settings;
      ImageButton actionSettings = ViewBindings.findChildViewById(rootView, id);
      if (actionSettings == null) {
        break missingId;
      }

      // Lookups go in field order: bale3dCaptureLayout comes second, so with action_settings
      // present but this id absent, id is R.id.bale3dCaptureLayout and the other twenty views are
      // skipped.
      id = R.id.bale3dCaptureLayout;
      LinearLayout bale3dCaptureLayout = ViewBindings.findChildViewById(rootView, id);
      if (bale3dCaptureLayout == null) {
        break missingId;
      }

      id = R.id.buttonGroup;
      LinearLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.closeDispatchLayout;
      LinearLayout closeDispatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeDispatchLayout == null) {
        break missingId;
      }

      // The local name is the camelCase form of direct_satellite_dispatches; the id and the field
      // must stay paired in this step.
      id = R.id.direct_satellite_dispatches;
      LinearLayout directSatelliteDispatches = ViewBindings.findChildViewById(rootView, id);
      if (directSatelliteDispatches == null) {
        break missingId;
      }

      id = R.id.dispatchPlanningLayout;
      LinearLayout dispatchPlanningLayout = ViewBindings.findChildViewById(rootView, id);
      if (dispatchPlanningLayout == null) {
        break missingId;
      }

      id = R.id.floorVisualisationLayout;
      LinearLayout floorVisualisationLayout = ViewBindings.findChildViewById(rootView, id);
      if (floorVisualisationLayout == null) {
        break missingId;
      }

      // Each result type comes from its variable, so a view with this id that is not an ImageView
      // fails the assignment with a ClassCastException instead of leaving the block.
      id = R.id.green_traffic_light;
      ImageView greenTrafficLight = ViewBindings.findChildViewById(rootView, id);
      if (greenTrafficLight == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // If logoImage and logoutButton are both absent, only logoImage is reported, because the
      // block is left at the first failure.
      id = R.id.logoutButton;
      ImageButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      // The scroll view is looked up by id like the other views; nothing here requires the later
      // views to sit inside it.
      id = R.id.mainScrollView;
      ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.merchantCacheLayout;
      LinearLayout merchantCacheLayout = ViewBindings.findChildViewById(rootView, id);
      if (merchantCacheLayout == null) {
        break missingId;
      }

      id = R.id.receive_into_collect;
      LinearLayout receiveIntoCollect = ViewBindings.findChildViewById(rootView, id);
      if (receiveIntoCollect == null) {
        break missingId;
      }

      id = R.id.receive_into_grading_shade;
      LinearLayout receiveIntoGradingShade = ViewBindings.findChildViewById(rootView, id);
      if (receiveIntoGradingShade == null) {
        break missingId;
      }

      id = R.id.receive_into_re_offer;
      LinearLayout receiveIntoReOffer = ViewBindings.findChildViewById(rootView, id);
      if (receiveIntoReOffer == null) {
        break missingId;
      }

      // The second light is checked after the four receive layouts, so any of those that is
      // missing is reported before it.
      id = R.id.red_traffic_light;
      ImageView redTrafficLight = ViewBindings.findChildViewById(rootView, id);
      if (redTrafficLight == null) {
        break missingId;
      }

      id = R.id.scanBalesLayout;
      LinearLayout scanBalesLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanBalesLayout == null) {
        break missingId;
      }

      id = R.id.scanIntoWarehouseLayout;
      LinearLayout scanIntoWarehouseLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanIntoWarehouseLayout == null) {
        break missingId;
      }

      id = R.id.stackOptimisationLayout;
      LinearLayout stackOptimisationLayout = ViewBindings.findChildViewById(rootView, id);
      if (stackOptimisationLayout == null) {
        break missingId;
      }

      // tv_user_name is the twenty-first check; only viewSessionsLayout remains after it.
      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Last required view; passing this step means all twenty-two lookups found their views.
      id = R.id.viewSessionsLayout;
      LinearLayout viewSessionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewSessionsLayout == null) {
        break missingId;
      }

      // The root is cast here only after every lookup succeeded, so a missing view is reported
      // before any cast problem with the root.
      return new ActivityMainBinding((LinearLayout) rootView, actionSettings, bale3dCaptureLayout,
          buttonGroup, closeDispatchLayout, directSatelliteDispatches, dispatchPlanningLayout,
          floorVisualisationLayout, greenTrafficLight, locationTextView, logoImage, logoutButton,
          mainScrollView, merchantCacheLayout, receiveIntoCollect, receiveIntoGradingShade,
          receiveIntoReOffer, redTrafficLight, scanBalesLayout, scanIntoWarehouseLayout,
          stackOptimisationLayout, tvUserName, viewSessionsLayout);
    }
    // Resolves the id left by the failed step to its resource name for the message; the String
    // missingId and the block label share a name without conflict.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
