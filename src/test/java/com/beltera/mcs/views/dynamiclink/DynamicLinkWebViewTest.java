/*
 * Exercises how a web page answers the app. A JsInterfaceWebView's script interface takes a posted
 * JSON string, and once the main looper runs, the parsed map reaches the listener set on the view;
 * text that is not JSON reaches no listener. Another test drives DynamicLinkLoader2 through the
 * shared web view held by ServiceLocator and counts the errors its callback gets. The last test
 * checks that a view action from a page starts an outgoing view intent.
 */
package com.beltera.mcs.views.dynamiclink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.beltera.mcs.CardListener;
import com.beltera.mcs.JsInterfaceWebView;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.ServiceLocator;
import com.beltera.mcs.model.OndotCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DynamicLinkWebViewTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Listener that records only what the bridge delivers, a parsed answer map or a cancel marker,
     * so a test can count deliveries and read them in order; every other callback is ignored.
     */
    private static class Answers implements CardListener {
        final List<Object> received = new ArrayList<>();
        public void onCardSelected(OndotCard ondotCard) { }
        public void onRefresh() { }
        public void onStart() { }
        public void onCancel() { received.add("cancel"); }
        public void showError(String str) { }
        public void setLoading(boolean z) { }
        public void showMessage(String str) { }
        public void setEnabled(boolean enabled) { }
        public void navigateTo(String str) { }
        public void onDataReceived(Map map) { received.add(map); }
    }

    @Test
    public void thePagesAnswerReachesTheWebViewsResponseListener() {
        JsInterfaceWebView webView = new JsInterfaceWebView(app);
        Answers answers = new Answers();
        webView.setWebViewResponseListener(answers);

        // The listener is checked only after the main looper has run its queued work, so a
        // delivery posted to the main thread is counted; asserting before the idle would see an
        // empty list.
        webView.getJavaScriptInterface().postResponse("{\"status\":\"done\"}");
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one delivery, and it is a Map keyed by the JSON field names, here status mapped
        // to done.
        assertEquals(1, answers.received.size());
        assertEquals("done", ((Map) answers.received.get(0)).get("status"));
    }

    @Test
    public void aMalformedAnswerReachesNoListener() {
        JsInterfaceWebView webView = new JsInterfaceWebView(app);
        Answers answers = new Answers();
        webView.setWebViewResponseListener(answers);

        webView.getJavaScriptInterface().postResponse("not json");
        shadowOf(Looper.getMainLooper()).idle();

        // Zero entries means that neither a map nor a cancel marker was delivered for the
        // unparseable text.
        assertEquals(0, answers.received.size());
    }

    @Test
    public void onlyTheFirstAnswerToALoadedLinkReachesItsCaller() {
        // The shared web view in ServiceLocator is rebuilt and the loader marked as foreground
        // before the load, so the load uses a fresh view; the test later fetches that same view
        // from ServiceLocator to post the answers into it.
        ServiceLocator.getInstance().resetDynamicLinkWebView(app);
        DynamicLinkLoader.getInstance().setForeground(true);
        List<String> errors = new ArrayList<>();
        DynamicLink link = new DynamicLink();
        link.setLinkUrl("https://example.org/offer");
        DynamicLinkLoader2.getInstance().load(app, link, new DynamicLinkLoader2.LoadCallback() {
            public void setLoading(boolean loading) { }
            public void onFinished() { }
            public void onError(String message) { errors.add(message); }
        });
        // Idling runs the queued load steps before any answer is posted, so the answers arrive at
        // a page that is already loaded.
        shadowOf(Looper.getMainLooper()).idle();

        // the page answers twice (its keys are hidden strings)
        JsInterfaceWebView webView = (JsInterfaceWebView) ServiceLocator.getInstance().getDynamicLinkWebView();
        webView.getJavaScriptInterface().postResponse("{\"\":\"declined\"}");
        webView.getJavaScriptInterface().postResponse("{\"\":\"declined\"}");
        shadowOf(Looper.getMainLooper()).idle();

        // Two identical answers yield a single error, so the caller's onError hears only the first
        // answer to this load.
        assertEquals(1, errors.size());
    }

    @Test
    public void aPagesViewActionOpensTheAddressInTheBrowser() {
        // The application instance is initialized before viewUrl is called, and the started intent
        // is then read back from this same application's shadow.
        MCSApplicationInstance.initialize(app);
        DynamicLinkLoader.getInstance().viewUrl("https://example.org/offers");

        // The next started intent holds the view action, with the address as its data string.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/offers", opened.getDataString());
    }
}
