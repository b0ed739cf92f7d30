/*
 * Lists warehouse tickets in a RecyclerView using the same padding scheme as the session list. The
 * count is the larger of the ticket count and minRows, and positions past the end of the list bind
 * as blank, non-clickable placeholder rows. Real rows show the ticket's barcode, grower, group,
 * lot and mass. Their only action is a delete button that passes the ticket to the listener.
 * updateTickets and setMinRows both change state and redraw every row.
 */
package zw.co.ebridge.android.mtrade.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zw.co.ebridge.android.mtrade.R;
import zw.co.ebridge.android.mtrade.db.WarehouseTicket;

public class WarehouseTicketAdapter
        extends RecyclerView.Adapter<WarehouseTicketAdapter.ViewHolder> {

    /**
     * Single callback, given the ticket bound to the row whose delete button was pressed.
     */
    public interface OnTicketListener {
        void onDeleteClicked(WarehouseTicket ticket);
    }

    /**
     * With 3 tickets and the default of 8, five blank rows follow the real ones.
     */
    private static final int DEFAULT_MIN_ROWS = 8;
    private static final int COLOR_GHOST = Color.parseColor("#00000000");
    private static final int COLOR_ROW   = Color.parseColor("#BFFFF3CD");

    private int minRows = DEFAULT_MIN_ROWS;
    private final List<WarehouseTicket> tickets = new ArrayList<>();
    private final OnTicketListener listener;

    /**
     * Copies the initial elements into the adapter's own list; the caller's list is not watched
     * afterwards, so changes need updateTickets.
     */
    public WarehouseTicketAdapter(List<WarehouseTicket> initial, OnTicketListener listener) {
        tickets.addAll(initial);
        this.listener = listener;
    }

    public void updateTickets(List<WarehouseTicket> updated) {
        tickets.clear();
        tickets.addAll(updated);
        notifyDataSetChanged();
    }

    public void setMinRows(int minRows) {
        this.minRows = minRows;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero tickets still give minRows rows, all of them placeholders.
        return Math.max(tickets.size(), minRows);
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks a real ticket and 1 a placeholder; both use the same inflated layout.
        return position < tickets.size() ? 0 : 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_warehouse_ticket, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int position) {

        // ── Ghost row ─────────────────────────────────────────────────────────
        if (getItemViewType(position) == 1) {
            // Resets every text of a possibly recycled holder; the delete button's earlier
            // listener stays attached, but an INVISIBLE view receives no touches.
            h.rowRoot.setBackgroundColor(COLOR_GHOST);
            h.tvBarcode.setText("");
            h.tvGrowerNo.setText("");
            h.tvGroupNo.setText("");
            h.tvLotNo.setText("");
            h.tvMass.setText("");
            h.btnDelete.setVisibility(View.INVISIBLE);
            h.itemView.setClickable(false);
            return;
        }

        // ── Real row ──────────────────────────────────────────────────────────
        WarehouseTicket t = tickets.get(position);

        h.rowRoot.setBackgroundColor(COLOR_ROW);
        h.tvBarcode.setText(t.getBarcode());
        h.tvGrowerNo.setText(t.getGrowerNo());
        h.tvGroupNo.setText(t.getGroupNo());
        h.tvLotNo.setText(t.getLotNo());
        // Mass is printed with no decimals in the default locale, and %.0f rounds half up, so 12.6
        // shows as 13 and 12.5 as 13.
        h.tvMass.setText(String.format("%.0f", t.getMass()));

        // Visibility is restored because the holder may last have been a placeholder; the row
        // itself stays non-clickable, so delete is the only action.
        h.btnDelete.setVisibility(View.VISIBLE);
        h.btnDelete.setOnClickListener(v -> listener.onDeleteClicked(t));
        h.itemView.setClickable(false);
    }

    // ── ViewHolder ────────────────────────────────────────────────────────────
    static class ViewHolder extends RecyclerView.ViewHolder {
        View     rowRoot;
        TextView tvBarcode, tvGrowerNo, tvGroupNo, tvLotNo, tvMass;
        ImageButton btnDelete;

        /**
         * Finds each child view once; the ids must exist in item_warehouse_ticket or the fields
         * stay null.
         */
        ViewHolder(View v) {
            super(v);
            rowRoot    = v.findViewById(R.id.row_root);
            tvBarcode  = v.findViewById(R.id.tv_barcode);
            tvGrowerNo = v.findViewById(R.id.tv_grower_no);
            tvGroupNo  = v.findViewById(R.id.tv_group_no);
            tvLotNo    = v.findViewById(R.id.tv_lot_no);
            tvMass     = v.findViewById(R.id.tv_mass);
            btnDelete  = v.findViewById(R.id.btn_delete);
        }
    }
}
