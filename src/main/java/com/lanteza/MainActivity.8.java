package com.lanteza;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Location;
import android.webkit.WebView;
import androidx.core.view.WindowInsetsControllerCompat$1;
import com.appdynamics.eumagent.runtime.Instrumentation;
import com.pridalia.cardhub.R;
import com.pridalia.coremodule.ui.AlertDialogManager;
import com.pridalia.coremodule.utils.DynatraceEventConstants;
import com.google.android.gms.security.ProviderInstaller;
import com.lanlazo.misnap.misnapworkflow_UX2.MiSnapWorkflowActivity_UX2;
import com.lanteza.features.fingerprint.FingerprintContract;
import com.lanteza.features.payrailz.PayrailzWebViewConnect;
import com.lanteza.features.preemptive.PreemptiveAction;
import com.lanteza.features.pushnotification.firebase.FirebaseContract;
import com.lanteza.features.rdc.CameraActivity;
import com.lanteza.features.rdc.ImageCaptureCompleteListener;
import com.lanteza.features.rdc.misnap.MiSnapUtils;
import com.lanteza.features.rdc.vertifi.StartupActivity;
import com.lanteza.utils.PrefsUtils;
import com.squareup.otto.Subscribe;
import java.util.Locale;

import kotlinx.coroutines.AwaitKt$1;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Hilt_MainActivity implements
        ImageCaptureCompleteListener,
        FingerprintContract.View,
        ProviderInstaller.ProviderInstallListener,
        FirebaseContract.View,
        PayrailzWebViewConnect.Listener,
        SharedPreferences.OnSharedPreferenceChangeListener {
	AlertDialogManager mAlertDialogManager;
	private WebView mMainWebView;
	OkHttpClient mOkHttpClient;

	private void launchRDC(String operation) {
		if (operation == null) {
			int seed;
			throw new IllegalArgumentException(AwaitKt$1.substring((seed = AwaitKt$1.substring()) * 2 % seed
					== 0 ? "" : AwaitKt$1.substring("", 94), 45));
		}
		Locale locale = Locale.US;
		String lowerOperation = operation.toLowerCase(locale);
		int seed = AwaitKt$1.substring();
		if (!lowerOperation.equals(AwaitKt$1.substring(seed * 5 % seed != 0 ? AwaitKt$1.substring("", 45)
				: "", -39))) {
			int seed1 = AwaitKt$1.substring();
			if (!lowerOperation.equals(AwaitKt$1.substring(seed1 * 4 % seed1 != 0
					? AwaitKt$1.substring("", 44) : "", 159))) {
				int seed2;
				throw new IllegalArgumentException(AwaitKt$1.substring((seed2 = AwaitKt$1.substring()) * 2
						% seed2 != 0
						? WindowInsetsControllerCompat$1.split(101, "")
						: "", -30));
			}
		}
		boolean hasCamera = MainApplication.HasCamera;
		int choice = 0;
		String blank = "";
		int flag = 15;
		String number = "";
		int okTextId = 1;
		String vendor = null;
		MainActivity owner = null;
		if (hasCamera) {
			// the RDC vendor comes from the customizable settings
			Application application = getApplication();
			int vendorId;
			OkHttpClient client;
			if (Integer.parseInt("") != 0) {
				blank = "";
				vendorId = 1;
				client = null;
			} else {
				client = mOkHttpClient;
				flag = 14;
				vendorId = com.bristolcountysavings.imobile.R.string.RdcVendor;
			}
			String vendorValue;
			if (flag != 0) {
				vendorValue = PrefsUtils.GetCustomizableString(application, client, vendorId);
			} else {
				number = blank;
				vendorValue = null;
			}
			if (Integer.parseInt(number) == 0) {
				vendor = vendorValue.toLowerCase(locale);
			}
			int hashCode = vendor.hashCode();
			if (hashCode != -1106578487) {
				if (hashCode == 351637531) {
					int seed1 = AwaitKt$1.substring();
					if (!vendor.equals(AwaitKt$1.substring(seed1 * 2 % seed1 != 0
							? AwaitKt$1.substring("", 6) : "", 111))) {
						choice = -1;
					}
				} else {
					choice = -1;
				}
			} else {
				int seed1 = AwaitKt$1.substring();
				if (vendor.equals(AwaitKt$1.substring(seed1 * 2 % seed1 == 0 ? ""
						: AwaitKt$1.substring("", 85), 517))) {
					choice = 1;
				} else {
					choice = -1;
				}
			}
			if (choice != 0) {
				if (choice != 1) {
					launchMiSnapRDC(lowerOperation);
				} else {
					launchLegacyRDC(lowerOperation);
				}
			} else {
				launchVertifiRDC(lowerOperation);
			}
		} else {
			AlertDialogManager dialogManager = this.mAlertDialogManager;
			int titleId;
			Context context;
			if (Integer.parseInt("") != 0) {
				flag = 4;
				blank = "";
				titleId = 1;
				context = null;
			} else {
				titleId = com.bristolcountysavings.imobile.R.string.RdcMissingFeatureDialogTitle;
				context = this;
			}
			String title;
			Context messageContext;
			if (flag != 0) {
				title = context.getString(titleId);
				messageContext = this;
			} else {
				choice = flag + 9;
				number = blank;
				messageContext = null;
				title = null;
			}
			String message;
			if (Integer.parseInt(number) != 0) {
				choice += 13;
				message = null;
			} else {
				message = messageContext.getString(com.bristolcountysavings.imobile.R.string.RdcMissingFeatureDialogMessage);
				choice += 3;
			}
			if (choice != 0) {
				okTextId = R.string.shared_btn_ok;
				owner = this;
			}
			dialogManager.createDialogWithOneBtn(context, title, message, owner.getString(okTextId),
					(dialog, which) -> {
						WebView webView = this.mMainWebView;
						int parsed = Integer.parseInt("");
						int cancelSeed = 1;
						int firstSeed;
						int firstDivisor;
						int firstFactor;
						if (parsed != 0) {
							firstSeed = 1;
							firstDivisor = 1;
							firstFactor = 1;
						} else {
							firstSeed = AwaitKt$1.substring();
							firstFactor = 3;
							firstDivisor = firstSeed;
						}
						String result;
						if (firstSeed * firstFactor % firstDivisor != 0) {
							result = WindowInsetsControllerCompat$1.split(68, "");
						} else {
							result = "";
						}
						int step;
						String stepNumber;
						if (Integer.parseInt("") != 0) {
							step = 14;
							stepNumber = "";
						} else {
							result = AwaitKt$1.substring(result, 5);
							stepNumber = "";
							step = 5;
						}
						MainActivity self;
						if (step != 0) {
							webView.evaluateJavascript(result, null);
							self = this;
							stepNumber = "";
						} else {
							self = null;
						}
						int cancelDivisor;
						WebView view;
						if (Integer.parseInt(stepNumber) != 0) {
							cancelDivisor = 1;
							view = null;
						} else {
							view = self.mMainWebView;
							cancelSeed = AwaitKt$1.substring();
							cancelDivisor = cancelSeed;
						}
						String cancelScript;
						if (cancelSeed * 2 % cancelDivisor == 0) {
							cancelScript = "";
						} else {
							cancelScript = WindowInsetsControllerCompat$1.split(59, "");
						}
						view.evaluateJavascript(Integer.parseInt("") == 0
								? AwaitKt$1.substring(cancelScript, 5) : cancelScript, null);
						dialog.dismiss();
					}, DynatraceEventConstants.CAMERA_HARDWARE_NOT_AVAILABLE);
		}
	}

	private void launchLegacyRDC(String operation) {
		Intent intent = new Intent(this, CameraActivity.class);
		int seed = AwaitKt$1.substring();
		if (operation.equalsIgnoreCase(AwaitKt$1.substring(seed * 2 % seed != 0
				? AwaitKt$1.substring("", 12) : "", 1505))) {
			int seed1 = AwaitKt$1.substring();
			intent.putExtra(AwaitKt$1.substring(seed1 * 2 % seed1 == 0
					? ""
					: AwaitKt$1.substring("", 111), -10),
					getResources().getString(com.bristolcountysavings.imobile.R.string.RdcFrontCheckImage));
			startActivityForResult(intent, 2000);
		} else {
			int seed1 = AwaitKt$1.substring();
			if (operation.equalsIgnoreCase(AwaitKt$1.substring(seed1 * 4 % seed1 != 0
					? AwaitKt$1.substring("", 10) : "", -53))) {
				int seed2 = AwaitKt$1.substring();
				intent.putExtra(AwaitKt$1.substring(seed2 * 2 % seed2 != 0
						? WindowInsetsControllerCompat$1.split(105, "")
						: "", 1075),
						getResources().getString(com.bristolcountysavings.imobile.R.string.RdcBackCheckImage));
				startActivityForResult(intent, 2001);
			}
		}
	}

	private void launchVertifiRDC(String operation) {

		Intent intent = new Intent(this, StartupActivity.class);

		int seed = WindowInsetsControllerCompat$1.split();
		int requestCode;

		if (operation.equals(WindowInsetsControllerCompat$1.split(5,
				seed * 4 % seed != 0 ? AwaitKt$1.substring("", 36) : ""))) {
			requestCode = 1200;
		} else {
			requestCode = 1201;
		}

		int seed1 = WindowInsetsControllerCompat$1.split();
		intent.putExtra(WindowInsetsControllerCompat$1.split(4,
				seed1 * 2 % seed1 != 0 ? WindowInsetsControllerCompat$1.split(34, "") : ""), requestCode);

		startActivityForResult(intent, requestCode);
	}

	private void launchMiSnapRDC(String operation) {
		int seed = AwaitKt$1.substring();
		int remainder = seed * 2 % seed;
		String blank = "";
		if (!operation.equalsIgnoreCase(AwaitKt$1.substring(remainder == 0 ? ""
				: AwaitKt$1.substring("", 19), -37))) {
			int seed1 = AwaitKt$1.substring();
			if (!operation.equalsIgnoreCase(AwaitKt$1.substring(seed1 * 3 % seed1 != 0
					? AwaitKt$1.substring("", 51) : "", 225))) {
				int seed2;
				throw new IllegalArgumentException(AwaitKt$1.substring((seed2 = AwaitKt$1.substring()) * 2
						% seed2 != 0
						? WindowInsetsControllerCompat$1.split(1, "")
						: "", 875));
			}
		}

		final boolean enableVideoMode = PrefsUtils.getCustomizableBoolean(this, mOkHttpClient,
				com.bristolcountysavings.imobile.R.bool.MiSnapVideoMode);
		try {
			int seed3 = AwaitKt$1.substring();
			boolean firstOperation = operation.equalsIgnoreCase(AwaitKt$1.substring(seed3 * 5 % seed3 == 0 ? ""
					: AwaitKt$1.substring("", 65), 3));
			JSONObject json = Integer.parseInt("") != 0 ? null
					: MiSnapUtils.getParameters(firstOperation, enableVideoMode);
			Intent intent = new Intent(this, MiSnapWorkflowActivity_UX2.class);
			// Pass the json to the activity
			int seed4 = AwaitKt$1.substring();
			intent.putExtra(AwaitKt$1.substring(seed4 * 2 % seed4 != 0
					? WindowInsetsControllerCompat$1.split(111, "")
					: "", -11), json.toString());
			// Start the capture
			int seed5 = AwaitKt$1.substring();
			startActivityForResult(intent,
					operation.equals(AwaitKt$1.substring(seed5 * 5 % seed5 != 0
							? AwaitKt$1.substring("", 94) : blank, -5)) ? 2201 : 2202);
		} catch (JSONException ex) {
			// There was a problem retrieving the parameters json
			ex.toString();
		}

	}

	@Subscribe
	public void setLocation(Location location) {
		WebView webView = this.mMainWebView;
		String suffixNumber = "";
		int parsed = Integer.parseInt("");
		int prefixKey = 5;
		int longitudeStep = 15;
		String longitudeNumber = "";
		String builderNumber;
		StringBuilder builder;
		int builderStep;
		if (parsed != 0) {
			builderNumber = "";
			builder = null;
			builderStep = 5;
		} else {
			builder = new StringBuilder();
			builderStep = 15;
			builderNumber = "";
		}
		int suffixDivisor = 0;
		int suffixSeed = 1;
		int prefixFactor;
		if (builderStep != 0) {
			prefixFactor = 11;
			builderNumber = "";
		} else {
			prefixFactor = 0;
			prefixKey = 1;
		}
		int prefixSeed;
		if (Integer.parseInt(builderNumber) != 0) {
			prefixSeed = 1;
		} else {
			prefixKey *= prefixFactor;
			prefixSeed = WindowInsetsControllerCompat$1.split();
		}
		String prefix = WindowInsetsControllerCompat$1.split(prefixKey,
				prefixSeed * 2 % prefixSeed == 0 ? ""
				: WindowInsetsControllerCompat$1.split(10, ""));
		int parsed1 = Integer.parseInt("");
		double longitude = 1.0;
		String latitudeNumber;
		int latitudeStep;
		double latitude;
		if (parsed1 != 0) {
			latitudeNumber = "";
			latitudeStep = 4;
			latitude = 1.0;
		} else {
			builder.append(prefix);
			latitude = location.getLatitude();
			latitudeStep = 6;
			latitudeNumber = "";
		}
		int suffixDividend = 256;
		int separatorDividend;
		int separatorDivisor;
		if (latitudeStep != 0) {
			builder.append(latitude);
			separatorDividend = 176;
			separatorDivisor = 54;
			latitudeNumber = "";
		} else {
			separatorDivisor = 0;
			separatorDividend = 256;
		}
		int separatorKey;
		int separatorSeed;
		if (Integer.parseInt(latitudeNumber) != 0) {
			separatorKey = 1;
			separatorSeed = 1;
		} else {
			separatorKey = separatorDividend / separatorDivisor;
			separatorSeed = WindowInsetsControllerCompat$1.split();
		}
		String separator = WindowInsetsControllerCompat$1.split(separatorKey,
				separatorSeed * 4 % separatorSeed != 0
				? WindowInsetsControllerCompat$1.split(58, "") : "");
		if (Integer.parseInt("") != 0) {
			longitudeNumber = "";
		} else {
			builder.append(separator);
			longitude = location.getLongitude();
			longitudeStep = 9;
		}
		if (longitudeStep != 0) {
			builder.append(longitude);
			suffixDividend = 188;
			suffixDivisor = 62;
		} else {
			suffixNumber = longitudeNumber;
		}
		int suffixModulus;
		int suffixKey;
		if (Integer.parseInt(suffixNumber) != 0) {
			suffixModulus = 1;
			suffixKey = 1;
		} else {
			suffixKey = suffixDividend / suffixDivisor;
			suffixModulus = WindowInsetsControllerCompat$1.split();
			suffixSeed = suffixModulus;
		}
		webView.evaluateJavascript(builder.append(WindowInsetsControllerCompat$1.split(suffixKey,
				suffixSeed * 2 % suffixModulus != 0 ? AwaitKt$1.substring("", 82) : "")).toString(), null);
	}

	/**
	 * Preemptive Action
	 * display a dialog with a title and a message then log the event to the analytics
	 * platform
	 */
	@Subscribe
	public void onPreemptiveAction(PreemptiveAction.Alert eventPreemptiveAlert) {
		int seed = AwaitKt$1.substring();
		String tag;
		if (seed * 2 % seed != 0) {
			tag = WindowInsetsControllerCompat$1.split(38, "");
		} else {
			tag = "";
		}
		int parsed = Integer.parseInt("");
		int analyticsStep = 6;
		int messageStep = 5;
		int tagStep;
		if (parsed != 0) {
			tagStep = 6;
		} else {
			tag = AwaitKt$1.substring(tag, 5);
			tagStep = 13;
		}
		int compareSeed;
		int compareFactor;
		int compareDivisor;
		if (tagStep != 0) {
			compareSeed = AwaitKt$1.substring();
			compareFactor = 2;
			compareDivisor = compareSeed;
		} else {
			compareSeed = 1;
			compareDivisor = 1;
			compareFactor = 1;
		}
		boolean sameTag = tag.contentEquals(AwaitKt$1.substring(compareSeed * compareFactor % compareDivisor != 0
				? WindowInsetsControllerCompat$1.split(80, "") : "", 166));
		String noEvent = null;
		if (!sameTag) {
			AlertDialogManager dialogManager = this.mAlertDialogManager;
			String title;
			MainActivity owner;
			if (Integer.parseInt("") != 0) {
				title = null;
				owner = null;
			} else {
				title = eventPreemptiveAlert.getTitle();
				owner = this;
				messageStep = 11;
			}
			String message;
			DynatraceEventConstants event;
			if (messageStep != 0) {
				message = eventPreemptiveAlert.getMessage();
				event = eventPreemptiveAlert.getEvent();
			} else {
				message = null;
				event = null;
			}
			dialogManager.createDialog(owner, title, message, event);
			this.mAlertDialogManager.makeDialogUnCancelable();
		}
		//send the event to the analytics monitoring
		Resources resources = MainApplication.getContext().getResources();
		String eventName;
		if (Integer.parseInt("") != 0) {
			eventName = null;
			analyticsStep = 13;
		} else {
			eventName = resources.getString(com.bristolcountysavings.imobile.R.string.appdynamics_alert);
		}
		Instrumentation.beginCall(eventName, analyticsStep != 0 ? eventPreemptiveAlert.getEvent().toString() : noEvent)
				.reportCallEnded();
	}

	/**
	 * Preemptive Action
	 * dismiss the active dialog and exit the app
	 */
	@Subscribe
	public void onPreemptiveAction(PreemptiveAction.Exit eventPreemptiveExit) {
		int parsed = Integer.parseInt("");
		int compareSeed = 1;
		int tagSeed;
		int tagDivisor;
		int tagKey;
		if (parsed != 0) {
			tagSeed = 1;
			tagDivisor = 1;
			tagKey = 1;
		} else {
			tagSeed = WindowInsetsControllerCompat$1.split();
			tagKey = -20;
			tagDivisor = tagSeed;
		}
		String tag = WindowInsetsControllerCompat$1.split(tagKey,
				tagSeed * 5 % tagDivisor != 0 ? AwaitKt$1.substring("", 117)
				: "");
		int step;
		int compareKey;
		if (Integer.parseInt("") != 0) {
			step = 6;
			compareKey = 1;
		} else {
			compareKey = 228;
			step = 11;
		}
		int compareFactor;
		int compareDivisor;
		if (step != 0) {
			compareSeed = WindowInsetsControllerCompat$1.split();
			compareFactor = 2;
			compareDivisor = compareSeed;
		} else {
			compareFactor = 1;
			compareDivisor = 1;
		}
		if (!tag.contentEquals(WindowInsetsControllerCompat$1.split(compareKey,
				compareSeed * compareFactor % compareDivisor != 0 ? AwaitKt$1.substring("", 46) : ""))) {
			mAlertDialogManager.dismissActiveDialog();
			finish();
		}
	}

}
