/*
 * Shows dispatch sessions as rows with a buyer name, a buyer code and a status light, with no
 * truck or destination details. onCreateViewHolder inflates each row and SessionViewHolder looks
 * up its three views once; onBindViewHolder then fills them for a given position. The session list
 * is held by reference, and updateSessions replaces it and redraws every row. An optional listener
 * receives the session behind a tapped row.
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

public class DirectDispatchSessionAdapter extends RecyclerView.Adapter<DirectDispatchSessionAdapter.SessionViewHolder> {
    
    /**
     * Called with the same session object that was bound to the tapped row.
     */
    public interface OnSessionClickListener {
        void onSessionClicked(DispatchSessionDTO session);
    }
    
    private List<DispatchSessionDTO> sessions;
    private OnSessionClickListener listener;
    
    /**
     * Both arguments are stored as given. A null list is allowed here, because getItemCount then
     * reports zero rows and no row is ever bound.
     */
    public DirectDispatchSessionAdapter(List<DispatchSessionDTO> sessions, OnSessionClickListener listener) {
        this.sessions = sessions;
        this.listener = listener;
    }
    
    // Constructor without listener
    public DirectDispatchSessionAdapter(List<DispatchSessionDTO> sessions) {
        this(sessions, null);
    }
    
    // Method to update the list of sessions
    public void updateSessions(List<DispatchSessionDTO> newSessions) {
        // The new list is kept by reference, not copied, so later edits the caller makes to it
        // appear only after another notify call. notifyDataSetChanged rebinds every visible row
        // because no per-item change is known.
        this.sessions = newSessions;
        notifyDataSetChanged();
    }
    
    @Override
    public SessionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_direct_dispatch_session, parent, false);
        return new SessionViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(SessionViewHolder holder, int position) {
        DispatchSessionDTO session = sessions.get(position);
        
        // Set buyer name
        if (session.getSatellitePoint() != null && 
                session.getSatellitePoint().getBuyer() != null &&
                session.getSatellitePoint().getBuyer().getName() != null) {
            // Every link of the chain is checked, so a session with no satellite point, no buyer
            // or no buyer name shows the " - " placeholder instead of throwing.
            holder.tvBuyerName.setText(session.getSatellitePoint().getBuyer().getName());
        } else {
            holder.tvBuyerName.setText(" - ");
        }
        
        // Set buyer code
        if (session.getSatellitePoint() != null && 
                session.getSatellitePoint().getBuyer() != null &&
                session.getSatellitePoint().getBuyer().getCode() != null) {
            // Uses the same chain of null checks as the name, so a missing code shows " - " on its
            // own even when the name is present.
            holder.tvBuyerCode.setText(session.getSatellitePoint().getBuyer().getCode());
        } else {
            holder.tvBuyerCode.setText(" - ");
        }
        
        // Set status light
        if ("ACTIVE".equals(session.getStatus())) {
            // "ACTIVE" is the receiver, so a null status compares false and shows red. The match
            // is case-sensitive, so "active" also shows red.
            holder.ivStatusLight.setImageResource(R.drawable.ic_traffic_light_green);
        } else {
            holder.ivStatusLight.setImageResource(R.drawable.ic_traffic_light_red);
        }
        
        // Set click listener
        if (listener != null) {
            // The lambda captures the session from this bind. Because setOnClickListener replaces
            // any earlier handler, a recycled row always reports its current session. Without a
            // listener, rows get no click handler.
            holder.itemView.setOnClickListener(v -> listener.onSessionClicked(session));
        }
    }
    
    @Override
    public int getItemCount() {
        return sessions != null ? sessions.size() : 0;
    }
    
    static class SessionViewHolder extends RecyclerView.ViewHolder {
        TextView tvBuyerCode;
        TextView tvBuyerName;
        ImageView ivStatusLight;
        
        SessionViewHolder(View itemView) {
            super(itemView);
            tvBuyerCode = itemView.findViewById(R.id.tvBuyerCode);
            tvBuyerName = itemView.findViewById(R.id.tvHorseNumber); // Buyer name is shown in the tvHorseNumber view
            ivStatusLight = itemView.findViewById(R.id.ivStatusLight);
        }
    }
}
