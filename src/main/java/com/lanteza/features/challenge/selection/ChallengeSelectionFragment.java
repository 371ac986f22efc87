/*
 * Builds the method list page. It registers with both presenters, then inflates one text row per
 * challenge found in its arguments. Each row tells the selection presenter which challenge was
 * picked.
 */
package com.lanteza.features.challenge.selection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bristolcountysavings.imobile.R;
import com.lanteza.features.challenge.services.models.Challenge;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Lists the step-up methods the server offers; each row starts its method.
 */
public class ChallengeSelectionFragment extends Hilt_ChallengeSelectionFragment implements ChallengeSelectionContract.View {

    /**
     * Argument key for an ArrayList of Challenge; onCreateView reads it with an unchecked cast.
     */
    public static final String ARG_CHALLENGES = "challenges";

    @Inject
    ChallengeSelectionContract.Presenter mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_challenge_selection, container, false);
        setTitle(R.string.securenow_title_id_verification);
        initToolbar(rootView, true);
        // Both presenters get the view before any rows exist, so no tap can reach a presenter that
        // is missing its view.
        mPresenter.onCreate(this);
        mChallengePresenter.onCreate(this);
        ViewGroup list = rootView.findViewById(R.id.challenge_container);
        ArrayList<Challenge> challenges = (ArrayList<Challenge>) requireArguments().getSerializable(ARG_CHALLENGES);
        // Rows follow list order. An empty list leaves the container without rows.
        for (Challenge challenge : challenges) {
            TextView row = (TextView) inflater.inflate(R.layout.view_template_challenge_phone_number, list, false);
            row.setText(challenge.getInstructions());
            // Each lambda captures its own loop variable, so a row always reports the challenge
            // whose instructions it shows.
            InstrumentationCallbacks.setOnClickListenerCalled(row, view -> mPresenter.onChallengeSelected(challenge));
            list.addView(row);
        }
        return rootView;
    }
}
