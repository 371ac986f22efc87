/*
 * Builds a review screen for one dynamic workflow step: onCreate creates the presenters, binds
 * layout containers and buttons, then renders each parameter of the inherited stateModel into the
 * container that matches its parameter name. The page reference decides which header icon, title
 * and submit caption appear. Rendered fields are kept in a FormValidator so onStop can clear their
 * values. Submit hands stateModel to the DynamicWorkflowPresenter, and cancel closes the flow. A
 * card summary loaded through CardSummaryRepository supplies the inherited currencySymbol.
 */
package com.beltera.mcs.views.paymentpayoff;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.ActivityCallback;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.CardSummaryRepository;
import com.beltera.mcs.DynamicWorkflowPresenter;
import com.beltera.mcs.FormField;
import com.beltera.mcs.FormValidator;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.R;
import com.beltera.mcs.ResultCallback5;
import com.beltera.mcs.RouteIntents;
import com.beltera.mcs.StateParameterLabels;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.WorkFlowViewBuilder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.views.models.CardSummaryModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;

import java.util.ArrayList;
import java.util.List;

public class PaymentPayoffReviewActivity extends BaseActivity2 implements ActivityCallback, ResultCallback5 {
 
    /**
     * Each container is a slot in the review layout that receives the widgets of certain parameter
     * names; they are bound in bindViews and must be set before renderState runs, since addView is
     * called on them without null checks.
     */
    private LinearLayout iconContainer, titleContainer, fundingFiNameContainer, accountMaskContainer, cardContainer, accountContainer;
    private LinearLayout payoffTypeContainer, frequencyContainer, startDateContainer, disclosureLinkContainer, memoContainer;
    private LinearLayout disclosureInfoContainer;

    private Button  payButton;
    /**
     * Holds the fields of the latest renderState call; it is replaced on every call and read in
     * onStop to clear form values.
     */
    private FormValidator componentList;
    CardSummaryModel cardSummary;
 
 
    /***
     * Renders the views of the state model
     */
    private void renderState(StateModel stateModel) {
        // A fresh validator is made even when stateModel is null, in which case setFields is never
        // called on it.
        this.componentList = new FormValidator();
        List<FormField> renderedStateViews = null;

        if (stateModel != null) {

            // The checks run in order, so a page reference containing both markers takes this
            // first branch; if it contains neither, the icon and title containers stay empty and
            // the button keeps the caption from setupButtons.
            if(stateModel.getPageReference() != null && stateModel.getPageReference().contains(StringDecryptor.decrypt(225, ""))){
                payButton.setText(R.string.app_text_button_schedule);

                ViewGroup container = iconContainer;

                WorkFlowViewBuilder builder = workFlowViewBuilder;

                FormField view =builder.createWidget(StateParameterLabels.buildStateParameter(StateParameterType.ICON.getType(), StateParameterName.PAYMENT_AUTO_PAY_ICON.getName(),null,null ));

                container.addView(view.getView());

                builder = workFlowViewBuilder;

                container = titleContainer;

                FormField titleLabel =builder.createWidget(StateParameterLabels.buildStateParameter(StateParameterType.BOLD_LABEL.getType(), StringDecryptor.decrypt(783, ""),this.getString(R.string.app_text_review_details),null ));

                container.addView(titleLabel.getView());


            }else if(stateModel.getPageReference() != null && stateModel.getPageReference().contains(StringDecryptor.decrypt(15, ""))){
                // This overrides the title bar set in setupLayout, so the one-time page shows its
                // own title instead of the autopay one.
                configureTitleBar(true, false, true, getString(R.string.app_text_one_time_payment_only));
                payButton.setText(R.string.app_text_pay_button);

                ViewGroup container = iconContainer;

                WorkFlowViewBuilder builder = workFlowViewBuilder;

                FormField view =builder.createWidget(StateParameterLabels.buildStateParameter(StateParameterType.ICON.getType(), StateParameterName.PAYMENT_PAY_ICON.getName(),null,null ));

                container.addView(view.getView());

                builder = workFlowViewBuilder;

                container = titleContainer;

                FormField titleLabel =builder.createWidget(StateParameterLabels.buildStateParameter(StateParameterType.BOLD_LABEL.getType(), StringDecryptor.decrypt(5, ""),this.getString(R.string.app_text_review_details),null ));

                container.addView(titleLabel.getView());

            }
 
            List<StateParameterModel> params = stateModel.getStateParameterList();
            renderedStateViews = new ArrayList<>();
            if(params != null) {
                for (StateParameterModel model : params) {
                    // The resolved model, not the original, is used both to build the widget and
                    // to pick its container.
                    model = StateParameterLabels.resolveDisplayModel(this, model);
                    FormField view = this.workFlowViewBuilder.createWidget(model);
 
                    addStateParameterView(view, model);

                    // Every created view joins the list even when addStateParameterView places it
                    // nowhere, so unplaced fields are still validated and cleared.
                    renderedStateViews.add(view);
                }
            }
            this.componentList.setFields(renderedStateViews);
        }
    }
 
