/*
 * Exercises the shared core module under Robolectric against the app's own resources: placeholder
 * substitution in prompts, turning a server error body into a prompt, delivering response events
 * through an Otto bus, tracking the active alert dialog, and resolving module resource ids to
 * entry names. The error-prompt test installs its mapper on a process-wide singleton, so the event
 * can only find it once setErrorPromptMapper has run. The other tests build their own objects from
 * the shared application context.
 */
package com.pridalia.coremodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import com.pridalia.cardhub.R;
import com.pridalia.coremodule.mobilitirestclient.ErrorPromptMapperImpl;
import com.pridalia.coremodule.mobilitirestclient.ErrorPromptMapperUtils;
import com.pridalia.coremodule.mobilitirestclient.MobilitiResponseHandler;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientResponseEvent;
import com.pridalia.coremodule.ui.AlertDialogManager;
import com.pridalia.coremodule.ui.PromptSubstitution;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreModuleTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * A minimal concrete response event: the base class asks each event for an error key and for
     * the raw resource that holds the error table.
     */
    public static class OnThing extends MobilitiRestClientResponseEvent<String> {
        @Override
        public String getErrorKey() {
            return "Thing";
        }

        @Override
        public int getErrorsResourceId() {
            return R.raw.dma_shared_errors_gen;
        }
    }

    /**
     * Keeps the last OnThing that Otto delivered, so a test can compare identities; the field
     * keeps its old value when nothing arrives.
     */
    public static class Listener {
        OnThing received;

        @Subscribe
        public void on(OnThing event) {
            received = event;
        }
    }

    @Test
    public void substitutesNamedStringsAndKeepsUnknownPlaceholders() {
        // "{app_name}" is replaced from the string resource of that name, which is "Mobile
        // Banking" in this app, while a placeholder with no matching resource stays as written
        // instead of being blanked.
        assertEquals("Mobile Banking: {no_such_name}",
                new PromptSubstitution(mContext).getSubstitutedString("{app_name}: {no_such_name}"));
    }

    @Test
    public void errorPromptFallsBackToServerMessageThenGeneralError() {
        // The event reaches the mapper through the singleton, so the mapper must be installed
        // before getErrorPrompt is called.
        ErrorPromptMapperUtils.getInstance().setErrorPromptMapper(
                new ErrorPromptMapperImpl(mContext, new PromptSubstitution(mContext)));
        OnThing event = new OnThing();
        // A JSON body with a message field: the message becomes the prompt, and its placeholder
        // goes through the same substitution, giving "Locked Mobile Banking".
        event.setErrorResponseBody("{\"code\":3,\"message\":\"Locked {app_name}\"}");
        assertEquals("Locked Mobile Banking", event.getErrorPrompt().getMessage());
        // A body that doesn't parse gives no server message, so the prompt falls back to the
        // general system error string.
        event.setErrorResponseBody("not json");
        assertEquals(mContext.getString(R.string.shared_errSystemGeneral), event.getErrorPrompt().getMessage());
    }

    @Test
    public void responseHandlerPostsEventsToSubscribers() {
        // ThreadEnforcer.ANY lets the test post from the test thread without Otto's main-thread
        // check.
        MobilitiResponseHandler handler = new MobilitiResponseHandler(new Bus(ThreadEnforcer.ANY));
        Listener listener = new Listener();
        handler.subscribe(listener);
        OnThing event = new OnThing();
        handler.handleResponse(event);
        assertSame(event, listener.received);
        handler.unsubscribe(listener);
        // Once unsubscribed, the listener gets nothing, so received still holds the first event.
        handler.handleResponse(new OnThing());
        assertSame(event, listener.received);
    }

    @Test
    public void alertDialogManagerTracksActiveDialog() {
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        AlertDialogManager manager = new AlertDialogManager();
        assertFalse(manager.hasAlertDialogs());
        manager.createDialogWithOneBtn(activity, "t", "m", null);
        manager.makeDialogUnCancelable();
        // The uncancelable dialog counts as active.
        assertTrue(manager.hasAlertDialogs());
        manager.dismissActiveDialog();
        // The dismissal only shows once queued main-looper work has run, so the looper is idled
        // before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.hasAlertDialogs());
    }

    @Test
    public void moduleIdsNameTheAppsResources() {
        android.content.res.Resources res = mContext.getResources();
        // One module id of each resource type (anim, attr, id, menu, raw, string) must resolve to
        // the same entry name in the merged app resources; ids and names are paired by index.
        int[] ids = {com.pridalia.coremodule.R.anim.push_left_in, com.pridalia.coremodule.R.anim.push_right_out,
                com.pridalia.coremodule.R.attr.colorPrimaryDark, com.pridalia.coremodule.R.id.rootLayout,
                com.pridalia.coremodule.R.menu.menu_toolbar_base, com.pridalia.coremodule.R.raw.dma_shared_errors_gen,
                com.pridalia.coremodule.R.string.shared_cd_toolbar_back};
        String[] names = {"push_left_in", "push_right_out", "colorPrimaryDark", "rootLayout", "menu_toolbar_base",
                "dma_shared_errors_gen", "shared_cd_toolbar_back"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(names[i], res.getResourceEntryName(ids[i]));
        }
    }
}
