/*
 * Shows scanned bale IDs in the order they were added, each with its one-based position. The
 * adapter owns its list. updateBales replaces the contents, addBale appends an ID unless it is
 * already present, and getBales hands out a copy.
 */
package zw.co.ebridge.android.mtrade.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zw.co.ebridge.android.mtrade.R;

public class ScannedBalesAdapter extends RecyclerView.Adapter<ScannedBalesAdapter.BaleViewHolder> {

    private List<String> baleIds = new ArrayList<>();

    @Override
    public BaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scanned_bale, parent, false);
        return new BaleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaleViewHolder holder, int position) {
        // The index comes from the position, so position 0 shows "1". Because addBale only
        // appends, the existing rows keep valid indexes with a single notifyItemInserted.
        String baleId = baleIds.get(position);
        holder.tvBaleNumber.setText(baleId);
        // Update the bale index text view with the current position + 1
        holder.tvBaleIndex.setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return baleIds.size();
    }

    public void updateBales(List<String> newBales) {
        // Filled in place, so a null argument simply leaves the list empty.
        baleIds.clear();
        if (newBales != null) {
            baleIds.addAll(newBales);
        }
        notifyDataSetChanged();
    }

    public void addBale(String baleId) {
        // The duplicate check uses equals across the whole list, so a repeated scan of the same ID
        // is ignored without notifying the view.
        if (!baleIds.contains(baleId)) {
            baleIds.add(baleId);
            notifyItemInserted(baleIds.size() - 1);
        }
    }

    public List<String> getBales() {
        // Returns a copy, so callers cannot change the rows without the adapter's notify calls.
        return new ArrayList<>(baleIds);
    }

    static class BaleViewHolder extends RecyclerView.ViewHolder {
        TextView tvBaleIndex;
        TextView tvBaleNumber;

        BaleViewHolder(View itemView) {
            super(itemView);
            tvBaleIndex = itemView.findViewById(R.id.tv_bale_index);
            tvBaleNumber = itemView.findViewById(R.id.tv_bale_number);
        }
    }
}