    //
    //  Sets up the cancel and submit buttons
    //
    private void setupButtons()
    {
        // payButton is assigned here, which is why bindViews must run before renderState changes
        // its caption.
        LinearLayout buttonBar = (LinearLayout) this.findViewById(R.id.buttonContainer);
        buttonBar.setBackgroundColor(ContextCompat.getColor(this, R.color.Transparent));
        Button btnCancel = (Button) this.findViewById(R.id.buttonCancel);
        btnCancel.setText(R.string.app_global_cancel_text);
        btnCancel.setAllCaps(false);
        InstrumentationCallbacks.setOnClickListenerCalled(btnCancel, this);
        payButton = this.findViewById(R.id.buttonSubmit);
        payButton.setText(R.string.app_text_pay_button);
        payButton.setAllCaps(false);
        InstrumentationCallbacks.setOnClickListenerCalled(payButton, this);
        // This reads stateModel, so stateModel must already be set when bindViews is called from
        // onCreate.
        loadCardSummary();
    }
    
    /**
     * The null checks keep existing instances, so a second call leaves the current builder and
     * presenter in place.
     */
    private void initPresenters(){
        if(this.workFlowViewBuilder == null){
            this.workFlowViewBuilder =  new WorkFlowViewBuilder(this);
        }
        if(this.dynamicWorkflowPresenter == null){
            this.dynamicWorkflowPresenter = new DynamicWorkflowPresenter(this, this);
        }
    }
    

    /***
     * Cancels the flow
     */
    private void onCancel() {
        this.closeFlow();
    }
 
    /***
     * Submits the state model
     */
    private void onSubmit() {
        try {
            // The inherited stateModel is submitted as it stands; the fields shown on this page
            // are not read here.
            this.dynamicWorkflowPresenter.submit(stateModel);
        }catch (PaymentPayoffReviewActivity$IOException ioe){
        }
    }
 
