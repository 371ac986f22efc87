/*
 * Builds the front face of a card detail page from one card model. It inflates a layout, picks a
 * front image through a chain of catalog lookups, and fills in the number, expiry, holder name and
 * an optional ribbon label. It also decides whether an inactive, link or activate overlay is
 * shown. All of this runs in the constructor, which keeps the inflated root and the front layout
 * in fields; appendPageDescription extends the accessibility text the constructor built, so it
 * must be called after construction, and getView hands the root to the caller.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.res.ResourcesCompat;

import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.carddetail.CardDetailView;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.fragment.CardDetailFragment;
import com.beltera.mcs.widgets.RoundedCardImage;

import java.io.File;

public class CardFrontView {
    private Context context;
    private View rootView;
    private LinearLayout frontLayout;
    /**
     * Target for whichever front bitmap is found first; the later fallback steps write to it only
     * while imageLoaded is still false.
     */
    private RoundedCardImage frontImage;
    /**
     * Set to true only when a front bitmap is actually applied to frontImage, so it decides
     * whether the generic fallback image path runs.
     */
    private boolean imageLoaded = false;

    /**
     * The context must be either a BaseActivity2 or some other Activity, because loadBitmap casts
     * it to one of these for every image lookup.
     */
    public CardFrontView(Context context, OndotCard card) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(XorStringDecoder.decodeString("", 3));
        // Inflated with no parent, so the root's layout parameters take effect only once the
        // caller attaches the view returned by getView.
        rootView = inflater.inflate(R.layout.card_detail_front_layout, null);
        // The card is stored as the view's tag so code holding only the view can get back the card
        // it shows.
        rootView.setTag(card);

        ViewFlipper viewFlipper = rootView.findViewById(R.id.flipCardView);
        // The flipper's first child is the front layout; every text, overlay and description below
        // is looked up within it or the root.
        frontLayout = (LinearLayout) viewFlipper.getChildAt(0);
        RelativeLayout inactiveOverlay = frontLayout.findViewById(R.id.layout_card_inactive_overlay);
        TextView textInactiveStatus = frontLayout.findViewById(R.id.text_inactive_card_status);
        TextView textActivateStatus = frontLayout.findViewById(R.id.text_activate_card_status);

        // A card marked as flipped makes the flipper advance one child at once, so it opens on the
        // face after the front.
        if (card.isFliped()) {
            viewFlipper.showNext();
        }

        // Directory under internal storage named after the app name resource; isCachedFile below
        // is its only user.
        File directory = new File(context.getFilesDir(), context.getResources().getString(R.string.app_appName_value));

        imageLoaded = false;

        frontImage = rootView.findViewById(R.id.img_card_front);
        frontImage.setBorderForImage(context);

        String cardGroupId = card.getCardGroupId();
        String fileKey = "";
        Bitmap frontBitmap = null;

        // First choice is an image keyed by the card BIN: the resource is a format pattern that
        // gets the BIN inserted, and the catalog resolves the result with the card group id as
        // prefix.
        if (!TextUtils.isEmpty(card.getCardBinId())) {
            String base = context.getString(R.string.app_cards_cardImageFrontBin_value);
            String dynamicKey = String.format(base, card.getCardBinId());
            String lookedUp = MessageCatalog.getInstance().getPrefixedText(context, dynamicKey, cardGroupId);
            if (lookedUp != null && !lookedUp.equalsIgnoreCase("")) {
                // fileKey is kept even when loadBitmap then returns null, so a found BIN key stops
                // the type lookup below and the fallback step may request that key's image.
                fileKey = MessageCatalog.getInstance().getPrefixedText(context, dynamicKey, cardGroupId);
                frontBitmap = loadBitmap(fileKey);
                if (frontImage != null && frontBitmap != null) {
                    imageLoaded = true;
                    frontImage.setImageBitmap(frontBitmap);
                }
            }
        }

        // Second choice, keyed by card type, runs only when the BIN step yielded no key at all,
        // not merely no bitmap.
        if (TextUtils.isEmpty(fileKey) && card.getcardType() != null && !card.getcardType().equalsIgnoreCase("")) {
            String base = context.getString(R.string.app_cards_cardImageFrontType_value);
            String dynamicKey = String.format(base, card.getcardType());
            String lookedUp = MessageCatalog.getInstance().getPrefixedText(context, dynamicKey, cardGroupId);
            if (lookedUp != null && !lookedUp.equalsIgnoreCase("")) {
                fileKey = MessageCatalog.getInstance().getPrefixedText(context, dynamicKey, cardGroupId);
                frontBitmap = loadBitmap(fileKey);
                if (frontImage != null && frontBitmap != null) {
                    imageLoaded = true;
                    frontImage.setImageBitmap(frontBitmap);
                }
            }
        }

        // Fallback path. Example: a BIN key is found, loadBitmap returns null and no file named by
        // that key's hash exists, so a request is sent with the key and the generic front image is
        // then loaded in its place.
        if (!imageLoaded) {
            if (!fileKey.isEmpty() && !isCachedFile(directory, fileKey)) {
                String requestKey = XorStringDecoder.decodeString("", -58);
                EventReporter.getInstance().sendToUrl(requestKey, context, null, fileKey, null);
            }

            String base = context.getString(R.string.app_cards_cardImageFront_value);
            String lookedUp = MessageCatalog.getInstance().getPrefixedText(context, base, cardGroupId);
            frontBitmap = loadBitmap(lookedUp);
            if (frontImage != null && frontBitmap != null) {
                imageLoaded = true;
                frontImage.setImageBitmap(frontBitmap);
            }
        }

        // The bank logo key is resolved through the catalog with the same group prefix as the
        // front images.
        ImageView logoImg = rootView.findViewById(R.id.issuer_logo);
        String logoKey = MessageCatalog.getInstance().getPrefixedText(context, context.getString(R.string.app_cards_cardBankLogo_value), cardGroupId);
        Bitmap logoBmp = loadBitmap(logoKey);
        // The issuer logo is only shown when a front image bitmap was obtained
        if (frontBitmap != null && logoBmp != null) {
            logoImg.setImageBitmap(logoBmp);
        }

        FrameLayout ribbonContainer = rootView.findViewById(R.id.digital_card_ribbon_container);
        // The ribbon is visible only when the instrument type code is present and maps to
        // non-empty catalog text; a missing code and empty text both hide it.
        if (card.getCardInstrumentTypeCode() != null) {
            String ribbonText = MessageCatalog.lookupByKey(context, card.getCardInstrumentTypeCode(), cardGroupId);
            if (ribbonText != null && !TextUtils.isEmpty(ribbonText)) {
                ribbonContainer.setVisibility(View.VISIBLE);
                TextView ribbonLabel = rootView.findViewById(R.id.digital_card_ribbon_label);
                ribbonLabel.setText(ribbonText);
            } else {
                ribbonContainer.setVisibility(View.GONE);
            }
        } else {
            ribbonContainer.setVisibility(View.GONE);
        }

        TextView cardNoText = frontLayout.findViewById(R.id.card_no);
        TextView cardValidThruLabel = frontLayout.findViewById(R.id.card_valid_thru_text);
        TextView cardValidUntilNum = frontLayout.findViewById(R.id.card_validity);

        // One Roboto typeface is shared by the number, expiry, validity label and user names.
        Typeface fontStyle = ResourcesCompat.getFont(context, R.font.roboto);
        cardNoText.setTypeface(fontStyle);
        // The shadow is offset three pixels left and three down with a one pixel blur; the expiry
        // views reuse the same values.
        cardNoText.setShadowLayer(1.0f, -3.0f, 3.0f, Color.BLACK);

        if (card.getCrdNo() != null) {
            String maskedCrdNo = card.getCrdNo().replace("", context.getString(R.string.dcs_card_mask_dot));
            // Extra letter spacing applies only when a card number exists, since the text is set
            // in the same branch.
            cardNoText.setLetterSpacing(0.13f);
            cardNoText.setText(maskedCrdNo);

            String cardTypeLabel = MessageCatalog.lookupText(context, card.getcardType(), card.getCardGroupId());
            String baseDesc = context.getString(R.string.apostrophe_for_text);
            String numberAccessibility = context.getString(R.string.card_number_masked_accessibility);
            String ends = XorStringDecoder.decodeString("", 9);
            String trailer = XorStringDecoder.decodeString("", 3);
            // The masked number needs at least four characters, or substring throws with a
            // negative start index.
            String lastFourMasked = maskedCrdNo.substring(maskedCrdNo.length() - 4);

            // Spoken description: holder name, possessive text, card type label, number prompt,
            // then the last four characters run through CardNumberMasker.maskDigits; later steps
            // append status and page text to this value.
            frontLayout.setContentDescription(
                    card.getcardUserName() + baseDesc + " " + cardTypeLabel + " " + numberAccessibility + ends + CardNumberMasker.maskDigits(lastFourMasked) + trailer
            );
        }

        // Expiry and its label are styled only when an expiry is present; otherwise both keep
        // their layout defaults.
        if (card.getcardExp() != null) {
            cardValidUntilNum.setTypeface(fontStyle);
            cardValidUntilNum.setShadowLayer(1.0f, -3.0f, 3.0f, Color.BLACK);
            cardValidUntilNum.setText(card.getcardExp());
            cardValidThruLabel.setTypeface(fontStyle);
            cardValidThruLabel.setShadowLayer(1.0f, -3.0f, 3.0f, Color.BLACK);
        }

        OnDotAppUtils.setUserName(context, card.getcardUserName(), (ViewFlipper) frontLayout.findViewById(R.id.vfUserNames), fontStyle, false);

        // Defaults to empty so the equalsIgnoreCase check in the overlay decision never runs on
        // null.
        String stateCodeVal = "";
        if (card.getCardStateCommonCode() != null) {
            stateCodeVal = card.getCardStateCommonCode();
        }

        boolean isActive = false;
        boolean isDeclined = false;
        // Status comes from the host: the activity if the context is one, else the current
        // fragment if it is a card detail fragment; with neither, both flags stay false.
        if (context instanceof CardDetailFragmentActivity) {
            isActive = ((CardDetailFragmentActivity) context).isActiveCard(card);
            isDeclined = ((CardDetailFragmentActivity) context).isBlockedCard(card);
        } else {
            if (MCSApplicationInstance.getCurrentFragment() instanceof CardDetailFragment) {
                isDeclined = ((CardDetailFragment) MCSApplicationInstance.getCurrentFragment()).isBlockedCard(card);
                isActive = ((CardDetailFragment) MCSApplicationInstance.getCurrentFragment()).isActiveCard(card);
            }
        }

        String linkTypeParam = "";
        // A card carries an internal link when findLink matches among its dynamic links, using an
        // empty type parameter.
        DynamicLink linkObj = CardRowRenderer.getInstance().findLink(XorStringDecoder.decodeString("", 1215), linkTypeParam, card.getDynamicLinks());
        boolean hasInternalLink = (linkObj != null);

        // The inactive overlay shows when the card is not active, has no internal link and its
        // state code differs from the decoded constant; a host that supplied no status therefore
        // lands here unless a link or that state applies.
        if (!isActive && !hasInternalLink && !stateCodeVal.equalsIgnoreCase(XorStringDecoder.decodeString("", 6))) {
            inactiveOverlay.setVisibility(View.VISIBLE);
            textInactiveStatus.setVisibility(View.VISIBLE);
            // With no card state the status text keeps its layout default, and that text is what
            // is appended to the description.
            if (card.getcardState() != null) {
                textInactiveStatus.setText(card.getcardState());
            }
            frontLayout.setContentDescription(
                    frontLayout.getContentDescription() +
                            XorStringDecoder.decodeString("", 221) +
                            context.getString(R.string.app_cards_cardStatus_text) +
                            XorStringDecoder.decodeString("", 71) +
                            textInactiveStatus.getText()
            );
        } else {
            // A link is attached to the second card layout only for cards that are not blocked;
            // the link listener comes from whichever host is present, and with neither host
            // nothing is attached.
            if (hasInternalLink && !isDeclined) {
                if (context instanceof CardDetailFragmentActivity) {
                    RelativeLayout cardLayoutTwo = frontLayout.findViewById(R.id.card_layout_2);
                    CardRowRenderer.getInstance().attachLink(context, 3, cardLayoutTwo, linkObj,
                            ((CardDetailFragmentActivity) context).getDetailState().dynamicLinkListener);
                    frontLayout.setContentDescription(
                            frontLayout.getContentDescription() +
                                    XorStringDecoder.decodeString("", -42) +
                                    context.getString(R.string.app_cards_cardStatus_text) +
                                    XorStringDecoder.decodeString("", -97) +
                                    textActivateStatus.getText()
                    );
                } else {
                    if (MCSApplicationInstance.getCurrentFragment() instanceof CardDetailFragment) {
                        RelativeLayout cardLayoutTwo = frontLayout.findViewById(R.id.card_layout_2);
                        CardRowRenderer.getInstance().attachLink(context, 3, cardLayoutTwo, linkObj,
                                ((CardDetailFragment) MCSApplicationInstance.getCurrentFragment()).dynamicLinkListener);
                        frontLayout.setContentDescription(
                                frontLayout.getContentDescription() +
                                        XorStringDecoder.decodeString("", 62) +
                                        context.getString(R.string.app_cards_cardStatus_text) +
                                        XorStringDecoder.decodeString("", 4) +
                                        textActivateStatus.getText()
                        );
                    }
                }
            } else {
                // Active cards show the activate prompt, and tapping it opens the card detail
                // through the activity; a ParseException is caught, so the tap then has no visible
                // effect.
                if (context instanceof CardDetailFragmentActivity && isActive) {
                    inactiveOverlay.setVisibility(View.VISIBLE);
                    textActivateStatus.setVisibility(View.VISIBLE);
                    frontLayout.setContentDescription(
                            frontLayout.getContentDescription() +
                                    XorStringDecoder.decodeString("", -95) +
                                    context.getString(R.string.app_cards_cardStatus_text) +
                                    XorStringDecoder.decodeString("", 67) +
                                    textActivateStatus.getText()
                    );
                    textActivateStatus.setOnClickListener(v -> {
                        try {
                            ((CardDetailFragmentActivity) context).openCardDetail(card);
                        } catch (CardDetailView.ParseException e) {
                        }
                    });
                } else {
                    // The fragment is looked up again inside the click handler, so a tap acts on
                    // whichever fragment is current at that moment, not the one present at
                    // construction.
                    if (MCSApplicationInstance.getCurrentFragment() instanceof CardDetailFragment && isActive) {
                        inactiveOverlay.setVisibility(View.VISIBLE);
                        textActivateStatus.setVisibility(View.VISIBLE);
                        frontLayout.setContentDescription(
                                frontLayout.getContentDescription() +
                                        XorStringDecoder.decodeString("", 1715) +
                                        context.getString(R.string.app_cards_cardStatus_text) +
                                        XorStringDecoder.decodeString("", 145) +
                                        textActivateStatus.getText()
                        );
                        textActivateStatus.setOnClickListener(v -> {
                            try {
                                ((CardDetailFragment) MCSApplicationInstance.getCurrentFragment()).openCardDetail(card);
                            } catch (CardDetailView.ParseException e) {
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * currentPage is zero-based and shown one higher: a currentPage of 1 with totalCount 5 yields
     * a number of 2 followed by the "of" text and 5.
     */
    public void appendPageDescription(int currentPage, int totalCount) {
        // Page position text, e.g. "<prefix>2 of 5", appended to the existing description
        StringBuilder sb = new StringBuilder();
        sb.append(KeyedStringDecoder.decode(481, ""));
        sb.append(currentPage + 1);
        sb.append(" ");
        sb.append(context.getString(R.string.of_for_page_indicator));
        sb.append(totalCount);
        String descriptors = sb.toString();
        // Appends to the description set by the constructor, so calling this more than once
        // repeats the page text.
        frontLayout.setContentDescription(frontLayout.getContentDescription() + KeyedStringDecoder.decode(4, "") + descriptors);
    }

    /**
     * A cached image is a file named by the decimal hashCode of the key, which can be negative,
     * such as "-1234"; a null directory or key counts as not cached.
     */
    private boolean isCachedFile(File directory, String url) {
        if (directory != null && url != null) {
            int key = url.hashCode();
            String filename = "";
            filename += key;
            File file = new File(directory, filename);
            return file.exists();
        }
        return false;
    }

    /**
     * Delegates to the host's loader, or to the static cached loader for other activities; a
     * ParseException becomes null, and a null result is what drives the constructor's fallback
     * steps.
     */
    private Bitmap loadBitmap(String url) {
        try {
            if (context instanceof BaseActivity2) {
                return ((BaseActivity2) context).loadBitmap(url);
            } else {
                return BaseActivity2.loadCachedBitmap(url, (Activity) context);
            }
        } catch (CardDetailView.ParseException e) {
            return null;
        }
    }

    /**
     * Returns the same root on each call, with the card held in its tag.
     */
    public View getView() {
        return rootView;
    }
}
