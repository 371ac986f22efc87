/*
 * Shows the digital and the physical card of an instant issuance side by side before the user
 * continues to the plastic card step. setupContent inflates the layout, reads the issuance
 * reference and the shared card info from DcsManager, and finds the views inside each card
 * container. It then calls bindCardDetails, which sorts the cards by type and fills both
 * containers: first images, then the holder name, then masked numbers, and last the accessibility
 * text built from them. The continue button passes the issuance reference on to
 * GetPlasticCardActivity and closes this screen.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance.dualcard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.BitmapScaler;
import com.beltera.mcs.CardLogoLoader;
import com.beltera.mcs.OnFinishedListener;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.TextStyles;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardDetails;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance.GetPlasticCardActivity;

/**
 * Both cards reuse the same child view ids, such as card_image and card_number_view, so every
 * lookup goes through its own container rather than the activity.
 */
public class InstantIssuanceDualCardActivity extends DcsBaseActivity implements View.OnClickListener, OnFinishedListener {

    private TextView digitalCardNumber, physicalCardNumber, digitalHolderName, physicalHolderName;
    private ImageView digitalCardImage, physicalCardImage;
    /**
     * These stay null when no card in the response has the matching type, and each binder then
     * leaves that card's views unchanged.
     */
    private InstantCardDetails digitalDetails, physicalDetails;
    private InstantCardInfoResponse.ResponseDataList responseData;
    /**
     * Read from the launching intent; used both for the discard popup and as the extra handed to
     * GetPlasticCardActivity.
     */
    private String issuanceReference;


    /**
     * Reads back the text that setCardHolderName and setMaskedCardNumbers wrote, so it only yields
     * a description when both of those filled the card. A card missing either its name or its
     * number keeps its layout default.
     */
    private void setContentDescriptions() {
        String actaccessibilityText = null;
        String cacaccessibilityText = null;

        RelativeLayout actCardView = (RelativeLayout) findViewById(R.id.digital_card_container);
        RelativeLayout CACCardView = (RelativeLayout) findViewById(R.id.physical_card_container);
        if(!TextUtils.isEmpty(digitalHolderName.getText()) && !TextUtils.isEmpty(digitalCardNumber.getText())) {
            // The digital description puts a decoded separator between name and number, while the
            // physical one below uses a single space.
            actaccessibilityText = digitalHolderName.getText() + XorStringDecoder.decodeString("\u0017=2?#95z", 371) + digitalCardNumber.getText();
            actCardView.setContentDescription(actaccessibilityText);
        }

        if(!TextUtils.isEmpty(physicalHolderName.getText()) && !TextUtils.isEmpty(physicalCardNumber.getText())) {
            cacaccessibilityText = physicalHolderName.getText() + " " + physicalCardNumber.getText();
            CACCardView.setContentDescription(cacaccessibilityText);
        }
    }