    // Loads the card summary and its currency symbol
    void loadCardSummary() {
        CardSummaryRepository repository = new CardSummaryRepository(this, MessageCatalog.getInstance());
        // The card reference comes from stateModel and the group id from the launching intent;
        // both stateModel and the returned summary are dereferenced without null checks.
        this.cardSummary = (CardSummaryModel) repository.loadCardSummary(this.stateModel.getCardReferenceId(), getIntent().getStringExtra(RouteIntents.EXTRA_GROUP_ID));
        this.currencySymbol = cardSummary.getCurrencySymbol();
    }
 
    
    /***
     * Handles the cancel and submit button clicks
     * @param src    Button clicked
     */
    @Override
    public void onClick(View src) {
        // Clicks from views other than the two buttons fall through both branches and do nothing.
        if (src.getId() == R.id.buttonCancel) {
            this.onCancel();
        }
        else if (src.getId() == R.id.buttonSubmit) {
            this.onSubmit();
        }
    }
 
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: renderState needs the view builder from initPresenters and the containers
        // and payButton from bindViews.
        this.initPresenters();
        this.bindViews();
        this.renderState(this.stateModel);
        this.loadCardSummary();
    }
    
    @Override
    protected void onStop() {
        try {
            super.onStop();
            // Field values are cleared after the base class has stopped, using whichever validator
            // renderState last created.
            WorkFlowViewBuilder.clearFormValues(this.componentList);


        }catch (PaymentPayoffReviewActivity$IOException ioe){
        }
    }
    
    private void bindViews(){
        this.iconContainer = (LinearLayout) findViewById(R.id.layout_payment_icon);

        this.titleContainer = (LinearLayout) findViewById(R.id.layout_payment_title);

        this.fundingFiNameContainer = (LinearLayout) this.findViewById(R.id.layout_payment_account_fi_name);

        this.accountMaskContainer = (LinearLayout) this.findViewById(R.id.layout_payment_account_mask);

        this.cardContainer = (LinearLayout) this.findViewById(R.id.layout_payment_card);

        this.accountContainer = (LinearLayout) this.findViewById(R.id.layout_payment_account);

        this.payoffTypeContainer = (LinearLayout) this.findViewById(R.id.layout_payment_payoff_type);

        this.frequencyContainer = (LinearLayout) this.findViewById(R.id.layout_payment_frequency);

        this.startDateContainer = (LinearLayout) this.findViewById(R.id.layout_payment_date_of_start);

        this.memoContainer = (LinearLayout) this.findViewById(R.id.layout_payment_note);

        this.disclosureInfoContainer = this.findViewById(R.id.layout_info_label);

        this.disclosureLinkContainer = this.findViewById(R.id.layout_payment_hyperlink);

        setupButtons();
    }
    
    private void addStateParameterView(FormField view, StateParameterModel model)  {

try{
        // Keys that do not map to a StateParameterName return early, so their widget is built but
        // not shown.
        StateParameterName stateParameterName = StateParameterName.get(model.getStateParamKey());
        if(stateParameterName == null){
            return ;
        }
        if (view != null) {


             switch (stateParameterName) {

                case FUNDING_ACC_TYPE:
                    this.accountMaskContainer.addView(view.getView());

                    break;

                case FUNDING_ACCOUNT_ID:
                    this.accountContainer.addView(view.getView());
                    break;

                case FUNDING_ACC_FI_NAME:
                    this.fundingFiNameContainer.addView(view.getView());
                    break;
                case CARD_MASKED_ID:
                    this.cardContainer.addView(view.getView());
                    break;
                case PAYMENT_AMOUNT_TYPE:
                case OTPIONAL_AMOUNT:
                    // Amount-type and optional-amount widgets are added only while the slot is
                    // empty, so the removeAllViews call is then a no-op; for example, with
                    // FIXED_AMOUNT placed first, a later OTPIONAL_AMOUNT is skipped.
                    if(view.getView() != null && this.payoffTypeContainer.getChildCount() <= 0){
                        this.payoffTypeContainer.removeAllViews();
                        this.payoffTypeContainer.addView(view.getView());
                    }
                    break;
                case FIXED_AMOUNT:
                    // A visible fixed amount replaces whatever is in the payoff slot; for example,
                    // PAYMENT_AMOUNT_TYPE followed by a visible FIXED_AMOUNT leaves only the fixed
                    // amount, while a hidden FIXED_AMOUNT leaves the earlier widget in place.
                    if(view.getView() != null && view.getView().getVisibility() == View.VISIBLE){
                        this.payoffTypeContainer.removeAllViews();
                        this.payoffTypeContainer.addView(view.getView());
                    }
                    break;

                case PAYMENT_FREQUENCY:
                    this.frequencyContainer.addView(view.getView());
                    break;

                case AUTO_PAY_START_DATE:
                // Autopay start date and one-time payment date share one slot, as only one of them
                // is expected per page.
                case DATE_OF_MAKE_PAYMENT:
                    this.startDateContainer.addView(view.getView());
                    break;

                case PAYMENT_MEMO:
                    this.memoContainer.addView(view.getView());
                    break;

                case PAYMENT_DISCLOSURE_INFO_LABEL:
                    this.disclosureInfoContainer.addView(view.getView());
                    break;
                case AUTO_PAY_DISCLOSURE:
                // Both disclosure kinds go to the hyperlink slot; the disclosure info label has
                // its own container above.
                case HYBRID_PAYMENT_DISCLOSURE:
                    this.disclosureLinkContainer.addView(view.getView());
                    break;

                default:
                    break;
            }

        }
    } catch (PaymentPayoffReviewActivity$IOException ioe) {
    }


    }


    /***
     * inflate review view
     */
    @Override
    public void setupLayout() {
        // If no inflater is returned, no page view is set and the title bar is not configured.
        LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decodeString("", 1457));
        if(inflater != null){
            View action = inflater.inflate(R.layout.layout_payment_review_page, null);
            this.setPageView(action);
            this.configureTitleBar(true, false, true, this.getString(R.string.app_text_autopay_title));
            // Focusing the title and sending a focused accessibility event makes screen readers
            // start at the page title.
            this.titleText2.setFocusable(true);
            this.titleText2.requestFocus();
            this.titleText2.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            this.titleText2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            // The background image is given a null click listener through the instrumentation
            // helper.
            InstrumentationCallbacks.setOnClickListenerCalled(this.backgroundImage, null);
        }
    }
    
    @Override
    public void onResult(Object result1, Object result2) {
    }
 
    @Override
    public void onPageReady() {
 
    }
 
    @Override
    public void onRetry() {
        try {
            // Retry reloads the current activity through the base class.
            this.reload(this);
        } catch (PaymentPayoffReviewActivity$IOException ioe){
        }
    }
 
    @Override
    public void onBack() {
        this.goBack();
    }
 
    
}
