/*
 * Binds the views of the activity_login layout to typed fields on a FrameLayout root. The inflate
 * overloads create the view tree and pass it to bind, which finds eight required descendants by
 * id, in a fixed order, before calling the private constructor. The first one not found ends bind
 * with a NullPointerException naming its id, so a binding exists only when all eight views are
 * present. Instances are read-only holders: every field is final and set once.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import zw.co.ebridge.android.mtrade.R;

/**
 * A view binding that binds to the layout file named activity_login.xml.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Top-level view of the layout, cast to FrameLayout in bind and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton actionSettings;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final TextInputEditText etMobileNumber;

  @NonNull
  public final TextInputEditText etPin;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvOfflineBanner;

  /**
   * Reached only from bind, which has already checked every argument for null; the argument order
   * must match the call in bind.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton actionSettings, @NonNull Button btnLogin, @NonNull TextView btnRegister,
      @NonNull TextInputEditText etMobileNumber, @NonNull TextInputEditText etPin,
      @NonNull ProgressBar progressBar, @NonNull TextView tvError,
      @NonNull TextView tvOfflineBanner) {
    this.rootView = rootView;
    this.actionSettings = actionSettings;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.etMobileNumber = etMobileNumber;
    this.etPin = etPin;
    this.progressBar = progressBar;
    this.tvError = tvError;
    this.tvOfflineBanner = tvOfflineBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller is left to add the
    // returned root to the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added with addView
    // afterwards, which dereferences parent, so a null parent is allowed only with false.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the field order, and id is updated before each one; if, say, et_pin is
    // absent, action_settings through et_mobile_number are found, id is left at R.id.et_pin, and
    // the last three views are not looked up.
    missingId: {
      id = R.id.action_settings;
      ImageButton actionSettings = ViewBindings.findChildViewById(rootView, id);
      if (actionSettings == null) {
        break missingId;
      }

      id = R.id.btn_login;
      // The result type is taken from the variable, so a view with id btn_login that is not a
      // Button fails this assignment with a ClassCastException rather than breaking out of the
      // block.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.et_mobile_number;
      TextInputEditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.et_pin;
      TextInputEditText etPin = ViewBindings.findChildViewById(rootView, id);
      if (etPin == null) {
        break missingId;
      }

      // progress_bar and action_settings are ids that other layouts also use; the lookup only
      // searches below this rootView, so it finds the view in this tree alone.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_offline_banner;
      TextView tvOfflineBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineBanner == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view, so no field of the new binding is
      // null.
      return new ActivityLoginBinding((FrameLayout) rootView, actionSettings, btnLogin, btnRegister,
          etMobileNumber, etPin, progressBar, tvError, tvOfflineBanner);
    }
    // getResourceName converts the id left by the failed step into its resource name, which the
    // exception message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
