/*
 * Turns a link click into a screen launch, choosing one of four private starters by LinkType. The
 * starters pull the card reference id and state parameters from the shared StateModel and fill
 * intent extras under decoded keys. Report-lost-stolen first calls isCardFlagged, which reads the
 * card's row from CardsProvider, to choose between opening the status page and starting a new
 * workflow. The first constructor sets m_host, which the starters launch through; the second sets
 * only m_activity, which contact-us falls back to.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.common.constant.LinkType;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.handlers.HybridLinkActionHandler$IOException;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.ContactUs;
import com.beltera.mcs.views.TellMeMoreRegistration;
import com.beltera.mcs.views.paymentpayoff.PaymentFundingAccountListActivity;
import com.beltera.mcs.views.reportloststolen.lostcardstatus.LostCardStatusActivity;

import java.util.Collections;
import java.util.ListIterator;

public class CardLinkHandler implements LinkClickListener {
	private Activity m_activity;
	/**
	 * Column list for the card query; it stays null if decoding in the static block throws, and a
	 * null projection makes the content resolver return all columns.
	 */
	private static final String[] PROJECTION;
	private BaseActivity2 m_host;
	
	
	private StateModel stateModel;
	
	static {
		String[] projection = null;
		try {
			projection = new String[]{XorStringDecoder.decodeString("", 89)};
		} catch (HybridLinkActionHandler$IOException e) {
		}
		PROJECTION = projection;
	}
	
	
	
	/**
	 * For BaseActivity2 hosts; the having-trouble, report and manage-payment starters all launch
	 * through m_host.
	 */
	public CardLinkHandler(BaseActivity2 host, StateModel model){
		m_host = host;
		stateModel = model;
	}
	
	private void startHavingTrouble(){
		Intent trouble = new Intent(m_host, TellMeMoreRegistration.class);
		
		boolean truth = true;
	
		trouble.putExtra(StringDecryptor.decrypt(5, ""), true);
		
		trouble.putExtra(StringDecryptor.decrypt(3, ""), false);
		
		trouble.putExtra(StringDecryptor.decrypt(115, ""), truth);
		
		// set when the selected tenure channel matches
		truth = false;
		// Looks for a non-null parameter whose key matches the selected tenure channel name,
		// ignoring case, and whose value text contains a decoded marker; the first such hit is
		// enough, hence the break.
		for (ListIterator<StateParameterModel> it = this.stateModel
				.getStateParameterList().listIterator(); it.hasNext();) {
			StateParameterModel parameterModel = it.next();
			if (parameterModel == null) {
				continue;
			}
			if (parameterModel
					.getStateParamKey()
					.equalsIgnoreCase(
							StateParameterName.SELECTED_TENURE_CHANNEL
									.getName())
					&& parameterModel.getValue() != null) {
				Object value = parameterModel.getValue();
				if ((value != null) && 
					(value.toString().contains(StringDecryptor.decrypt(45, "")))) {
					truth = true;
					break;
				}
			}
		}
		trouble.putExtra(StringDecryptor.decrypt(1131, ""), truth);
		
		// Started for a result under request code 1151 through the host's menu helper rather than
		// with startActivity.
		m_host.getMenuHelper().startForResult(trouble, 1151, m_host);
	}
	
	private void startReportLostStolen(){
		// Without a state model or a card reference id the click does nothing.
		if (this.stateModel != null && this.stateModel.getCardReferenceId() != null){
			
			// A card flagged in the local cards table opens the status page directly; an unflagged
			// one starts a new workflow that targets the same status activity and carries the card
			// reference id as an extra.
			boolean isCardFlagged = this.isCardFlagged(m_host, this.stateModel.getCardReferenceId());
			if(isCardFlagged){
				//go to status page
				Intent intent = new Intent(this.m_host, LostCardStatusActivity.class);
				intent.putExtra(StringDecryptor.decrypt(80, ""), this.stateModel.getCardReferenceId());
				this.m_host.startActivity(intent);
			}else{
				//start a new flow
				WorkFlowSettings claimSettings = WorkFlowSettings
						.create(m_host)
						.withEnvironment(StringDecryptor.decrypt(159, ""))
						.withAppId(StringDecryptor.decrypt(144, ""))
						.withMerchantId(
								m_host.getString(R.string.app_default_group_id)) 
						.appToken(
								DeploymentConfigHolder.getInstance()
										.getConfiguration().getAppToken())
						.fiToken(
								DeploymentConfigHolder.getInstance()
										.getConfiguration().getFiToken())
						.setTargetClass(
								com.beltera.mcs.views.reportloststolen.lostcardstatus.LostCardStatusActivity.class)
						.setExtras(Collections.<String, Object>singletonMap("cardReferenceId", this.stateModel.getCardReferenceId())).build();

				// The host is passed as the workflow callback only when it implements
				// WorkflowCallback; otherwise null goes in.
				FlowController.create(
						m_host.getApplication(), m_host,
						claimSettings, new RequestHandlerImpl(m_host, ApiRequestSender.getInstance()),
						new CardSummaryRepository(m_host, MessageCatalog.getInstance()),
						m_host instanceof WorkflowCallback ? (WorkflowCallback) m_host : null)
						.start(null);
			}
		}//end has a card reference id	
	}
	private void startManagePayment(){
		Intent manage = new Intent(this.m_host, PaymentFundingAccountListActivity.class);
		// Launches only when both the model and the card reference id exist, and hands the shared
		// PaymentProfileModel a decoded value before starting the screen.
		if (this.stateModel != null){
			if (this.stateModel.getCardReferenceId() != null){
				String cardReferenceId = this.stateModel.getCardReferenceId();
				manage.putExtra(StringDecryptor.decrypt(3, ""), cardReferenceId);
				PaymentProfileModel.getInstance().isNavigateToPaymentPay(StringDecryptor.decrypt(74, ""));
				m_host.startActivity(manage);
			}
		}
	}
	private void startContactUs(){
		// Prefers the BaseActivity2 host and otherwise uses the Activity from the second
		// constructor; with neither set it returns without launching.
		if(m_host != null){
			this.m_activity = m_host;
		}
		if(this.m_activity == null){
			return;
		}
		Intent us = new Intent(this.m_activity, ContactUs.class);
		
		// 1 when an app id is available, otherwise 0
		int hasAppId = TextUtils.isEmpty(AppIdentity
					.getAppId(this.m_activity)) ? 0 : 1;
		us.putExtra(StringDecryptor.decrypt(4, ""),
			hasAppId);
		this.m_activity.startActivity(us);
	}
	 /**
	  * Reads the first row the provider returns and parses one column with Boolean.parseBoolean,
	  * so a null cursor, no row, or any text other than a case-insensitive "true" gives false.
	  */
	 private boolean isCardFlagged(Context context, String cardReferenceID)
	 {
	    boolean result = false;
	    ContentResolver cr = context.getContentResolver();

	    // The card reference id is appended straight into the selection text; no selection
	    // arguments are passed to the query.
	    String selection = XorStringDecoder.decodeString("", 112-73) + cardReferenceID + "";
		Cursor cardCursor = cr.query(CardsProvider.CONTENT_URI, PROJECTION, selection, null, null);

	    if(cardCursor !=null && cardCursor.moveToNext())
	    {
	    	String isCardFlagged = cardCursor.getString(cardCursor.getColumnIndex(XorStringDecoder.decodeString("", 63)));
	   	    
	    	result = Boolean.parseBoolean(isCardFlagged);
	    }

	    // Closed on every path that obtained a cursor, since nothing reads it after the flag.
	    if(cardCursor !=null && !cardCursor.isClosed())
	    {
	      cardCursor.close();
	    }
	    return result;
	 }
	 
	 
	/**
	 * Link types other than these four fall through with no action.
	 */
	@Override
	public void handleLinkClick(View linkButton, LinkType linkType, Bundle bundle) {
		if (linkType == LinkType.REPORT_LOST_STOLEN){
			startReportLostStolen();
		
		}else if(linkType == LinkType.CONTACT_US){
			startContactUs();
		}else if (linkType == LinkType.MANAGE_PAYMENT_ACCOUNT){
			startManagePayment();
		}else if (linkType == LinkType.HAVING_TROUBLE){
			startHavingTrouble();
			
		}
	}



	/**
	 * Sets only m_activity, which startContactUs uses when m_host is null.
	 */
	public CardLinkHandler(Activity host, StateModel model){
		m_activity = host;
		stateModel = model;
	}
}
