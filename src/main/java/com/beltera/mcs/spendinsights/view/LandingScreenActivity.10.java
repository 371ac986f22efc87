package com.beltera.mcs.spendinsights.view;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.CarouselController;
import com.beltera.mcs.CreditScoreController;
import com.beltera.mcs.CreditScoreListener;
import com.beltera.mcs.GooglePayTokenManager;
import com.beltera.mcs.ItemListAdapter;
import com.beltera.mcs.OperationCallback;
import com.beltera.mcs.R;
import com.beltera.mcs.RefreshListener;
import com.beltera.mcs.ResultCallback2;
import com.beltera.mcs.SpendInsightsCallback;
import com.beltera.mcs.SpendInsightsListener;
import com.beltera.mcs.TransactionLoaderCallbacks;
import com.beltera.mcs.TransactionListAdapter;
import com.beltera.mcs.WorkflowCallback;
import com.beltera.mcs.DigitalWalletAdapter;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import java.util.ArrayList;

public class LandingScreenActivity extends BaseActivity2 implements
		View.OnClickListener, OperationCallback, ResultCallback2,
		AdapterView.OnItemClickListener, RefreshListener, SpendInsightsCallback,
		SpendInsightsListener, CreditScoreListener, WorkflowCallback,
		ClickToCallManager.ClickToCallListener {

	ArrayList<OndotCard> cards;
	private ArrayList<OndotTransaction> transactions;
	ArrayList<ItemListAdapter.ListItem> accountItems;
	ArrayList<ItemListAdapter.ListItem> cardItems;

	private ListView walletListView;
	private ListView listView3;
	private ListView accountListView;
	private ListView cardListView;
	private CardView card4;
	private CardView card3;
	private CardView card2;
	private CardView accountSection;
	private TextView cardNameText;
	private TextView accountsHeaderText;
	private TextView headerText;
	private TextView cardsEmptyLabel;
	private TextView label3;
	private TextView label1;

	private TransactionLoaderCallbacks cardController;
	private TransactionListAdapter transactionAdapter;
	private DigitalWalletAdapter walletAdapter;
	private GooglePayTokenManager networkUtils;
	ListAdapter cardAdapter;
	ListAdapter accountAdapter;

	CreditScoreController ficoController;

	private final CarouselController appConfig = CarouselController.getInstance();

	/**
	 * Looks up each landing section and wires its list, adapter, title and click handling. It must
	 * run after the content view is set, or the findViewById lookups return null.
	 */
	private void populateViews() {
		card2 = ((CardView) findViewById(R.id.landing_card_list_section));
		cardListView = ((ListView) card2
				.findViewById(R.id.landing_screen_common_list_view));

		// Every section reuses the same child ids, so each lookup is scoped to its section's
		// CardView; an activity-wide findViewById would return the first section's view.
		final TextView cardsTitleTextView = (TextView)card2.findViewById(R.id.landing_screen_section_title);
		cardsTitleTextView.setText(R.string.app_global_cardsTitle_text);

		this.cardsEmptyLabel = (TextView) card2.findViewById(R.id.no_data_lb);
		// The list is created before the adapter that is given it, and before the list view is
		// bound to that adapter.
		cardItems = new ArrayList<>();
		cardAdapter = new ItemListAdapter(cardItems);
		cardListView.setAdapter(cardAdapter);
		// This activity is the item-click listener for the card, account, transaction and wallet
		// lists, so onItemClick has to tell them apart by the AdapterView it receives.
		InstrumentationCallbacks.setOnItemClickListenerCalled(cardListView, this);
		cardListView
				.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

		accountSection = ((CardView) findViewById(R.id.landing_account_list_section));
		accountListView = ((ListView) accountSection
				.findViewById(R.id.landing_screen_common_list_view));

		accountsHeaderText = (TextView) accountSection.findViewById(R.id.landing_screen_section_title);
		accountsHeaderText.setText(R.string.app_global_accountsTitle_text);
		accountSection.setVisibility(View.VISIBLE);
		accountItems = new ArrayList<>();
		accountAdapter = new ItemListAdapter(accountItems);
		accountListView.setAdapter(accountAdapter);
		InstrumentationCallbacks.setOnItemClickListenerCalled(accountListView, this);
		accountListView
				.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		
		CardView sectionTransaction = (CardView) findViewById(R.id.landing_transaction_section);
		listView3 = (ListView) sectionTransaction
				.findViewById(R.id.landing_screen_common_list_view);
		final TextView latestTransactionsTextView = (TextView)sectionTransaction.findViewById(R.id.landing_screen_section_title);
		latestTransactionsTextView.setText(R.string.latest_transactions);
		
		headerText = (TextView) sectionTransaction
				.findViewById(R.id.transaction_list_view_all_lb);
		label1 = (TextView) sectionTransaction
				.findViewById(R.id.no_data_lb);
		// The "view all" label in the transaction section opens the full transaction list.
		InstrumentationCallbacks.setOnClickListenerCalled(headerText, view -> openTransactions());
		transactions = new ArrayList<>();

		transactionAdapter = new TransactionListAdapter(this, transactions);

		listView3.setAdapter(transactionAdapter);
		InstrumentationCallbacks.setOnItemClickListenerCalled(listView3, this);
		bindListAndLabel(listView3, label1);

		card3 = (CardView) findViewById(R.id.landing_fico_score_section);
		// The controller is created only once, so running this method again keeps the existing
		// one.
		if (ficoController == null) {
			ficoController = new CreditScoreController(this, this);
		}

		// Tapping the credit score section starts a request through the controller.
		InstrumentationCallbacks.setOnClickListenerCalled(card3, view -> {
			try {
				ficoController.startRequest();
			} catch (ArrayOutOfBoundsException exception) {}
		});
		updateSummaryVisibility();

		card4 = (CardView) findViewById(R.id.landing_digital_wallet_section);
		label3 = (TextView) card4.findViewById(R.id.no_data_lb);
		label3.setText(LandingScreenActivity.this
				.getString(R.string.landing_page_digital_wallet_no_cards_to_add));
		walletListView = ((ListView) card4
				.findViewById(R.id.landing_screen_common_list_view));
		networkUtils = new GooglePayTokenManager(this);
		walletAdapter = new DigitalWalletAdapter(this);

		walletListView.setAdapter(walletAdapter);

		InstrumentationCallbacks.setOnItemClickListenerCalled(walletListView, this);

		// The wallet section starts hidden even after its list and adapter are wired.
		card4.setVisibility(View.GONE);

		TextView sectionTitle = ((TextView) card4
				.findViewById(R.id.landing_screen_section_title));
		TextView subTitle = ((TextView) card4
				.findViewById(R.id.landing_screen_section_sub_title));
		subTitle.setVisibility(View.VISIBLE);
		sectionTitle.setText(R.string.landing_page_digital_wallet_title);
		
		appConfig.attachToView(false,
				getApplicationContext(), findViewById(R.id.id_carousel_view));

		// Carousel tile clicks are handed to bindCarouselTile with the tile view, the tiles and
		// the position.
		appConfig.setTileClickListener(
				(tileView, carouselTiles, position) -> LandingScreenActivity.this
						.bindCarouselTile(tileView, carouselTiles, position));

		// Both calls read the cards field as it stands when this runs; this method never fills it.
		appConfig.displayCard(findEarliestDueCard());

		appConfig.loadCards(getApplicationContext(),
				LandingScreenActivity.this.cards);

		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.dynamic_link_section);
	}

	private boolean flag6 = false;
	private boolean flag9 = false;

}
