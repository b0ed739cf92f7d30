package zw.co.ebridge.android.mtrade.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class ViewPagerFragmentHelper {
    /**
     * Returns null when the activity is null or no fragment has the built tag. ViewPager2's
     * FragmentStateAdapter tags each page "f" + its item id, which is its position: 1 gives "f1".
     */
    public static Fragment getFragmentAtPosition(FragmentActivity activity, int viewPagerId, int position) {
        if (activity == null) return null;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        String tag = "f" + position;
        return fragmentManager.findFragmentByTag(tag);
    }
}
