package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.RouteIntents;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameter;
import com.beltera.mcs.dynamicworkflow.views.creator.spinner.CustomSpinnerView;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CardEntryView;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.DynamicEditTextLayout;
import com.beltera.mcs.views.forgotusername.CardEntryActivity;
import com.beltera.mcs.views.paymentpayoff.PaymentManageFundingAccountActivity;
import com.beltera.mcs.views.paymentpayoff.PaymentPayoffReviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WorkflowScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static boolean stackHas(Throwable t, String cls, String method) {
        for (StackTraceElement e : t.getStackTrace()) {
            if (e.getClassName().equals(cls) && e.getMethodName().equals(method)) {
                return true;
            }
        }
        return false;
    }

    /** A workflow page's state, as the server would send it, with the card number to enter. */
    private static State cardState() {
        StateParameter card = new StateParameter();
        card.setStateParamId(4);
        card.setStateParamKey(StateParameterName.CARD_NUMBER.getName());
        card.setParamType(StateParameterType.CARD_NUMBER.getType());
        card.setDisplayLabel("Card number");
        card.setMinLength(16);
        card.setMaxLength(19);
        card.setOptionalField(false);
        State state = new State();
        state.setStateId(2);
        state.setPageTitle("Forgot username");
        state.setCardReferenceId("card-1");
        state.setStateParameterList(Arrays.asList(card));
        return state;
    }

    @Test
    public void forgotUsernameOpensTheCardEntryWhichRefusesToGoOnWithoutACardAndStaysOpenUnderAnotherScreen() {
        // The sign-in screen is not created: its first request stops at a hidden guard (CardHubLoginTest).
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).get();
        View link = new View(login);
        link.setId(R.id.forgot_username);
        login.onClick(link);
        Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(CardEntryActivity.class.getName(), started.getComponent().getClassName());

        // LoginActivity hands it no workflow state: the page has its title and button but no card field.
        ActivityController<CardEntryActivity> controller = Robolectric.buildActivity(CardEntryActivity.class, started).setup();
        CardEntryActivity entry = controller.get();
        assertEquals(entry.getString(R.string.app_forgot_forgotUsername_text), entry.titleText2.getText().toString());
        assertEquals(0, ((LinearLayout) entry.findViewById(R.id.card_numbers)).getChildCount());
        entry.findViewById(R.id.card_entry_bottom).performClick();
        assertEquals(entry.getString(R.string.app_registration_enterValidCard_text), shownMessage());

        // The card scanner or the camera permission question opens over the page: stopped, it waits there for
        // the answer rather than close itself.
        controller.pause().stop();
        assertFalse(entry.isFinishing());
    }

    @Test
    public void theCardEntryPageOfAWorkflowBuildsItsCardFieldThenStopsAtTheCatalogsGuard() {
        Intent page = RouteIntents.buildActivityIntent(app, null, cardState(), CardEntryActivity.class.getName());
        ActivityController<CardEntryActivity> controller = Robolectric.buildActivity(CardEntryActivity.class, page);
        try {
            controller.setup();
            throw new AssertionError("the card image was read past its guard");
        } catch (NumberFormatException expected) {
            // the saved card image is looked up in MessageCatalog.getPrefixedText, behind Integer.parseInt("")
            assertTrue(stackHas(expected, "com.beltera.mcs.MessageCatalog", "getPrefixedText"));
        }
        LinearLayout cards = controller.get().findViewById(R.id.card_numbers);
        assertTrue(cards.getChildAt(0) instanceof CardEntryView);
    }

    @Test
    public void thePaymentPagesOfAWorkflowStopAtTheirInflatersHiddenName() {
        // ScreenNavigator opens a workflow page's screen by the class name its page names, through RouteIntents.
        for (Class<?> screen : Arrays.asList(PaymentPayoffReviewActivity.class, PaymentManageFundingAccountActivity.class)) {
            Intent page = RouteIntents.buildActivityIntent(app, null, cardState(), screen.getName());
            try {
                Robolectric.buildActivity(screen.asSubclass(BaseActivity2.class), page).create();
                throw new AssertionError(screen.getSimpleName() + " built its page");
            } catch (NullPointerException expected) {
                // setupLayout asks for the layout inflater under a hidden name and gets none: no page, no buttons.
                assertTrue(stackHas(expected, screen.getName(), "setupButtons"));
            }
        }
    }

    @Test
    public void aCountryChosenInTheFundingAccountFormLeavesTheTypedNamesAsTheyAre() {
        Intent page = RouteIntents.buildActivityIntent(app, null, cardState(), PaymentManageFundingAccountActivity.class.getName());
        ActivityController<PaymentManageFundingAccountActivity> controller = Robolectric.buildActivity(PaymentManageFundingAccountActivity.class, page);
        // the page stops at its inflater's hidden name (above): its name, bank and nickname rows are put in as bindState fills them
        assertThrows(NullPointerException.class, controller::create);
        PaymentManageFundingAccountActivity screen = controller.get();
        for (String row : Arrays.asList("firstNameLayout", "lastNameLayout", "fiNameLayout", "nickNameLayout", "nameOnAccountLayout")) {
            ReflectionHelpers.setField(screen, row, new LinearLayout(screen));
        }
        DynamicEditTextLayout firstName = new DynamicEditTextLayout(screen, new CustomTextInputEditText(screen));
        ((LinearLayout) ReflectionHelpers.getField(screen, "firstNameLayout")).addView(firstName);
        firstName.setValue("Ann");

        // the country drop-down tells its choice, a plain key and label
        ValueItem country = new ValueItem();
        country.setKey("US");
        country.setDisplayLabel("United States");
        screen.onResult(country, new CustomSpinnerView(screen));
        assertEquals("Ann", firstName.getValue());
    }
}
