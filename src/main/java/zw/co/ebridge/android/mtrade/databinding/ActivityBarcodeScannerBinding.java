/*
 * Binds the activity_barcode_scanner layout: a RelativeLayout root with title and scan-result
 * text, a cancel button and error views with their own title, description, layout and close
 * button. The inflate overloads read the layout and pass it to bind. bind looks up the seven
 * required views in a fixed order and constructs the binding only if none is missing. Callers then
 * reach views through the final fields and the root through getRoot.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zw.co.ebridge.android.mtrade.R;

public final class ActivityBarcodeScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button closeErrorButton;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView scanResultText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found under the root.
   */
  private ActivityBarcodeScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelButton, @NonNull Button closeErrorButton,
      @NonNull TextView errorDescription, @NonNull RelativeLayout errorLayout,
      @NonNull TextView errorTitle, @NonNull TextView scanResultText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeErrorButton = closeErrorButton;
    this.errorDescription = errorDescription;
    this.errorLayout = errorLayout;
    this.errorTitle = errorTitle;
    this.scanResultText = scanResultText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind always receives the inflated root itself rather
    // than parent; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_barcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeScannerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The checks run in declaration order, so when several views are missing only the first,
    // starting with cancel_button, is reported; id always holds the ID last looked up when the
    // block is left by break.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_error_button;
      Button closeErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (closeErrorButton == null) {
        break missingId;
      }

      id = R.id.error_description;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.error_layout;
      RelativeLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.scan_result_text;
      TextView scanResultText = ViewBindings.findChildViewById(rootView, id);
      if (scanResultText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityBarcodeScannerBinding((RelativeLayout) rootView, cancelButton,
          closeErrorButton, errorDescription, errorLayout, errorTitle, scanResultText, titleText);
    }
    // Reaching here means one lookup returned null; getResourceName turns the numeric ID into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
