/*
 * Wraps FragmentManager replace and pop-back-stack calls. Each operation is built as a Runnable
 * and passed through runOnResume. replaceFragmentInRoot always targets the R.id.rootLayout
 * container.
 */
package com.pridalia.coremodule.ui.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pridalia.coremodule.R;

public final class FragmentManagerUtils {
    /**
     * No deferral: the action runs at once on the calling thread, with the same effect as calling
     * FragmentManager directly.
     */
    private static void runOnResume(Runnable action) {
        action.run();
    }

    /**
     * commit() schedules the transaction asynchronously and throws if the activity state has
     * already been saved.
     */
    private static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, String fragmentTag, int containerId, boolean addToBackStack, boolean animate) {
        runOnResume(() -> {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // fragmentTag is also the back-stack entry name, so popBackStack(name, flags) can
            // later return to it.
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(fragmentTag);
            }
            if (animate) {
                // Set before replace so the animations apply to it; the four cover enter, exit,
                // pop-enter and pop-exit.
                fragmentTransaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out);
            }
            fragmentTransaction.replace(containerId, fragment, fragmentTag).commit();
        });
    }

    public static void replaceFragmentInRoot(FragmentManager fragmentManager, Fragment fragment, String fragmentTag, boolean addToBackStack, boolean animate) {
        replaceFragment(fragmentManager, fragment, fragmentTag, R.id.rootLayout, addToBackStack, animate);
    }

    /**
     * Pops back to the entry with this id; POP_BACK_STACK_INCLUSIVE also removes that entry.
     */
    public static void popBackStack(FragmentManager fragmentManager, int id, int flags) {
        runOnResume(() -> fragmentManager.popBackStack(id, flags));
    }

    /**
     * name matches a tag passed to replaceFragmentInRoot with addToBackStack true.
     */
    public static void popBackStack(FragmentManager fragmentManager, String name, int flags) {
        runOnResume(() -> {
            fragmentManager.popBackStack(name, flags);
        });
    }
}
