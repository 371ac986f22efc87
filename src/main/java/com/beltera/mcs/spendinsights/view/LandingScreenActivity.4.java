package com.beltera.mcs.spendinsights.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.beltera.mcs.AccountsCallback;
import com.beltera.mcs.AccountsLoader;
import com.beltera.mcs.ActivityHelper;
import com.beltera.mcs.CardsCallback;
import com.beltera.mcs.CardsController;
import com.beltera.mcs.DefaultRequestHandler;
import com.beltera.mcs.DialogCallback;
import com.beltera.mcs.EventLogger;
import com.beltera.mcs.InsightsCallback;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.RequestCallback;
import com.beltera.mcs.RequestHandler;
import com.beltera.mcs.RequestParams;
import com.beltera.mcs.SessionCallback;
import com.beltera.mcs.SessionManager;
import com.beltera.mcs.StringCipher;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.WalletCallback;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.PushActionHandler;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.cards.UnmanagedCardsInfoActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LandingScreenActivity extends com.beltera.mcs.views.BaseActivity implements View.OnClickListener, RequestCallback,
        CardsCallback, AdapterView.OnItemClickListener, AccountsCallback, WalletCallback, InsightsCallback,
        DialogCallback, SessionCallback, ClickToCallManager.Listener {
    private AccountsLoader accountsLoader;
    ArrayList<OndotAccount> accounts;
    private TextView primaryLabel;
    private TextView secondaryLabel;
    private BroadcastReceiver walletSyncReceiver;
    private long lastEventTime = 0L;
    private boolean viewsInitialized = false;
    private boolean cardsCollapsed = false;
    private boolean systemMessageCheckPending = false;
    private boolean firstLaunchFlag = false;
    private boolean relaunchFlag = false;
    private boolean dataRefreshed = false;
    ArrayList<OndotCard> cards;
    CardsController cardsController;
    private MySpendActivity.SpendListener mySpendInterface;
    private boolean cardCheckPending = true;
    private ArrayList<String> categories;

    private FrameLayout contentFrame;

    @Override
    public void setupLayout() {
        try {
            String guardText = "";
            if (SessionManager.getSessionToken(this).equalsIgnoreCase("")) {
                return;
            }
            if (activityLock == null) {
                activityLock = new DefaultRequestHandler(this, this);
            }
            boolean collapsed = this.cardsCollapsed;
            int offset = 0;
            if (collapsed) {
                startWalletSync();
                this.cardsCollapsed = false;
            } else {
                Intent intent = getIntent();
                int extraGuard = Integer.parseInt("");
                int fallbackKey = 1;
                int extraStep;
                int extraKey;
                if (extraGuard != 0) {
                    extraStep = 8;
                    extraKey = 1;
                } else {
                    extraKey = 1083;
                    extraStep = 2;
                }
                RequestHandler finalHandler = null;
                if (intent.getIntExtra(extraStep != 0 ? StringCipher.decrypt(extraKey, "") : null, -1) != 1) {
                    Map<String, Object> deviceParams = new HashMap<>();
                    int paramsGuard = Integer.parseInt("");
                    String pendingText = "";
                    int paramsStep;
                    String marker;
                    if (paramsGuard != 0) {
                        marker = "";
                        paramsStep = 14;
                        deviceParams = null;
                    } else {
                        deviceParams.put(StringCipher.decrypt(2499, ""), RequestParams.forContext(getApplicationContext()));
                        paramsStep = 13;
                        marker = "";
                    }
                    RequestHandler handler;
                    int requestStep;
                    if (paramsStep != 0) {
                        handler = activityLock;
                        marker = "";
                        requestStep = 0;
                    } else {
                        requestStep = paramsStep + 13;
                        handler = null;
                    }
                    int nameStep;
                    int requestKey;
                    if (Integer.parseInt(marker) != 0) {
                        nameStep = requestStep + 8;
                        requestKey = 1;
                    } else {
                        nameStep = requestStep + 13;
                        marker = "";
                        requestKey = 5;
                    }
                    String requestName;
                    int accountStep;
                    if (nameStep != 0) {
                        requestName = StringCipher.decrypt(requestKey, "");
                        marker = "";
                        accountStep = 0;
                    } else {
                        accountStep = nameStep + 5;
                        requestName = null;
                    }
                    Map<String, Object> accountParams;
                    if (Integer.parseInt(marker) != 0) {
                        accountStep += 11;
                        accountParams = null;
                    } else {
                        handler.handleRequest(requestName, deviceParams);
                        accountParams = new HashMap<>();
                        accountStep += 9;
                    }
                    if (accountStep != 0) {
                        accountParams.put(StringCipher.decrypt(81, ""), RequestParams.defaults());
                    } else {
                        accountParams = null;
                    }
                    if (!OnDotAppUtils.isLimitedMode((Context) this) && com.beltera.mcs.utils.FeatureConfig.getInstance(this)
                            .isEnabled(StringCipher.decrypt(Integer.parseInt("") != 0 ? 1 : -70, ""))) {
                        activityLock.handleRequest(StringCipher.decrypt(Integer.parseInt("") != 0 ? 1 : 22, ""), accountParams);
                    }

                    if (systemMessageCheckPending) {
                        int configStep;
                        Context context;
                        if (Integer.parseInt("") != 0) {
                            configStep = 7;
                            context = null;
                        } else {
                            systemMessageCheckPending = false;
                            context = getApplicationContext();
                            configStep = 14;
                        }
                        com.beltera.mcs.utils.FeatureConfig featureConfig;
                        int factor;
                        int multiplier;
                        if (configStep != 0) {
                            featureConfig = com.beltera.mcs.utils.FeatureConfig.getInstance(context);
                            factor = 61;
                            multiplier = 33;
                        } else {
                            factor = 0;
                            multiplier = 0;
                            featureConfig = null;
                        }
                        if (featureConfig.isEnabled(StringCipher.decrypt(factor * multiplier, ""))
                                && !MCSUserModel.getSharedInstance(this).systemMessageAlreadyDisplayed()) {
                            activityLock.handleRequest(StringCipher.decrypt(Integer.parseInt("") != 0 ? 1 : 67, ""), null);
                        } else {
                            Map<String, Object> messageParams = new HashMap<>();
                            int messageStep;
                            String messageMarker;
                            int[] codes;
                            if (Integer.parseInt("") != 0) {
                                messageStep = 6;
                                messageMarker = "";
                                messageParams = null;
                                codes = null;
                            } else {
                                codes = new int[4];
                                messageMarker = "";
                                messageStep = 3;
                            }
                            int codeIndex;
                            int[] target;
                            if (messageStep != 0) {
                                messageMarker = "";
                                messageStep = 0;
                                codeIndex = 0;
                                target = codes;
                            } else {
                                messageStep += 10;
                                codeIndex = 1;
                                target = null;
                            }
                            int nextIndex;
                            if (Integer.parseInt(messageMarker) != 0) {
                                messageStep += 7;
                                nextIndex = 0;
                            } else {
                                target[codeIndex] = 0;
                                messageStep += 12;
                                nextIndex = 1;
                                messageMarker = "";
                                target = codes;
                            }
                            int codeStep;
                            if (messageStep != 0) {
                                target[nextIndex] = 1;
                                messageMarker = "";
                                codeStep = 0;
                                target = codes;
                            } else {
                                codeStep = messageStep + 5;
                            }
                            if (Integer.parseInt(messageMarker) != 0) {
                                codeStep += 15;
                            } else {
                                target[2] = 5;
                                codeStep += 2;
                                messageMarker = "";
                            }
                            int flagStep;
                            int lastIndex;
                            int lastCode;
                            int[] lastTarget;
                            if (codeStep != 0) {
                                messageMarker = "";
                                flagStep = 0;
                                lastIndex = 3;
                                lastCode = 11;
                                lastTarget = codes;
                            } else {
                                flagStep = codeStep + 8;
                                lastCode = 0;
                                lastIndex = 1;
                                lastTarget = null;
                            }
                            int encodedFlags;
                            if (Integer.parseInt(messageMarker) != 0) {
                                flagStep += 9;
                                encodedFlags = 1;
                            } else {
                                lastTarget[lastIndex] = lastCode;
                                encodedFlags = OnDotApiUtils.encodeFlags(codes);
                                flagStep += 2;
                                messageMarker = "";
                            }
                            if (flagStep != 0) {
                                messageParams.put(StringCipher.decrypt(3, ""), encodedFlags);
                                messageMarker = "";
                                flagStep = 0;
                            } else {
                                flagStep += 11;
                            }
                            RequestHandler messageHandler;
                            if (Integer.parseInt(messageMarker) != 0) {
                                flagStep += 15;
                                messageHandler = null;
                            } else {
                                messageHandler = activityLock;
                                flagStep += 9;
                            }
                            messageHandler.handleRequest(StringCipher.decrypt(flagStep != 0 ? 3 : 1, ""), messageParams);
                        }
                        MCSUserModel sharedInstance = MCSUserModel.getSharedInstance(this);
                        String refreshMarker;
                        Map<String, Object> refreshParams;
                        int refreshStep;
                        if (Integer.parseInt("") != 0) {
                            refreshMarker = "";
                            refreshParams = null;
                            refreshStep = 13;
                        } else {
                            sharedInstance.systemMessageAlreadyDisplayed(false);
                            refreshParams = new HashMap<>();
                            refreshStep = 8;
                            refreshMarker = "";
                        }
                        if (refreshStep != 0) {
                            refreshParams.put(StringCipher.decrypt(2793, ""), Boolean.TRUE);
                            refreshMarker = "";
                            refreshStep = 0;
                        } else {
                            refreshStep += 10;
                            refreshParams = null;
                        }
                        if (Integer.parseInt(refreshMarker) != 0) {
                            refreshStep += 10;
                            pendingText = refreshMarker;
                        } else {
                            refreshParams.put(StringCipher.decrypt(4, ""), null);
                            refreshStep += 3;
                        }
                        if (refreshStep != 0) {
                            refreshParams.put(StringCipher.decrypt(1995, ""), null);
                        } else {
                            offset = refreshStep + 14;
                            guardText = pendingText;
                        }
                        int finalStep;
                        if (Integer.parseInt(guardText) != 0) {
                            finalStep = offset + 8;
                        } else {
                            finalHandler = activityLock;
                            finalStep = offset + 13;
                        }
                        finalHandler.handleRequest(StringCipher.decrypt(finalStep != 0 ? 4 : fallbackKey, ""), refreshParams);
                    }

                    loadSpendData();
                }
            }
        } catch (LandingScreenActivity$ArrayOutOfBoundsException ignored) {
        }
    }

    public void handleCardCheck(String str) {
        if (!isFinishing()) {
            ArrayList<OndotCard> cardList = cards;
            if (cardList != null && !cardList.isEmpty()) {
                int step;
                String marker;
                String prefsName;
                if (Integer.parseInt("") != 0) {
                    step = 7;
                    marker = "";
                    prefsName = null;
                } else {
                    cardCheckPending = false;
                    marker = "";
                    prefsName = "";
                    step = 12;
                }
                int prefsKey;
                if (step != 0) {
                    marker = "";
                    prefsKey = 4;
                    step = 0;
                } else {
                    step += 13;
                    prefsKey = 1;
                }
                if (Integer.parseInt(marker) != 0) {
                    step += 8;
                } else {
                    prefsName = StringDecoder.decode(prefsName, prefsKey);
                    step += 10;
                }
                String storedValue;
                if (step != 0) {
                    SharedPreferences sharedPreferences = getSharedPreferences(prefsName, 0);
                    storedValue = sharedPreferences.getString(StringDecoder.decode("", 21)
                            + sharedPreferences.getString(StringDecoder.decode("", 6), ""), "");
                } else {
                    storedValue = null;
                }
                if (!isCurrentAccount(str) && !storedValue.equalsIgnoreCase(StringDecoder.decode("", 74))) {
                    showPrimaryDeviceDialog();
                } else {
                    RequestHandler handler = activityLock;
                    if (handler != null) {
                        int dividend;
                        int divisor;
                        String requestName;
                        if (Integer.parseInt("") != 0) {
                            dividend = 256;
                            divisor = 256;
                            requestName = null;
                        } else {
                            requestName = "";
                            dividend = 581;
                            divisor = 133;
                        }
                        handler.handleRequest(StringDecoder.decode(requestName, dividend / divisor), null);
                    }
                    startSmsAuth();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.image_main_top_bar_right_button) {
            drawerEnabled = false;
            startWalletSync();
        } else if (view.getId() == R.id.dcs_journey_layout) {
            startCardIssuance();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MCSApplicationInstance.setActive(false);
        if (OnDotAppUtils.isBackHandlingEnabled()) {
            handleBackNavigation();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int logGuard = Integer.parseInt("");
        String guardText = "";
        int helperStep = 7;
        Intent intent = null;
        LandingScreenActivity receiverOwner = null;
        int tagBase;
        EventLogger eventLogger;
        String marker;
        int step;
        if (logGuard != 0) {
            marker = "";
            step = 5;
            tagBase = 0;
            eventLogger = null;
        } else {
            eventLogger = logger;
            tagBase = 57;
            marker = "";
            step = 7;
        }
        int tagKey;
        if (step != 0) {
            tagKey = tagBase * 49;
            marker = "";
            step = 0;
        } else {
            step += 13;
            tagKey = 1;
        }
        int tagGuard = Integer.parseInt(marker);
        int extraKey = 3;
        String tag;
        if (tagGuard != 0) {
            step += 14;
            tag = null;
        } else {
            tag = StringCipher.decrypt(tagKey, "");
            step += 3;
            marker = "";
        }
        int messageKey;
        if (step != 0) {
            messageKey = 26;
            marker = "";
            step = 0;
        } else {
            step += 14;
            messageKey = 1;
        }
        int messageGuard = Integer.parseInt(marker);
        int modeStep = 4;
        int logStep;
        String message;
        if (messageGuard != 0) {
            logStep = step + 7;
            message = null;
            guardText = marker;
        } else {
            message = StringCipher.decrypt(messageKey, "");
            logStep = step + 4;
        }
        ArrayList<String> categoryList;
        LandingScreenActivity target;
        int intentStep;
        if (logStep != 0) {
            eventLogger.log(tag, message);
            categoryList = new ArrayList<>();
            target = this;
            guardText = "";
            intentStep = 0;
        } else {
            intentStep = logStep + 5;
            categoryList = null;
            target = null;
        }
        Intent launchIntent;
        if (Integer.parseInt(guardText) != 0) {
            intentStep += 14;
            launchIntent = null;
        } else {
            target.categories = categoryList;
            launchIntent = getIntent();
            intentStep += 14;
        }

        if (launchIntent.getBooleanExtra(StringCipher.decrypt(intentStep == 0 ? 1 : extraKey, ""), false)) {
            Intent cardsIntent = UnmanagedCardsInfoActivity.createIntent(this);
            if (Integer.parseInt("") == 0) {
                cardsIntent.addFlags(67108864);
                intent = cardsIntent;
            }
            startActivity(intent);
            finish();
            return;
        }

        Intent modeIntent = getIntent();
        int modeKey;
        if (Integer.parseInt("") != 0) {
            modeStep = 11;
            modeKey = 1;
        } else {
            modeKey = 6;
        }
        if (modeIntent.getIntExtra(modeStep != 0 ? StringCipher.decrypt(modeKey, "") : null, -1) != 1) {
            ActivityHelper activityHelper = new ActivityHelper();
            if (Integer.parseInt("") != 0) {
                helperStep = 11;
            } else {
                activityHelper.setup(102, this, this);
            }
            AccountsLoader loader;
            LandingScreenActivity loaderOwner;
            if (helperStep != 0) {
                loader = new AccountsLoader();
                loaderOwner = this;
            } else {
                loader = null;
                loaderOwner = null;
            }
            loaderOwner.accountsLoader = loader;
            accountsLoader.attach(this);
        }

        if (walletSyncReceiver == null) {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        LandingScreenActivity.this.startWalletSync();
                    } catch (LandingScreenActivity$ArrayOutOfBoundsException ignored) {
                    }
                }
            };
            if (Integer.parseInt("") == 0) {
                walletSyncReceiver = receiver;
                receiverOwner = this;
            }
            registerReceiver(receiverOwner.walletSyncReceiver, new IntentFilter(StringCipher.decrypt(137, "")));
        }

        if (PushActionHandler.getSharedInstance().isNavigatingViaPush() && (firstLaunchFlag || relaunchFlag)) {
            PushActionHandler.getSharedInstance().sendBroadCast(this);
        }
    }

}
