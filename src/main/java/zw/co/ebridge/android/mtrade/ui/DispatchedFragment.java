/*
 * Inflates the fixed dispatched-bales layout, with no data binding or state.
 */
package zw.co.ebridge.android.mtrade.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import zw.co.ebridge.android.mtrade.R;

public class DispatchedFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view itself.
        return inflater.inflate(R.layout.fragment_dispatched, container, false);
    }
}
