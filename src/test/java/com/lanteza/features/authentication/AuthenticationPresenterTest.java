/*
 * Drives AuthenticationPresenter and ChallengePresenter against the bank server through a
 * BankHarness, with LoginView recording which view callbacks the presenters make. Every test
 * starts pre-authenticated. setUp builds both presenters over the same Session, services, callback
 * and NavigationMenuController, registers the test on the bus, and waits for
 * handlePreAuthenticationSuccessful. Tests then log in as demo, secure or phone and wait either
 * for a LoginView field or for the navigation menu list, which reaches onAuthenticationComplete
 * through the bus once the session opens. JUnit creates a fresh instance for each test method, so
 * every field starts clean.
 */
package com.lanteza.features.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.mobilitirestclient.ErrorPrompt;
import com.lanteza.MainApplication;
import com.lanteza.features.BankHarness;
import com.lanteza.features.authentication.services.TokenManager;
import com.lanteza.features.authentication.services.models.ApiPath;
import com.lanteza.features.authentication.services.models.NavigationMenu;
import com.lanteza.features.challenge.ChallengePresenter;
import com.lanteza.features.challenge.ChallengeResourceRepository_Factory;
import com.lanteza.features.challenge.services.GenerateDeviceInfoTask;
import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.ChallengeResponse;
import com.lanteza.features.challenge.services.models.Question;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Login with the stand-in bank: password, remember-me, step-up security question or phone, failures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AuthenticationPresenterTest {

    private BankHarness bank;
    private AuthenticationPresenter presenter;
    private ChallengePresenter challengePresenter;
    private final LoginView view = new LoginView();
    private ArrayList<NavigationMenu> menus;

    class LoginView implements AuthenticationContract.View {
        /**
         * The activity is built but never created. It serves only as a Context and as the host for
         * the device-info task.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).get();
        boolean preAuthenticated;
        boolean remember;
        String failure;
        String rememberedUser;
        boolean invalidPassword;
        Question question;
        Challenge challenge;
        ErrorPrompt pageError;
        boolean terminated;

        @Override public Context getContext() { return activity; }
        @Override public boolean rememberMeIsSelected() { return remember; }
        /**
         * This always returns false, so the remembered name can only come back through
         * showRememberedUser.
         */
        @Override public boolean usernameIsRemembered() { return false; }
        @Override public void clearCredential(boolean shouldClearUsername) {}
        @Override public void showRememberedUser(String username) { rememberedUser = username; }
        @Override public void showInvalidUsernameError() {}
        @Override public void showInvalidPasswordError() { invalidPassword = true; }
        /**
         * General errors and bank messages share the failure field. The header passed to
         * showLoginFailure is dropped.
         */
        @Override public void showGeneralError() { failure = "general"; }
        @Override public void showiBankingError() {}
        @Override public void requestPostNotificationPermission() {}
        @Override public void handlePreAuthenticationSuccessful() { preAuthenticated = true; }
        @Override public void showLoginFailure(String header, String message) { failure = message; }
        @Override public void showOnPageError(ErrorPrompt error) { pageError = error; }

        @Override
        public void generateDeviceInfo(boolean biometric) {
            // Device info comes from the real task. Its callback ignores the biometric flag and
            // hands the info and use case back to the presenter, which continues the login with
            // them.
            new GenerateDeviceInfoTask((info, useCase, bio) -> presenter.onDeviceInfoGenerated(info, useCase), activity, biometric).execute();
        }

        @Override
        public void showSCQChallengePage(Challenge c, Question q, ApiPath apiPath, ChallengeResponse response, boolean remember) {
            challenge = c;
            question = q;
        }

        @Override public void showPhoneSelectionPage(Challenge c) { challenge = c; }
        @Override public void terminateChallenge(String errorMessage) { terminated = true; }
    }

    /**
     * Otto dispatches by the runtime class of the event and generics are erased, so any ArrayList
     * posted on the bus lands here.
     */
    @Subscribe
    public void onAuthenticationComplete(ArrayList<NavigationMenu> navigationMenus) {
        menus = navigationMenus;
    }

    @Before
    public void setUp() throws Exception {
        bank = new BankHarness();
        Session session = new Session();
        session.reset();
        NavigationMenuController navigation = new NavigationMenuController(bank.bus, bank.services);
        challengePresenter = new ChallengePresenter(bank.services, bank.callback, session, new TokenManager(), navigation,
                ChallengeResourceRepository_Factory.newInstance(view.activity));
        presenter = new AuthenticationPresenter(view, bank.services.getAuthenticationServiceApi(), bank.services.getChallengeServiceApi(),
                bank.callback, new TokenManager(), session, challengePresenter, navigation);
        // The presenter is started, and the test is registered on the bus, before any request goes
        // out, so no answer can arrive unheard.
        presenter.onStart();
        bank.bus.register(this);
        presenter.preAuthenticate();
        BankHarness.await(() -> view.preAuthenticated);
    }

    @After
    public void tearDown() {
        bank.stop();
    }

    @Test
    public void loginOpensTheSessionAndPostsTheNavigationMenu() throws Exception {
        // rememberMeIsSelected returns true for this login, which makes the presenter keep the
        // username token checked below.
        view.remember = true;
        presenter.onLoginButtonClicked("demo", "demo1234");
        BankHarness.await(() -> menus != null);
        assertEquals("Accounts", menus.get(0).getTitle());
        assertTrue(Session.Companion.isAuthenticated());

        // Remember-me: the next pre-authentication names the remembered user.
        assertNotNull(MainApplication.getUsernameToken());
        // The flag is cleared first; otherwise the await would return at once on the earlier true.
        view.preAuthenticated = false;
        presenter.preAuthenticate();
        BankHarness.await(() -> view.preAuthenticated);
        assertEquals("demo", view.rememberedUser);
    }

    @Test
    public void wrongPasswordShowsTheBanksMessage() throws Exception {
        presenter.onLoginButtonClicked("demo", "wrong");
        BankHarness.await(() -> view.failure != null);
        assertEquals("The login name or password is not correct.", view.failure);
        assertNull(menus);

        // No await follows, so an empty password is rejected on the spot, before any request is
        // sent.
        presenter.onLoginButtonClicked("demo", "");
        assertTrue(view.invalidPassword);
    }

    @Test
    public void securityQuestionIsAskedAndAnsweredBeforeTheSessionOpens() throws Exception {
        // LoginView also serves as the challenge presenter's view, so challenge callbacks land in
        // the same fields.
        challengePresenter.onCreate(view);
        presenter.onLoginButtonClicked("secure", "secure1234");
        BankHarness.await(() -> view.question != null);
        assertEquals("What was the name of your first pet?", view.question.getText());
        assertTrue(!Session.Companion.isAuthenticated());

        // A wrong answer reports a page error and leaves the session closed; only the second
        // answer, rex, brings the navigation menu.
        challengePresenter.answerSCQuestion(view.question, "Fluffy");
        BankHarness.await(() -> view.pageError != null);
        assertEquals("The answer is not correct.", view.pageError.getMessage());
        assertNull(menus);

        challengePresenter.answerSCQuestion(view.question, "rex");
        BankHarness.await(() -> menus != null);
        assertTrue(Session.Companion.isAuthenticated());
    }

    @Test
    public void aLonePhoneMethodOpensPhoneSelectionWithTheBanksPhones() throws Exception {
        challengePresenter.onCreate(view);
        presenter.onLoginButtonClicked("phone", "phone1234");
        // Waiting for either outcome lets a terminated challenge end the wait instead of timing
        // out. The assertions then tell which outcome occurred.
        BankHarness.await(() -> view.challenge != null || view.terminated);
        assertEquals("Mobile", view.challenge.getPhoneNumbers().get(0).getPhoneName());
        assertTrue(!view.terminated && !Session.Companion.isAuthenticated());
    }

    @Test
    public void aSecondStepUpInOneRunIsAskedAndAnsweredWhileItsPageHoldsThePresenterToo() throws Exception {
        challengePresenter.onCreate(view);
        // Two logins run in one test. The question and menus are cleared each round, so each await
        // waits for that round's own answer. The onStart and onStop calls wrap each answer as the
        // page's lifecycle does, so the second round checks that the presenter still answers after
        // being stopped and started again.
        for (int run = 0; run < 2; run++) {
            view.question = null;
            menus = null;
            presenter.onLoginButtonClicked("secure", "secure1234");
            BankHarness.await(() -> view.question != null);
            challengePresenter.onStart(); // as SCQChallengeFragment.onStart, once its page shows
            challengePresenter.answerSCQuestion(view.question, "rex");
            BankHarness.await(() -> menus != null);
            challengePresenter.onStop(); // as SCQChallengeFragment.onStop
        }
    }
}
