/*
 * Runs FastBalancePresenter against the bank server through a BankHarness. An anonymous view
 * records the tutorial flag, the balance list or the error prompt. One test first sees the
 * tutorial, then takes the device id from MainApplication.registerFastBalances, signs in,
 * registers that id with the server and waits for balances. The other asks for balances with a
 * device id that was never registered at the server and waits for the server's message.
 */
package com.lanteza.features.fastbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.mobilitirestclient.ErrorPrompt;
import com.lanteza.MainApplication;
import com.lanteza.features.BankHarness;
import com.lanteza.features.accounts.services.models.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Balances before login: a device that the signed-in user registered sees them with no password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class FastBalancePresenterTest {

    private BankHarness bank;
    private FastBalancePresenter presenter;
    private List<Account> balances;
    private ErrorPrompt error;
    private boolean tutorial;

    @Before
    public void setUp() throws Exception {
        bank = new BankHarness();
        Session.Companion.setUserAgent("test");
        presenter = new FastBalancePresenter(bank.callback, new Session(), bank.services);
        presenter.onCreate(new FastBalanceContract.View() {
            @Override public void showFastBalancesTutorial() { tutorial = true; }
            @Override public void showNoChosenFastBalances() {}
            @Override public void showFastBalancesError(ErrorPrompt errorPrompt) { error = errorPrompt; }
            @Override public void showFastBalancesList(List<Account> fastBalances) { balances = fastBalances; }
        });
        presenter.onStart();
    }

    @After
    public void tearDown() {
        bank.stop();
    }

    /**
     * signIn runs first so the cookie jar already holds the session cookie that the raw POST
     * sends. The body is JSON, for example {"deviceId":"abc"} for id abc, and the response is
     * closed to release the connection.
     */
    private void signInAndRegister(String deviceId) throws Exception {
        bank.signIn(deviceId);
        // The portal page registers the device once the user has signed in.
        bank.client.newCall(new Request.Builder().url(bank.url + "api/FastBalances")
                .post(RequestBody.create("{\"deviceId\":\"" + deviceId + "\"}", MediaType.get("application/json"))).build()).execute().close();
    }

    @Test
    public void registeredDeviceSeesBalancesAfterPreAuthenticationRetryOn401() throws Exception {
        // registerFastBalances has not been called yet at this point, so the click only shows the
        // tutorial, and it does so without any wait.
        presenter.onFastBalancesButtonClicked();
        assertTrue(tutorial);

        signInAndRegister(MainApplication.registerFastBalances());
        // No session id yet: the presenter pre-authenticates this device again, then asks for the balances.
        presenter.onFastBalancesButtonClicked();
        BankHarness.await(() -> balances != null);
        assertEquals("Checking", balances.get(0).getNickname());
    }

    @Test
    public void deviceTheBankDoesNotKnowGetsTheBanksMessage() throws Exception {
        // A device id is created locally but never posted to api/FastBalances, so the server has
        // no record of it.
        MainApplication.registerFastBalances();
        presenter.onFastBalancesButtonClicked();
        BankHarness.await(() -> error != null);
        assertEquals("This device is not registered for Fast Balances.", error.getMessage());
    }
}
