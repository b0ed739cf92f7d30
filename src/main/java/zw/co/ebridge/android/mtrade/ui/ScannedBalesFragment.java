/*
 * Lays out the bale list in a vertical RecyclerView built from the generated view binding;
 * newInstance hands in the adapter, so the tab shows rows kept by whoever created it, and
 * onCreateView attaches that adapter each time the view is built.
 */
package zw.co.ebridge.android.mtrade.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import zw.co.ebridge.android.mtrade.adapter.ScannedBalesAdapter;
import zw.co.ebridge.android.mtrade.databinding.FragmentScannedBalesBinding;

/**
 * The SCAN tab: the barcodes read on this screen that are not yet submitted, as held by the
 * shared ScannedBalesAdapter.
 */
public class ScannedBalesFragment extends Fragment {
    private ScannedBalesAdapter adapter;

    public static ScannedBalesFragment newInstance(ScannedBalesAdapter adapter) {
        ScannedBalesFragment fragment = new ScannedBalesFragment();
        fragment.adapter = adapter;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentScannedBalesBinding binding = FragmentScannedBalesBinding.inflate(inflater, container, false);
        // With no adapter passed in, as when the fragment is created by some path other than
        // newInstance, the list falls back to a new empty adapter that nothing else holds.
        if (adapter == null) {
            adapter = new ScannedBalesAdapter();
        }
        binding.rvScannedBales.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvScannedBales.setAdapter(adapter);
        return binding.getRoot();
    }
}
