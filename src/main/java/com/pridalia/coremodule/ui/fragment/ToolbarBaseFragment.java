/*
 * Base fragment that installs a layout's toolbar as the host activity's action bar, offers a
 * logout menu item while a session is authenticated, and reports lifecycle calls to AppDynamics
 * instrumentation. A subclass should call setTitle before initToolbar, because populateToolbar
 * reads the stored title id when it sets up the toolbar and back arrow. Choosing logout posts a
 * StartLogoutEvent on the injected Otto bus, and onDestroy puts the status bar back to the theme's
 * colorPrimaryDark.
 */
package com.pridalia.coremodule.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.pridalia.coremodule.R;
import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.events.StartLogoutEvent;
import com.pridalia.coremodule.ui.utils.KeyboardUtils;
import com.pridalia.coremodule.ui.utils.ThemeUtils;
import com.squareup.otto.Bus;

public class ToolbarBaseFragment extends Fragment {
    /**
     * String resource id for the toolbar title, read only when populateToolbar runs.
     */
    private int customTitle;
    /**
     * Set by ToolbarBaseFragment_MembersInjector; onOptionsItemSelected checks it for null before
     * posting.
     */
    protected Bus mBus;
    protected Toolbar mToolbar;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Does nothing once detached; otherwise asks the window to draw the system bar background,
     * which setStatusBarColor needs in order to take effect.
     */
    protected void setStatusBarColor(int color) {
        if (getActivity() != null) {
            Window window;
            Activity activity = getActivity();
            // Integer.parseInt("0") is always 0, so the window is always fetched here.
            if (Integer.parseInt("0") == 0) {
                window = activity.getWindow();
                // FLAG_TRANSLUCENT_STATUS
                window.clearFlags(67108864);
            } else {
                window = null;
            }
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(color);
        }
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops whatever items the menu already holds, so logout shows only while Session reports
        // an authenticated user.
        menu.clear();
        if (Session.Companion.isAuthenticated()) {
            inflater.inflate(R.menu.menu_toolbar_base, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items get default handling; logout returns true even with no bus, so the selection
        // is consumed.
        if (item.getItemId() != R.id.menu_logout) {
            return super.onOptionsItemSelected(item);
        }
        Bus bus = this.mBus;
        if (bus != null) {
            // Show a prompt, don't force logout.
            bus.post(new StartLogoutEvent(true, false));
        }
        return true;
    }

    public void onResume() {
        // Each lifecycle override reports to AppDynamics before calling super.
        InstrumentationCallbacks.onResumeCalled(this);
        super.onResume();
        // Hides the soft keyboard whenever this fragment comes back to the foreground.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    public void onDestroy() {
        // Restores the theme's colorPrimaryDark, undoing any color a subclass set; with no
        // activity, getThemeAttr gives 0 and setStatusBarColor does nothing.
        int colorPrimaryDark = R.attr.colorPrimaryDark;
        int i = colorPrimaryDark;
        if (Integer.parseInt("0") == 0) {
            i = ThemeUtils.getThemeAttr(colorPrimaryDark, getActivity());
        }
        setStatusBarColor(i);
        super.onDestroy();
    }

    /**
     * The up arrow and home display both follow flag, and the home action gets a back content
     * description; nothing happens without a support action bar.
     */
    protected void showHomeButton(boolean flag) {
        ActionBar actionBar;
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        if (appCompatActivity != null && appCompatActivity.getSupportActionBar() != null) {
            if (Integer.parseInt("0") != 0) {
                actionBar = appCompatActivity.getSupportActionBar();
            } else {
                appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(flag);
                actionBar = appCompatActivity.getSupportActionBar();
            }
            actionBar.setDisplayShowHomeEnabled(flag);
            appCompatActivity.getSupportActionBar().setHomeActionContentDescription(getString(R.string.shared_cd_toolbar_back));
        }
    }

    /**
     * Only stores the id; it is applied at the next initToolbar call.
     */
    public void setTitle(int customTitle) {
        this.customTitle = customTitle;
    }

    /**
     * root must contain a Toolbar with id R.id.Toolbar; without one, mToolbar becomes null and no
     * setup happens.
     */
    protected void initToolbar(View root, boolean visibleBack) {
        populateToolbar(root, visibleBack);
    }

    private void populateToolbar(View root, boolean visibleBack1) {
        View findViewById = root.findViewById(R.id.Toolbar);
        if (Integer.parseInt("0") == 0) {
            mToolbar = (Toolbar) findViewById;
        }
        // The host must be an AppCompatActivity, since the toolbar is installed with
        // setSupportActionBar.
        if (this.mToolbar != null) {
            this.mToolbar.setTitle(this.customTitle);
            ((AppCompatActivity) getActivity()).setSupportActionBar(this.mToolbar);
            // With the back option, tapping the navigation icon forwards to the activity's
            // onBackPressed; otherwise the home button is hidden.
            if (visibleBack1) {
                Toolbar toolbar;
                if (Integer.parseInt("0") != 0) {
                    toolbar = null;
                } else {
                    showHomeButton(true);
                    toolbar = this.mToolbar;
                }
                toolbar.setNavigationOnClickListener(view -> getActivity().onBackPressed());
            } else {
                showHomeButton(false);
            }
            InstrumentationCallbacks.setOnClickListenerCalled(this.mToolbar, null);
        }
    }

    /**
     * Always true here; subclasses may override it.
     */
    public boolean onBackPressed() {
        return true;
    }

    public void onPause() {
        InstrumentationCallbacks.onPauseCalled(this);
        super.onPause();
    }

    public void onStart() {
        InstrumentationCallbacks.onStartCalled(this);
        super.onStart();
    }

    public void onStop() {
        InstrumentationCallbacks.onStopCalled(this);
        super.onStop();
    }
}
