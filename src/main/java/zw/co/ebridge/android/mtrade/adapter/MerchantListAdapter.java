/*
 * Shows merchants as rows of name and code. Each row is inflated from merchant_item and filled by
 * MerchantViewHolder.bind. The list given to the constructor is held by reference and cannot be
 * replaced, so its size at each getItemCount call decides how many rows there are.
 */
package zw.co.ebridge.android.mtrade.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zw.co.ebridge.android.mtrade.R;
import zw.co.ebridge.android.mtrade.model.MerchantDetails;

/**
 * RecyclerView adapter for displaying merchant list
 */
public class MerchantListAdapter extends RecyclerView.Adapter<MerchantListAdapter.MerchantViewHolder> {
    
    private List<MerchantDetails> merchantList;
    
    /**
     * There is no null check, and getItemCount calls size() directly, so the list must not be
     * null.
     */
    public MerchantListAdapter(List<MerchantDetails> merchantList) {
        this.merchantList = merchantList;
    }
    
    @Override
    public MerchantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_item, parent, false);
        return new MerchantViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(MerchantViewHolder holder, int position) {
        MerchantDetails merchant = merchantList.get(position);
        // Binding is handed to the holder, so only the holder decides which merchant field goes
        // into which view.
        holder.bind(merchant);
    }
    
    @Override
    public int getItemCount() {
        return merchantList.size();
    }
    
    static class MerchantViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvMerchantName;
        private final TextView tvMerchantCode;
        private final TextView tvMerchantGuid;
        
        public MerchantViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused every time the holder is bound to
            // another merchant.
            tvMerchantName = itemView.findViewById(R.id.tv_merchant_name);
            tvMerchantCode = itemView.findViewById(R.id.tv_merchant_code);
            tvMerchantGuid = itemView.findViewById(R.id.tv_merchant_guid);
        }
        
        public void bind(MerchantDetails merchant) {
            tvMerchantName.setText(merchant.getName());
            // The code is shown with a label, so "M01" appears as "Code: M01". A null code appears
            // as "Code: null" through string concatenation.
            tvMerchantCode.setText("Code: " + merchant.getCode());
            
            // Set the GUID text if available; the GUID view stays hidden
            if (merchant.getGuid() != null) {
                tvMerchantGuid.setText("GUID: " + merchant.getGuid());
                tvMerchantGuid.setVisibility(View.GONE);
            } else {
                tvMerchantGuid.setVisibility(View.GONE);
            }
        }
    }
}
