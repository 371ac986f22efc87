/*
 * Shows one step of a dynamic form. The StateModel given to newInstance is read back from the
 * arguments once the activity exists. WorkFlowViewBuilder turns it into a FormValidator, whose
 * fields and action buttons are then added to the fragment's containers. Link and item-clickable
 * fields get handlers tied to the host activity and the current state, and one externally fillable
 * text field is remembered for setFieldText. Button taps come back through onActionClick: NEXT
 * validates and submits into the state, and BACK cancels. bindViews must run in onCreateView
 * before loadState runs in onActivityCreated, because adding fields and buttons uses the bound
 * containers.
 */
package com.beltera.mcs.dynamicworkflow.views.dynamicfieldflow;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.CardLinkHandler;
import com.beltera.mcs.FormActionListener;
import com.beltera.mcs.FormField;
import com.beltera.mcs.FormSubmitHelper;
import com.beltera.mcs.FormValidator;
import com.beltera.mcs.FundingAccountNavigator;
import com.beltera.mcs.ItemClickableField;
import com.beltera.mcs.LinkFormField;
import com.beltera.mcs.R;
import com.beltera.mcs.StateListener;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.WorkFlowViewBuilder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.CustomActionButton;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.CustomFloatingActionButton;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.FormActionButtonType;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.DynamicEditTextLayout;

/**
 * Registers itself as the FormActionListener of every action button it places, so button taps
 * arrive at onActionClick.
 */
public class DynamicFieldsFlowFragment extends Fragment implements FormActionListener {
    /**
     * Used by link handlers, item navigators and form submission, and handed back to the listener
     * after a valid NEXT.
     */
    private StateModel stateModel;
    private ConstraintLayout constraintLayout;
    private LinearLayout dynamicContainer;
    private FormValidator formModel;
    /**
     * Set only when the attaching context implements DynamicFieldsFlowListener; otherwise title
     * updates, submission and cancel are all skipped.
     */
    private DynamicFieldsFlowListener listener;
    private LinearLayout buttonContainer;
    /**
     * Holds the last field in form order that reports isExternallyFillable; stays null when there
     * is none, which turns setFieldText into a no-op.
     */
    private DynamicEditTextLayout dynamicField;

