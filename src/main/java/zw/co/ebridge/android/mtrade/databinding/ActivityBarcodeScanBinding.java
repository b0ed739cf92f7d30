/*
 * Binds the activity_barcode_scan layout to typed fields: a FrameLayout root holding a camera
 * PreviewView and a status TextView. Either inflate overload reads the layout and hands the result
 * to bind. bind resolves each required child by ID and builds the instance only when all are
 * found, so every public field is non-null once an instance exists.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zw.co.ebridge.android.mtrade.R;

public final class ActivityBarcodeScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView tvScanStatus;

  private ActivityBarcodeScanBinding(@NonNull FrameLayout rootView,
      @NonNull PreviewView previewView, @NonNull TextView tvScanStatus) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.tvScanStatus = tvScanStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens only through addView below; parent
    // still supplies layout parameters when given. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_barcode_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeScanBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tv_scan_status;
      TextView tvScanStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvScanStatus == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; a root of another type throws
      // ClassCastException here.
      return new ActivityBarcodeScanBinding((FrameLayout) rootView, previewView, tvScanStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
