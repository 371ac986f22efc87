/*
 * Turns the card JSON array from a CardSource into PushButtonData entries, keeping each element
 * that yields a non-empty second line. Each element is read under decoded keys for icon, two text
 * lines and a card name. For two particular icon values the first line comes from a neighbouring
 * element through getAdjacentValue. Every entry shares the source's card reference id and
 * card-less-than flag.
 */
package com.beltera.mcs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardListParser {

	private CardSource source;
	
	private ErrorLogger logger = new ErrorLogger();

	public CardListParser(CardSource source) {
		this.source = source;
		logger.log(XorStringDecoder.decodeString("", 35 - 16), XorStringDecoder.decodeString("", 121-56));
	}

	public List<PushButtonData> parseCards() {
		List<PushButtonData> pushButtons = new ArrayList<PushButtonData>();

		// A null or empty array yields an empty list, never null.
		if (this.source.getCards() == null) {
			return pushButtons;
		}

		JSONArray cardsSource = this.source.getCards();
		if (cardsSource == null || cardsSource.length() <= 0) {
			return pushButtons;
		}
		for (int i = 0; i < cardsSource.length(); i++) {
			String line1 = "";
			String line2 = "";
			String cardName = "";
			String icon = "";
			JSONObject sourceObject = null;
			// If a JSONException interrupts an element, the fields read so far keep their values
			// and the rest stay empty; the element is still added when line2 was already set.
			try {
				sourceObject = cardsSource.getJSONObject(i);
				if (sourceObject != null && sourceObject.has(StringDecryptor.decrypt(-38, ""))) {
					icon = sourceObject.getString(StringDecryptor.decrypt(3, ""));
				}
				if (sourceObject != null && sourceObject.has(StringDecryptor.decrypt(3, "")))
				{
					if (icon.equalsIgnoreCase(StringDecryptor.decrypt(81, ""))
							|| icon.equalsIgnoreCase(StringDecryptor.decrypt(915, "")))
					{
						line1 = getAdjacentValue(i,cardsSource);
					}
					else
					{
						line1 = sourceObject
								.getString(StringDecryptor.decrypt(100, ""));
					}
					line2 = sourceObject.getString(StringDecryptor.decrypt(41, ""));
				}

				if (sourceObject!=null && sourceObject.has(StringDecryptor.decrypt(49, "")) )
				{
					cardName = sourceObject.getString(StringDecryptor.decrypt(35, ""));
				}
			} catch (JSONException jsonex) {
				;
			}
			
			
			String cardReferenceId = this.source.getCardReferenceId();
			boolean cardLessThan = this.source.isCardLessThan();
			// An element that never supplied line2, for example because it lacks the key checked
			// before line1 is read, is dropped here.
			if(line2.length() > 0){
				pushButtons.add(new PushButtonData(icon, line2, line1, cardName, cardReferenceId, cardLessThan));
			}
			
		}
		
		return pushButtons;
	}

	private String getAdjacentValue(int cardIndex,
			JSONArray cardsSource) {
		String jsonCardTypeValue;
		// Uses the previous element, or the next one for the first card: index 0 reads element 1,
		// index 3 reads element 2. In a one-element array getJSONObject(1) throws and the catch
		// returns an empty string.
		int index = (cardIndex == 0)?(cardIndex+1):(cardIndex-1);
		try {
			JSONObject sourceObject = cardsSource.getJSONObject(index);
			jsonCardTypeValue = sourceObject.getString(XorStringDecoder.decodeString("", 51 * 49));
		}catch(JSONException ex){
			logger.log(XorStringDecoder.decodeString("", -62-5), ex.toString());
			jsonCardTypeValue = "";
		}
		return jsonCardTypeValue;
	}

}
