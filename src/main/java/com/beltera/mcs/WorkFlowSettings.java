package com.beltera.mcs;

import android.content.Context;
import android.content.res.AssetManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.beltera.mcs.dynamicworkflow.core.model.Page;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.model.DigitalCardInfo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * WorkFlowSettings holds the workflow configuration; its pages are parsed from a JSON asset.
 * WorkFlowSettings is created using Builder, the builder implementation.
 */
public final class WorkFlowSettings {
    // Private fields to store configuration information.
    private HashMap<String,Page> pages;
    private String appId, merchantId, appToken, fiToken;
    private Class<?> targetClass;
    private String groupId, sessionToken;
    private HashMap<String, Object> extras;
    private boolean retryEnabled, debugMode, sandbox;
    private DigitalCardInfo cardInfo;

    /**
     * Starts building a new configuration.
     *
     * @param context The Android application context.
     * @return The first step of the builder.
     */
    public static EnvironmentStep create(Context context){
        try {
            return new Builder(context);
        }
        catch (WorkFlowConfig.ParseException ex){
            return null;
        }
    }

    // Getter methods to retrieve configuration information.

    /**
     * Retrieves the extras map containing additional configuration information.
     *
     * @return The extras map.
     */
    public Map<String, Object> getExtras() {
        return extras;
    }

    /**
     * Retrieves the group ID.
     *
     * @return The group ID.
     */
    public String getGroupId() {
        return groupId;
    }

    /**
     * Retrieves the digital card information.
     *
     * @return The cardInfo object
     */
    public DigitalCardInfo getCardInfo() {
        return cardInfo;
    }

    /**
     * Retrieves the FI token.
     *
     * @return The FI token.
     */
    public String getFiToken() {
        return fiToken;
    }

    /**
     * Retrieves the merchant ID.
     *
     * @return The merchant ID.
     */
    public String getMerchantId() {
        return merchantId;
    }

    /**
     * Retrieves the app ID.
     *
     * @return The app ID.
     */
    public String getAppId() {
        return appId;
    }

    /**
     * Retrieves the pages map containing configuration page information.
     *
     * @return The pages map.
     */
    public Map<String, Page> getPages() {
        return pages;
    }

    /**
     * Retrieves the target class.
     *
     * @return The target class.
     */
    public Class<?> getTargetClass() {
        return targetClass;
    }

    /**
     * Retrieves the session token.
     *
     * @return The session token.
     */
    public String getSessionToken() {
        return sessionToken;
    }

    /**
     * Checks if debug mode is enabled.
     *
     * @return True if debug mode is enabled, false otherwise.
     */
    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Checks if app environment is sandbox
     *
     * @return True if sandbox is true, false otherwise.
     */
    public boolean isSandbox() {
        return sandbox;
    }

    /**
     * Constructor for the WorkFlowSettings class, which is called by Builder.build().
     *
     * @param builder The Builder with configuration information.
     */
    private WorkFlowSettings(Builder builder) {
        this.appId = builder.appId;
        this.merchantId = builder.merchantId;
        this.appToken = builder.appToken;
        this.fiToken = builder.fiToken;
        this.pages = builder.pages;
        this.targetClass = builder.targetClass;
        this.groupId = builder.groupId;
        this.sessionToken = builder.sessionToken;
        this.extras = builder.extras;
        this.retryEnabled = builder.retryEnabled;
        this.debugMode = builder.debugMode;
        this.sandbox = builder.sandbox;
        this.cardInfo = builder.cardInfo;
    }

    // Step interfaces of the Builder pattern.

    /**
     * Interface representing the environment step of the Builder pattern.
     */
    public interface EnvironmentStep {
        /**
         * Takes the environment for the configuration; the builder does not store it.
         *
         * @param environment The environment string.
         * @return The next step of the builder.
         */
        AppIdStep withEnvironment(String environment);

    }

    /**
     * Interface representing the app ID step of the Builder pattern.
     */
    public interface AppIdStep {

        /**
         * Sets the app ID for the configuration.
         *
         * @param appId The app ID.
         * @return The next step of the builder.
         */
        MerchantStep withAppId(String appId);
    }
    /**
     * Interface representing the merchant step of the Builder pattern.
     */
    public interface MerchantStep {

        /**
         * Sets the merchant ID for the configuration.
         *
         * @param merchantId The merchant ID.
         * @return The next step of the builder.
         */
        AppTokenStep withMerchantId(String merchantId);
    }
    /**
     * Interface representing the app token step of the Builder pattern.
     */
    public interface AppTokenStep {

