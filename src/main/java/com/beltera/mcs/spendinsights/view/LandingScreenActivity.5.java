package com.beltera.mcs.spendinsights.view;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.beltera.mcs.ActivityLock;
import com.beltera.mcs.CreditScoreListener;
import com.beltera.mcs.ErrorLogger;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.OperationCallback;
import com.beltera.mcs.R;
import com.beltera.mcs.RefreshListener;
import com.beltera.mcs.ResultCallback;
import com.beltera.mcs.SpendInsightsCallback;
import com.beltera.mcs.SpendInsightsListener;
import com.beltera.mcs.WorkflowCallback;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LandingScreenActivity extends BaseActivity implements
																View.OnClickListener, OperationCallback, ResultCallback, AdapterView.OnItemClickListener,
																RefreshListener, SpendInsightsCallback, SpendInsightsListener, CreditScoreListener, WorkflowCallback,
																ClickToCallManager.ClickToCallListener
{
	private RelativeLayout container;
	private FrameLayout frameContainer;

	private long lastActivityTime = 0L;

	private boolean pendingFlag = false;

	private boolean isFirstLoad = true;

	private String currentSelection = "";

	private boolean cardsLoaded;
	private boolean insightsLoaded;
	private boolean secondaryFlag = false;

	@SuppressWarnings("unchecked")
	@Override
	public void onData(Map<String, Object> data)
	{
		dismissDcsDialog();

		if (data == null || data.size() == 0)
			return;

		ErrorLogger errorLogger = logger;
		String checkText = "";
		int firstGuard = Integer.parseInt("");
		int keyOffset = 0;
		Runnable retryRunnable = null;
		String keySeed = null;
		int tagFactor;
		int tagMultiplier;
		String tagSeed;
		if (firstGuard != 0)
		{
			tagFactor = 0;
			tagMultiplier = 0;
			tagSeed = null;
		}
		else
		{
			tagSeed = "";
			tagFactor = 59;
			tagMultiplier = 53;
		}
		String tag = XorStringDecoder.decodeString(tagSeed, tagFactor * tagMultiplier);
		int secondGuard = Integer.parseInt("");
		String spareText = "";
		StringBuilder builder;
		String guardText;
		int state;
		if (secondGuard != 0)
		{
			guardText = "";
			builder = null;
			state = 10;
		}
		else
		{
			builder = new StringBuilder();
			guardText = "";
			state = 9;
		}
		String prefix;
		int prefixKey;
		int prefixDelta;
		if (state != 0)
		{
			prefix = "";
			guardText = "";
			prefixKey = 70;
			prefixDelta = -10;
			state = 0;
		}
		else
		{
			state += 7;
			prefixKey = 0;
			prefixDelta = 0;
			prefix = null;
		}
		int thirdGuard = Integer.parseInt(guardText);
		int catalogState = 5;
		if (thirdGuard != 0)
		{
			state += 12;
		}
		else
		{
			prefix = XorStringDecoder.decodeString(prefix, prefixKey + prefixDelta);
			state += 5;
			guardText = "";
		}
		int logState;
		if (state != 0)
		{
			builder.append(prefix);
			builder.append(data);
			guardText = "";
			logState = 0;
		}
		else
		{
			logState = state + 13;
		}
		int fourthGuard = Integer.parseInt(guardText);
		int codeState = 8;
		BaseActivity activity;
		if (fourthGuard != 0)
		{
			logState += 14;
			activity = null;
		}
		else
		{
			// Log the raw response before dispatching on its action
			errorLogger.debug(tag, builder.toString());
			logState += 8;
			activity = this;
		}
		String action;
		if (logState != 0)
		{
			action = activity.extractAction(data);
		}
		else
		{
			action = null;
		}
		int flagIndex = 3;
		if (action.equals(XorStringDecoder.decodeString("", 3)))
		{
			if (Integer.parseInt("") == 0)
			{
				refreshCardList(false);
			}
			onUpdateComplete(null);
			processUpdateResponse(data);
		}
		else if (data.containsKey(XorStringDecoder.decodeString("", 693)) && (Integer.parseInt("") == 0
				? XorStringDecoder.decodeString("", 3) : "")
				.equalsIgnoreCase((String) data.get(XorStringDecoder.decodeString("", 4))))
		{
			for (Object payment : (ArrayList) data.get(XorStringDecoder.decodeString("", 1677)))
			{
				if (payment != null)
				{
					onPaymentProfileLoaded(payment);
				}
			}
		}
		else
		{
			boolean isRecurringCheck = action.equals(XorStringDecoder.decodeString("", 172));
			int logTagState = 11;
			int flagValue = 1;
			if (isRecurringCheck)
			{
				Map<String, Object> params = new HashMap<>();
				String branchText;
				int[] values;
				int branchState;
				if (Integer.parseInt("") != 0)
				{
					branchText = "";
					params = null;
					values = null;
					branchState = 12;
				}
				else
				{
					values = new int[4];
					branchText = "";
					branchState = 5;
				}
				int[] target;
				int index;
				if (branchState != 0)
				{
					target = values;
					branchText = "";
					branchState = 0;
					index = 0;
				}
				else
				{
					branchState += 7;
					index = 1;
					target = null;
				}
				int nextIndex;
				if (Integer.parseInt(branchText) != 0)
				{
					branchState += 7;
					nextIndex = 0;
				}
				else
				{
					target[index] = 0;
					branchState += 7;
					target = values;
					nextIndex = 1;
					branchText = "";
				}
				int stepState;
				if (branchState != 0)
				{
					target[nextIndex] = 1;
					target = values;
					branchText = "";
					stepState = 0;
				}
				else
				{
					stepState = branchState + 10;
				}
				if (Integer.parseInt(branchText) != 0)
				{
					stepState += 12;
				}
				else
				{
					target[2] = 11;
					stepState += 6;
					branchText = "";
				}
				int[] lastTarget;
				int lastValue;
				if (stepState != 0)
				{
					lastTarget = values;
					branchText = "";
					stepState = 0;
					lastValue = 5;
				}
				else
				{
					stepState += 15;
					flagIndex = 1;
					lastValue = 1;
					lastTarget = null;
				}
				if (Integer.parseInt(branchText) != 0)
				{
					stepState += 5;
					spareText = branchText;
				}
				else
				{
					lastTarget[flagIndex] = lastValue;
					flagValue = OnDotApiUtils.computeParam(values);
					stepState += 11;
				}
				int requestState;
				if (stepState != 0)
				{
					params.put(XorStringDecoder.decodeString("", 1197), flagValue);
					requestState = 0;
				}
				else
				{
					requestState = stepState + 13;
					checkText = spareText;
				}
				ActivityLock lock;
				if (Integer.parseInt(checkText) != 0)
				{
					requestState += 10;
					lock = null;
				}
				else
				{
					lock = activityLock;
					requestState += 7;
				}
				int keyDelta;
				if (requestState != 0)
				{
					keySeed = "";
					keyOffset = 39;
					keyDelta = 126;
				}
				else
				{
					keyDelta = 0;
				}
				lock.handleRequest(XorStringDecoder.decodeString(keySeed, keyOffset + keyDelta), params);
			}
			else if (action.equals(XorStringDecoder.decodeString("", 202)))
			{
				List responses = (List) data.get(XorStringDecoder.decodeString("", 135));
				if (responses != null && !responses.isEmpty())
				{
					for (Map next : (List<Map>) responses)
					{
						if (next != null && next.containsKey(XorStringDecoder.decodeString("", 79))
								&& next.get(XorStringDecoder.decodeString("", 3)) != null)
						{
							int prefsKey;
							String prefsText;
							int prefsState;
							if (Integer.parseInt("") != 0)
							{
								prefsText = "";
								prefsKey = 1;
								prefsState = 14;
							}
							else
							{
								prefsKey = 27;
								prefsText = "";
								prefsState = 12;
							}
							String prefsName = "";
							if (prefsState != 0)
							{
								prefsName = XorStringDecoder.decodeString("", prefsKey);
								prefsText = "";
								prefsState = 0;
							}
							else
							{
								prefsState += 6;
							}
							SharedPreferences.Editor editor;
							if (Integer.parseInt(prefsText) != 0)
							{
								prefsState += 7;
								editor = null;
							}
							else
							{
								editor = getSharedPreferences(prefsName, 0).edit();
								prefsState += 13;
								prefsText = "";
							}
							String flagKey;
							int flagKeyBase;
							int flagKeyDelta;
							if (prefsState != 0)
							{
								flagKey = "";
								flagKeyBase = 78;
								flagKeyDelta = 95;
								prefsText = "";
								prefsState = 0;
							}
							else
							{
								prefsState += 7;
								flagKeyBase = 0;
								flagKeyDelta = 0;
								flagKey = null;
							}
							if (Integer.parseInt(prefsText) != 0)
							{
								prefsState += 6;
							}
							else
							{
								flagKey = XorStringDecoder.decodeString(flagKey, flagKeyBase + flagKeyDelta);
								prefsState += 3;
							}
							editor.putBoolean(flagKey,
									(Boolean) (prefsState != 0 ? next.get(XorStringDecoder.decodeString("", 97)) : null)).apply();
						}

						if (next != null && next.containsKey(XorStringDecoder.decodeString("", 6))
								&& next.get(XorStringDecoder.decodeString("", 201)) != null)
						{
							Map respCode = (Map) next.get(XorStringDecoder.decodeString("", 54));
							if (respCode != null && respCode.containsKey(XorStringDecoder.decodeString("", 4))
									&& respCode.get(XorStringDecoder.decodeString("", -66)) != null)
							{
								if (!TextUtils.isEmpty(respCode.get(XorStringDecoder.decodeString("", 90)).toString()))
								{
									// Remember the returned selection and persist it
									Object selection = respCode.get(XorStringDecoder.decodeString("", 2091));
									int selectionState;
									String selectionText;
									if (Integer.parseInt("") != 0)
									{
										selectionText = "";
										selectionState = 11;
									}
									else
									{
										currentSelection = selection.toString();
										selectionText = "";
										selectionState = 6;
									}
									String prefsName;
									int prefsKey;
									int prefsDelta;
									if (selectionState != 0)
									{
										prefsName = "";
										prefsKey = 16;
										selectionState = 0;
										prefsDelta = -4;
										selectionText = "";
									}
									else
									{
										selectionState += 7;
										prefsKey = 0;
										prefsDelta = 0;
										prefsName = null;
									}
									if (Integer.parseInt(selectionText) != 0)
									{
										selectionState += 8;
									}
									else
									{
										prefsName = XorStringDecoder.decodeString(prefsName, prefsKey - prefsDelta);
										selectionState += 10;
										selectionText = "";
									}
									SharedPreferences settings;
									if (selectionState != 0)
									{
										settings = getSharedPreferences(prefsName, 0);
										selectionText = "";
										selectionState = 0;
									}
									else
									{
										selectionState += 4;
										settings = null;
									}
									SharedPreferences.Editor editor;
									String selectionKey;
									if (Integer.parseInt(selectionText) != 0)
									{
										selectionState += 7;
										editor = null;
										selectionKey = null;
									}
									else
									{
										editor = settings.edit();
										selectionState += 13;
										selectionKey = "";
									}
									editor.putString(XorStringDecoder.decodeString(selectionKey, selectionState != 0 ? 1705 : 1),
											currentSelection).apply();
								}

								List<String> featureNames = FeatureFlagStore.getInstance(getApplicationContext()).getFeatureNames();
								if (featureNames != null && !featureNames.isEmpty())
								{
									showErrorMessages(Integer.parseInt("") != 0 ? null
											: FeatureFlagStore.getInstance(getApplicationContext()).getFeatureNames(), currentSelection);
									continue;
								}
								handleCardCheck(currentSelection);
							}
						}
					}
				}
			}
			else
			{
				boolean isStatusCheck = action.equals(XorStringDecoder.decodeString("", 13));
				String message = "";
				int missingCode = -1;
				if (isStatusCheck)
				{
					Map readData = extractNestedMap(data);

					if (readData == null) return;

					int result = -1;
					try
					{
						if (readData.containsKey(XorStringDecoder.decodeString("", 151)))
						{
							result = -1;
							result = Integer.parseInt(readData.get(XorStringDecoder.decodeString("", -115)).toString());
						}
						else
						{
							result = -1;
						}

						if (readData.containsKey(XorStringDecoder.decodeString("", 2107))
								&& readData.get(XorStringDecoder.decodeString("", 5)) != null)
						{
							Object errorKey = readData.get(XorStringDecoder.decodeString("", 5));
							String errorKeyText;
							MessageCatalog catalog;
							if (Integer.parseInt("") != 0)
							{
								errorKeyText = null;
								catalog = null;
							}
							else
							{
								errorKeyText = errorKey.toString();
								catalog = MessageCatalog.getInstance();
								catalogState = 13;
							}
							if (catalogState != 0)
							{
								message = catalog.getFormattedText(getApplicationContext(), errorKeyText, null);
							}
							else
							{
								message = null;
							}

							if (readData.containsKey(XorStringDecoder.decodeString("", 203))
									&& message.contains(XorStringDecoder.decodeString("", 53)))
							{
								message = MessageCatalog.fillTemplate(message, readData.get(XorStringDecoder.decodeString("", 9)));
							}
						}
						else if (readData.containsKey(XorStringDecoder.decodeString("", -44))
								&& readData.get(XorStringDecoder.decodeString("", 6)) != null)
						{
							message = readData.get(XorStringDecoder.decodeString("", 84)).toString();
						}
					}
					catch (ClassCastException e)
					{
						Throwable error = e;
						int tagKey;
						ErrorLogger catchLogger;
						String tagText;
						int catchState;
						if (Integer.parseInt("") != 0)
						{
							tagKey = 0;
							catchLogger = null;
							tagText = null;
							catchState = 10;
						}
						else
						{
							catchLogger = logger;
							tagText = "";
							tagKey = 31;
							catchState = 9;
						}
						catchLogger.error(catchState != 0 ? XorStringDecoder.decodeString(tagText, tagKey * 17) : tagText,
								error.getMessage());
					}

					if (result != -1 && result != 2)
					{
						if (result == 0)
						{
							int lockState;
							if (Integer.parseInt("") != 0)
							{
								spareText = "";
								lockState = 9;
							}
							else
							{
								cardsLoaded = true;
								setupLayout();
								lockState = 14;
							}
							Handler uiHandler;
							if (lockState != 0)
							{
								uiHandler = new Handler(Looper.getMainLooper());
							}
							else
							{
								uiHandler = null;
								checkText = spareText;
							}
							BaseActivity owner;
							if (Integer.parseInt(checkText) != 0)
							{
								owner = null;
							}
							else
							{
								// Retry after the configured delay unless the delay is disabled
								retryRunnable = () -> {
									if (getResources()
											.getInteger(R.integer.app_global_retryRequestTimePasscodeUnlock_value)
											!= 0)
									{
										setupLayout();
										insightsLoaded = true;
									}
								};
								owner = this;
							}
							uiHandler.postDelayed(retryRunnable,
									owner.getResources()
											.getInteger(R.integer.app_global_retryRequestTimePasscodeUnlock_value));
						}
					}
					else if (message.length() > 0)
					{
						showMessage(message, false);
					}
				}
				else if (action.equals(XorStringDecoder.decodeString("", 3)))
				{
					Map<String, Object> pData = new HashMap<>();
					String branchText;
					int[] userAccess;
					int branchState;
					if (Integer.parseInt("") != 0)
					{
						branchText = "";
						pData = null;
						userAccess = null;
						branchState = 11;
					}
					else
					{
						userAccess = new int[3];
						branchText = "";
						branchState = 12;
					}
					int[] target;
					int index;
					if (branchState != 0)
					{
						target = userAccess;
						branchText = "";
						branchState = 0;
						index = 0;
					}
					else
					{
						branchState += 12;
						index = 1;
						target = null;
					}
					int nextIndex;
					if (Integer.parseInt(branchText) != 0)
					{
						branchState += 7;
						nextIndex = 0;
					}
					else
					{
						target[index] = 0;
						branchState += 13;
						target = userAccess;
						nextIndex = 1;
						branchText = "";
					}
					if (branchState != 0)
					{
						target[nextIndex] = 1;
						target = userAccess;
						branchText = "";
						branchState = 0;
					}
					else
					{
						branchState += 11;
					}
					if (Integer.parseInt(branchText) != 0)
					{
						branchState += 14;
						spareText = branchText;
					}
					else
					{
						target[2] = 11;
						branchState += 8;
					}
					if (branchState != 0)
					{
						int requestCode = OnDotApiUtils.computeParam(userAccess);
						pData.put(XorStringDecoder.decodeString("", 19), requestCode);
					}
					else
					{
						keyOffset = branchState + 5;
						checkText = spareText;
					}
					ActivityLock lock;
					if (Integer.parseInt(checkText) != 0)
					{
						keyOffset += 8;
						lock = null;
					}
					else
					{
						lock = activityLock;
						keyOffset += 2;
					}
					int keyDividend;
					int keyDivisor;
					if (keyOffset != 0)
					{
						keySeed = "";
						keyDividend = 1456;
						keyDivisor = 236;
					}
					else
					{
						keyDividend = 256;
						keyDivisor = 256;
					}
					lock.handleRequest(XorStringDecoder.decodeString(keySeed, keyDividend / keyDivisor), pData);
				}
				else if (action.equals(XorStringDecoder.decodeString("", 13)))
				{
					requestStartupCheck(false);
				}
				else if (action.equals(XorStringDecoder.decodeString("", 6)))
				{
					Map data2 = extractNestedMap(data);

					if (data2 == null) return;

					if ((data2.containsKey(XorStringDecoder.decodeString("", 5))
							? Integer.parseInt(data2.get(XorStringDecoder.decodeString("", 22)).toString()) : missingCode) == 4)
					{
						showMessage(getApplicationContext().getString(R.string.app_partial_success_cardlist), true);
					}
				}
				else if (action.equals(XorStringDecoder.decodeString("", -57)))
				{
					handleFraudAlerts(data, this);
				}
				else
				{
					Map data2 = extractNestedMap(data);
					Object codeValue;
					if (Integer.parseInt("") != 0)
					{
						data2 = null;
						codeValue = null;
						codeState = 11;
					}
					else
					{
						codeValue = data2.get(XorStringDecoder.decodeString("", 5));
					}
					int resultCode;
					if (codeState != 0)
					{
						resultCode = Integer.parseInt(codeValue.toString());
					}
					else
					{
						resultCode = 1;
					}
					if (resultCode != 0 && data2 != null)
					{
						try
						{
							if (data2.containsKey(XorStringDecoder.decodeString("", 22))
									&& data2.get(XorStringDecoder.decodeString("", 4)) != null
									&& data2.get(XorStringDecoder.decodeString("", -119)).toString().length() > 0)
							{
								message = data2.get(XorStringDecoder.decodeString("", -10)).toString();
							}
							else if (data2.containsKey(XorStringDecoder.decodeString("", 196))
									&& data2.get(XorStringDecoder.decodeString("", 27)) != null)
							{
								Object msgId = data2.get(XorStringDecoder.decodeString("", 987));
								String msgKey;
								MessageCatalog catalog;
								if (Integer.parseInt("") != 0)
								{
									msgKey = null;
									catalog = null;
								}
								else
								{
									msgKey = msgId.toString();
									catalog = MessageCatalog.getInstance();
								}
								message = catalog.getFormattedText(getApplicationContext(), msgKey,
										getApplicationContext().getString(R.string.app_default_group_id));
								if (data2.containsKey(XorStringDecoder.decodeString("", 4))
										&& message.contains(XorStringDecoder.decodeString("", 5)))
								{
									message = MessageCatalog.fillTemplate(message, data2.get(XorStringDecoder.decodeString("", 60)));
								}
							}
						}
						catch (ClassCastException e)
						{
							int tagKey;
							ErrorLogger catchLogger;
							if (Integer.parseInt("") != 0)
							{
								tagKey = 0;
								catchLogger = null;
								logTagState = 6;
							}
							else
							{
								catchLogger = logger;
								tagKey = 107;
								keySeed = "";
							}
							if (logTagState != 0)
							{
								tagKey -= 2;
								keySeed = XorStringDecoder.decodeString(keySeed, tagKey);
							}
							catchLogger.error(keySeed, e.getMessage());
						}

						if (message.length() > 0 && resultCode != 1)
						{
							showMessage(message, false);
						}
					}
				}
			}
		}
	}
}
