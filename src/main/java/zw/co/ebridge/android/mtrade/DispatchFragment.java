/*
 * Shows three dispatch action tiles and enables either the open tile or the scan and close tiles,
 * depending on whether the shared view model holds a session whose status is ACTIVE. Tile state is
 * applied by a LiveData observer registered on the view lifecycle and again on every resume. The
 * scan and close handlers repeat the active-session check through the view model, so reaching them
 * without an active session only produces a toast.
 */
package zw.co.ebridge.android.mtrade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import zw.co.ebridge.android.mtrade.dto.DispatchSessionDTO;
import zw.co.ebridge.android.mtrade.ui.CreateDispatchActivity;
import zw.co.ebridge.android.mtrade.ui.DispatchSessionScanActivity;
import zw.co.ebridge.android.mtrade.util.Utils;
import zw.co.ebridge.android.mtrade.viewmodel.DispatchViewModel;

public class DispatchFragment extends Fragment {

    /**
     * Request code checked in onActivityResult, where a RESULT_OK under this code shows the
     * closed-session toast.
     */
    private static final int REQUEST_CLOSE_SESSION = 1002;

    private DispatchViewModel viewModel;
    private LinearLayout openDispatchLayout;
    private LinearLayout viewSessionsLayout;
    private LinearLayout scanBalesLayout;
    private LinearLayout closeDispatchLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dispatch, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to requireActivity(), so this fragment shares one DispatchViewModel instance, and
        // its active-session LiveData, with other users of that model in the host activity.
        viewModel = new ViewModelProvider(requireActivity()).get(DispatchViewModel.class);

        // Initialize views
        openDispatchLayout = view.findViewById(R.id.layout_open_dispatch);
        scanBalesLayout = view.findViewById(R.id.layout_scan_bales);
        closeDispatchLayout = view.findViewById(R.id.layout_close_dispatch);

        // Set click listeners
        openDispatchLayout.setOnClickListener(v -> openDispatchSession());
        scanBalesLayout.setOnClickListener(v -> scanBales());
        closeDispatchLayout.setOnClickListener(v -> closeDispatchSession());

        // Observe active session state
        viewModel.getActiveSession().observe(getViewLifecycleOwner(), this::updateUIBasedOnSession);
    }

    /**
     * A null session, or any status other than ACTIVE (case ignored, so "active" also counts), is
     * treated as no session. Enabled tiles get alpha 1.0 and disabled ones 0.5, and the open tile
     * is always the inverse of scan and close.
     */
    private void updateUIBasedOnSession(DispatchSessionDTO session) {
        // Determine if we have an active session
        boolean hasActiveSession = session != null && "ACTIVE".equalsIgnoreCase(session.getStatus());

        // Update open dispatch button
        openDispatchLayout.setAlpha(hasActiveSession ? 0.5f : 1.0f);
        // setClickable(false) stops the tile's click listener from firing; the half alpha is only
        // the visual cue.
        openDispatchLayout.setClickable(!hasActiveSession);

        // Update scan bales button
        scanBalesLayout.setAlpha(hasActiveSession ? 1.0f : 0.5f);
        scanBalesLayout.setClickable(hasActiveSession);

        // Update close dispatch button
        closeDispatchLayout.setAlpha(hasActiveSession ? 1.0f : 0.5f);
        closeDispatchLayout.setClickable(hasActiveSession);
    }

    private void openDispatchSession() {
        Utils.showToast(requireContext(), "create session");

        // Navigate to the create dispatch activity
        Intent intent = new Intent(requireContext(), CreateDispatchActivity.class);
        // Started with startActivity, not for a result, so this screen's outcome never reaches
        // onActivityResult.
        startActivity(intent);
    }

    private void viewDispatchSessions() {
    }

    private void scanBales() {
        // Guards against a click arriving while the observed state is stale, relying on the view
        // model's own check rather than the tile state.
        if (!viewModel.hasActiveSession()) {
            Utils.showToast(requireContext(), "Please open a dispatch session first");
            return;
        }
        
        // Navigate to the scan bales screen
        Intent intent = new Intent(requireContext(), DispatchSessionScanActivity.class);
        startActivity(intent);
    }

    private void closeDispatchSession() {
        // Same guard as scanBales: without an active session nothing else in this method runs.
        if (!viewModel.hasActiveSession()) {
            Utils.showToast(requireContext(), "No active dispatch session to close");
            return;
        }

        // Get the active session
        DispatchSessionDTO activeSession = viewModel.getActiveSession().getValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, or a result other than RESULT_OK, falls through silently after
        // the superclass call.
        if (requestCode == REQUEST_CLOSE_SESSION && resultCode == Activity.RESULT_OK) {
            Utils.showToast(requireContext(), "Dispatch session closed successfully");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Check if there's an active session when the fragment resumes
        DispatchSessionDTO currentSession = viewModel.getActiveSession().getValue();
        // Reapplies whatever value the LiveData holds now; a null value gives the no-session
        // layout, with only the open tile usable.
        updateUIBasedOnSession(currentSession);
    }
}
