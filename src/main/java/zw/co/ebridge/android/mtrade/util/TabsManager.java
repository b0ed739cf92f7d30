/*
 * Connects a three-page ViewPager2 to a TabLayout for scanned, error and submitted bales, and
 * offers methods to switch and refresh pages. The constructor builds the adapter and attaches the
 * tab titles straight away, so the pager and tab layout must be ready when the manager is created.
 * Each page's fragment receives its list adapter from the shared AdaptersManager. The refresh
 * methods either notify the pager adapter or search the activity's fragment manager for the error
 * page.
 */
package zw.co.ebridge.android.mtrade.util;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import zw.co.ebridge.android.mtrade.ui.ErrorBalesFragment;
import zw.co.ebridge.android.mtrade.ui.ScannedBalesFragment;
import zw.co.ebridge.android.mtrade.ui.SubmittedBalesFragment;

public class TabsManager {

    private static final String TAG = "eBridge TabsManager";
    private final ViewPager2 viewPager;
    private final TabLayout tabLayout;
    private final AdaptersManager adaptersManager;
    private final FragmentActivity activity;

    public TabsManager(FragmentActivity activity, ViewPager2 viewPager, TabLayout tabLayout, AdaptersManager adaptersManager) {
        this.activity = activity;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.adaptersManager = adaptersManager;
        setupViewPagerAndTabs();
    }

    private void setupViewPagerAndTabs() {
        // Fragments are created lazily by position. Positions 0, 1 and 2 map to scanned, error and
        // submitted, and this mapping must stay in step with the titles below and with the bound
        // in navigateToTab.
        viewPager.setAdapter(new FragmentStateAdapter(activity) {
            @Override
            public int getItemCount() {
                return 3; // Number of tabs
            }

            @Override
            public Fragment createFragment(int position) {
                // Return the appropriate fragment for each tab position
                switch (position) {
                    case 0:
                        return ScannedBalesFragment.newInstance(adaptersManager.getScannedBalesAdapter());
                    case 1:
                        return ErrorBalesFragment.newInstance(adaptersManager.getErrorBalesAdapter());
                    case 2:
                        return SubmittedBalesFragment.newInstance(adaptersManager.getSubmittedBalesAdapter());
                    default:
                        // Not reached while getItemCount returns 3.
                        throw new IllegalArgumentException("Invalid position");
                }
            }
        });

        // Attach the TabLayout to the ViewPager2
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            // Runs once per tab when attach is called; this order gives the titles SCAN, ERRORS
            // and SUBMITTED.
            switch (position) {
                case 0:
                    tab.setText("SCAN");
                    break;
                case 1:
                    tab.setText("ERRORS");
                    break;
                case 2:
                    tab.setText("SUBMITTED");
                    break;
            }
        }).attach();
    }

    public void navigateToTab(int tabIndex) {
        // Indexes outside 0 to 2 are ignored without any message.
        if (viewPager != null && tabIndex >= 0 && tabIndex < 3) {
            viewPager.setCurrentItem(tabIndex);
        }
    }

    public void refreshCurrentTab() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            int currentItem = viewPager.getCurrentItem();
            // Only the visible page is notified; the other pages keep their current content.
            viewPager.getAdapter().notifyItemChanged(currentItem);
            Log.d(TAG, "Refreshing tab at position: " + currentItem);
        }
    }
    
    public void refreshAllTabs() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            // Forcefully notify all pages of data change
            viewPager.getAdapter().notifyDataSetChanged();
            Log.d(TAG, "Forced refresh of all tabs");
        }
    }
    
    public void refreshErrorTab() {
        if (viewPager != null) {
            // Special case - directly get the error fragment and refresh it
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ErrorBalesFragment) {
                    ((ErrorBalesFragment) fragment).forceRefresh();
                    Log.d(TAG, "Directly refreshed ERROR tab content");
                    return;
                }
            }
            
            // If we couldn't find the fragment directly, force a full refresh
            Log.d(TAG, "ERROR fragment not found, forcing full refresh");
            // Fallback for when the error page has not been created yet or is no longer present.
            refreshAllTabs();
        }
    }
}