    /**
     * Each image arrives as a Base64 string and is decoded to bytes. BitmapScaler then scales it
     * to the card_width and card_height dimension resources, so both cards render at the same
     * size.
     */
    private void loadCardImages() {
        if (digitalDetails != null && digitalDetails.getImage() != null) {
            String captureImageBytes = digitalDetails.getImage();
            if (!TextUtils.isEmpty(captureImageBytes)) {
                byte[] imageBytes = Base64.decode(captureImageBytes, Base64.DEFAULT);
                if (imageBytes != null) {
                    Bitmap cardBitmap = BitmapScaler.scale(imageBytes, getResources().getDimension(R.dimen.card_width), getResources().getDimension(R.dimen.card_height));
                    digitalCardImage.setImageBitmap(cardBitmap);
                }
            }
        }
        if (physicalDetails != null && physicalDetails.getImage() != null) {
            String captureImageBytes = physicalDetails.getImage();
            if (!TextUtils.isEmpty(captureImageBytes)) {
                byte[] imageBytes = Base64.decode(captureImageBytes, Base64.DEFAULT);
                if (imageBytes != null) {
                    Bitmap cardBitmap = BitmapScaler.scale(imageBytes, getResources().getDimension(R.dimen.card_width), getResources().getDimension(R.dimen.card_height));
                    physicalCardImage.setImageBitmap(cardBitmap);
                }
            }
        }
    }		private void setMaskedCardNumbers() {
        // The one variable is reused for both cards; the physical branch always overwrites it
        // before use.
        String maskedCardNumber = null;
        if (digitalDetails != null && digitalDetails.getCrdNo() != null) {
            // Integer.parseInt("0") is always 0, so the else branch always runs, and this pattern
            // throughout the class always takes the path that does the work.
            if (Integer.parseInt("0") != 0) {
            } else {
                // Every "X" in the card number becomes the mask dot string, so a value like "XXXX
                // XXXX XXXX 1234" shows twelve dots and the last four digits.
                maskedCardNumber = digitalDetails.getCrdNo().replace("X", getString(R.string.dcs_card_mask_dot));
            }
            if (Integer.parseInt("0") == 0) {
                // 745 - 727 gives 18, the same 18 sp size the physical card number gets below.
                digitalCardNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (745 - 727));
                if (Integer.parseInt("0") == 0) {
                    digitalCardNumber.setLetterSpacing((float) 0.2);
                }
                TextStyles.applyShadowFont(this, digitalCardNumber);
                digitalCardNumber.setText(maskedCardNumber);
            }
        }

