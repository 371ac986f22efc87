/*
 * Fills the widget provider's static fastBalanceList with two accounts parsed by Gson, then builds
 * the remote views factory over that list. Each row's RemoteViews is inflated into a FrameLayout
 * so that its texts can be read. The deposit row must show the account's display available
 * balance, while the loan row shows its display ledger balance in that same text view and leaves
 * the current-balance view empty.
 */
package com.lanteza.features.fastbalance;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bristolcountysavings.imobile.R;
import com.lanteza.MainApplication;
import com.lanteza.features.accounts.services.models.Account;
import com.lanteza.features.fastbalance.widget.FastBalanceRemoteViewsFactory;
import com.lanteza.features.fastbalance.widget.FastBalanceWidgetProvider;
import com.lanteza.utils.AccessibilityUtils;
import com.lanteza.utils.DateFormatUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The home-screen widget's rows: a deposit shows its available balance, a loan its ledger balance. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class FastBalanceWidgetTest {

    @Test
    public void rowsShowTheBalanceThatFitsTheAccount() {
        Gson gson = new Gson();
        // This list is static and shared; it must be set before the factory is built, since the
        // factory's count of 2 comes from it. The test does not restore it afterwards.
        FastBalanceWidgetProvider.fastBalanceList = Arrays.asList(
                gson.fromJson("{\"nickname\":\"Checking\",\"accountNumber\":\"*1234\",\"type\":\"Checking\",\"availableBalance\":90.5,\"ledgerBalance\":100}", Account.class),
                gson.fromJson("{\"nickname\":\"Car loan\",\"accountNumber\":\"*9\",\"type\":\"Loan\",\"isLiability\":true,\"availableBalance\":0,\"ledgerBalance\":2500}", Account.class));
        FastBalanceRemoteViewsFactory factory = new FastBalanceRemoteViewsFactory(MainApplication.getContext(),
                new AccessibilityUtils(new DateFormatUtils(MainApplication.getContext())));
        assertEquals(2, factory.getCount());

        // apply inflates each RemoteViews into a real view under the given parent. Comparing
        // against the Account's own display getters keeps the test independent of money
        // formatting.
        View deposit = factory.getViewAt(0).apply(MainApplication.getContext(), new FrameLayout(MainApplication.getContext()));
        View loan = factory.getViewAt(1).apply(MainApplication.getContext(), new FrameLayout(MainApplication.getContext()));
        assertEquals("Checking", ((TextView) deposit.findViewById(R.id.tv_account_name)).getText().toString());
        assertEquals(FastBalanceWidgetProvider.fastBalanceList.get(0).getDisplayAvailableBalance(),
                ((TextView) deposit.findViewById(R.id.tv_available_balance)).getText().toString());
        assertEquals(FastBalanceWidgetProvider.fastBalanceList.get(1).getDisplayLedgerBalance(),
                ((TextView) loan.findViewById(R.id.tv_available_balance)).getText().toString());
        // The loan row's second balance is blank, since its one shown amount is the ledger
        // balance.
        assertEquals("", ((TextView) loan.findViewById(R.id.tv_current_balance)).getText().toString());
    }
}
