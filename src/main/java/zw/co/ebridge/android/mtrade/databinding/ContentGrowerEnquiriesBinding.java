/*
 * Binds the content_grower_enquiries layout, a LinearLayout with three cards, to typed public
 * fields. Inflation always delegates to bind, which checks the booking, compliance and
 * registration cards in that order. It builds the binding only if all three are found and the root
 * is a LinearLayout. Otherwise it throws, naming the first card that could not be found.
 */
package zw.co.ebridge.android.mtrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zw.co.ebridge.android.mtrade.R;

public final class ContentGrowerEnquiriesBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView checkBookingCard;

  @NonNull
  public final CardView checkComplianceCard;

  @NonNull
  public final CardView checkRegistrationCard;

  /**
   * Private constructor; only bind, after its three successful lookups, creates instances.
   */
  private ContentGrowerEnquiriesBinding(@NonNull LinearLayout rootView,
      @NonNull CardView checkBookingCard, @NonNull CardView checkComplianceCard,
      @NonNull CardView checkRegistrationCard) {
    this.rootView = rootView;
    this.checkBookingCard = checkBookingCard;
    this.checkComplianceCard = checkComplianceCard;
    this.checkRegistrationCard = checkRegistrationCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGrowerEnquiriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflated root has no parent layout params and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGrowerEnquiriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and attachment is handled by addView below so that
    // bind receives the layout root.
    View root = inflater.inflate(R.layout.content_grower_enquiries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGrowerEnquiriesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The order of lookups decides which ID is reported. id is assigned before each search, so
    // after a break it holds the card that was missing.
    missingId: {
      id = R.id.check_booking_card;
      CardView checkBookingCard = ViewBindings.findChildViewById(rootView, id);
      if (checkBookingCard == null) {
        break missingId;
      }

      id = R.id.check_compliance_card;
      CardView checkComplianceCard = ViewBindings.findChildViewById(rootView, id);
      if (checkComplianceCard == null) {
        break missingId;
      }

      id = R.id.check_registration_card;
      CardView checkRegistrationCard = ViewBindings.findChildViewById(rootView, id);
      if (checkRegistrationCard == null) {
        break missingId;
      }

      // Reaching this line means all three cards exist. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ContentGrowerEnquiriesBinding((LinearLayout) rootView, checkBookingCard,
          checkComplianceCard, checkRegistrationCard);
    }
    // Example: with check_booking_card present but check_compliance_card absent, the second check
    // breaks and the message ends with id/check_compliance_card. check_registration_card is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
