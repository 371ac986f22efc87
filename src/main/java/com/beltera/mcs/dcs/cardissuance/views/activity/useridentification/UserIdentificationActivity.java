/*
 * Lets the user confirm their identity by picking one entry from a list of users, then continues
 * the card issuance flow. setupContent builds the screen and, if DcsManager holds issuance data,
 * asks UserIdentificationPresenter for the list. The list arrives in onErrors, which fills the
 * RecyclerView. Row taps store the chosen index, and the next button submits that user's string to
 * the presenter. onComplete passes control to CardIssuanceManager.continueFlow, whose onFinished
 * callback hides the loading view.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.useridentification;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.DialogHelper;
import com.beltera.mcs.OnFinishedListener;
import com.beltera.mcs.R;
import com.beltera.mcs.ListResultCallback;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.UserIdentificationPresenter;
import com.beltera.mcs.UserListAdapter;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceManager;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;

import java.util.List;

public class UserIdentificationActivity extends DcsBaseActivity implements ListResultCallback, View.OnClickListener, UserListAdapter.UserSelectionListener, OnFinishedListener {
    private UserIdentificationPresenter presenter;

    private RecyclerView userListView;

    private Button nextButton;

    /**
     * List last delivered to onErrors; selectedIndex indexes into it.
     */
    private List<String> users;

    /**
     * -1 means no row has been chosen yet; only onUserSelected changes it.
     */
    private int selectedIndex = -1;

    private void selectUser(String selectedDisplayedValue) {
        try {
            // Sends the displayed value itself, not its index, as the identity code.
            presenter.submitIdentityCode(selectedDisplayedValue);
        }catch (UserIdentificationActivity$IOException e) {

        }
    }

    @Override
    public void setupContent() {
        presenter = new UserIdentificationPresenter(this, this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecryptor.decrypt(1430 / 208, ""));

        View root = inflater.inflate(R.layout.dcs_activity_user_identification, null);
        setContentLayout(root);

        setupToolbar(getString(R.string.dcs_confirm_identity_title), DCS_DISCARD_POPUP.SHOW);
        setBackButtonVisible(true);

        bindViews();
        loadCurrentUser();
    }

    @Override
    public void onDataCleared() {

    }

    private void loadCurrentUser() {

        // Without issuance data no request is made, so the list stays unset and the next button
        // does nothing.
        if (DcsManager.getInstance().getIssuanceData() != null) {
            presenter.requestUserIdentification();
        }
    }

    private void bindViews() {
        userListView = (RecyclerView) findViewById(R.id.user_list);
        nextButton = (Button) findViewById(R.id.button_next);
        InstrumentationCallbacks.setOnClickListenerCalled(nextButton, this);
    }

    @Override
    public void onUserSelected(int selectIndex) {
        try {
            selectedIndex = selectIndex;
        } catch (UserIdentificationActivity$IOException e) {
        }
    }

    @Override
    public void onErrors(List<String> users) {
        // Stored even when null or empty so onClick sees the latest result; the title and list are
        // set up only when there is at least one user.
        this.users = users;
        if (users != null && !users.isEmpty()) {
            findViewById(R.id.user_list_title).setVisibility(View.VISIBLE);

            RecyclerView.Adapter adapter = new UserListAdapter(users, this);
            // Stable ids let RecyclerView keep rows matched across updates, and a null item
            // animator turns off change animations.
            adapter.setHasStableIds(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            userListView.setLayoutManager(layoutManager);
            userListView.setItemAnimator(null);
            userListView.setAdapter(adapter);
        }
    }

    @Override
    public void onComplete() {
        try {
            // Passes this activity as both context and finish listener, so onFinished dismisses
            // the loading view.
            CardIssuanceManager.getInstance().continueFlow(this, this);
        }catch (UserIdentificationActivity$IOException e) {

        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (view == nextButton) {
                // Example: tapping the third row sets selectedIndex to 2, and next submits
                // users.get(2); with no selection but a non-empty list, an alert asks the user to
                // pick one.
                if (selectedIndex != -1) {
                    if (users.get(selectedIndex) != null) {
                        selectUser(users.get(selectedIndex));
                    }
                } else if (users != null && !users.isEmpty()) {
                    DialogHelper.showAlert(this, getString(R.string.app_appName_value), getString(R.string.dcs_select_user_msg));
                }
            }
        }catch (UserIdentificationActivity$IOException e) {
        }
    }

    @Override
    public void onFinished() {
        dismissDcsLoadingView();
    }
}
