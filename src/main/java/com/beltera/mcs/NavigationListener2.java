/*
 * Callback for moving from a view to another screen, given a NavigationType and a Bundle of
 * arguments.
 */
package com.beltera.mcs;

import android.os.Bundle;
import android.view.View;

import com.beltera.mcs.dynamicworkflow.common.constant.NavigationType;

public interface NavigationListener2 {
    void onNavigate(View view, NavigationType navigationType, Bundle bundle);
}
