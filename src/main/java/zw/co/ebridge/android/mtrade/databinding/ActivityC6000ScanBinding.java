/*
 * Binds the activity_c6000_scan layout, whose RelativeLayout root contains header, content and
 * bottom layouts, back, cancel and close-error buttons, action and description labels, a divider
 * and a relError layout alongside an error title. Either inflate overload reads the layout and
 * passes the root to bind. bind finds eleven required views by ID and builds the binding only when
 * all exist. The fields are public and final, so callers read views directly and the set of views
 * never changes after construction.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zw.co.ebridge.android.mtrade.R;

public final class ActivityC6000ScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageButton cmdBack;

  @NonNull
  public final Button cmdCancel;

  @NonNull
  public final Button cmdCloseError;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Held as a plain View, so the lookup below accepts any widget class carrying the divider ID
   * without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView lblAction;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final RelativeLayout relError;

  private ActivityC6000ScanBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageButton cmdBack,
      @NonNull Button cmdCancel, @NonNull Button cmdCloseError,
      @NonNull RelativeLayout contentLayout, @NonNull View divider, @NonNull TextView errorTitle,
      @NonNull RelativeLayout headerLayout, @NonNull TextView lblAction,
      @NonNull TextView lblDescription, @NonNull RelativeLayout relError) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cmdBack = cmdBack;
    this.cmdCancel = cmdCancel;
    this.cmdCloseError = cmdCloseError;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.errorTitle = errorTitle;
    this.headerLayout = headerLayout;
    this.lblAction = lblAction;
    this.lblDescription = lblDescription;
    this.relError = relError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityC6000ScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityC6000ScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, which
    // bind needs; when parent is null the root gets no layout parameters from it.
    View root = inflater.inflate(R.layout.activity_c6000_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityC6000ScanBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cmdBack;
      // The lookup result is cast to the declared type on assignment, so a view with this ID that
      // is not an ImageButton throws ClassCastException instead of being reported as missing.
      ImageButton cmdBack = ViewBindings.findChildViewById(rootView, id);
      if (cmdBack == null) {
        break missingId;
      }

      id = R.id.cmdCancel;
      Button cmdCancel = ViewBindings.findChildViewById(rootView, id);
      if (cmdCancel == null) {
        break missingId;
      }

      id = R.id.cmdCloseError;
      Button cmdCloseError = ViewBindings.findChildViewById(rootView, id);
      if (cmdCloseError == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.lblAction;
      TextView lblAction = ViewBindings.findChildViewById(rootView, id);
      if (lblAction == null) {
        break missingId;
      }

      id = R.id.lblDescription;
      TextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.relError;
      RelativeLayout relError = ViewBindings.findChildViewById(rootView, id);
      if (relError == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null; the root is cast to RelativeLayout,
      // so a root of another type throws ClassCastException.
      return new ActivityC6000ScanBinding((RelativeLayout) rootView, bottomLayout, cmdBack,
          cmdCancel, cmdCloseError, contentLayout, divider, errorTitle, headerLayout, lblAction,
          lblDescription, relError);
    }
    // Example: if cmdCancel is absent, id still holds R.id.cmdCancel, so the message names that
    // view even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
