/*
 * Shows phone numbers from a Challenge in the fragment arguments and forwards taps to an injected
 * presenter. onCreateView reads the challenge, builds one clickable row per number and wires the
 * can't-be-reached text. onViewCreated then hands the view and challenge to the presenter, and
 * onStart and onStop pass the lifecycle on. The presenter calls back into showOOBChallengePage or
 * showRPCChallengePage, which reuse the arguments Bundle to pass data to the next fragment.
 */
package com.lanteza.features.challenge.oob;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.WindowInsetsControllerCompat$1;
import androidx.fragment.app.Fragment;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bristolcountysavings.imobile.R;
import com.pridalia.coremodule.ui.utils.FragmentManagerUtils;
import com.lanteza.features.challenge.rpc.RPCChallengeFragment;
import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.PhoneNumber;
import com.lanteza.features.challenge.services.models.ReversePhoneCallResponse;
import com.lanteza.utils.AccessibilityUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlinx.coroutines.AwaitKt$1;

public class PhoneSelectionFragment extends Hilt_PhoneSelectionFragment {
    /**
     * Null until onCreateView finds a challenge in the arguments, and it stays null if the
     * arguments or that entry are missing.
     */
    private Challenge mSelectedChallenge;
    /**
     * The received arguments Bundle, later written into by both show methods; those methods need
     * it non-null or putSerializable throws.
     */
    private Bundle mBundle;
    private ViewGroup mPhoneNumberContainer;

    @Inject
    PhoneSelectionContract.Presenter mPresenter;

    @Inject
    AccessibilityUtils accessibilityUtils;


    public PhoneSelectionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_challenge_choose_phone, container, false);
        mPhoneNumberContainer = view.findViewById(R.id.phonenumber_container);
        mBundle = getArguments();
        if (null != mBundle) {
            // The key is computed by a helper call and must match the key under which the caller
            // stored the Challenge, or the cast yields null.
            mSelectedChallenge = (Challenge) mBundle.getSerializable(AwaitKt$1.substring("", 3));
            // Rows are built only when both the challenge and its number list exist; otherwise the
            // container stays empty but the screen still shows.
            if (null != mSelectedChallenge && null != mSelectedChallenge.getPhoneNumbers()) {
                initPhoneNumberList(mSelectedChallenge.getPhoneNumbers());
            }
        }

        // The fragment does not navigate on this tap itself; the presenter decides what follows.
        InstrumentationCallbacks.setOnClickListenerCalled(view.findViewById(R.id.text_challenge_unreachable_phone), inView -> {
            mPresenter.onClickCantBeReached();
        });

        setTitle(R.string.securenow_title_choose_a_phone_number);
        initToolbar(view, true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so mSelectedChallenge is already read; passing this needs
        // the fragment to be a ChallengeContract.View, which comes through its superclass chain.
        mPresenter.onCreate(this, mSelectedChallenge);
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    private void initPhoneNumberList(ArrayList<PhoneNumber> phoneNumbers) {
        for (PhoneNumber number: phoneNumbers) {
            // The row is inflated with no parent and attached later by addView; the cast below
            // needs the template root to be a TextView, or a ClassCastException is thrown.
            View view = View.inflate(getContext(), R.layout.view_template_challenge_phone_number, null);

            ((TextView)view).setText(number.getNumber());
            // Screen readers get the label, a space, then the number as rewritten by
            // readNumberAsSingleDigits.
            view.setContentDescription(getString(R.string.securenow_cd_phone_number) + " " +
                    accessibilityUtils.readNumberAsSingleDigits(number.getNumber()));

            InstrumentationCallbacks.setOnClickListenerCalled(view, inView -> {
                // The lambda captures this iteration's PhoneNumber, so each row reports its own
                // number.
                mPresenter.onClickPhoneNumber(number);
            });

            mPhoneNumberContainer.addView(view);
        }
    }

    @Override
    public void showOOBChallengePage() {
        Fragment fragment = new OOBChallengeFragment();
        // The challenge goes back into the same Bundle this fragment received, and that Bundle
        // becomes the new fragment's arguments, so both share one object.
        mBundle.putSerializable(WindowInsetsControllerCompat$1.split(98, ""), mSelectedChallenge);
        fragment.setArguments(mBundle);
        FragmentManagerUtils.replaceFragmentInRoot(getFragmentManager(),
                fragment, null, true, true);
    }

    @Override
    public void showRPCChallengePage(ReversePhoneCallResponse response) {
        Fragment fragment = new RPCChallengeFragment();
        mBundle.putSerializable(WindowInsetsControllerCompat$1.split(1767, ""), mSelectedChallenge);
        // The RPC screen gets both the challenge and the call response, under separate keys in the
        // shared Bundle.
        mBundle.putSerializable(WindowInsetsControllerCompat$1.split(1365, ""), response);
        fragment.setArguments(mBundle);
        FragmentManagerUtils.replaceFragmentInRoot(getFragmentManager(),
                fragment, null, true, true);
    }
}
