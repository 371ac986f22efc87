package com.beltera.mcs.spendinsights.view;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.AccountCardLoaderCallbacks;
import com.beltera.mcs.ActivityLauncher;
import com.beltera.mcs.CreditScoreListener;
import com.beltera.mcs.ErrorLogger;
import com.beltera.mcs.OperationCallback;
import com.beltera.mcs.RefreshListener;
import com.beltera.mcs.ResultCallback2;
import com.beltera.mcs.SpendInsightsCallback;
import com.beltera.mcs.SpendInsightsListener;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.WorkflowCallback;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.spendinsights.model.DigitalWalletModel;
import com.beltera.mcs.views.BaseActivity2;
import com.beltera.mcs.views.GooglePayActivity;
import com.beltera.mcs.views.UserRegistrationActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;

public class LandingScreenActivity extends BaseActivity2 implements View.OnClickListener, OperationCallback, ResultCallback2, AdapterView.OnItemClickListener, RefreshListener, SpendInsightsCallback, SpendInsightsListener, CreditScoreListener, WorkflowCallback, ClickToCallManager.ClickToCallListener {
    private boolean cardsCollapsed = false;
    private boolean flag3 = false;
    private boolean awaitingCards = false;
    private AccountCardLoaderCallbacks cardStore;
    private boolean firstLaunchFlag = false;
    private boolean flag6 = false;
    private boolean isFirstLoad = true;
    private boolean flag9 = false;
    private boolean flag10 = false;
    private String cardNumber = "";
    private String cardId, cardAlias;
    private FrameLayout container2;
    protected boolean flag12 = false;
    private boolean flag13 = false;
    private ShimmerFrameLayout loadingShimmer;
    private TextView label6;

