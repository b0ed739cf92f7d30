/*
 * Binds the views of the activity_dispatch_session_scan layout to typed fields, so callers reach
 * them without their own id lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up seven required descendants by id and hands them, with the root, to
 * the private constructor. If any one is missing, no binding is made and a NullPointerException
 * names that id, so each public field of a returned binding holds a view that was found.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import zw.co.ebridge.android.mtrade.R;

/**
 * A view binding that binds to the layout file named activity_dispatch_session_scan.xml.
 */
public final class ActivityDispatchSessionScanBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the given root to LinearLayout,
   * so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cmdBack;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView lblAction;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvSessionInfo;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way to make an instance; it only stores views that bind has
   * already found, and the final fields are never reassigned.
   */
  private ActivityDispatchSessionScanBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cmdBack, @NonNull RelativeLayout headerLayout,
      @NonNull TextView lblAction, @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout,
      @NonNull TextView tvSessionInfo, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cmdBack = cmdBack;
    this.headerLayout = headerLayout;
    this.lblAction = lblAction;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.tvSessionInfo = tvSessionInfo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDispatchSessionScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root gets no parent layout parameters and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDispatchSessionScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can give the root matching layout parameters;
    // attaching is always false here and is done by addView below, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_dispatch_session_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDispatchSessionScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id names exactly the view not found;
    // for example, if tab_layout is absent, the first four lookups succeed, id holds
    // R.id.tab_layout, and the last two are never tried.
    missingId: {
      id = R.id.cmdBack;
      ImageButton cmdBack = ViewBindings.findChildViewById(rootView, id);
      if (cmdBack == null) {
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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_session_info;
      TextView tvSessionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionInfo == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityDispatchSessionScanBinding((LinearLayout) rootView, cmdBack, headerLayout,
          lblAction, progressBar, tabLayout, tvSessionInfo, viewPager);
    }
    // The String named missingId does not clash with the label of the same name, because Java
    // keeps labels and variables apart; getResourceName turns the int id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
