/*
 * Shows submitted bales with a barcode, a mass, a value and a coloured status. onBindViewHolder
 * accepts the mass and value as either text or numbers and turns them into "kg" and "$" strings.
 * bindViewHolderWithoutStatus formats them as numbers and hides the status view instead.
 * updateBales replaces the contents of the adapter's own list and logs each bale, and getBales
 * returns that same list.
 */
package zw.co.ebridge.android.mtrade.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class SubmittedBalesAdapter extends RecyclerView.Adapter<SubmittedBalesAdapter.ViewHolder> {

    private Context context;
    private List<SatelliteBaleDTO> bales = new ArrayList<>();
    
    // Status color constants
    private static final int COLOR_SCANNED = Color.parseColor("#4CAF50");
    /**
     * Both colours are parsed once when the class loads. Green marks SCANNED, and orange marks
     * every other status.
     */
    private static final int COLOR_DEFAULT = Color.parseColor("#FF9800");

    @Override
    public SubmittedBalesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_submitted_bale, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubmittedBalesAdapter.ViewHolder holder, int position) {
        SatelliteBaleDTO bale = bales.get(position);

        // Set barcode
        holder.tvBarcode.setText(bale.getBarcode());

        // Set mass - handle both String and Number types
        String massText;
        // A String is kept as written and gets " kg" only when it lacks "kg", so "12.5" becomes
        // "12.5 kg" and "12.5kg" stays as it is. A Number is rounded to two places, so 12.5 shows
        // "12.50 kg". Null or any other type shows "0.00 kg", and the catch gives the same
        // fallback for any exception thrown while reading or formatting.
        try {
            Object massObj = bale.getSoldMass();
            if (massObj instanceof String) {
                massText = (String) massObj;
                if (!massText.contains("kg")) {
                    massText += " kg";
                }
            } else if (massObj instanceof Number) {
                // String.format uses the default locale, so the decimal separator follows the
                // device settings.
                massText = String.format("%.2f kg", ((Number) massObj).doubleValue());
            } else {
                massText = "0.00 kg";
            }
        } catch (Exception e) {
            massText = "0.00 kg";
        }
        holder.tvMass.setText(massText);

        // Set value - handle both String and Number types
        String valueText;
        // The rules match the mass. "30" becomes "$30", "$30" stays unchanged, the number 30
        // becomes "$30.00", and null or a failure gives "$0.00".
        try {
            Object valueObj = bale.getValue();
            if (valueObj instanceof String) {
                valueText = (String) valueObj;
                if (!valueText.contains("$")) {
                    valueText = "$" + valueText;
                }
            } else if (valueObj instanceof Number) {
                valueText = String.format("$%.2f", ((Number) valueObj).doubleValue());
            } else {
                valueText = "$0.00";
            }
        } catch (Exception e) {
            valueText = "$0.00";
        }
        holder.tvValue.setText(valueText);

        // Set status - in success mode
        String status = bale.getStatus();
        holder.tvStatus.setText(status);
        
        // Apply color based on status - SCANNED is green for success
        if ("SCANNED".equals(status)) {
            holder.tvStatus.setTextColor(COLOR_SCANNED);
        } else {
            holder.tvStatus.setTextColor(COLOR_DEFAULT);
        }
    }
    
    /**
     * Bind view holder without status information in success mode
     * @param holderGeneric The view holder (must be ViewHolder)
     * @param position Position in the adapter
     */
    public void bindViewHolderWithoutStatus(RecyclerView.ViewHolder holderGeneric, int position) {
        // A holder of another type is skipped with no change to the row.
        if (!(holderGeneric instanceof ViewHolder)) {
            return;
        }
        
        ViewHolder holder = (ViewHolder) holderGeneric;
        SatelliteBaleDTO bale = bales.get(position);

        // Set barcode
        holder.tvBarcode.setText(bale.getBarcode());

        // Set mass from bale.getSoldMass()
        double mass = 0.0;
        try {
            // A null mass makes doubleValue throw, and the empty catch absorbs it, leaving 0.0,
            // which shows as "0.00 kg".
            mass = bale.getSoldMass().doubleValue();
        } catch (Exception e) {
            // If mass is missing or invalid, use 0.0
        }
        String massText = String.format("%.2f kg", mass);
        holder.tvMass.setText(massText);

        // Set value from bale.getValue()
        double value = 0.0;
        try {
            // Any exception while reading the value leaves 0.0, which shows as "$0.00".
            value = bale.getValue();
        } catch (Exception e) {
            // If value is missing or invalid, use 0.0
        }
        String valueText = String.format("$%.2f", value);
        holder.tvValue.setText(valueText);

        // In success mode, don't show status
        if (holder.tvStatus != null) {
            holder.tvStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return bales.size();
    }

    public void updateBales(List<SatelliteBaleDTO> bales) {
        // Clearing before the null check means a null argument empties the adapter. The batch is
        // copied into the owned list, so later changes to the argument do not alter the rows.
        this.bales.clear();
        if (bales != null) {
            Log.d("SubmittedBalesAdapter", "Updating bales: " + bales.size());
            for (SatelliteBaleDTO bale : bales) {
                Log.d("SubmittedBalesAdapter", "Bale: " + bale.getBarcode() + ", Status: " + bale.getStatus());
            }
            this.bales.addAll(bales);
        }
        notifyDataSetChanged();
    }
    
    public List<SatelliteBaleDTO> getBales() {
        // Returns the adapter's own list, not a copy, so a caller's changes to it bypass the
        // notify calls.
        return bales;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvBarcode;
        private final TextView tvMass;
        private final TextView tvValue;
        private final TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            tvBarcode = itemView.findViewById(R.id.tv_barcode);
            tvMass = itemView.findViewById(R.id.tv_mass);
            tvValue = itemView.findViewById(R.id.tv_value);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}
