/*
 * Shows the Gate Process screen by inflating one layout resource; the fragment keeps no state and
 * has no logic beyond that.
 */
package zw.co.ebridge.android.mtrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import zw.co.ebridge.android.mtrade.R;

/**
 * Fragment for the "Gate Process" menu item.
 */
public class GateProcessFragment extends Fragment {

    /**
     * Passes false for attachToRoot because the fragment manager adds the returned view to the
     * container itself.
     */
    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // Inflate the layout
        return inflater.inflate(R.layout.fragment_gate_process, container, false);
    }
}
