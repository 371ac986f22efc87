/*
 * Checks both hops of an actionable push: PushClickActivity relaying a tapped button to
 * ActionablePushReceiver and finishing, and the receiver broadcasting a server error on the
 * action's reply within the app's own package. Both tests read the broadcasts recorded by
 * Robolectric's shadow application.
 */
package com.beltera.mcs.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.push.actions.ActionablePushReceiver;
import com.beltera.mcs.views.PushClickActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionablePushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aTappedActionButtonIsHandedToTheActionablePushReceiver() {
        Intent tap = new Intent(app, PushClickActivity.class).putExtra("button", "approve");
        PushClickActivity activity = Robolectric.buildActivity(PushClickActivity.class, tap).setup().get();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the most recent broadcast is checked, as the relay is the last one the activity
        // sends during setup.
        Intent relayed = sent.get(sent.size() - 1);
        assertEquals(ActionablePushReceiver.class.getName(), relayed.getComponent().getClassName());
        assertEquals("approve", relayed.getStringExtra("button"));
        // The activity finishes itself once it has relayed the tap, already within setup.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aServerErrorOnTheActionsReplyIsBroadcastWithinTheApp() {
        MCSApplicationInstance.initialize(app);
        ActionablePushReceiver receiver = new ActionablePushReceiver();
        receiver.onReceive(app, new Intent());
        // onError is called after onReceive, and the count taken here isolates the single
        // broadcast that onError adds.
        int before = shadowOf(app).getBroadcastIntents().size();

        receiver.onError(503, "unavailable");

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(before + 1, sent.size());
        Intent result = sent.get(before);
        // The package is set on the result intent, so only receivers inside this app get it.
        assertEquals(app.getPackageName(), result.getPackage());
    }
}
