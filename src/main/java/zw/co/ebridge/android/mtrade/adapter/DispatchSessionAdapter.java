/*
 * Shows dispatch sessions as rows with a truck horse number, a buyer code, a destination code and
 * a status light. Rows are inflated in onCreateViewHolder, and their views are found once by
 * SessionViewHolder and filled per position in onBindViewHolder. The session list is held by
 * reference, and updateSessions swaps it and redraws every row. Each of the three text fields
 * falls back to " - " on its own when its part of the session is absent. An optional listener is
 * told which session a tapped row shows.
 */
package zw.co.ebridge.android.mtrade.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zw.co.ebridge.android.mtrade.R;
import zw.co.ebridge.android.mtrade.dto.DispatchSessionDTO;

/**
 * RecyclerView adapter for displaying dispatch sessions
 */
public class DispatchSessionAdapter extends RecyclerView.Adapter<DispatchSessionAdapter.SessionViewHolder> {
    
    /**
     * Receives the exact session instance bound to the tapped row.
     */
    public interface OnSessionClickListener {
        void onSessionClicked(DispatchSessionDTO session);
    }
    
    private List<DispatchSessionDTO> sessions;
    private OnSessionClickListener listener;
    
    /**
     * Stores both references unchanged. A null list yields zero rows through getItemCount, so
     * onBindViewHolder is never reached.
     */
    public DispatchSessionAdapter(List<DispatchSessionDTO> sessions, OnSessionClickListener listener) {
        this.sessions = sessions;
        this.listener = listener;
    }
    
    // Constructor without listener
    public DispatchSessionAdapter(List<DispatchSessionDTO> sessions) {
        this(sessions, null);
    }
    
    // Method to update the list of sessions
    public void updateSessions(List<DispatchSessionDTO> newSessions) {
        // No copy is made, so the caller and the adapter share one list. notifyDataSetChanged
        // forces a full rebind because the change is not described per item.
        this.sessions = newSessions;
        notifyDataSetChanged();
    }
    
    @Override
    public SessionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dispatch_session, parent, false);
        return new SessionViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(SessionViewHolder holder, int position) {
        DispatchSessionDTO session = sessions.get(position);
        
        // Format and display horse number (truck number)
        if (session.getTruckDriver() != null && session.getTruckDriver().getTruck() != null) {
            // Both the truck driver and the truck must exist before the horse number is read. A
            // session missing either one shows " - ".
            holder.tvHorseNumber.setText(session.getTruckDriver().getTruck().getHorseNumber());
        } else {
            holder.tvHorseNumber.setText(" - ");
        }
        
        // Display buyer code
        if (session.getSatellitePoint() != null && session.getSatellitePoint().getBuyer() != null) {
            // Only the satellite point and the buyer are checked. A present buyer's code is passed
            // straight to setText.
            holder.tvBuyerCode.setText(session.getSatellitePoint().getBuyer().getCode());
        } else {
            holder.tvBuyerCode.setText(" - ");
        }
        
        // Display destination code
        if (session.getDest() != null) {
            // The destination is optional on its own, so a session can show a buyer code with a "
            // - " destination, or the other way round.
            holder.tvDestCode.setText(session.getDest().getCode());
        } else {
            holder.tvDestCode.setText(" - ");
        }
        
        // Set status light
        if ("ACTIVE".equals(session.getStatus())) {
            // If status is ACTIVE, show green light
            holder.ivStatusLight.setImageResource(R.drawable.ic_traffic_light_green);
        } else {
            // For any other status, show red light
            holder.ivStatusLight.setImageResource(R.drawable.ic_traffic_light_red);
        }
        
        // Set click listener
        if (listener != null) {
            // setOnClickListener overwrites the previous handler, so a recycled row reports the
            // session from its latest bind. When no listener was given, no handler is attached.
            holder.itemView.setOnClickListener(v -> listener.onSessionClicked(session));
        }
    }
    
    @Override
    public int getItemCount() {
        // Guards against a null list given to either constructor or to updateSessions.
        return sessions != null ? sessions.size() : 0;
    }
    
    static class SessionViewHolder extends RecyclerView.ViewHolder {
        TextView tvBuyerCode;
        TextView tvHorseNumber;
        TextView tvDestCode;
        ImageView ivStatusLight;
        
        SessionViewHolder(View itemView) {
            super(itemView);
            tvBuyerCode = itemView.findViewById(R.id.tvBuyerCode);
            tvHorseNumber = itemView.findViewById(R.id.tvHorseNumber);
            tvDestCode = itemView.findViewById(R.id.tvDestCode);
            ivStatusLight = itemView.findViewById(R.id.ivStatusLight);
        }
    }
}
