package com.beltera.mcs;

import static org.junit.Assert.assertThrows;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServerResponseHandlerTest {

    /**
     * A nested status code given as text that is no number is passed over like a code of another type; the answer
     * then goes on to its status, whose hidden key (empty here) names the nested answer, so it stops there.
     */
    @Test
    public void aTextStatusCodeThatIsNoNumberIsPassedOver() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ServerResponseHandler handler = new ServerResponseHandler(activity, new UpdateStateNotifierTest.Screen());
        Map<String, Object> nested = new HashMap<>();
        nested.put("", "OK");
        Map<String, Object> answer = new HashMap<>();
        answer.put("", nested);

        assertThrows(ClassCastException.class, () -> handler.onResponse(answer));
    }
}
