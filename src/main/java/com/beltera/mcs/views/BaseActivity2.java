package com.beltera.mcs.views;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.beltera.cardappbiometric.CardAppBiometricManager;
import com.beltera.mcs.ActivityLauncher;
import com.beltera.mcs.ApplicationCallbacks;
import com.beltera.mcs.DynamicLinkCallback;
import com.beltera.mcs.DynamicWorkflowPresenter;
import com.beltera.mcs.ErrorLogger;
import com.beltera.mcs.FlowController;
import com.beltera.mcs.FormValidator;
import com.beltera.mcs.LoadingDialog;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.R;
import com.beltera.mcs.RouteIntents;
import com.beltera.mcs.SessionPresenter;
import com.beltera.mcs.WorkFlowViewBuilder;
import com.beltera.mcs.database.PasscodeProvider;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.Tip;
import com.beltera.mcs.sdk.internal.CardAppLauncher;
import com.beltera.mcs.utils.AppLocationOnBoardingHandler;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * Base of the card app's screens: the page frame (title bar, drawer, action button), the loading dialog, the
 * request handler the screen talks to the server through, its loaders, and the reading of server answers.
 * A screen builds its page in setupLayout/refreshData and takes answers in onData.
 */
public abstract class BaseActivity2 extends BaseActivity implements ApplicationCallbacks,
        LoaderManager.LoaderCallbacks<Cursor>, ActivityLauncher.NavigationListener {

    /** Keys of a server answer: its result code, its message and the answer's body. */
    protected static final String KEY_RESPONSE_CODE = "responseCode";
    protected static final String KEY_MESSAGE = "responseMessage";
    protected static final String KEY_DATA = "data";
    /** The broadcast and extra of Play services' SMS retriever. */
    static final String ACTION_SMS_RETRIEVED = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    static final String SMS_RETRIEVER_SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";

    static final int REQUEST_NOTIFICATIONS = 4711;

    /** Whether the card app runs inside a host app (the card hub) rather than on its own. */
    public static boolean isCompanionApp;

    protected SessionPresenter activityLock;
    protected ErrorLogger logger = new ErrorLogger();
    protected Resources appResources;
    protected DrawerLayout drawerLayout;
    protected View titleBar;
    protected TextView titleText2;
    protected TextView subtitleView;
    protected ImageView imageLeft;
    protected ImageView backgroundImage;
    protected FloatingActionButton fab;
    protected boolean isBusy;
    protected boolean isCancelable = true;
    /** The workflow state the screen shows (a workflow page's screen is opened with it). */
    protected StateModel stateModel;
    public DynamicLinkCallback dynamicLinkCallback;
    /** Keeps a long press on a secret field from opening copy and paste. */
    protected View.OnLongClickListener onLongClickListener = v -> true;
    /** How the device's biometric sign-in is called on this screen's texts. */
    protected String currentScreen;
    /** Set while a biometric sign-in waits for the user. */
    protected boolean biometricPending;
    /** Whether the title bar shows the menu button (the menu key then opens the drawer). */
    protected boolean homeButtonVisible;
    /** The page's own view, as setPageView took it. */
    protected View rootLayout;
    /** Set while a one-time code the server texted fills the screen's field. */
    protected boolean isAuthenticating;
    /** Set once the screen's session has been confirmed by the server. */
    protected boolean isAuthenticated;

    private ViewGroup contentFrame;
    protected Dialog progressDialog;
    private ActivityLauncher activityLauncher;
    private CardAppBiometricManager biometricHelper;
    private BroadcastReceiver smsReceiver;

    /** Builds the parts of the page that stay; called once from onCreate. */
    public void setupLayout() {
    }

    /** Builds or refreshes the page's content; called from onCreate after setupLayout. */
    public void refreshData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appResources = getResources();
        stateModel = (StateModel) getIntent().getSerializableExtra(RouteIntents.EXTRA_STATE_MODEL);
        setupLayout();
        refreshData();
    }

    @Override
    protected void onDestroy() {
        dismissDcsDialog();
        super.onDestroy();
    }

    /** Shows the view as the page's content, inside the card app's frame. */
    public void setPageView(View view) {
        if (contentFrame == null) {
            setContentView(R.layout.activity_base2);
            drawerLayout = findViewById(R.id.drawer_layout);
            titleBar = findViewById(R.id.title_layout);
            titleText2 = findViewById(R.id.titlebar_text);
            subtitleView = findViewById(R.id.titlebar_subtitle);
            imageLeft = findViewById(R.id.titlebar_icon_left);
            backgroundImage = findViewById(R.id.titlebar_icon_right);
            fab = findViewById(R.id.action_button);
            contentFrame = findViewById(R.id.base_content);
            imageLeft.setOnClickListener(v -> handleBackNavigation());
            backgroundImage.setOnClickListener(v -> openDrawer());
        }
        contentFrame.removeAllViews();
        rootLayout = view;
        if (view != null) {
            contentFrame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setContentLayout(View view) {
        setPageView(view);
    }

    /** Shows or hides the back arrow, the title and the menu button, and sets the title. */
    public void configureTitleBar(boolean showBack, boolean showTitle, boolean showMenu, String title) {
        if (titleText2 == null) {
            setPageView(null);
        }
        imageLeft.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
        titleText2.setVisibility(showTitle ? View.VISIBLE : View.INVISIBLE);
        titleText2.setText(title);
        backgroundImage.setVisibility(showMenu ? View.VISIBLE : View.GONE);
        homeButtonVisible = showMenu;
    }

    /** Sets the visibility (View.VISIBLE, View.GONE...) of the back arrow, the title and the menu button; a listener given takes the menu button's taps. */
    public void updateActionBarIcons(int backVisibility, int titleVisibility, int menuVisibility, View.OnClickListener menuListener) {
        imageLeft.setVisibility(backVisibility);
        titleText2.setVisibility(titleVisibility);
        backgroundImage.setVisibility(menuVisibility);
        if (menuListener != null) {
            backgroundImage.setOnClickListener(menuListener);
        }
    }

    public void setupTitleBar(boolean showBack, boolean showTitle, boolean showMenu, String title) {
        configureTitleBar(showBack, showTitle, showMenu, title);
    }

    /**
     * The page's progress: the loading dialog shows while progressVisibility is VISIBLE; an error message shows when
     * errorVisibility is VISIBLE.
     */
    public void showProgressBanner(int errorVisibility, int progressVisibility, int contentVisibility, String message) {
        if (progressVisibility == View.VISIBLE) {
            showLoadingDialog(this);
        } else {
            dismissDcsDialog();
        }
        if (errorVisibility == View.VISIBLE && message != null) {
            openPage(message, false);
        }
    }

    /**
     * Asks for the permission to post notifications (Android 13 and later) when it is not granted and the caller
     * asks for it.
     */
    public void checkNotificationPermission(boolean fromHome, boolean request) {
        if (request && Build.VERSION.SDK_INT >= 33 && !hasPermission(Manifest.permission.POST_NOTIFICATIONS)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    REQUEST_NOTIFICATIONS);
        }
    }

    public void openDrawer() {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    public void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    /** The title bar's back arrow: closes the drawer if it is open, else goes back. */
    public void handleBackNavigation() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            closeDrawer();
        } else {
            onBackPressed();
        }
    }

    /** Leaves the screen; a busy screen leaves with its result cancelled. */
    public void navigateBack(boolean busy) {
        setResult(busy ? RESULT_CANCELED : RESULT_OK);
        finish();
    }

    public void showLoadingDialog(Activity activity) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activity, false);
        }
        if (!progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissDcsDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public Dialog getProgressDialog() {
        return progressDialog;
    }

    /** Told when the data a screen waited for has come in: the loading dialog goes. */
    public void onDataLoaded() {
        dismissDcsDialog();
    }

    /** Shows a message with an OK button; when finish is set, OK closes the screen. */
    public void openPage(String message, boolean finish) {
        OnDotDialogUtils.showDialog(this, new NoOpListener() {
            @Override
            public void onStart() {
                if (finish) {
                    finish();
                }
            }
        }, getString(R.string.app_appName_value), message, getString(R.string.app_global_ok_text), null, null);
    }

    public void showConfirmDialog(NoOpListener listener, String title, String message, String firstButton,
                                  String secondButton, String thirdButton) {
        OnDotDialogUtils.showDialog(this, listener, title, message, firstButton, secondButton, thirdButton);
    }

    /** Shows the screen's tips, one after the other in one dialog. */
    public void showTips(ArrayList<Tip> tips) {
        StringBuilder text = new StringBuilder();
        for (Tip tip : tips) {
            text.append(tip.getTitle()).append('\n').append(tip.getDescription()).append("\n\n");
        }
        OnDotDialogUtils.showDialog(this, getString(R.string.app_appName_value), text.toString().trim());
    }

    public ActivityLauncher getMenuHelper() {
        if (activityLauncher == null) {
            activityLauncher = new ActivityLauncher(this);
        }
        return activityLauncher;
    }

    public ActivityLauncher getActivityLauncher() {
        return getMenuHelper();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activityLauncher == null || !activityLauncher.onActivityResult(requestCode, resultCode, data)) {
            onReceiveActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Starts a cursor loader for each id; the screen builds them in onCreateLoader. */
    public void initLoaders(int[] loaderIds) {
        for (int id : loaderIds) {
            LoaderManager.getInstance(this).initLoader(id, null, this);
        }
    }

    /** @return the screen's loader of the id; the base has none */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        handleLoadFinished(loader, cursor);
    }

    public void handleLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        onLoadFinished2(loader, cursor);
    }

    public void onLoadFinished2(Loader<Cursor> loader, Cursor cursor) {
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** @return the screen's biometric prompt, built on first use */
    public CardAppBiometricManager getBiometricHelper() {
        if (biometricHelper == null) {
            biometricHelper = new CardAppBiometricManager.CardAppBiometricBuilder(this)
                    .setTitle(getString(R.string.app_appName_value))
                    .setNegativeButtonText(getString(R.string.app_global_cancel_text)).build();
        }
        return biometricHelper;
    }

    /** @return whether the device can sign in with a biometric */
    public boolean checkBiometricSupport() {
        return getBiometricHelper().isDeviceBiometricCapable();
    }

    /** @return the stored app users (their passcode and access token), or null */
    public Cursor queryUserCursor() {
        return getContentResolver().query(PasscodeProvider.CONTENT_URI, null, null, null, null);
    }

    /**
     * @return whether the location onboarding prompt is due: no location permission yet, five sign-ins since it
     * last showed and fewer than three refusals
     */
    public boolean shouldShowLocationOnboarding() {
        AppLocationOnBoardingHandler handler = AppLocationOnBoardingHandler.getInstance(this);
        return !hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                && handler.getLaunchCount() >= 5 && handler.getDeniedCount() < 3;
    }

    /** After sign-in: the screen's request handler listens for the end of the session. */
    public void requestSessionCheck() {
        if (activityLock != null) {
            activityLock.registerSessionReceiver();
        }
    }

    /**
     * Leaves the signed-in pages for the card app's start page (which opens the sign-in), forgetting the user;
     * the extras tell it whether only the sign-in shows, whether the user signed out, and a message and token.
     */
    public void launchLandingScreen(boolean showLoginOnly, boolean shouldLogout, String message, String token) {
        MCSUserModel.getSharedInstance(this).resetValues();
        if (shouldLogout) {
            OnDotAppUtils.updateAppState(this, false);
        }
        Intent intent = new Intent(this, LandingPageActivity.class)
                .putExtra(LandingPageActivity.EXTRA_LOGIN_ONLY, showLoginOnly)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (message != null) {
            intent.putExtra(LandingPageActivity.EXTRA_MESSAGE, message);
        }
        if (token != null) {
            intent.putExtra(LandingPageActivity.EXTRA_TOKEN, token);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Listens for the text with the one-time code the server sends: Play services' SMS retriever broadcasts it to the
     * app, and its message goes to onStatusMessage.
     */
    public void startSmsRetriever() {
        if (smsReceiver == null) {
            smsReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String message = intent.getStringExtra(EXTRA_SMS_MESSAGE);
                    if (message != null) {
                        onStatusMessage(message);
                    }
                }
            };
            registerReceiver(smsReceiver, new IntentFilter(ACTION_SMS_RETRIEVED), SMS_RETRIEVER_SEND_PERMISSION, null,
                    Context.RECEIVER_EXPORTED);
        }
    }

    public void unregisterDismissReceiver() {
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    /** The text of a one-time code; a screen that waits for one takes it. */
    protected void onStatusMessage(String message) {
    }

    /** @return the colour the screen's theme gives the attribute */
    public int getThemeColor(int attr) {
        TypedValue value = new TypedValue();
        getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    /** Moves the accessibility focus to the page's title after the delay, once the page has settled. */
    public void scheduleAccessibilityFocus(long delayMillis) {
        if (titleText2 != null) {
            titleText2.postDelayed(() -> {
                titleText2.requestFocus();
                titleText2.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }, delayMillis);
        }
    }

    /** Shows or hides the text cursor of every text field in the view. */
    public void applyCursorVisibility(View view, boolean visible) {
        if (view instanceof EditText) {
            ((EditText) view).setCursorVisible(visible);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                applyCursorVisibility(((ViewGroup) view).getChildAt(i), visible);
            }
        }
    }

    /** The session ran out while the app was locked: the user signs in again. */
    public void resetAppLock() {
        launchLandingScreen(true, true, null, null);
    }

    /** The session is alive: the card app counts as in use. */
    public void updateState() {
        MCSApplicationInstance.setActive(true);
    }

    /** Sends the card app back through its first screen, which checks the session and the app again. */
    public void requestStartupCheck(boolean passcodeChecked) {
        Bundle extras = new Bundle();
        extras.putBoolean("startupCheck", passcodeChecked);
        CardAppLauncher.getInstance().launch(this, extras);
        finish();
    }

    /** Opens an address that a server answer points to; @return whether there was one to open */
    public boolean handleDeepLink(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri == null || uri.getScheme() == null) {
            return false;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(getPackageName()));
        return true;
    }

    /** @return the kind of the server answer */
    public String encodeParams(Map<String, Object> data) {
        return extractAction(data);
    }

    /** @return the answer's body, or the answer itself when it has none */
    @SuppressWarnings("unchecked")
    public Map<String, Object> extractNestedMap(Map<String, Object> data) {
        Object nested = data == null ? null : data.get(KEY_DATA);
        return nested instanceof Map ? (Map<String, Object>) nested : data;
    }

    /** @return the answer's result code, or -1 */
    public int getIntValue(Map<String, Object> data) {
        Object code = data == null ? null : data.get(KEY_RESPONSE_CODE);
        try {
            return code == null ? -1 : Integer.parseInt(code.toString());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** @return the answer's message, or the fallback */
    public String getResponseMessage(Map<String, Object> data, String fallback) {
        Object message = data == null ? null : data.get(KEY_MESSAGE);
        return message == null ? fallback : message.toString();
    }

    public boolean hasNonNullKey(Map<String, Object> data, String key) {
        return data != null && data.get(key) != null;
    }

    /** @return the image cached for the address, or null */
    public Bitmap loadBitmap(String url) {
        return loadCachedBitmap(url, this);
    }

    /** @return the image of the address from the card app's image folder, or null */
    public static Bitmap loadCachedBitmap(String url, Activity activity) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        File file = new File(new File(activity.getFilesDir(), activity.getString(R.string.app_appName_value)),
                Uri.parse(url).getLastPathSegment() == null ? url : Uri.parse(url).getLastPathSegment());
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    /**
     * Deletes the files under the folder (and the folder) last changed more than the given number of days ago;
     * a negative number deletes them all.
     */
    public static void deleteRecursively(File file, int days) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child, days);
            }
        }
        long age = System.currentTimeMillis() - file.lastModified();
        if (days < 0 || age > days * 24L * 60 * 60 * 1000) {
            file.delete();
        }
    }

    // Answers from the screen's request handler; a screen overrides the ones it takes.

    @Override
    public void onReady() {
    }

    @Override
    public void onData(Map<String, Object> data) {
    }

    @Override
    public void onError() {
        dismissDcsDialog();
    }

    @Override
    public void onNetworkError(String text) {
        dismissDcsDialog();
        openPage(text, false);
    }

    @Override
    public void onQuit() {
        finish();
    }

    @Override
    public void onUpdateProgress() {
        showLoadingDialog(this);
    }

    @Override
    public void onUpdateComplete(String text) {
        dismissDcsDialog();
    }

    @Override
    public void updateApplicationInfo() {
    }

    /** One row of a list of panels: a header, a separator or an item. */
    public interface PanelState {
        boolean isHeader();

        boolean isSeparator();
    }

    /** The rows stored for a page and term (the card's or transaction's dynamic links). */
    public java.util.List<com.beltera.mcs.TransactionItem> queryLinks(String pageRefId, String term, String id) {
        return com.beltera.mcs.views.dynamiclink.DynamicLinkLoader.getInstance().queryPages(term, id);
    }

    /** Fetches the rows for a term and hands them to the listener when they arrive. */
    public void showLinks(BaseActivity2 activity, String term, String id, com.beltera.mcs.ListLoadListener listener) {
        com.beltera.mcs.views.dynamiclink.DynamicLinkLoader.getInstance().fetchLinks(term, id, listener);
    }

    // A workflow page's screen: its form, the builder of its fields, the presenter it submits its state through, and
    // the card's currency symbol; the hooks DynamicWorkflowPresenter calls (ActivityCallback) and their defaults.
    protected FormValidator formValidator;
    protected WorkFlowViewBuilder workFlowViewBuilder;
    protected DynamicWorkflowPresenter dynamicWorkflowPresenter;
    protected String currencySymbol;

    public void showLoading() {
        showLoadingDialog(this);
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Leaves the workflow page. */
    public void goBack() {
        dismissDcsDialog();
        finish();
    }

    /** Ends the running workflow and leaves its page. */
    public void closeFlow() {
        FlowController.endSession();
        finish();
    }

    /** Builds the screen's page again, from the state it was opened with. */
    public void reload(Activity activity) {
        activity.recreate();
    }

    /** The workflow's next page slides in. */
    public void startNextScreen(Activity activity) {
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void onPageReady() {
        dismissDcsDialog();
    }

    public void onRetry() {
        reload(this);
    }

    public void onBack() {
        goBack();
    }
}
