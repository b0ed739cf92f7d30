/*
 * Shows warehouse day sessions in a RecyclerView, padding the list with blank placeholder rows so
 * that at least minRows rows appear. getItemCount takes the larger of the session count and
 * minRows, and getItemViewType marks positions past the end of the list as type 1.
 * onBindViewHolder blanks and disables those rows, while real rows are tinted by sync state and
 * wired to the listener. The adapter keeps its own list of sessions, refilled wholesale by
 * updateSessions, and both updateSessions and setMinRows redraw every row.
 */
package zw.co.ebridge.android.mtrade.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zw.co.ebridge.android.mtrade.R;
import zw.co.ebridge.android.mtrade.db.WarehouseDaySession;

public class WarehouseDaySessionAdapter
        extends RecyclerView.Adapter<WarehouseDaySessionAdapter.ViewHolder> {

    /**
     * Callbacks for the three row actions, each given the session bound to the tapped row; a tap
     * on the row and a tap on the open button both go to onSessionClicked.
     */
    public interface OnSessionClickListener {
        void onSessionClicked(WarehouseDaySession session);
        void onDeleteClicked(WarehouseDaySession session);
        void onSyncClicked(WarehouseDaySession session);
    }

    /**
     * Lower bound on the row count: with 3 sessions and the default of 8, five placeholder rows
     * follow the real ones.
     */
    private static final int DEFAULT_MIN_ROWS = 8;
    /**
     * Colours are in #AARRGGBB form, so the two tints are partly transparent and the ghost colour
     * is fully transparent.
     */
    private static final int COLOR_OPEN   = Color.parseColor("#BFFFF3CD");
    private static final int COLOR_SYNCED = Color.parseColor("#BFD4EDDA");
    private static final int COLOR_GHOST  = Color.parseColor("#00000000");

    /**
     * SimpleDateFormat keeps mutable state, so these shared instances rely on formatDate being
     * called from a single thread, as it is from onBindViewHolder.
     */
    private static final SimpleDateFormat DB_FMT =
            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static final SimpleDateFormat DISPLAY_FMT =
            new SimpleDateFormat("dd MMM", Locale.getDefault());

    /**
     * Changed at runtime by setMinRows; zero or a negative value lets the count fall back to the
     * session count alone.
     */
    private int minRows = DEFAULT_MIN_ROWS;
    private final List<WarehouseDaySession> sessions = new ArrayList<>();
    private final OnSessionClickListener    listener;

    /**
     * Copies the initial elements into the adapter's own list, so later changes to the caller's
     * list are not seen until updateSessions; a null list throws from addAll.
     */
    public WarehouseDaySessionAdapter(List<WarehouseDaySession> initial,
                                      OnSessionClickListener listener) {
        sessions.addAll(initial);
        this.listener = listener;
    }

    /**
     * Redraws every row because changing the minimum adds or removes placeholder positions at the
     * end.
     */
    public void setMinRows(int minRows) {
        this.minRows = minRows;
        notifyDataSetChanged();
    }

    /**
     * Refills the same final list in place, and notifyDataSetChanged makes RecyclerView rebind
     * every visible position.
     */
    public void updateSessions(List<WarehouseDaySession> updated) {
        sessions.clear();
        sessions.addAll(updated);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 12 sessions give 12 rows, and 0 sessions give 8 empty rows with the default
        // minimum.
        return Math.max(sessions.size(), minRows);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a real session and type 1 a placeholder; one layout serves both, so the type
        // only steers binding.
        return position < sessions.size() ? 0 : 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; viewType is not used
        // here.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_warehouse_day_session, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int position) {

        // ── Ghost row ─────────────────────────────────────────────────────────
        if (getItemViewType(position) == 1) {
            // Placeholder rows can reuse holders that last showed a session, so every text, button
            // and click handler is reset; INVISIBLE keeps the buttons' space in the layout.
            h.rowRoot.setBackgroundColor(COLOR_GHOST);
            h.tvDate.setText("");
            h.tvExpectedBales.setText("");
            h.tvInitials.setText("");
            h.tvScanCount.setText("");
            h.tvScanBy.setText("");
            h.btnOpen.setVisibility(View.INVISIBLE);
            h.btnDelete.setVisibility(View.INVISIBLE);
            h.btnSync.setVisibility(View.INVISIBLE);
            h.itemView.setOnClickListener(null);
            h.itemView.setClickable(false);
            return;
        }

        // ── Real row ──────────────────────────────────────────────────────────
        WarehouseDaySession s = sessions.get(position);

        // Restored because this holder may last have been bound as a placeholder.
        h.btnOpen.setVisibility(View.VISIBLE);
        h.btnDelete.setVisibility(View.VISIBLE);
        h.btnSync.setVisibility(View.VISIBLE);

        // Row colour — green if synced, amber if still open
        h.rowRoot.setBackgroundColor(s.isSynced() ? COLOR_SYNCED : COLOR_OPEN);

        h.tvDate.setText(formatDate(s.getSessionDate()));
        h.tvExpectedBales.setText(String.valueOf(s.getExpectedBales()));
        h.tvInitials.setText(s.getInitials());
        h.tvScanCount.setText(String.valueOf(s.getScanCount()));

        // scan_by is left blank
        h.tvScanBy.setText("");

        // Each lambda captures the session for this binding, so a recycled holder reports the
        // session it currently shows.
        h.btnOpen.setOnClickListener(v -> listener.onSessionClicked(s));
        h.btnDelete.setOnClickListener(v -> listener.onDeleteClicked(s));

        // Sync button — dimmed and disabled if already synced
        h.btnSync.setAlpha(s.isSynced() ? 0.25f : 1.0f);
        // A disabled button does not deliver clicks, so synced sessions never reach onSyncClicked;
        // the enabled state is set on every bind, so reuse cannot carry it over.
        h.btnSync.setEnabled(!s.isSynced());
        h.btnSync.setOnClickListener(v -> listener.onSyncClicked(s));

        // Re-enabled because placeholder binding turned clickability off.
        h.itemView.setClickable(true);
        h.itemView.setOnClickListener(v -> listener.onSessionClicked(s));
    }

    /**
     * Turns a yyyy-MM-dd string into day and short month name. Null gives an empty string, and
     * text that fails to parse is shown unchanged.
     */
    private String formatDate(String dbDate) {
        if (dbDate == null) return "";
        try {
            Date d = DB_FMT.parse(dbDate);
            return d != null ? DISPLAY_FMT.format(d) : dbDate;
        } catch (ParseException e) {
            return dbDate;
        }
    }

    // ── ViewHolder ────────────────────────────────────────────────────────────
    static class ViewHolder extends RecyclerView.ViewHolder {
        View     rowRoot;
        TextView tvDate, tvExpectedBales, tvInitials, tvScanCount, tvScanBy;
        ImageButton btnOpen, btnDelete, btnSync;

        /**
         * Finds each child view once per holder; the ids must exist in item_warehouse_day_session
         * or the fields stay null.
         */
        ViewHolder(View v) {
            super(v);
            rowRoot           = v.findViewById(R.id.row_root);
            tvDate            = v.findViewById(R.id.tv_session_date);
            tvExpectedBales   = v.findViewById(R.id.tv_expected_bales);
            tvInitials        = v.findViewById(R.id.tv_initials);
            tvScanCount       = v.findViewById(R.id.tv_scan_count);
            tvScanBy          = v.findViewById(R.id.tv_scan_by);
            btnOpen           = v.findViewById(R.id.btn_open);
            btnDelete         = v.findViewById(R.id.btn_delete);
            btnSync           = v.findViewById(R.id.btn_sync);
        }
    }
}