        if (physicalDetails != null && physicalDetails.getCrdNo() != null) {
            if (Integer.parseInt("0") != 0) {
                maskedCardNumber = null;
            } else {
                maskedCardNumber = physicalDetails.getCrdNo().replace("X", getString(R.string.dcs_card_mask_dot));
            }
            if (Integer.parseInt("0") == 0) {
                physicalCardNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            }
            if (Integer.parseInt("0") == 0) {
                physicalCardNumber.setLetterSpacing((float) 0.2);
            }
            TextStyles.applyShadowFont(this, physicalCardNumber);
            physicalCardNumber.setText(maskedCardNumber);
        }
    }

    /**
     * Builds "first last" when both parts exist, or just the one that is present. Nothing is
     * written when the user details are null or both parts are null, and then
     * setContentDescriptions adds no description.
     */
    private void setCardHolderName() {
        String fullName = null;
        if (responseData.getUserDetails() != null) {
            if (responseData.getUserDetails().getFirstName() != null) {
                fullName = responseData.getUserDetails().getFirstName();
            }
            if (responseData.getUserDetails().getLastName() != null) {
                if (fullName != null) {
                    fullName = new StringBuilder()
                            .append(fullName)
                            .append(Integer.parseInt("0") != 0 ? null : " ")
                            .append(Integer.parseInt("0") != 0 ? null : responseData.getUserDetails().getLastName())
                            .toString();
                } else {
                    fullName = responseData.getUserDetails().getLastName();
                }
            }

            if (fullName != null) {
                // Names longer than 21 characters are cut and get a suffix
                if (fullName.length() > 21) {
                    // For example, a 25-character name keeps characters 0 to 20 and then gets the
                    // suffix, so the shown name is 21 characters plus the suffix.
                    fullName = Integer.parseInt("0") != 0 ? null : new StringBuilder()
                            .append(fullName.substring(0, 21))
                            .append(Integer.parseInt("0") != 0 ? null : XorStringDecoder.decodeString("+()", 5))
                            .toString();
                }

                if (Integer.parseInt("0") != 0) {
                } else {
                    digitalHolderName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                }
                if (Integer.parseInt("0") == 0) {
                    digitalHolderName.setText(fullName);
                    TextStyles.applyShadowFont(this, digitalHolderName);
                }

                if (Integer.parseInt("0") == 0) {
                    physicalHolderName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                }
                // Both cards show the same holder name, taken from the user details rather than
                // from the card entries.
                physicalHolderName.setText(fullName);
                TextStyles.applyShadowFont(InstantIssuanceDualCardActivity.this, physicalHolderName);
            }
        }
    }

    /**
     * Must run before setDiscardPopup and bindCardDetails, since both rely on issuanceReference or
     * responseData set here.
     */
    private void readIntentData() {
        Intent intent;
        if (Integer.parseInt("0") != 0) {
            intent = null;
        } else {
            intent = getIntent();
        }
        if (Integer.parseInt("0") == 0) {
            issuanceReference = intent.getStringExtra(Integer.parseInt("0") != 0 ? null : XorStringDecoder.decodeString("pgwcbfV~bxak", 3));
        }
        // The card info is not passed in the intent but read from the DcsManager singleton, so it
        // must have been stored there before this screen opens.
        responseData = DcsManager.getInstance().getCardInfo();
    }		private void bindCardDetails() {
        if (responseData != null && responseData.getCardDetails() != null && !responseData.getCardDetails().isEmpty()) {
            // Cards are matched by their type string; if several share a type, the last one in the
            // list wins. Entries of other types are ignored.
            for (InstantCardDetails instantCardDetails : responseData.getCardDetails()) {
                if (instantCardDetails != null) {
                    if (instantCardDetails.getCardType().equals(Integer.parseInt("0") != 0 ? null : XorStringDecoder.decodeString("MCLEYOC", 169))) {
                        if (Integer.parseInt("0") == 0) {
                            digitalDetails = instantCardDetails;
                        }
                    } else if (instantCardDetails.getCardType().equals(Integer.parseInt("0") != 0 ? null : XorStringDecoder.decodeString("LUGLIBCO", 28))) {
                        if (Integer.parseInt("0") == 0) {
                            physicalDetails = instantCardDetails;
                        }
                    }
                }
            }



            // Order matters: setContentDescriptions reads the text the two setters before it
            // write, so it must stay last.
            loadCardImages();
            setCardHolderName();
            setMaskedCardNumbers();
            setContentDescriptions();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the continue button is handled; any other view passed here is ignored.
        if (v.getId() == R.id.continue_button) {
            Intent intent;
            if (Integer.parseInt("0") != 0) {
                intent = null;
            } else {
                intent = new Intent(this, GetPlasticCardActivity.class);
            }
            if (Integer.parseInt("0") == 0) {
                intent.putExtra(StringDecryptor.decrypt(43, "xo\u007fkj~Nfz`ys"), issuanceReference);
            }
            startActivity(intent);
            // Finishing removes this screen from the back stack, so back from the plastic card
            // step does not return here.
            finish();
        }
    }

    @Override
    public void onEmptyCallback() {

    }

    @Override
    public void onFinished() {
        // Hides the loading view shown by the base activity once an operation reports it is done.
        dismissDcsLoadingView();
    }

    /**
     * Every view field must be assigned before the bindCardDetails call at the end, because
     * binding writes straight into them.
     */
    @Override
    public void setupContent() {
        LayoutInflater inflater;
        if (Integer.parseInt("0") != 0) {
            inflater = null;
        } else {
            inflater = (LayoutInflater) this.getSystemService(StringDecryptor.decrypt(-49, "#1(=& \n?9>5;/9/"));
        }
        View v = null;
        if (Integer.parseInt("0") == 0) {
            v = inflater.inflate(R.layout.activity_issuance_dual_card_product_details, null);
        }
        if (Integer.parseInt("0") == 0) {
            // Runs before setDiscardPopup so the popup gets the issuance reference rather than
            // null.
            readIntentData();
        }
        setContentLayout(v);
        if (Integer.parseInt("0") == 0) {
            setDiscardPopup(issuanceReference, DcsBaseActivity.DCS_DISCARD_POPUP.INSTANT_ISSUANCE);
        }
        setBackButtonVisible(true);

        RelativeLayout digitalCardContainer = null;
        RelativeLayout physicalCardContainer = null;
        if (Integer.parseInt("0") != 0) {
        } else {
            digitalCardContainer = (RelativeLayout) findViewById(R.id.digital_card_container);
        }
        if (Integer.parseInt("0") == 0) {
            physicalCardContainer = findViewById(R.id.physical_card_container);
        }
        View cardIssuerView = null;
        if (Integer.parseInt("0") == 0) {
            // Only the digital card's ribbon container is raised above its siblings and made
            // visible; the physical card keeps its layout default.
            cardIssuerView = digitalCardContainer.findViewById(R.id.digital_card_ribbon_container);
        }
        FrameLayout cardIssuerContainer = null;
        if (Integer.parseInt("0") == 0) {
            cardIssuerContainer = (FrameLayout) cardIssuerView;
        }
        if (Integer.parseInt("0") == 0) {
            cardIssuerContainer.bringToFront();
        }
        if (Integer.parseInt("0") == 0) {
            cardIssuerContainer.setVisibility(View.VISIBLE);
        }
        if (Integer.parseInt("0") != 0) {
        } else {
            digitalCardImage = (ImageView) digitalCardContainer.findViewById(R.id.card_image);
        }
        if (Integer.parseInt("0") == 0) {
            physicalCardImage = (ImageView) physicalCardContainer.findViewById(R.id.card_image);
        }
        if (Integer.parseInt("0") == 0) {
            digitalHolderName = (TextView) digitalCardContainer.findViewById(R.id.card_holder_name);
        }
        if (Integer.parseInt("0") == 0) {
            physicalHolderName = (TextView) physicalCardContainer.findViewById(R.id.card_holder_name);
        }
        if (Integer.parseInt("0") == 0) {
            digitalCardNumber = (TextView) digitalCardContainer.findViewById(R.id.card_number_view);
        }
        if (Integer.parseInt("0") == 0) {
            physicalCardNumber = (TextView) physicalCardContainer.findViewById(R.id.card_number_view);
        }
        Button continueButton = null;
        if (Integer.parseInt("0") == 0) {
            continueButton = findViewById(R.id.continue_button);
        }

        ImageView cardIssuerLogo = null;
        if (Integer.parseInt("0") == 0) {
            // cardIssuerView is reused here for the logo lookups, first in the digital container
            // and then, after being cleared, in the physical one.
            cardIssuerView = digitalCardContainer.findViewById(R.id.card_issuer_logo);
        }
        if (Integer.parseInt("0") == 0) {
            cardIssuerLogo = (ImageView) cardIssuerView;
        }
        cardIssuerView = null;
        if (Integer.parseInt("0") == 0) {
            cardIssuerView = physicalCardContainer.findViewById(R.id.card_issuer_logo);
        }
        ImageView cardIssuerLogo1 = null;
        if (Integer.parseInt("0") == 0) {
            cardIssuerLogo1 = (ImageView) cardIssuerView;
        }
        if (Integer.parseInt("0") == 0) {
            CardLogoLoader.loadCardLogo(this, cardIssuerLogo);
            CardLogoLoader.loadCardLogo(this, cardIssuerLogo1);
        }
        if (Integer.parseInt("0") == 0) {
            // The shadow font is applied here to the empty views and again by the binders after
            // they set the text.
            TextStyles.applyShadowFont(this, digitalCardNumber);
            TextStyles.applyShadowFont(this, physicalCardNumber);
            TextStyles.applyShadowFont(this, digitalHolderName);
        }
        if (Integer.parseInt("0") == 0) {
            TextStyles.applyShadowFont(this, physicalHolderName);
        }
        // Registers this activity as the click listener through the monitoring agent's callback,
        // so onClick receives the continue button taps.
        InstrumentationCallbacks.setOnClickListenerCalled(continueButton, this);

        bindCardDetails();
    }

}
