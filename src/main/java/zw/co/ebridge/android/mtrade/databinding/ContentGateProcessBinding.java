/*
 * Binds the content_gate_process layout, a LinearLayout with two cards, to public fields. Both
 * inflate paths end in bind, which requires both cards and the LinearLayout root before calling
 * the private constructor. A missing card raises an exception naming its ID.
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

public final class ContentGateProcessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView newGateEntryCard;

  @NonNull
  public final CardView todaysEntriesCard;

  /**
   * Private, so both card fields are guaranteed non-null by the lookups in bind.
   */
  private ContentGateProcessBinding(@NonNull LinearLayout rootView,
      @NonNull CardView newGateEntryCard, @NonNull CardView todaysEntriesCard) {
    this.rootView = rootView;
    this.newGateEntryCard = newGateEntryCard;
    this.todaysEntriesCard = todaysEntriesCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGateProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGateProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand when asked, so bind always gets the inflated layout root.
    View root = inflater.inflate(R.layout.content_gate_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGateProcessBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // new_gate_entry_card is tried first. If both cards are absent, the error names that one,
    // because id still holds it at the break.
    missingId: {
      id = R.id.new_gate_entry_card;
      CardView newGateEntryCard = ViewBindings.findChildViewById(rootView, id);
      if (newGateEntryCard == null) {
        break missingId;
      }

      id = R.id.todays_entries_card;
      CardView todaysEntriesCard = ViewBindings.findChildViewById(rootView, id);
      if (todaysEntriesCard == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ContentGateProcessBinding((LinearLayout) rootView, newGateEntryCard,
          todaysEntriesCard);
    }
    // Example: a layout lacking todays_entries_card passes the first lookup, breaks on the second,
    // and produces a message ending in id/todays_entries_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
