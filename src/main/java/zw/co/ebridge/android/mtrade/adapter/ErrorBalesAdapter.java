/*
 * Keeps a list of bales that are not in a success state and shows each bale's barcode beside its
 * status. updateBales filters a whole batch, and addErrorBale puts a single bale at the top
 * without filtering it. Both methods notify the RecyclerView so rows stay in step with the list.
 * The adapter owns that list: it starts empty and is cleared and refilled in place rather than
 * replaced.
 */
package zw.co.ebridge.android.mtrade.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zw.co.ebridge.android.mtrade.R;
import zw.co.ebridge.android.mtrade.dto.SatelliteBaleDTO;

public class ErrorBalesAdapter extends RecyclerView.Adapter<ErrorBalesAdapter.ViewHolder> {

    /**
     * Set from the parent each time a row is created and used here only for inflation.
     */
    private Context context;
    /**
     * Never reassigned, so it is never null, and a list obtained earlier from getBales keeps
     * reflecting the current rows.
     */
    private List<SatelliteBaleDTO> bales = new ArrayList<>();
    private static final String TAG = "ErrorBalesAdapter";

    @Override
    public ErrorBalesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_error_bale, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ErrorBalesAdapter.ViewHolder holder, int position) {
        // The status string fills the narrative view, so a row reads as a barcode followed by its
        // status.
        SatelliteBaleDTO bale = bales.get(position);
        
        // Set the barcode
        holder.tvBarcode.setText(bale.getBarcode());
        
        // Show the status in the narrative field
        holder.tvNarrative.setText(bale.getStatus());
    }
    
    /**
     * Bind view holder without status information
     * @param holderGeneric The view holder (generic RecyclerView.ViewHolder)
     * @param position Position in the adapter
     */
    public void bindViewHolderWithoutStatus(RecyclerView.ViewHolder holderGeneric, int position) {
        // A holder of any other type is ignored silently. For a ViewHolder, this method fills the
        // same barcode and status text as onBindViewHolder.
        if (!(holderGeneric instanceof ViewHolder)) {
            return;
        }
        
        ViewHolder holder = (ViewHolder) holderGeneric;
        SatelliteBaleDTO bale = bales.get(position);
        
        // Set the barcode
        holder.tvBarcode.setText(bale.getBarcode());

        holder.tvNarrative.setText(bale.getStatus());
    }

    @Override
    public int getItemCount() {
        return bales.size();
    }

    public void updateBales(List<SatelliteBaleDTO> bales) {
        // Clearing comes before the null check, so a null argument leaves the adapter empty and
        // redraws it empty.
        this.bales.clear();
        if (bales != null) {
            // Filter only bales that have errors and are not in a successful state
            Log.d(TAG, "Filtering bales: " + bales.size());
            // Matching ignores case, so "weighed" is dropped just like "WEIGHED". A null status is
            // kept because equalsIgnoreCase(null) is false. For example, three bales with statuses
            // "scanned", "Weighed" and null leave only the third.
            for (SatelliteBaleDTO bale : bales) {
                // Don't include successful states
                if (!"SCANNED".equalsIgnoreCase(bale.getStatus()) &&
                    !"WEIGHED".equalsIgnoreCase(bale.getStatus()) &&
                    !"RECEIVED_INTO_GRADE_SHARED".equalsIgnoreCase(bale.getStatus())) {
                    
                    // Include all other states as potential errors
                    this.bales.add(bale);
                    Log.d(TAG, "Bale: " + bale.getBarcode() + ", Status: " + bale.getStatus() + 
                          ", Error Message: " + bale.getNarrative());
                }
            }
            Log.d(TAG, "Added bales: " + this.bales.size());
        }
        notifyDataSetChanged();
    }

    public void addErrorBale(SatelliteBaleDTO bale) {
        // The newest error appears on top. No status filter or duplicate check applies here, and
        // notifyItemInserted(0) shifts the existing rows down by one.
        bales.add(0, bale); // Add to the beginning of the list
        Log.d(TAG, "Added error bale: " + bale.getBarcode());
        notifyItemInserted(0);
    }

    public List<SatelliteBaleDTO> getBales() {
        // Returns the adapter's own list, not a copy.
        return bales;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvBarcode;
        private final TextView tvNarrative;

        public ViewHolder(View itemView) {
            super(itemView);
            tvBarcode = itemView.findViewById(R.id.tv_bale_id);
            tvNarrative = itemView.findViewById(R.id.tv_narrative);
        }
    }
}
