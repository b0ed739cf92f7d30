/*
 * Inflates five fragment layouts through their generated view bindings and binds one row of the
 * merchant list adapter. A layout missing a view that its binding or the adapter looks up fails
 * here. Generated bindings throw when a required view is absent, which is the whole check for the
 * fragments; the merchant row is also read back to compare its texts.
 */
package zw.co.ebridge.android.mtrade;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import zw.co.ebridge.android.mtrade.adapter.MerchantListAdapter;
import zw.co.ebridge.android.mtrade.databinding.FragmentDNoteBinding;
import zw.co.ebridge.android.mtrade.databinding.FragmentDispatchBinding;
import zw.co.ebridge.android.mtrade.databinding.FragmentDispatchedBinding;
import zw.co.ebridge.android.mtrade.databinding.FragmentGateProcessBinding;
import zw.co.ebridge.android.mtrade.databinding.FragmentGrowerEnquiriesBinding;
import zw.co.ebridge.android.mtrade.databinding.MerchantItemBinding;
import zw.co.ebridge.android.mtrade.model.MerchantDetails;

/** The layouts of code that no screen hosts hold every view their bindings and adapter look up. */
@RunWith(RobolectricTestRunner.class)
public class UnhostedLayoutsTest {

    @Test
    public void fragmentsAndMerchantRowsInflateAndBind() {
        // The app theme is wrapped around the application context so the theme attributes the
        // layouts use resolve during inflation.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MTrade));
        FragmentDispatchBinding.inflate(inflater);
        FragmentGateProcessBinding.inflate(inflater);
        FragmentGrowerEnquiriesBinding.inflate(inflater);
        FragmentDNoteBinding.inflate(inflater);
        FragmentDispatchedBinding.inflate(inflater);

        MerchantDetails merchant = new MerchantDetails();
        merchant.setName("Northern Tobacco Buyers");
        merchant.setCode("NTB");
        @SuppressWarnings({"rawtypes", "unchecked"})
        RecyclerView.Adapter adapter = new MerchantListAdapter(Collections.singletonList(merchant));
        // createViewHolder runs the adapter's onCreateViewHolder; the FrameLayout only serves as
        // the parent that inflation takes layout parameters from.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(inflater.getContext()), 0);
        adapter.bindViewHolder(row, 0);
        MerchantItemBinding binding = MerchantItemBinding.bind(row.itemView);
        assertEquals("Northern Tobacco Buyers", binding.tvMerchantName.getText().toString());
        // The adapter puts "Code: " before the merchant's code.
        assertEquals("Code: NTB", binding.tvMerchantCode.getText().toString());
    }
}