        /**
         * Sets the app token for the configuration.
         *
         * @param appToken The app token.
         * @return The next step of the builder.
         */
        FiTokenStep appToken(String appToken);
    }
    /**
     * Interface representing the FI token step of the Builder pattern.
     */
    public interface FiTokenStep {

        /**
         * Sets the fi token for the configuration.
         *
         * @param fiToken The FI token.
         * @return The next step of the builder.
         */
        ClassStep fiToken(String fiToken);

    }
    /**
     * Interface representing the target class step of the Builder pattern.
     */
    public interface ClassStep {

        /**
         * Sets the target class for the configuration.
         *
         * @param targetClass The target class.
         * @return The next step of the builder.
         */
        SettingsStep setTargetClass(Class<?> targetClass);
    }

    /**
     * Interface representing the settings step of the Builder pattern.
     */
    public interface SettingsStep {
        /**
         * Sets the group ID for the configuration.
         *
         * @param groupId The group ID.
         * @return The current instance of SettingsStep for chaining.
         */
        SettingsStep setGroupId(String groupId);

        /**
         * Sets the session token for the configuration.
         *
         * @param sessionToken The session token.
         * @return The current instance of SettingsStep for chaining.
         */
        SettingsStep setSessionToken(String sessionToken);

        /**
         * Sets the digital card information.
         *
         * @param cardInfo The DigitalCardInfo object.
         * @return The current instance of SettingsStep for chaining.
         */
        SettingsStep setCardInfo(DigitalCardInfo cardInfo);

        /**
         * Sets whether the app is in sandbox environment or not.
         *
         * @param sandbox True for the sandbox environment, false otherwise.
         * @return The current instance of SettingsStep for chaining.
         */
        SettingsStep setSandbox(boolean sandbox);

        /**
         * Sets whether debug mode is enabled or not.
         *
         * @param debugMode True to enable debug mode, false otherwise.
         * @return The current instance of SettingsStep for chaining.
         */
        SettingsStep setDebugMode(boolean debugMode);

        /**
         * Sets additional extras for the configuration.
         *
         * @param extras The extras map.
         * @return The current instance of SettingsStep for chaining.
         */
        SettingsStep setExtras(Map<String, Object> extras);

        /**
         * Sets whether the workflow ends on the screen that started it.
         */
        SettingsStep setReturnToCurrent(boolean returnToCurrent);

        /**
         * Sets whether the retry mechanism will be enabled or not.
         *
         * @param retryEnabled True to enable retries , false otherwise.
         * @return The current instance of SettingsStep for chaining.
         */
        SettingsStep setRetryEnabled(boolean retryEnabled);

