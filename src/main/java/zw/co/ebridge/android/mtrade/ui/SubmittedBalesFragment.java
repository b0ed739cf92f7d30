/*
 * Shows only the bales from a submitted-bales adapter whose status is SCANNED or
 * RECEIVED_INTO_GRADE_SHARED. The fragment wraps that source adapter in a nested filtering
 * adapter. The filtering adapter copies the matching bales and records each one's index in the
 * source list, then hands view holder creation and binding back to the source adapter using those
 * indices. An observer on the source adapter rebuilds the filter on change, insert and remove
 * notifications while the fragment's view exists, and onResume rebuilds it as well. After every
 * rebuild the empty-state text replaces the list when no bale matches.
 */
package zw.co.ebridge.android.mtrade.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zw.co.ebridge.android.mtrade.R;
import zw.co.ebridge.android.mtrade.adapter.SubmittedBalesAdapter;
import zw.co.ebridge.android.mtrade.dto.SatelliteBaleDTO;
import zw.co.ebridge.android.mtrade.util.AdaptersManager;

public class SubmittedBalesFragment extends Fragment {
    private static final String TAG = "SubmittedBalesFragment";
    private RecyclerView recyclerView;
    private TextView emptyView;
    /**
     * Source of the bales and of the view holders; set by newInstance, or taken from
     * AdaptersManager when it is still null at view creation.
     */
    private SubmittedBalesAdapter originalAdapter;
    /**
     * Recreated on each onCreateView, so it always belongs to the RecyclerView of the current view
     * hierarchy.
     */
    private FilteredSubmittedBalesAdapter filteredAdapter;

    // Create a new instance of this fragment
    public static SubmittedBalesFragment newInstance(SubmittedBalesAdapter adapter) {
        // The adapter is kept in a plain field rather than in the arguments Bundle.
        SubmittedBalesFragment fragment = new SubmittedBalesFragment();
        // A fragment the system recreates has no adapter here; onCreateView gives it the shared one.
        fragment.originalAdapter = adapter;
        return fragment;
    }

    /**
     * Every callback rebuilds the whole filtered list instead of mapping the reported range,
     * because source positions do not line up with filtered rows. For example, an insert at source
     * position 3 shifts every stored source index from 3 upward.
     */
    private final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            Log.d(TAG, "Data set changed");
            // updateFilteredList ends with notifyDataSetChanged, so the RecyclerView rebinds every
            // visible row.
            filteredAdapter.updateFilteredList();
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            Log.d(TAG, "Items inserted: " + itemCount);
            filteredAdapter.updateFilteredList();
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            Log.d(TAG, "Items removed: " + itemCount);
            filteredAdapter.updateFilteredList();
            updateEmptyView();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_submitted_bales, container, false);

        // Initialize views
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.tv_empty_view);

        if (originalAdapter == null) {
            originalAdapter = new AdaptersManager().getSubmittedBalesAdapter();
        }
        // Create the filtered adapter
        filteredAdapter = new FilteredSubmittedBalesAdapter(originalAdapter);

        // Set up RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(filteredAdapter);

        // Initial check for empty view
        updateEmptyView();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Register observer on the original adapter
        originalAdapter.registerAdapterDataObserver(adapterObserver);
    }

    @Override
    public void onDestroyView() {
        // Unregister observer from the original adapter
        originalAdapter.unregisterAdapterDataObserver(adapterObserver);
        super.onDestroyView();
    }

    /**
     * Refresh the filtered list when fragment resumes to check for updates
     */
    @Override
    public void onResume() {
        super.onResume();
        // Check for updates when fragment becomes visible
        filteredAdapter.updateFilteredList();
        updateEmptyView();
    }

    /**
     * Shows exactly one of emptyView and recyclerView. It needs filteredAdapter and both views to
     * be set, so it is only usable between onCreateView and onDestroyView.
     */
    public void updateEmptyView() {
        if (filteredAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nested class that implements a filtered view of the SubmittedBalesAdapter
     */
    private static class FilteredSubmittedBalesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final SubmittedBalesAdapter originalAdapter;
        /**
         * filteredList and filteredPositions run in parallel: entry k of filteredPositions is the
         * source index of entry k of filteredList.
         */
        private final List<SatelliteBaleDTO> filteredList = new ArrayList<>();
        // Original positions of the filtered items
        private final List<Integer> filteredPositions = new ArrayList<>();

        public FilteredSubmittedBalesAdapter(SubmittedBalesAdapter originalAdapter) {
            this.originalAdapter = originalAdapter;
            updateFilteredList();
        }

        /**
         * Update the filtered list based on the current status of items in the original adapter
         */
        public void updateFilteredList() {
            // Both lists are cleared together so they stay the same length. If an exception is
            // caught below, the entries gathered so far are kept and still shown.
            filteredList.clear();
            filteredPositions.clear();

            Log.d(TAG, "Updating filtered list");

            try {
                List<SatelliteBaleDTO> originalList = originalAdapter.getBales();
                Log.d(TAG, "Original adapter has " + (originalList != null ? originalList.size() : 0) + " bales");

                if (originalList != null) {
                    // Filter items, keeping track of their original positions
                    for (int i = 0; i < originalList.size(); i++) {
                        SatelliteBaleDTO bale = originalList.get(i);

                        // Log each bale to debug
                        Log.d(TAG, "Checking bale at position " + i + ": " +
                              (bale != null ? bale.getBarcode() + ", Status: " + bale.getStatus() : "null"));

                        // Null bales are skipped, and the literals sit on the left so a null
                        // status simply fails the test. For example, a source of [SCANNED,
                        // PENDING, RECEIVED_INTO_GRADE_SHARED] gives two rows, whose positions are
                        // 0 and 2.
                        if (bale != null && ("SCANNED".equals(bale.getStatus()) || "RECEIVED_INTO_GRADE_SHARED".equals(bale.getStatus()))) {
                            filteredList.add(bale);
                            filteredPositions.add(i); // Store the original position
                            Log.d(TAG, "Added to filtered list: " + bale.getBarcode());
                        }
                    }

                    Log.d(TAG, "Filtered " + filteredList.size() + " SCANNED items from " + originalList.size() + " total items");
                }
            } catch (Exception e) {
                Log.e(TAG, "Error filtering bales", e);
            }

            // This sits outside the try, so the RecyclerView resyncs with the lists even after an
            // exception.
            notifyDataSetChanged();
        }

        /**
         * getItemViewType is not overridden, so the source adapter is always asked for view type
         * 0.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Use the original adapter's ViewHolder creation
            return originalAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The stored source index is what gets bound; in the example above, filtered row 1
            // binds source position 2.
            if (position < filteredList.size()) {
                // Use the original adapter with the original position
                originalAdapter.bindViewHolderWithoutStatus(holder, filteredPositions.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return filteredList.size();
        }
    }
}
