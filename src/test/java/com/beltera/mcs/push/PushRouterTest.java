package com.beltera.mcs.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.Intent;

import com.beltera.mcs.PushIntentFactory;
import com.beltera.mcs.PushNotificationHandler2;
import com.beltera.mcs.TransactionLauncher;
import com.beltera.mcs.views.LandingPageActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushRouterTest {

    /**
     * A tapped transaction push (its push-type key and the transaction's type are hidden strings, both "" here):
     * the intent factory's router runs TransactionLauncher, which stops at its first line's guard.
     */
    @Test
    public void aTappedTransactionPushRunsTheTransactionLauncherUpToItsGuard() {
        RemoteMessage push = new RemoteMessage.Builder("card@fcm.googleapis.com").addData("", "").build();
        NumberFormatException stop = assertThrows(NumberFormatException.class,
                () -> new PushIntentFactory().buildIntentFromMessage(RuntimeEnvironment.getApplication(), 7, push, true));
        StackTraceElement where = Arrays.stream(stop.getStackTrace())
                .filter(frame -> frame.getClassName().startsWith("com.beltera.")).findFirst().get();
        assertEquals(TransactionLauncher.class.getName() + ".launchTransaction", where.getClassName() + "." + where.getMethodName());
    }

    /** A push without a model (no data): its action intent falls back to the landing page. */
    @Test
    public void anActionOfAPushWithoutAModelOpensTheLandingPage() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new PushIntentFactory().buildActionIntent(context, new PushNotificationHandler2(context, null), null);
        assertEquals(LandingPageActivity.class.getName(), intent.getComponent().getClassName());
    }
}