    // Counts the rows returned by the cards provider.
    private int countCards() {
        int columnKey = 1;
        String[] projection = new String[1];
        String queryGuard = "";
        int parseInt = Integer.parseInt("");
        String queryGuardSource = "";
        int count = 0;
        Cursor cursor = null;
        int state;
        int index;
        String guard;
        String columnSource;
        String[] columns;
        if (parseInt != 0) {
            state = 6;
            index = 1;
            guard = "";
            columnSource = null;
            columns = null;
        } else {
            columns = projection;
            guard = "";
            index = 0;
            columnSource = "";
            state = 7;
        }
        if (state != 0) {
            columnKey = 19;
            guard = "";
            state = 0;
        } else {
            state += 14;
        }
        if (Integer.parseInt(guard) != 0) {
            state += 11;
        } else {
            columns[index] = XorStringDecoder.decodeString(columnSource, columnKey);
            state += 12;
            guard = "";
        }
        StringBuilder builder;
        if (state != 0) {
            builder = new StringBuilder();
            guard = "";
            state = 0;
        } else {
            state += 5;
            builder = null;
            projection = null;
        }
        String uriSuffix;
        if (Integer.parseInt(guard) != 0) {
            state += 4;
            uriSuffix = null;
            queryGuardSource = guard;
        } else {
            builder.append(CardsProvider.BASE_URI);
            state += 11;
            uriSuffix = "";
        }
        String uriString;
        if (state != 0) {
            uriString = builder.append(uriSuffix).toString();
            state = 0;
        } else {
            state += 12;
            queryGuard = queryGuardSource;
            uriString = null;
        }
        Context context;
        Uri uri;
        if (Integer.parseInt(queryGuard) != 0) {
            state += 5;
            context = null;
            uri = null;
        } else {
            uri = Uri.parse(uriString);
            state += 13;
            context = this;
        }
        if (state != 0) {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
        }
        if (cursor != null && !cursor.isClosed()) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    @Override
    public void onError(McsApiResponse<?> mcsApiResponse) {
        handleRequestFailure();
    }

    @Override
    public void onError(int i, String str) {
        handleRequestFailure();
    }

    // Stores the selected card's details and starts the Google Pay flow for it.
    private void launchGooglePay(DigitalWalletModel model) {
        String value = model.getcardType();
        String tailGuard = "";
        int parseInt = Integer.parseInt("");
        String tailGuardSource = "";
        int state;
        String guard;
        if (parseInt != 0) {
            guard = "";
            state = 10;
        } else {
            cardId = value;
            value = model.getCardGroupId();
            state = 12;
            guard = "";
        }
        int tailState = 0;
        int step;
        if (state != 0) {
            cardAlias = value;
            value = model.getCrdNo();
            guard = "";
            step = 0;
        } else {
            step = state + 12;
        }
        int parseInt1 = Integer.parseInt(guard);
        String part = null;
        Intent intent;
        if (parseInt1 != 0) {
            step += 12;
            intent = null;
        } else {
            cardNumber = value;
            intent = new Intent(this, GooglePayActivity.class);
            step += 9;
            guard = "";
        }
        int extraStep;
        if (step != 0) {
            intent.putExtra(StringDecryptor.decrypt(73, ""), UserRegistrationActivity.RegistrationState.INITIAL);
            guard = "";
            extraStep = 0;
        } else {
            extraStep = step + 10;
            intent = null;
        }
        if (Integer.parseInt(guard) != 0) {
            extraStep += 9;
        } else {
            intent.putExtra(StringDecryptor.decrypt(2565, ""), model.getcardId());
            extraStep += 8;
            guard = "";
        }
        if (extraStep != 0) {
            intent.putExtra(StringDecryptor.decrypt(2501, ""), cardNumber);
            guard = "";
            extraStep = 0;
        } else {
            extraStep += 6;
        }
        if (Integer.parseInt(guard) != 0) {
            extraStep += 10;
        } else {
            intent.putExtra(StringDecryptor.decrypt(121, ""), cardId);
            extraStep += 7;
            guard = "";
        }
        if (extraStep != 0) {
            intent.putExtra(StringDecryptor.decrypt(37, ""), model.getcardUserName());
            guard = "";
            extraStep = 0;
        } else {
            extraStep += 6;
        }
        if (Integer.parseInt(guard) != 0) {
            extraStep += 11;
        } else {
            intent.putExtra(StringDecryptor.decrypt(120, ""), cardAlias);
            extraStep += 12;
            guard = "";
        }
        if (extraStep != 0) {
            intent.putExtra(StringDecryptor.decrypt(899, ""), model.getPno());
            guard = "";
            extraStep = 0;
        } else {
            extraStep += 7;
        }
        ActivityLauncher launcher;
        if (Integer.parseInt(guard) != 0) {
            extraStep += 4;
            launcher = null;
        } else {
            launcher = getActivityLauncher();
            extraStep += 3;
            guard = "";
        }
        if (extraStep != 0) {
            launcher.startForResult(intent, 200, this);
            guard = "";
            extraStep = 0;
        } else {
            extraStep += 14;
        }
        ErrorLogger logger;
        int tagKey;
        if (Integer.parseInt(guard) != 0) {
            extraStep += 15;
            tagKey = 0;
            logger = null;
        } else {
            logger = errorLogger;
            extraStep += 11;
            tagKey = 40;
            guard = "";
        }
        int prefixKey = 1;
        String tagSource;
        int logStep;
        if (extraStep != 0) {
            tagKey -= 49;
            tagSource = "";
            guard = "";
            logStep = 0;
        } else {
            logStep = extraStep + 10;
            tagSource = null;
            tagKey = 1;
        }
        String tag;
        StringBuilder builder;
        if (Integer.parseInt(guard) != 0) {
            logStep += 12;
            tag = null;
            builder = null;
        } else {
            tag = StringDecryptor.decrypt(tagKey, tagSource);
            builder = new StringBuilder();
            logStep += 3;
            guard = "";
        }
        int appendStep;
        if (logStep != 0) {
            prefixKey = 25;
            guard = "";
            appendStep = 0;
        } else {
            appendStep = logStep + 10;
        }
        if (Integer.parseInt(guard) != 0) {
            appendStep += 12;
        } else {
            part = StringDecryptor.decrypt(prefixKey, "");
            appendStep += 5;
            guard = "";
        }
        if (appendStep != 0) {
            builder.append(part);
            part = model.getcardId();
            guard = "";
            appendStep = 0;
        } else {
            appendStep += 14;
        }
        int parseInt2 = Integer.parseInt(guard);
        String tail = "";
        if (parseInt2 != 0) {
            appendStep += 9;
        } else {
            builder.append(part);
            appendStep += 7;
            guard = "";
            part = " ";
        }
        if (appendStep != 0) {
            builder.append(part);
            part = model.getCrdNo();
            guard = "";
            appendStep = 0;
        } else {
            appendStep += 11;
        }
        if (Integer.parseInt(guard) != 0) {
            appendStep += 12;
        } else {
            builder.append(part);
            appendStep += 14;
            guard = "";
            part = " ";
        }
        if (appendStep != 0) {
            builder.append(part);
            part = model.getcardType();
            guard = "";
            appendStep = 0;
        } else {
            appendStep += 9;
        }
        if (Integer.parseInt(guard) != 0) {
            appendStep += 9;
            tailGuardSource = guard;
        } else {
            builder.append(part);
            appendStep += 3;
            part = " ";
        }
        if (appendStep != 0) {
            builder.append(part);
            part = model.getcardUserName();
        } else {
            tailState = appendStep + 8;
            tailGuard = tailGuardSource;
        }
        if (Integer.parseInt(tailGuard) != 0) {
            tailState += 6;
            tail = part;
        } else {
            builder.append(part);
            tailState += 10;
        }
        if (tailState != 0) {
            builder.append(tail);
            tail = model.getCardGroupId();
        }
        logger.log(tag, builder.append(tail).toString());
    }

    // Builds the landing screen and applies the flags passed in the launch intent.
    @Override
    public void refreshData() {
        String titleGuard = "";
        int parseInt = Integer.parseInt("");
        String titleGuardSource = "";
        String inflaterGuard;
        int inflaterState;
        int serviceKey;
        if (parseInt != 0) {
            inflaterGuard = "";
            inflaterState = 11;
            serviceKey = 1;
        } else {
            serviceKey = 45;
            inflaterState = 7;
            inflaterGuard = "";
        }
        Object systemService;
        if (inflaterState != 0) {
            systemService = getSystemService(XorStringDecoder.decodeString("", serviceKey));
            inflaterGuard = "";
        } else {
            systemService = null;
        }
        setPageView(Integer.parseInt(inflaterGuard) != 0 ? null
                : ((LayoutInflater) systemService).inflate(R.layout.activity_landing_screen, null));
        Intent intent = getIntent();
        int scrollState = 5;
        int titleState = 0;
        if (intent != null && getIntent().getExtras() != null) {
            int keyState;
            BaseBundle bundle;
            String keySource;
            if (Integer.parseInt("") != 0) {
                keyState = 5;
                bundle = null;
                keySource = null;
            } else {
                bundle = getIntent().getExtras();
                keySource = "";
                keyState = 11;
            }
            cardsCollapsed = bundle.getBoolean(XorStringDecoder.decodeString(keySource, keyState != 0 ? -21 : 1), false);
        }
        Intent drawerIntent = getIntent();
        String drawerKeySource;
        int dividend;
        int divisor;
        if (Integer.parseInt("") != 0) {
            drawerKeySource = null;
            dividend = 256;
            divisor = 256;
        } else {
            drawerKeySource = "";
            dividend = 816;
            divisor = 160;
        }
        if (drawerIntent.getBooleanExtra(XorStringDecoder.decodeString(drawerKeySource, dividend / divisor), false)) {
            openDrawer();
        }
        String scrollGuard;
        FrameLayout scrollLayout;
        if (Integer.parseInt("") != 0) {
            scrollGuard = "";
            scrollLayout = null;
        } else {
            scrollLayout = (FrameLayout) findViewById(R.id.landing_screen_nested_scroll);
            scrollGuard = "";
            scrollState = 12;
        }
        Intent cardsIntent;
        if (scrollState != 0) {
            this.container2 = scrollLayout;
            cardsIntent = getIntent();
            scrollGuard = "";
        } else {
            cardsIntent = null;
        }
        int cardsKeyBase;
        int cardsKeyOffset;
        String cardsKeySource;
        if (Integer.parseInt(scrollGuard) != 0) {
            cardsKeyBase = 1;
            cardsKeyOffset = 0;
            cardsKeySource = null;
        } else {
            cardsKeySource = "";
            cardsKeyOffset = -29;
            cardsKeyBase = 4;
        }
        if (cardsIntent.getBooleanExtra(XorStringDecoder.decodeString(cardsKeySource, cardsKeyBase - cardsKeyOffset), false)) {
            flag3 = true;
            awaitingCards = true;
        }
        Intent launchIntent = getIntent();
        int parseInt1 = Integer.parseInt("");
        int launchState = 14;
        int launchKeyFactor;
        int launchKeyBase;
        String launchKeySource;
        int launchKeyState;
        if (parseInt1 != 0) {
            launchKeyFactor = 0;
            launchKeyBase = 0;
            launchKeySource = null;
            launchKeyState = 14;
        } else {
            launchKeySource = "";
            launchKeyFactor = 13;
            launchKeyBase = 51;
            launchKeyState = 12;
        }
        if (launchIntent.getBooleanExtra(launchKeyState != 0 ? XorStringDecoder.decodeString(launchKeySource, launchKeyBase * launchKeyFactor) : launchKeySource, false)) {
            String prefsName;
            String prefsGuard;
            if (Integer.parseInt("") != 0) {
                prefsGuard = "";
                prefsName = null;
            } else {
                firstLaunchFlag = true;
                prefsName = "";
                prefsGuard = "";
                launchState = 2;
            }
            int prefsState;
            int prefsKey;
            if (launchState != 0) {
                prefsGuard = "";
                prefsState = 0;
                prefsKey = 4;
            } else {
                prefsState = launchState + 8;
                prefsKey = 1;
            }
            int readState;
            if (Integer.parseInt(prefsGuard) != 0) {
                readState = prefsState + 4;
            } else {
                prefsName = XorStringDecoder.decodeString(prefsName, prefsKey);
                readState = prefsState + 8;
                prefsGuard = "";
            }
            SharedPreferences sharedPreferences;
            int launchCount;
            int editState;
            if (readState != 0) {
                sharedPreferences = getSharedPreferences(prefsName, 0);
                launchCount = sharedPreferences.getInt(XorStringDecoder.decodeString("", -42)
                        + MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials(), 0);
                prefsGuard = "";
                editState = 0;
            } else {
                editState = readState + 4;
                launchCount = 1;
                sharedPreferences = null;
            }
            SharedPreferences.Editor editor;
            if (Integer.parseInt(prefsGuard) != 0) {
                editState += 8;
                launchCount = 1;
                editor = null;
            } else {
                editor = sharedPreferences.edit();
                editState += 6;
                prefsGuard = "";
            }
            StringBuilder builder;
            int keyState;
            if (editState != 0) {
                builder = new StringBuilder();
                prefsGuard = "";
                keyState = 0;
            } else {
                keyState = editState + 12;
                builder = null;
            }
            int keyDivisor;
            int keyDividend;
            String keySource;
            if (Integer.parseInt(prefsGuard) != 0) {
                keyState += 10;
                keyDivisor = 256;
                keyDividend = 256;
                keySource = null;
            } else {
                keyState += 2;
                keySource = "";
                keyDividend = 1224;
                keyDivisor = 189;
                prefsGuard = "";
            }
            if (keyState != 0) {
                keySource = XorStringDecoder.decodeString(keySource, keyDividend / keyDivisor);
                prefsGuard = "";
                keyState = 0;
            } else {
                keyState += 15;
            }
            int putState;
            MCSUserModel model;
            if (Integer.parseInt(prefsGuard) != 0) {
                putState = keyState + 7;
                model = null;
            } else {
                builder.append(keySource);
                model = MCSUserModel.getSharedInstance(this);
                putState = keyState + 2;
            }
            editor.putInt(putState != 0 ? builder.append(model.getUniqueSubscriberCredentials()).toString() : null, launchCount + 1)
                    .apply();
        }
        Intent lastIntent = getIntent();
        int lastKeyBase;
        int lastKeyFactor;
        String lastKeySource;
        if (Integer.parseInt("") != 0) {
            lastKeyBase = 0;
            lastKeyFactor = 0;
            lastKeySource = null;
        } else {
            lastKeySource = "";
            lastKeyBase = 23;
            lastKeyFactor = 53;
        }
        if (lastIntent.getBooleanExtra(XorStringDecoder.decodeString(lastKeySource, lastKeyBase * lastKeyFactor), false)) {
            flag6 = true;
        }
        View scrollView = this.container2;
        int touchState;
        String shimmerGuard;
        if (Integer.parseInt("") != 0) {
            shimmerGuard = "";
            touchState = 11;
        } else {
            scrollView.setOnTouchListener((view, event) -> isFirstLoad);
            shimmerGuard = "";
            touchState = 4;
        }
        int shimmerContainerId;
        LandingScreenActivity activity;
        AppCompatActivity viewSource;
        int shimmerState;
        if (touchState != 0) {
            shimmerContainerId = R.id.spend_insight_shimmer_container;
            activity = this;
            viewSource = activity;
            shimmerGuard = "";
            shimmerState = 0;
        } else {
            activity = null;
            viewSource = null;
            shimmerState = touchState + 4;
            shimmerContainerId = 1;
        }
        int titleStep;
        if (Integer.parseInt(shimmerGuard) != 0) {
            titleStep = shimmerState + 7;
        } else {
            activity.loadingShimmer = (ShimmerFrameLayout) viewSource.findViewById(shimmerContainerId);
            titleStep = shimmerState + 11;
            shimmerGuard = "";
        }
        LandingScreenActivity titleActivity;
        boolean showTitle;
        if (titleStep != 0) {
            titleActivity = this;
            shimmerGuard = "";
            showTitle = true;
        } else {
            showTitle = false;
            titleState = titleStep + 4;
            titleActivity = null;
        }
        int titleRes;
        Context context;
        if (Integer.parseInt(shimmerGuard) != 0) {
            titleState += 12;
            showTitle = true;
            titleRes = 1;
            titleGuardSource = shimmerGuard;
            context = null;
        } else {
            titleRes = R.string.app_appName_value;
            titleState += 3;
            context = this;
        }
        if (titleState != 0) {
            titleActivity.configureTitleBar(true, showTitle, true, context.getString(titleRes));
            titleActivity = this;
        } else {
            titleGuard = titleGuardSource;
        }
        if (Integer.parseInt(titleGuard) == 0) {
            titleActivity.flag10 = shouldShowSpendLink();
        }
        populateViews();
        if (firstLaunchFlag) {
            flag12 = true;
            flag13 = true;
            showLoadingState();
        }
        refreshLandingState();
        if (!flag9) {
            loadingShimmer.findViewById(R.id.spend_graph_shimmer_container).setVisibility(8);
        }
    }
}
