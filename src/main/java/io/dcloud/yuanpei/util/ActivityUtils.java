package io.dcloud.yuanpei.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Fragment switching for tabbed screens that share one container.
 */
public class ActivityUtils {

    /**
     * Hides every fragment of the manager except the given one, which is added to frameId the first
     * time and only shown afterwards, so each tab keeps its state.
     */
    public static void addOrShowFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // This hides every fragment the manager holds, including fragments in other containers.
        for (Fragment other : fragmentManager.getFragments()) {
            if (other != fragment) {
                transaction.hide(other);
            }
        }
        // Adding a fragment that is already added throws, so it is added only once.
        if (!fragment.isAdded()) {
            transaction.add(frameId, fragment);
        }
        transaction.show(fragment);
        // This does not throw after the state is saved, but then the switch can be lost when the
        // screen is restored.
        transaction.commitAllowingStateLoss();
    }
}