        /**
         * Builds the WorkFlowSettings instance.
         *
         * @return The built WorkFlowSettings instance.
         */
        WorkFlowSettings build();
    }
    public static class Builder implements
            EnvironmentStep,
            AppIdStep,
            MerchantStep,
            AppTokenStep,
            FiTokenStep,
            ClassStep,
            SettingsStep {
        // Private fields to store the Builder configuration.
        private String groupId, sessionToken;
        private Class<?> targetClass;
        private HashMap<String, Page> pages;
        private String appId, merchantId, appToken, fiToken;
        private DigitalCardInfo cardInfo;
        private Context context;
        private HashMap<String, Object> extras;
        private boolean retryEnabled, debugMode, sandbox, returnToCurrent;
        ErrorLogger logger = new ErrorLogger();
        /**
         * Constructor for the Builder class, called by WorkFlowSettings.create().
         *
         * @param context The Android application context.
         */
        public Builder(Context context) {
            this.context = context;
        }

        @Override
        public AppIdStep withEnvironment(String environment) {
            return this;
        }
        @Override
        public MerchantStep withAppId(String appId) {
            try{
                this.appId = appId;
                return this;
            }
            catch (WorkFlowConfig.ParseException ex){
                return null;
            }

        }
        @Override
        public AppTokenStep withMerchantId(String merchantId) {
            try{
                this.merchantId = merchantId;
                return this;
            }
            catch (WorkFlowConfig.ParseException ex){
                return null;
            }
        }
        @Override
        public FiTokenStep appToken(String appToken) {
            try{
                this.appToken = appToken;
                return this;
            }
            catch (WorkFlowConfig.ParseException ex){
                return null;
            }
        }
        @Override
        public ClassStep fiToken(String fiToken) {
            try{
                this.fiToken = fiToken;
                return this;
            }
            catch (WorkFlowConfig.ParseException ex){
                return null;
            }
        }
        /**
         * Sets the target class for the configuration.
         *
         * @param targetClass The target class.
         * @return The current instance of SettingsStep for chaining.
         */
        @Override
        public SettingsStep setTargetClass(Class<?> targetClass) {
            try{
                this.targetClass = targetClass;
                return this;
            }
            catch (WorkFlowConfig.ParseException ex){
                return null;
            }

        }

        @Override
        public SettingsStep setGroupId(String groupId) {
            try{
                this.groupId = groupId;
                return this;
            }
            catch (WorkFlowConfig.ParseException ex){
                return null;
            }

        }

        @Override
        public SettingsStep setSessionToken(String sessionToken) {
            try{
                this.sessionToken = sessionToken;
                return this;
            }
            catch (WorkFlowConfig.ParseException ex){
                return null;
            }

        }

        @Override
        public SettingsStep setCardInfo(DigitalCardInfo cardInfo) {
            try{
                this.cardInfo = cardInfo;
                return this;
            }
            catch (WorkFlowConfig.ParseException ex){
                return null;
            }
        }

        @Override
        public SettingsStep setSandbox(boolean sandbox) {
            try{
                this.sandbox = sandbox;
                return this;
            }
            catch (WorkFlowConfig.ParseException ex){
                return null;
            }

        }

        @Override
        public SettingsStep setDebugMode(boolean debugMode) {
            try{
                this.debugMode = debugMode;
                return this;
            }
            catch (WorkFlowConfig.ParseException ex){
                return null;
            }

        }

        @Override
        public SettingsStep setExtras(Map<String, Object> extras) {
            try{
                this.extras = extras == null ? null : new HashMap<>(extras);
                return this;
            }
            catch (WorkFlowConfig.ParseException ex){
                return null;
            }

        }

        @Override
        public SettingsStep setReturnToCurrent(boolean returnToCurrent) {
            this.returnToCurrent = returnToCurrent;
            return this;
        }

        @Override
        public SettingsStep setRetryEnabled(boolean retryEnabled) {
            try{
                this.retryEnabled = retryEnabled;
                return this;
            }
            catch (WorkFlowConfig.ParseException ex){
                return null;
            }

        }


        /**
         * Builds the WorkFlowSettings instance.
         *
         * @return The built WorkFlowSettings instance.
         */
        @Override
        public WorkFlowSettings build() {
            try{
                // Load the pages from the JSON asset.
                this.pages = loadPages();
                return new WorkFlowSettings(this);
            }
            catch (WorkFlowConfig.ParseException ex){
                return null;
            }
        }
        HashMap<String,Page> loadPages(){
            HashMap<String,Page> pages = new HashMap<>();
            String json = readAssetJson(context);
            if (json == null) {
                return pages;
            }

            ObjectMapper objectMapper = new ObjectMapper();
            try
            {
                Page[] pageList = objectMapper.readValue(json, Page[].class);
                for(Page p : pageList)
                {
                    pages.put(p.getPageName(), p);
                }


            }
            catch (IOException ex)
            {
                logger.error(StringDecryptor.decrypt(37 * 13, ""), StringDecryptor.decrypt(48 + 38, ""), ex);
            }
            return pages;

        }
        /**
         * Reads the contents of an asset file and returns it as a string.
         *
         * @param context The Android application context.
         * @return The contents of the asset file as a string, or null if an error occurs.
         */
        String readAssetJson(Context context){
            InputStream inputStream = null;
            // Keys of the message logged when closing the stream fails; each exit path has its own pair.
            int closeTagKey = 93 + 51;
            int closeMessageKey = 61 * 35;
            try {
                AssetManager assetManager = context.getAssets();
                inputStream = assetManager.open(XorStringDecoder.decodeString(
                      "", 689 / 205));
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                int read = inputStream.read(buffer);
                logger.debug(XorStringDecoder.decodeString(
                      "", 9 * 57),String.valueOf(read));
                inputStream.close();
                String json = new String(buffer, StandardCharsets.UTF_8);
                closeTagKey = 56 + 50;
                closeMessageKey = -20 - 31;
                return json;
            } catch (IOException ex) {
                logger.error(XorStringDecoder.decodeString(
                      "", 912 / 139),XorStringDecoder.decodeString(
                "", 35 * 47), ex);
                closeTagKey = 25 * 3;
                closeMessageKey = 13 * 29;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ex) {
                        logger.error(XorStringDecoder.decodeString(
                              "", closeTagKey), XorStringDecoder.decodeString(
                        "", closeMessageKey), ex);
                    }
                }
            }
            return null;
        }
    }

}
