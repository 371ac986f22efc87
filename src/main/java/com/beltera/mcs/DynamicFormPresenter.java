/*
 * Drives the application form screen of the card-issuance journey. loadForm fetches the form
 * through DcsApiClient and submitForm sends the entered values. Their callbacks land in
 * onDynamicForm, onDcsResponse, onFormError and onServerError, which report to the
 * DynamicFormView. Before submitting, the address fields are stored in DcsManager.
 */
package com.beltera.mcs;

import android.app.Activity;

import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DynamicFormResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.RequestCardFormData;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.model.ApplicationForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The application form: loads its pages from the issuance server and submits the values entered, page by page.
 */
public class DynamicFormPresenter extends ActivityHolder implements CardIssuanceListener {

    private final DynamicFormView view;

    public DynamicFormPresenter(Activity activity, DynamicFormView view) {
        super(activity);
        this.view = view;
    }

    public void loadForm(String formId) {
        view.dismissDialog(activity);
        DcsApiClient.getInstance(activity).requestDynamicForm(formId, new ApiCallback<DynamicFormResponse>() {
            @Override
            public void onResponse(DynamicFormResponse response) {
                onDynamicForm(response);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                onFormError(errorType, errorMessage);
            }
        });
    }

    /**
     * Each page (in the order of its title) is sent with the names and values of the fields filled on it; the
     * applicant's address (the fields address1, address2 and zip) is kept for the journey's address check.
     */
    public void submitForm(Map<Integer, DynamicFormResponse.InputField> inputFields, Map<Integer, Integer> fieldPages,
                           Map<Integer, String> pageTitles) {
        List<ApplicationForm> forms = new ArrayList<>();
        Map<String, String> entered = new HashMap<>();
        // Pages come in pageTitles's own iteration order. A field goes on a page when fieldPages
        // maps its id to that page's key, so a field with no mapping, or one mapped to a page
        // without a title, is sent on no page. For example, fieldPages of 7 to 1 and 9 to 2 puts
        // field 7 on page 1 and field 9 on page 2.
        for (Map.Entry<Integer, String> page : pageTitles.entrySet()) {
            Map<String, String> fields = new LinkedHashMap<>();
            for (DynamicFormResponse.InputField field : inputFields.values()) {
                if (page.getKey().equals(fieldPages.get(field.getId()))) {
                    fields.put(field.getFieldName(), field.getMetaValue());
                }
            }
            forms.add(new ApplicationForm(page.getValue(), fields));
            // All pages' values are merged by field name for the address lookup below; when two
            // pages share a name, the later page's value wins.
            entered.putAll(fields);
        }
        // Missing address fields become null in RequestCardFormData, and this is stored before the
        // submit request, whatever its outcome.
        DcsManager.getInstance().setCardFormData(new RequestCardFormData(entered.get("address1"), entered.get("address2"), entered.get("zip")));
        view.dismissDialog(activity);
        DcsApiClient.getInstance(activity).submitApplicationForms(forms, new ApiCallback<BaseDcsResponse>() {
            @Override
            public void onResponse(BaseDcsResponse response) {
                onDcsResponse(response);
            }

            @Override
            public void onError(ErrorType errorType, String errorMessage) {
                onServerError(errorType, errorMessage);
            }
        });
    }

    @Override
    public void onDynamicForm(DynamicFormResponse response) {
        // onRetry runs on every form answer, success or not, before the content is examined.
        view.onRetry();
        // A successful answer with no content pages counts as a failure and only shows the
        // server's message.
        if (DcsResponseChecker.isSuccessful(response) && response.getResponseDataList() != null
                && response.getResponseDataList().length > 0) {
            view.onFormLoaded(response.getResponseDataList());
        } else {
            showMessage(response);
        }
    }

    @Override
    public void onDcsResponse(BaseDcsResponse response) {
        // A successful submit goes to onSubmitResponse without onRetry; only failures call onRetry
        // first.
        if (DcsResponseChecker.isSuccessful(response)) {
            view.onSubmitResponse(response);
        } else {
            view.onRetry();
            showMessage(response);
        }
    }

    @Override
    public void onFormError(ErrorType errorType, String message) {
        view.onRetry();
        view.showError(activity, errorType, message, false);
    }

    @Override
    public void onServerError(ErrorType errorType, String message) {
        // Submit errors are shown exactly like form-load errors.
        onFormError(errorType, message);
    }

    private void showMessage(BaseDcsResponse response) {
        String message = DcsResponseMessageExtractor.extract(response);
        // With neither a user message nor a response message, nothing is shown beyond the onRetry
        // already called.
        if (message != null) {
            view.onMessage(message);
        }
    }
}
