/*
 * Shows the grower enquiries screen by inflating its layout and returning it; the fragment keeps
 * no fields and reacts to no input.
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
 * Fragment for grower enquiries functionality
 */
public class GrowerEnquiriesFragment extends Fragment {

    /**
     * The container only supplies layout parameters here, and attaching the view is left to the
     * fragment manager, hence false.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout
        return inflater.inflate(R.layout.fragment_grower_enquiries, container, false);
    }
}
