package com.beltera.mcs.dcs.cardissuance.views.activity.dynamicform;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.beltera.mcs.FormFieldListener;
import com.beltera.mcs.DynamicFormFragment;
import com.beltera.mcs.DynamicFormPresenter;
import com.beltera.mcs.DynamicFormView;
import com.beltera.mcs.FormatTextWatcher;
import com.beltera.mcs.OnFinishedListener;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DynamicFormResponse;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DynamicFormActivity extends DcsBaseActivity implements DynamicFormView, OnFinishedListener {
    private DynamicFormPresenter presenter;

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    List<DynamicFormFragment> pages;

    Map<Integer, DynamicFormResponse.InputField> inputFields;
    Map<Integer, Integer> fieldPages;
    Map<Integer, String> pageTitles;

    private boolean onFirstPage = false;

    @Override
    public void requestForm() {
        try {
            String formId = getFormIdFromIntent();
            presenter.loadForm(formId);
        } catch (DynamicFormActivity$Exception e) {

        }
    }

    // Returns the first form id passed in the intent, or null if none was given.
    private String getFormIdFromIntent() {
        Intent intent = getIntent();
        ArrayList formIds = (ArrayList) intent.getSerializableExtra(StringDecryptor.decode("eyvqeZehf}oexRgkO}{``", 32));
        if (formIds != null && !formIds.isEmpty()) {
            return ((Integer) formIds.get(0)).toString();
        }
        return null;
    }

    @Override
    public void setupContent() {
        try {
            presenter = new DynamicFormPresenter(this, this);

            View view = ((LayoutInflater) getSystemService(XorStringDecoder.decode(106, "&*5\";;\u000f8<584\"2*"))).inflate(R.layout.activity_dynamic_form, null);
            this.setContentLayout(view);
            showError("");
            requestForm();
        } catch (DynamicFormActivity$Exception e) {

        }
    }

    private void showError(String title) {
        try {
            setupToolbar(title, DCS_DISCARD_POPUP.SHOW);
        } catch (DynamicFormActivity$Exception e) {

        }
    }

    @Override
    public void onFormLoaded(DynamicFormResponse.Content[] formContents) {
        try {
            setupPages(formContents);
        } catch (DynamicFormActivity$Exception e) {

        }
    }

    @Override
    public void onSubmitResponse(BaseDcsResponse response) {
        try {
            CardIssuanceManager.getInstance().continueFlow(this, this);
        } catch (DynamicFormActivity$Exception e) {

        }
    }

    private void setupPages(DynamicFormResponse.Content[] formContents) {
        this.inputFields = new HashMap<>();
        this.fieldPages = new HashMap<>();
        this.pageTitles = new LinkedHashMap<>();

        this.fragmentManager = getSupportFragmentManager();
        this.fragmentTransaction = this.fragmentManager.beginTransaction();

        this.pages = new ArrayList<>();
        for(int i = 0; i < formContents.length; i++) {
            this.addPage(i, formContents[i]);
        }

        onFirstPage = true;
        DynamicFormFragment currentPage = this.pages.get(0);
        showError(currentPage.getSectionTitle());

        this.fragmentTransaction.replace(R.id.dynamicFormFragmentContainer, this.pages.get(0)).commit();
    }

    private void addPage(int position, DynamicFormResponse.Content content) {
        List<DynamicFormResponse.InputField> fieldsList = new ArrayList<>();

        for(DynamicFormResponse.InputField field : content.getInputFields()) {
            this.fieldPages.put(field.getId(), position);
            this.pageTitles.put(position, content.getPageTitle());
            fieldsList.add(field);
        }

        DynamicFormFragment fragment = new DynamicFormFragment();
        fragment.setSectionTitle(content.getPageTitle());
        fragment.setFields(fieldsList);
        fragment.setListener(new FormFieldListener() {
            @Override
            public void onFieldChanged(String value, DynamicFormResponse.InputField field) {
                try {
                    applyFieldValue(value, field);
                } catch (DynamicFormActivity$Exception e) {

                }
            }

            @Override
            public void onFieldValidated(String value, DynamicFormResponse.InputField field) {
                try {
                    storeFieldValue(value, field);
                } catch (DynamicFormActivity$Exception e) {

                }
            }
        });
        this.pages.add(fragment);
    }

    public void applyFieldValue(String value, DynamicFormResponse.InputField field) {
        if(!TextUtils.isEmpty(field.getTextPresentationFormat())) {
            value = FormatTextWatcher.applyFormat(value, field.getTextPresentationFormat());
        }

        field.setMetaValue(value);

        int fieldId = field.getId();
        if(TextUtils.isEmpty(value)) {
            this.inputFields.remove(fieldId);
        } else {
            this.inputFields.put(fieldId, field);
        }
    }

    public void storeFieldValue(String value, DynamicFormResponse.InputField field) {
        if(TextUtils.isEmpty(value)) {
            this.inputFields.remove(field.getId());
        } else {
            field.setMetaValue(value);
            this.inputFields.put(field.getId(), field);
        }
    }

    public void goToNextPage() {
        int currentPage = fragmentManager.getBackStackEntryCount();
        DynamicFormFragment fragment = this.pages.get(currentPage);
        if (fragment.validateFields(this.inputFields)) {
            onFirstPage = false;
            if(currentPage == this.pages.size() - 1) {
                this.submitForm();
            } else {
                DynamicFormFragment page = this.pages.get(currentPage + 1);
                showError(page.getSectionTitle());
                this.fragmentManager.beginTransaction().replace(R.id.dynamicFormFragmentContainer, page)
                        .addToBackStack(null).commit();
            }
        }
    }

    public void submitForm() {
        this.presenter.submitForm(this.inputFields, this.fieldPages, this.pageTitles);
    }

    @Override
    public void onBackPressed() {
        if(this.onFirstPage) {
            showDiscardPopup();
        } else {
            super.onBackPressed();
            if (this.fragmentManager != null) {
                int currentPage = this.fragmentManager.getBackStackEntryCount();
                DynamicFormFragment page = this.pages.get(currentPage);
                showError(page.getSectionTitle());
                if(currentPage == 0) {
                    this.onFirstPage = true;
                }
            }
        }
    }

    @Override
    public void onFinished() {
        this.dismissDcsLoadingView();
    }

}
