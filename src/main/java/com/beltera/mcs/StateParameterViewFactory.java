/*
 * Turns one workflow state parameter model into a FormField by choosing a view creator from the
 * model's parameter type and, for some types, from its parameter key or app settings. createView
 * is the only entry point: it resolves the type, falls back to HIDDEN when the lookup fails, and
 * hands the model to a freshly built creator. Many input-style types get an inner field from one
 * creator and then pass it to InputFieldWrapperCreator, which builds the final field from that
 * inner field and the same model. The shared Context is the only state, and every creator receives
 * it.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.views.creator.CustomRecyclerViewCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.FraudTransactionListCreator;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.SupportedFeatureCache;

public class StateParameterViewFactory extends DynamicViewHolder<FormField, StateParameterModel> {

    // Attributes
    private Context context;

    // Constructor
    public StateParameterViewFactory(Context context) {
        // The Context is kept for the factory's lifetime and passed to every creator that
        // createView builds; creators are made anew on each call and are not cached between
        // models.
        this.context = context;
    }

    // Methods
    public FormField createView(StateParameterModel model) {
        FormField field = null;
        // StateParameterType.get maps the model's raw type to the enum; the next line treats a
        // null result as HIDDEN so the switch below never runs on null.
        StateParameterType type = StateParameterType.get(model.getParamType());
        // HIDDEN has no case of its own below, so a null or unmatched type ends in the default
        // branch and becomes a hidden label.
        type = type == null ? StateParameterType.HIDDEN : type;
        switch(type) {
            case PAGE_DESCRIPTION:
                LabelFieldFactory dataLabelFactory = new LabelFieldFactory(context);
                field = dataLabelFactory.createView(model);
                break;
            case ICON:
                IconViewCreator iconCreator = new IconViewCreator(context);
                field = iconCreator.createView(model);
                break;
            case NAVIGATION_ROW_VIEW:
                NavigationRowViewCreator navigationViewCreator = new NavigationRowViewCreator(context);
                field = navigationViewCreator.createView(model);
                break;
            // Although it sits mid-switch, default only runs for constants with no case of their
            // own, so moving it does not change which types reach it.
            default:
                field = new HiddenLabelCreator(context).create(model);
                break;
            case BOXED_TEXT:
                StateParameterInputFactory creator = new StateParameterInputFactory(context);
                // Two steps: StateParameterInputFactory builds the bare input, then
                // InputFieldWrapperCreator takes that input plus the same model and returns the
                // field actually used.
                field = new InputFieldWrapperCreator(context, creator.createInputField(model)).createView(model);
                break;
            case CARD_NUMBER:
                CardNumberFieldCreator cardCreator = new CardNumberFieldCreator(context);
                field = cardCreator.createView(model);
                break;
            case CARD_ENTRY:
                CardEntryFieldCreator creator1 = new CardEntryFieldCreator(context);
                field = creator1.createView(model);
                break;
            case NUMERIC_TEXT:
            case TEXT:
                TextFieldCreator textCreator = new TextFieldCreator(context);
                field = new InputFieldWrapperCreator(context, textCreator.createField(model)).createView(model);
                break;
            case PASSWORD:
                // Password rendering depends on the parameter key, not the type; when the key does
                // not resolve to a StateParameterName, a wrapped plain text field is used instead.
                StateParameterName paramName = StateParameterName.get(model.getStateParamKey());
                if (paramName == null) {
                    field = new InputFieldWrapperCreator(context, new TextFieldFactory(context).createField(model)).createView(model);
                    break;
                }
                switch (paramName) {
                    case RESET_PASSWORD:
                        // With the alternate layout on, RESET_PASSWORD gets PasswordViewFactory2;
                        // otherwise there is no break here, so control continues into the
                        // RESET_CONFIRM_PASSWORD case and uses PasswordViewFactory, which is why
                        // these two cases must stay adjacent and in this order.
                        if (OnDotAppUtils.isAlternateLayoutEnabled(context)) {
                            PasswordViewFactory2 factory2 = new PasswordViewFactory2(context);
                            field = factory2.createView(model);
                            break;
                        }

                    case RESET_CONFIRM_PASSWORD:
                        PasswordViewFactory factory = new PasswordViewFactory(context);
                        field = factory.createView(model);
                        break;
                    default:
                        TextFieldFactory creator3 = new TextFieldFactory(context);
                        field = new InputFieldWrapperCreator(context, creator3.createField(model)).createView(model);
                        break;
                }
                // The inner breaks only leave the nested switch; this one stops the outer switch
                // from running into EXPIRY_DATE.
                break;

            case EXPIRY_DATE:
                CustomTextInputFactory factory = new CustomTextInputFactory(context);
                field = new InputFieldWrapperCreator(context, factory.createTextField(model)).createView(model);
                break;
            case READ_ONLY:
                // Read-only parameters keyed OPTION_DESCRIPTION or PAGE_DESCRIPTION are shown as
                // plain labels, the same creator the PAGE_DESCRIPTION type uses; any other key
                // becomes a wrapped read-only field.
                if (StateParameterName.get(model.getStateParamKey()) == StateParameterName.OPTION_DESCRIPTION
                        || StateParameterName.get(model.getStateParamKey()) == StateParameterName.PAGE_DESCRIPTION) {
                    LabelFieldFactory creator2 = new LabelFieldFactory(context);
                    field = creator2.createView(model);
                } else {
                    ReadOnlyFieldCreator readOnlyCreator = new ReadOnlyFieldCreator(context);
                    field = new InputFieldWrapperCreator(context, readOnlyCreator.createField(model)).createView(model);
                }
                break;
            case MULTI_LINE_TEXT:
                StateParameterFieldFactory fieldFactory = new StateParameterFieldFactory(context);
                field = new InputFieldWrapperCreator(context, fieldFactory.createField(model)).createView(model);
                break;
            case SUBMIT_BUTTON:
            case BUTTON:
                FormActionButtonFactory actionButtonFactory = new FormActionButtonFactory(context);
                field = actionButtonFactory.createButton(model);
                break;
            case OPTION_LIST:
                CustomRecyclerViewCreator recyclerViewCreator = new CustomRecyclerViewCreator(context);
                field = recyclerViewCreator.createView(model);
                break;
            case FRAUD_TRANSACTION_CHECKBOX_LIST:
            case FRAUD_TRANSACTION_LIST:
                FraudTransactionListCreator fraudListCreator = new FraudTransactionListCreator(context);
                field = fraudListCreator.createView(model);
                break;
            case RADIO:
            case RADIO_BUTTON_LIST:
                RadioButtonListCreator radio = new RadioButtonListCreator(context);
                field = radio.createView(model);
                break;
            case TRAVEL_DESTINATION_CONTROL:
                TravelDestinationControlCreator controlFactory = new TravelDestinationControlCreator(context);
                field = new InputFieldWrapperCreator(context, controlFactory.createField(model)).createView(model);
                break;
            case HEADER:
                HeaderViewFactory headerViewFactory = new HeaderViewFactory(context);
                field = headerViewFactory.createView(model);
                break;
            case HYBRID_LINK:
                // Hybrid links are routed by key: a key that does not resolve gets the generic
                // HybridLinkViewFactory, while known keys pick a specialised creator below.
                StateParameterName paramName1 = StateParameterName.get(model.getStateParamKey());
                if (paramName1 == null) {
                    HybridLinkViewFactory creator4 = new HybridLinkViewFactory(context);
                    field = creator4.createView(model);
                    break;
                } else {
                    switch (paramName1) {
                        case HAVING_TROUBLE:
                        case FORGOT_PASS_CONTACT_US:
                            HavingTroubleViewCreator viewCreator = new HavingTroubleViewCreator(context);
                            field = viewCreator.createView(model);
                            break;
                        case HYBRID_LINK_REPORT_LOST_STOLEN:
                            // This link depends on a feature flag from SupportedFeatureCache; when
                            // the flag is off, a hidden label is returned in its place, so the
                            // method still yields a field for this parameter.
                            if (SupportedFeatureCache.getInstance(context).isFeatureSupported(StringDecryptor.decrypt(122 + -119, "Qauiu|EexxB|\\d~~vz"))) {
                                HybridLinkViewFactory creator5 = new HybridLinkViewFactory(context);
                                field = creator5.createView(model);
                            } else {
                                HiddenLabelCreator creator6 = new HiddenLabelCreator(context);
                                field = creator6.create(model);
                            }
                            break;
                        case HYBRID_PAYMENT_DISCLOSURE:
                        case HYBRID_PAYMENT_CONTACT_US:
                        case HYBRID_PAYMENT_CONFIRMATION_CONTACT_US:
                            PaymentHybridLinkViewFactory factory1 = new PaymentHybridLinkViewFactory(context);
                            field = factory1.createView(model);
                            break;
                        case ENROLLMENT_CONTACT_US:
                            EnrollmentLinkFactory linkFactory = new EnrollmentLinkFactory(context);
                            field = linkFactory.createView(model);
                            break;
                        case MANAGE_PAYMENT_ACCOUNT_LINK:
                            // MANAGE_PAYMENT_ACCOUNT_LINK reuses the NavigationRowViewCreator that
                            // the NAVIGATION_ROW_VIEW type uses, so it looks like a navigation row
                            // rather than a link.
                            NavigationRowViewCreator creator4 = new NavigationRowViewCreator(context);
                            field = creator4.createView(model);
                            break;
                        default:
                            // Any other resolved hybrid key falls back to ContactUsViewCreator,
                            // the same creator the HYPERLINK type uses.
                            field = new ContactUsViewCreator(context).create(model);
                            break;
                    }
                }
                // Needed because the nested switch's breaks do not leave the outer switch, which
                // would otherwise continue into HYPERLINK.
                break;
            case HYPERLINK:
                ContactUsViewCreator creator7 = new ContactUsViewCreator(context);
                field = creator7.create(model);
                break;
            case ADDRESS_VIEW:
                AddressViewFactory factory2 = new AddressViewFactory(context);
                field = factory2.createView(model);
                break;
            case SPINNER:
                CustomSpinnerCreator viewCreator = new CustomSpinnerCreator(context);
                field = viewCreator.create(model);
                break;
            case DATA_LABEL:
                DataLabelFactory viewCreator4 = new DataLabelFactory(context);
                field = viewCreator4.createDataLabel(model);
                break;
            case INFO_LABEL:
                InfoLabelFieldFactory viewCreator3 = new InfoLabelFieldFactory(context);
                field = viewCreator3.createInfoField(model);
                break;
            case SECTION_LABEL:
            case SECTION_FOOTER_LABEL:
            case LABEL:
            case BOLD_LABEL:
                // Both tests must hold for the label to be hidden: the key matches this value
                // ignoring case, and the alternate layout is enabled; if either fails, the four
                // label types share TextLabelCreator.
                if (model.getStateParamKey().equalsIgnoreCase(StringDecryptor.decrypt(3 * 11, "QUG[FTN\\LXBMRJJCR")) && OnDotAppUtils.isAlternateLayoutEnabled(context)) {
                    field = new HiddenLabelCreator(context).create(model);
                } else {
                    TextLabelCreator viewCreator2 = new TextLabelCreator(context);
                    field = viewCreator2.createView(model);
                }
                break;
        }
        // Every case above assigns field, so the result is whatever the selected creator returned.
        return field;
    }
}
