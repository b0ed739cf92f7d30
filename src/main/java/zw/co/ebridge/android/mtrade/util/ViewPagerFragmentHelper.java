package zw.co.ebridge.android.mtrade.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class ViewPagerFragmentHelper {
    /**
     * Returns null when the activity is null or no fragment has the built tag. For example, id 42
     * and position 1 give "f42:1".
     */
    public static Fragment getFragmentAtPosition(FragmentActivity activity, int viewPagerId, int position) {
        if (activity == null) return null;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        String tag = "f" + viewPagerId + ":" + position;
        return fragmentManager.findFragmentByTag(tag);
    }
}
