package com.beltera.mcs.views.forgotusername;

import android.view.accessibility.AccessibilityEvent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.ActivityCallback;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.CameraPermissionHandler;
import com.beltera.mcs.FormField;
import com.beltera.mcs.FormSubmitHelper;
import com.beltera.mcs.FormValidator;
import com.beltera.mcs.McsActionResponseHandler;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.R;
import com.beltera.mcs.ResultListener2;
import com.beltera.mcs.ScanResult;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.WorkFlowViewBuilder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CardEntryView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardEntryActivity extends BaseActivity2 implements ActivityCallback,ResultListener2 {
    private static final String LOG_TAG = "CardEntryActivity";
    private CameraPermissionHandler resultDispatcher;

    private ImageView cardFrontImage;

    private McsActionResponseHandler presenter;

    private void bindParameter(StateParameterModel stateParameterModel, FormField field) {
        // Use the parameter's display label as the card detail heading
        if (stateParameterModel.getParamType().equalsIgnoreCase(XorStringDecoder.decodeString(Integer.parseInt("0") != 0 ? null : "q\u007f}%-", Integer.parseInt("0") != 0 ? 0 : 52 + 9))
                && stateParameterModel.getStateParamKey().equals(XorStringDecoder.decodeString(Integer.parseInt("0") != 0 ? null : "NO]TN\\FYWSEG]_H_", Integer.parseInt("0") != 0 ? 0 : 3 * 47))
                && !TextUtils.isEmpty(stateParameterModel.getDisplayLabel())) {
            TextView cardDetailText = findViewById(R.id.enter_card_detail);
            cardDetailText.setText(stateParameterModel.getDisplayLabel());
        } else if (StateParameterName.get(stateParameterModel.getStateParamKey()) == StateParameterName.CARD_NUMBER) {
            // Add card field to the card numbers container
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            int dim_16 = 0;
            int dim_14 = 0;
            boolean isException = Integer.parseInt("0") != 0;
            if (!isException) {
                dim_16 = (int) getResources().getDimension(R.dimen.dim_16dp);
            }
            if (!isException) {
                dim_14 = (int) getResources().getDimension(R.dimen.dim_14dp);
            }
            if (!isException) {
                params.setMargins(dim_14,0,dim_16,0);
            }

            View widget = field.getView();

            // Add reference to front card photo
            isException = Integer.parseInt("0") != 0;
            cardFrontImage = isException ? null : widget.findViewById(R.id.img_card_front);

            LinearLayout rootContainer = isException ? null : findViewById(R.id.card_numbers);
            rootContainer.addView(widget, params);

            loadCardImage();
        }
    }

    private void bindState(StateModel stateModel) {
        formValidator = new FormValidator();

        if (stateModel == null) {
            return;
        }

        // Build header
        configureTitleBar(true, false, true, Integer.parseInt("0") != 0 ? null : stateModel.getPageTitle());

        List<StateParameterModel> stateParameterList = stateModel.getStateParameterList();

        List<FormField> fields = new ArrayList<FormField>();
        if(stateParameterList != null){
            for (StateParameterModel stateParameterModel : stateParameterList){
                // Show card number parameters as card entry fields
                if (StateParameterType.get(stateParameterModel.getParamType()) == StateParameterType.CARD_NUMBER) {
                    stateParameterModel.setParamType(StateParameterType.CARD_ENTRY.getType());
                }

                FormField widget = Integer.parseInt("0") != 0 ? null : workFlowViewBuilder.createWidget(stateParameterModel);

                if (Integer.parseInt("0") == 0) {
                    bindParameter(stateParameterModel, widget);
                }

                fields.add(widget);
            }
        }

        formValidator.setFields(fields);
    }

    private void setupBottomButton(View container) {
        Button bottomButton = Integer.parseInt("0") != 0 ? null : container.findViewById(R.id.card_entry_bottom);
        if (Integer.parseInt("0") == 0) {
            bottomButton.setText(R.string.app_registration_proceedNext_text);
        }
        if (Integer.parseInt("0") == 0) {
            bottomButton.setTextColor(ContextCompat.getColor(this, R.color.color_proceed_button_text));
        }
        if (Integer.parseInt("0") == 0) {
            bottomButton.setVisibility(View.VISIBLE);
        }
        InstrumentationCallbacks.setOnClickListenerCalled(bottomButton, this);
    }

    private CameraPermissionHandler getResultDispatcher() {
        if(resultDispatcher == null) {
            resultDispatcher = new CameraPermissionHandler(this);
        }
        return resultDispatcher;
    }

    private void initHelpers()
    {
        if(workFlowViewBuilder == null)
        {
            workFlowViewBuilder = new WorkFlowViewBuilder(this);
        }
        if(presenter == null)
        {
            presenter = new McsActionResponseHandler(this,this);
        }
    }

    private void loadCardImage() {
        String currentValue = MessageCatalog.getInstance().getPrefixedText(this, Integer.parseInt("0") != 0 ? null : getString(R.string.app_cards_cardImageFront_value), "");
        if (!currentValue.equalsIgnoreCase("")) {
            // Saved image for front of card
            String imagePath = MessageCatalog.getInstance().getPrefixedText(this, Integer.parseInt("0") != 0 ? null : getString(R.string.app_cards_cardImageFront_value), "");

            final Bitmap galleryImageLoaded = loadBitmap(imagePath);
            if (galleryImageLoaded == null) {
                return;
            }
            // Set selected image to front of card
            if (cardFrontImage != null) {
                cardFrontImage.setImageBitmap(galleryImageLoaded);
            }
        }
    }

    private boolean validateCardFields() {
        for (FormField field : formValidator.getFields()) {
            try {
                if (field instanceof CardEntryView) {
                    String value = Integer.parseInt("0") != 0 ? null : (String) ((CardEntryView) field).getValue();
                    StateParameterModel stateParameterModel = null;
                    Object tag = Integer.parseInt("0") == 0 ? ((CardEntryView) field).getTag() : null;
                    if (tag instanceof StateParameterModel) {
                        stateParameterModel = (StateParameterModel) tag;
                    }
                    if (stateParameterModel != null) {
                        return !TextUtils.isEmpty(value) && (Integer.parseInt("0") != 0 || value.length() >= stateParameterModel.getMinLength());

                    }
                    return !TextUtils.isEmpty(value);
                }
            } catch (Exception e) {
                logger.error(Integer.parseInt("0") != 0 ? null : StringDecryptor.decrypt(456 / 82, "sgkamk\u007fiNo}tT|gfl"), new StringBuilder().append(Integer.parseInt("0") != 0 ? null : StringDecryptor.decrypt(5, "Sgkamk\u007fi-Kwstbg}zx7")).append(e.getMessage()).toString());
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.card_entry_bottom && formValidator != null) {
            if (validateCardFields()) {
                formValidator.focusFirstInvalid();
                if (formValidator.isValid()) {
                    showLoading();
                    FormSubmitHelper.applyFormValues(Integer.parseInt("0") != 0 ? null : formValidator, Integer.parseInt("0") != 0 ? null : this.stateModel);
                    (Integer.parseInt("0") != 0 ? null : presenter).handleStateModel(Integer.parseInt("0") != 0 ? null : this.stateModel);
                    startNextScreen(this);
                }
            } else {
                openPage(getString(R.string.app_registration_enterValidCard_text), false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Integer.parseInt("0") == 0) {
            initHelpers();
        }
        bindState(this.stateModel);
    }

    @Override
    public void onData(Map<String, Object> data) {
        super.onData(data);
        if (!(Integer.parseInt("0") != 0 ? null : encodeParams(data)).equalsIgnoreCase(StringDecryptor.decrypt(4, "C@RXIYZTECH@"))) {
            goBack();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (Integer.parseInt("0") == 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        getResultDispatcher().handlePermissionResult(Integer.parseInt("0") != 0 ? 1 : requestCode, permissions, grantResults);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void setupLayout() {
        LayoutInflater layoutInflater = (LayoutInflater) (Integer.parseInt("0") != 0 ? null : getSystemService(StringDecryptor.decrypt(1881, "5;\"3(*\u0000)/$/%1#5")));

        if (layoutInflater != null) {
            View container = layoutInflater.inflate(R.layout.activity_card_entry, null);
            setContentLayout(container);
            configureTitleBar(true, false, true, Integer.parseInt("0") != 0 ? null : getString(R.string.app_forgot_forgotUsername_text));
            titleText2.setFocusable(true);
            if (Integer.parseInt("0") == 0) {
                titleText2.requestFocus();
            }
            if (Integer.parseInt("0") == 0) {
                titleText2.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
            if (Integer.parseInt("0") == 0) {
                titleText2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
            InstrumentationCallbacks.setOnClickListenerCalled(backgroundImage, null);
            setupBottomButton(container);
        }
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        if (Integer.parseInt("0") == 0) {
            super.onReceiveActivityResult(requestCode, resultCode, data);
        }
        getResultDispatcher().handleActivityResult(Integer.parseInt("0") != 0 ? 1 : requestCode, data, this);
    }

    @Override
    public void onBack() {
        goBack();
    }

    @Override
    public void onScanResult(ScanResult result) {
        try {
            for (FormField field : formValidator.getFields()) {
                if (field instanceof CardEntryView)
                    ((CardEntryView) field).setValue(result.getValue());
            }
        } catch (Exception e) {
            logger.error(Integer.parseInt("0") != 0 ? null : LOG_TAG, new StringBuilder().append(Integer.parseInt("0") != 0 ? null : XorStringDecoder.decodeString("Pnt}inrss>v.a&*75*&1\n+9(\t+;18> t", 10 - -43)).append(e.getMessage()).toString());
        }
    }
}