    /**
     * The state travels in the argument bundle so it is still there when the fragment is
     * re-created; StateModel must be Serializable for putSerializable.
     */
    public static DynamicFieldsFlowFragment newInstance(StateModel stateModel) {
        DynamicFieldsFlowFragment fragment = new DynamicFieldsFlowFragment();
        Bundle info = new Bundle();
        info.putSerializable(XorStringDecoder.decodeString("", 3), stateModel);
        fragment.setArguments(info);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // stateModel keeps its previous value when the arguments are absent or have no entry under
        // the checked key; loadState is still called afterwards.
        if (getArguments() != null && getArguments().getSerializable(StringDecryptor.decrypt(773/174, "")) != null) {
            stateModel = (StateModel) getArguments().getSerializable(StringDecryptor.decrypt(39*53, ""));
        }
        loadState(stateModel);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DynamicFieldsFlowListener) {
            listener = (DynamicFieldsFlowListener) context;
        }
    }

    /**
     * Returns the host as a BaseActivity2, or null when the host is of another type, so the
     * handlers built in addFormFields may receive null.
     */
    private BaseActivity2 getCallbacks() {
        Activity activity;
        try {
            if (getActivity() instanceof BaseActivity2) {
                activity = getActivity();
            } else return null;
        } catch (NullPointerException e) {
            return null;
        }
        return (BaseActivity2) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If inflating or binding throws a NullPointerException, null is returned and the
        // containers stay unbound.
        try {
            View view = inflater.inflate(R.layout.dynamic_fields_flow_fragment, container, false);
            bindViews(view);
            return view;
        } catch (NullPointerException e) {
            return null;
        }
    }

    private void bindViews(View view) {
        constraintLayout = view.findViewById(R.id.constraintLayout);
        dynamicContainer = view.findViewById(R.id.dynamicViewContainer);
        buttonContainer = view.findViewById(R.id.buttonContainer);
    }

    @Override
    public void onPause() {
        InstrumentationCallbacks.onPauseCalled(this);
        try {
            // Values entered in the form are cleared each time the fragment pauses.
            WorkFlowViewBuilder.clearFormValues(formModel);
            super.onPause();
        } catch (NullPointerException e) {
        }
    }

    private void loadState(StateModel stateModel) {
        try {
            // Any NullPointerException while building or adding views is caught below, leaving the
            // form partly built or empty.
            formModel = new WorkFlowViewBuilder(getActivity()).buildStateView(stateModel);
            if (formModel != null && listener != null) {
                // A null or empty title is passed on as an empty string, so the listener always
                // receives a non-null title.
                listener.onTitleChanged(TextUtils.isEmpty(formModel.getTitle()) ? "" : formModel.getTitle());
            }
            if (formModel != null) {
                addFormFields(formModel, dynamicContainer);
                addActionButtons(formModel, buttonContainer);
            }
        } catch (NullPointerException e) {
        }
    }

    private void addFormFields(FormValidator formModel, LinearLayout dynamicContainer) {
        if (formModel.getFields() != null) {
            // A field can match several of the checks below, and each match applies; a null entry
            // matches none and is not added.
            for (FormField field : formModel.getFields()) {
                if (field instanceof LinkFormField) {
                    LinkFormField linkField = (LinkFormField) field;
                    linkField.setLinkViewClickListener(new CardLinkHandler(getCallbacks(), stateModel));
                }
                if (field instanceof ItemClickableField) {
                    ItemClickableField itemClickableField = (ItemClickableField) field;
                    itemClickableField.setItemClickListener(new FundingAccountNavigator(getCallbacks(), stateModel));
                }
                if (field instanceof DynamicEditTextLayout) {
                    DynamicEditTextLayout editTextLayout = ((DynamicEditTextLayout) field);
                    // Remember the field that receives text set from outside the form
                    if (editTextLayout.isExternallyFillable()) {
                        // When several fields are fillable, the later one wins: for fillable
                        // fields A and C, C is kept.
                        dynamicField = editTextLayout;
                    }
                }
                if (field != null)
                    dynamicContainer.addView(field.getView());
            }
        }
    }


    private void addActionButtons(FormValidator formModel, LinearLayout buttonContainer) {
        // With no rules, the button row is hidden and no buttons are added.
        if (formModel.getRules() == null || formModel.getRules().isEmpty()) {
            buttonContainer.setVisibility(View.GONE);
        } else {
            buttonContainer.setVisibility(View.VISIBLE);
            // Rules are handled in list order. Custom buttons go into the row with a weight of 1,
            // 16dp side margins and 8dp top and bottom margins. Floating buttons go on the
            // constraint layout. Any other rule hides the row only while the row has no children:
            // for the order [other, button] the row is hidden and then shown again, but for
            // [button, other] it stays visible.
            for (StateListener action : formModel.getRules()) {
                if (action instanceof CustomActionButton) {
                    ((CustomActionButton) action).setButtonActionListener(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.primary_button_height_horizontal));
                    params.weight = 1;
                    params.gravity = Gravity.END;
                    params.setMargins((int) getResources().getDimension(R.dimen.dim_16dp), (int) getResources().getDimension(R.dimen.dim_8dp), (int) getResources().getDimension(R.dimen.dim_16dp), (int) getResources().getDimension(R.dimen.dim_8dp));
                    buttonContainer.setVisibility(View.VISIBLE);
                    buttonContainer.addView(((CustomActionButton) action).getView(), params);
                } else if (action instanceof FloatingActionButton) {
                    CustomFloatingActionButton button = (CustomFloatingActionButton) action;
                    addFloatingButton(button);
                } else if (buttonContainer.getChildCount() == 0) {
                    buttonContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    private void addFloatingButton(CustomFloatingActionButton button) {
        // The fixed id lets the ConstraintSet below address the button after it is added.
        button.setId(R.id.dynamic_floating_button);
        button.setButtonActionListener(this);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        int margin = (int) getResources().getDimension(R.dimen.dim_16dp);
        constraintLayout.addView(button, params);
        // The set is cloned only after addView, so it includes the new button; the two connections
        // pin it 16dp from the end and bottom edges, and applyTo makes them take effect.
        ConstraintSet set = new ConstraintSet();
        set.clone(constraintLayout);
        set.connect(R.id.dynamic_floating_button, ConstraintSet.END, constraintLayout.getId(), ConstraintSet.END, margin);
        set.connect(R.id.dynamic_floating_button, ConstraintSet.BOTTOM, constraintLayout.getId(), ConstraintSet.BOTTOM, margin);
        set.applyTo(constraintLayout);
    }

    private void onNextClicked(View view) {
        if (formModel != null) {
            // Focus moves to the first invalid field before validity is checked, so when the form
            // fails the user lands on the field to correct.
            formModel.focusFirstInvalid();
            if (formModel.isValid()) {
                hideKeyboard();
                if (listener != null) {
                    // Submission happens only when a listener is set; submitForm writes into
                    // stateModel, and that same object is passed on to onStateChanged.
                    FormSubmitHelper.submitForm(formModel, stateModel);
                    listener.onStateChanged(stateModel);
                }
            }
        }
    }

    private void hideKeyboard() {
        // Needs an attached activity and a created view, because it uses the window token of the
        // fragment's root view.
        final InputMethodManager imm = (InputMethodManager) getActivity().
                getSystemService(StringDecryptor.decrypt(4, ""));
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    private void onBackClicked(View view) {
        if (listener != null) {
            listener.onCancelled();
        }
    }

    @Override
    public void onActionClick(View view, FormActionButtonType tag) {
        // Tags other than NEXT and BACK are ignored.
        if (tag == FormActionButtonType.NEXT) {
            onNextClicked(view);
        } else if (tag == FormActionButtonType.BACK) {
            onBackClicked(view);
        }
    }

    /**
     * Lets the host push text into the remembered fillable field from outside the form.
     */
    public void setFieldText(String fieldText) {
        if (dynamicField != null)
            dynamicField.setText(fieldText);
    }

    @Override
    public void onResume() {
        // The instrumentation hooks are notified before the framework call in each lifecycle
        // method below.
        InstrumentationCallbacks.onResumeCalled(this);
        super.onResume();
    }

    @Override
    public void onStart() {
        InstrumentationCallbacks.onStartCalled(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        InstrumentationCallbacks.onStopCalled(this);
        super.onStop();
    }

    /**
     * Contract the host activity implements to receive the state after a valid NEXT, cancellation
     * on BACK, and the form title.
     */
    public interface DynamicFieldsFlowListener {
        void onStateChanged(StateModel stateModel);

        void onCancelled();

        void onTitleChanged(String title);
    }

    /**
     * Returns null before loadState has run or when building the form failed.
     */
    public FormValidator getFormModel() {
        return formModel;
    }


}
