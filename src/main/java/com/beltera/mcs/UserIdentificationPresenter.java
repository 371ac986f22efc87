/*
 * Presenter for a two-step user identification flow. requestUserIdentification and
 * submitIdentityCode dismiss the view's dialog and hand the held activity and built request
 * parameters to an IdentificationController, passing itself as the UserIdentityCallback. Results
 * come back through the callback methods, which drive the ListResultCallback view: a found
 * identity passes its full names to the view, and an accepted submission completes it. Both error
 * callbacks share showError.
 */
package com.beltera.mcs;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.controller.UserIdentificationViewControllerException;
import com.beltera.mcs.dcs.cardissuance.data.model.UserIdentificationResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UserIdentitySubmitResponse;

public class UserIdentificationPresenter extends ActivityHolder implements UserIdentityCallback {

	/**
	 * Receives every outcome; the names are used as they stand, e.g. onErrors receives the found
	 * full names.
	 */
	private ListResultCallback view;
	private IdentificationController interactor;

	/**
	 * Creates its own controller, so each presenter has a separate interactor.
	 */
	public UserIdentificationPresenter(Activity parentActivity, ListResultCallback result) {
		super(parentActivity);
		this.view = result;
		interactor = new IdentificationController();
	}

	/**
	 * Resets the view with onRetry first, then shows the error against the held activity with a
	 * false final flag.
	 */
	private void showError(ErrorType type, String s) {
		int i = Integer.parseInt("") != 0 ? 0 : 1;
		if (i != 0) {
			view.onRetry();
		}
		view.showError(activity, type, s, false);
	}

	public void requestUserIdentification() {
		int i = Integer.parseInt("") != 0 ? 0 : 1;
		if (i != 0) {
			view.dismissDialog(activity);
		}
		interactor.requestIdentification(Integer.parseInt("") != 0 ? null : activity,
				Integer.parseInt("") != 0 ? null : ApiRequestBuilder.buildFullParams(activity), this);
	}

	/**
	 * Errors from either request go through the same showError path.
	 */
	@Override
	public void onIdentificationError(ErrorType type, String s) {
		try {
			showError(type, s);
		} catch (UserIdentificationViewControllerException ignored) {
		}
	}

	@Override
	public void onSubmitError(ErrorType type, String s) {
		try {
			showError(type, s);
		} catch (UserIdentificationViewControllerException ignored) {
		}
	}

	/**
	 * The code is added to the request parameters through buildParamsWithValue; unlike
	 * requestUserIdentification, the full parameter set is not used.
	 */
	public void submitIdentityCode(String code) {
		int i = Integer.parseInt("") != 0 ? 0 : 1;
		if (i != 0) {
			view.dismissDialog(activity);
		}
		interactor.submitIdentity(Integer.parseInt("") != 0 ? null : activity,
				Integer.parseInt("") != 0 ? null : ApiRequestBuilder.buildParamsWithValue(activity, code), this);
	}

	@Override
	public void onIdentificationReceived(UserIdentificationResponse userIdentificationResponse) {
		view.onRetry();
		// Counts as found only when the response is successful and the data list is non-null,
		// non-empty and has a non-null first entry; an empty list, for example, goes to the else
		// branch.
		if (DcsResponseChecker.isSuccessful(userIdentificationResponse) && userIdentificationResponse.getResponseDataList() != null
				&& !userIdentificationResponse.getResponseDataList().isEmpty() && userIdentificationResponse.getResponseDataList().get(0) != null) {
			view.onErrors(userIdentificationResponse.getResponseDataList().get(0).getUserFullNames());
		} else {
			// A null extracted message shows nothing, leaving only the onRetry reset done above.
			String errorMessage = DcsResponseMessageExtractor.extract(userIdentificationResponse);
			int i = errorMessage != null ? 1 : 0;
			if (i != 0) {
				view.onMessage(errorMessage);
			}
		}
	}

	@Override
	public void onIdentitySubmitted(UserIdentitySubmitResponse userIdentitySubmitResponse) {
		// Set for every outcome except a successful response whose first entry carries the
		// expected status.
		boolean x = false;
		// A null status on the first entry is treated as a failure.
		if (DcsResponseChecker.isSuccessful(userIdentitySubmitResponse) && userIdentitySubmitResponse.getResponseDataList() != null
				&& !userIdentitySubmitResponse.getResponseDataList().isEmpty() && userIdentitySubmitResponse.getResponseDataList().get(0).getIdentificationStatus() != null) {
			if (userIdentitySubmitResponse.getResponseDataList().get(0)
					.getIdentificationStatus().equalsIgnoreCase(XorStringDecoder.decode("", 99 - 40))) {
				view.onComplete();
			} else {
				x = true;
			}
		} else {
			x = true;
		}
		// A verified identity ends here; any other outcome shows the server message and resets the view
		if (x) {
			String errorMessage = DcsResponseMessageExtractor.extract(userIdentitySubmitResponse);
			int i = errorMessage != null ? 1 : 0;
			if (i != 0) {
				view.onMessage(errorMessage);
			}
			// Here the reset comes after the message, the reverse of onIdentificationReceived.
			view.onRetry();
		}
	}
}
