/*
 * Shows the error bales held by a shared ErrorBalesAdapter, leaving out entries whose status is
 * "SCANNED". A nested adapter keeps a filtered copy of those bales plus each one's position in the
 * source list, and it reuses the source adapter's view holders and binding. An observer on the
 * source adapter rebuilds the copy and switches between the list and the empty text; onResume and
 * forceRefresh do the same. The source adapter comes from newInstance.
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
import zw.co.ebridge.android.mtrade.adapter.ErrorBalesAdapter;
import zw.co.ebridge.android.mtrade.dto.SatelliteBaleDTO;

public class ErrorBalesFragment extends Fragment {
    private static final String TAG = "ErrorBalesFragment";
    private RecyclerView recyclerView;
    private TextView emptyView;
    /**
     * Set only by newInstance and not saved in the arguments, so a fragment the system recreates
     * builds an empty adapter in onCreateView.
     */
    private ErrorBalesAdapter originalAdapter;
    private FilteredErrorBalesAdapter filteredAdapter;

    // Custom adapter that filters out SCANNED items
    private static class FilteredErrorBalesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ErrorBalesAdapter originalAdapter;
        /**
         * These two lists run in parallel: entry i of filteredList sits at index
         * filteredPositions.get(i) in the source list.
         */
        private final List<SatelliteBaleDTO> filteredList = new ArrayList<>();
        private final List<Integer> filteredPositions = new ArrayList<>();

        public FilteredErrorBalesAdapter(ErrorBalesAdapter originalAdapter) {
            this.originalAdapter = originalAdapter;
            updateFilteredList();
        }

        /**
         * Rebuilds both lists from getBales. A null bale is skipped, but a null status is kept.
         * For example, statuses [SCANNED, ERROR, (null bale), null] give positions [1, 3]. If an
         * exception occurs, the list stays partial but is still notified.
         */
        public void updateFilteredList() {
            filteredList.clear();
            filteredPositions.clear();

            Log.d(TAG, "Updating filtered list");

            try {
                // Get the bales from the original adapter
                List<SatelliteBaleDTO> originalList = originalAdapter.getBales();
                Log.d(TAG, "Original adapter has " + (originalList != null ? originalList.size() : 0) + " bales");

                if (originalList != null) {
                    for (int i = 0; i < originalList.size(); i++) {
                        SatelliteBaleDTO bale = originalList.get(i);
                        Log.d(TAG, "Checking bale at position " + i + ": " +
                                (bale != null ? bale.getBarcode() + ", Status: " + bale.getStatus() : "null"));

                        // Only add if it's NOT SCANNED
                        if (bale != null && !"SCANNED".equals(bale.getStatus())) {
                            filteredList.add(bale);
                            filteredPositions.add(i);
                            Log.d(TAG, "Added to filtered list: " + bale.getBarcode());
                        }
                    }

                    Log.d(TAG, "Filtered " + filteredList.size() + " SCANNED items from " +
                            originalList.size() + " total items");
                }
            } catch (Exception e) {
                Log.e(TAG, "Error filtering bales", e);
            }

            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Holder creation is delegated so that the holders match what
            // bindViewHolderWithoutStatus expects.
            return originalAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The source position is looked up so the source adapter binds the right bale.
            if (position < filteredList.size()) {
                originalAdapter.bindViewHolderWithoutStatus(holder, filteredPositions.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return filteredList.size();
        }
    }

    /**
     * The adapter goes straight into the field rather than the arguments bundle.
     */
    public static ErrorBalesFragment newInstance(ErrorBalesAdapter adapter) {
        ErrorBalesFragment fragment = new ErrorBalesFragment();
        fragment.originalAdapter = adapter;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error_bales, container, false);

        recyclerView = view.findViewById(R.id.rv_error_bales);
        emptyView = view.findViewById(R.id.tv_no_errors);

        // Create filtered adapter that removes SCANNED items
        if (originalAdapter == null) {
            // Without newInstance, this fallback gives an empty list that never shows bales added
            // elsewhere.
            originalAdapter = new ErrorBalesAdapter();
        }
        filteredAdapter = new FilteredErrorBalesAdapter(originalAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(filteredAdapter);

        // Runs after both the views and filteredAdapter are assigned, because updateEmptyView uses
        // all three.
        updateEmptyView();

        return view;
    }

    /**
     * Only change, insert and remove notifications are overridden; range-change and move
     * notifications use the default no-op and leave the filter as it is.
     */
    private final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            Log.d(TAG, "Data set changed");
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Registration here pairs with unregistering in onDestroyView, so each view lifetime holds
        // one registration. It depends on onCreateView having set both adapters.
        super.onViewCreated(view, savedInstanceState);
        // Register the observer only once during view creation
        originalAdapter.registerAdapterDataObserver(adapterObserver);
    }

    @Override
    public void onDestroyView() {
        // Unregister the observer to prevent memory leaks
        originalAdapter.unregisterAdapterDataObserver(adapterObserver);
        // The observer is unregistered before super so it cannot fire against a view that is being
        // torn down.
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Filtering runs after updateEmptyView here, so the empty text reflects the previous
        // filter until the next notification or refresh.
        super.onResume();
        // Refresh the view when fragment becomes visible
        updateEmptyView();
        // Ensure filter is applied
        filteredAdapter.updateFilteredList();
    }

    /**
     * The bale is built with only a barcode and a narrative. The list is shown directly without
     * checking the filtered count; observer notifications then recompute the visibility.
     */
    public void addErrorBale(String barcode, String narrative) {
        if (originalAdapter != null) {
            originalAdapter.addErrorBale(
                    SatelliteBaleDTO.builder()
                            .barcode(barcode)
                            .narrative(narrative)
                            .build()
            );

            // Force UI update
            if (recyclerView != null && emptyView != null) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }

            Log.d(TAG, "Added error bale: " + barcode + " - " + narrative);
        }
    }

    public void updateEmptyView() {
        // Shows the empty text whenever the filtered count is zero, even if the source holds
        // SCANNED bales.
        if (filteredAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    // Force a refresh of the filtered list
    public void forceRefresh() {
        // Does nothing before onCreateView has built the filtered adapter.
        if (filteredAdapter != null) {
            filteredAdapter.updateFilteredList();
            updateEmptyView();
        }
    }
}
