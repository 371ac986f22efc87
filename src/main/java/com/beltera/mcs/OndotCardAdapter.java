/*
 * Adapter that builds one view per payment card for a list. getView stores the card at the
 * requested position in selectedCard, and createCardView reads that field to fill in the card
 * label, the last digits of the number, the holder name and the on/off state. Because the two
 * methods share this field, createCardView shows whichever card getView stored last. A card whose
 * operational status is 0 has its whole row disabled.
 */
package com.beltera.mcs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.carousel.CardListAdapter$ArrayOutOfBoundsException;

import java.util.List;

public class OndotCardAdapter extends BaseAdapter{
	
	private List<OndotCard> cards;
	private Context context;
	private OndotCard selectedCard;
	/**
	 * Logger that records one entry each time a card view is built.
	 */
	private final ErrorLogger cardStore = new ErrorLogger();

	public OndotCardAdapter(List<OndotCard> cards, Context c){
		this.setCards(cards);
		this.context = c;
	}
	
	/**
	 * Replaces the list and tells attached views to refresh, so getCount and getView read the new
	 * cards.
	 */
	public void setCards(List<OndotCard> cards) {
		try {
			this.cards = cards;
			notifyDataSetChanged();
		} catch (CardListAdapter$ArrayOutOfBoundsException e) {
			// do nothing - bypass array Out Of bounds exception
		}
	}
	
	 /**
	  * Builds a fresh row each time from selectedCard, which must already be set by getView, and
	  * never reuses a recycled view.
	  */
	 public View createCardView() {
		cardStore.log(StringDecryptor.decrypt(74, ""), StringDecryptor.decrypt(1131, ""));
		// Read before inflation. A value of 0 disables the row at the end.
		int operationalStatus = selectedCard.getOperationalStatus();
		 LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecryptor.decrypt(-20 - -9, ""));
		 View container = inflater.inflate(R.layout.row_card_list, null);

		 ImageView cardlogo = (ImageView)container.findViewById(R.id.imgcard);
	     ImageView lockUnlock = (ImageView)container.findViewById(R.id.imgCardLockUnlock);

		 cardlogo.setVisibility(View.VISIBLE);
		 lockUnlock.setVisibility(View.VISIBLE);
		 
		 TextView txtCardNumber = (TextView)container.findViewById(R.id.txtCardNumber);
		 
		 // With no card number, the number view keeps its layout text and gets no spoken
		 // description.
		 if(selectedCard.getCrdNo()!=null){
			         String actualCardNo;
			         String crdNo = selectedCard.getCrdNo().replace(" ", "");
			        // Spaces are stripped, then only the last four characters are kept when more
			        // than five remain: "4111 1111 1111 1234" becomes "1234". A five-character
			        // number is kept whole.
			        if(crdNo.length() > 5)
			        {
			        crdNo = crdNo.substring(crdNo.length() - 4);
			        }
			         // Spoken description: card type label, number prefix text, then the masked
			         // digits.
			         StringBuilder spokenCardNumberBuilder = new StringBuilder();
			         spokenCardNumberBuilder.append(MessageCatalog.lookupText(context.getApplicationContext(), selectedCard.getcardType(),selectedCard.getCardGroupId()));
			         spokenCardNumberBuilder.append(context.getString(R.string.app_card_number_prefix_text));
					 spokenCardNumberBuilder.append(CardNumberMasker.mask(crdNo));
	                 txtCardNumber.setContentDescription(spokenCardNumberBuilder.toString().replace("", context.getString(R.string.card_number_masked_accessibility)));

		            // Visible text uses the same label and prefix but the unmasked last digits.
		            crdNo = MessageCatalog.lookupText(context.getApplicationContext(), selectedCard.getcardType(), selectedCard.getCardGroupId()) + context.getString(R.string.app_card_number_prefix_text)  + crdNo;
		                 
		     actualCardNo = crdNo;
		  
		     txtCardNumber.setText(actualCardNo);
		  }
	    
		//Prefill cardholder name.
		String userName = getSelectedCard().getcardUserName();
	     ViewFlipper vfNames = (ViewFlipper)container.findViewById(R.id.vfUserNames);
	     OnDotAppUtils.setUserName(context,userName,vfNames,null,true);
		
	      TextView onOffTextView = (TextView)container.findViewById(R.id.onOffTextView);
	        ImageView imgCardOnOff = (ImageView)container.findViewById(R.id.imgCardOnOff);
	        imgCardOnOff.setVisibility(View.VISIBLE);
	    	// Defaults to the "on" icon, text and description. The block below switches all three
	    	// only when the card's flag matches the constant, ignoring case.
	    	int image =  R.drawable.card_on_icon;
	    	onOffTextView.setText(R.string.app_landingscreen__cardsrow_on_text);
	    	imgCardOnOff.setContentDescription(context.getString(R.string.app_cards_cardOn));
	        if(StringDecryptor.decrypt(76, "").equalsIgnoreCase(selectedCard.getisCardOn())){
	    		image =  R.drawable.card_off_icon;
	    		onOffTextView.setText(R.string.app_landingscreen__cardsrow_off_text);
	    		imgCardOnOff.setContentDescription(context.getString(R.string.app_cards_cardOff));
	    	}
	    
	        imgCardOnOff.setImageResource(image);
	        
	        // Status 0 disables every child of the row, treating the inflated root as a
	        // LinearLayout.
	        if(operationalStatus==0)
		    {
		    	OnDotAppUtils.setViewEnabled(false, (LinearLayout) container);
		    }
	        
	    return container; 
	 }//end createCardView()

	/**
	 * Reports 0 when the adapter's exception type is raised while reading the size.
	 */
	@Override
	public int getCount() {
		try {
			return cards.size();
		} catch (CardListAdapter$ArrayOutOfBoundsException e) {
			return 0;
		}
	}

	@Override
	public Object getItem(int index) {
		try {
			return cards.get(index);
		} catch (CardListAdapter$ArrayOutOfBoundsException e) {
			return null;
		}
	}

	/**
	 * Every item reports id 0, so ids cannot tell cards apart.
	 */
	@Override
	public long getItemId(int index) {
		return 0;
	}
	
	/**
	 * Sets selectedCard before building, which createCardView depends on. For a null card, the
	 * passed-in view is returned unchanged.
	 */
	@Override
	public View getView(int position, View cardView, ViewGroup parent){
		selectedCard = cards.get(position);
		if(selectedCard != null)
			return createCardView();
		else{
			return cardView;
		}
	}//end getView()

	public OndotCard getSelectedCard() {
		return selectedCard;
	}

}
