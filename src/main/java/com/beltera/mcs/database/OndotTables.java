/*
 * Pairs each table's SQL name with its column names and turns those columns into a CREATE TABLE
 * statement. The providers pass a constant both to BaseContentProvider's constructor and to
 * contentUri, so the constant, not the string, ties a provider to its table. The column array is
 * private and read only by getCreateStatement, which prepends an autoincrement _id key and
 * declares each listed column without a type. Constants given only a name have an empty column
 * array and yield null, leaving their creation to other code.
 */
package com.beltera.mcs.database;

/**
 * The card app's tables: each name with the columns that the providers serve. The tables L to W are
 * created by the statements of SqlStatements.
 */
public enum OndotTables {

    /**
     * Each column list here starts with subscriber_id and ends with last_update_time; keep _id out
     * of the lists, since getCreateStatement adds it itself and a second _id would make the CREATE
     * TABLE fail as a duplicate column.
     */
    ACCOUNT("account",
            "subscriber_id", "account_reference_id", "account_name", "account_state", "account_number", "issuer_name", "account_type", "account_holder_name", "account_balance", "current_balance", "currency_symbol", "is_account_enabled", "alert_enabled", "account_group_id", "last_update_time"),
    ACCOUNT_ATTRIBUTE("account_attribute",
            "subscriber_id", "account_reference_id", "attribute_id", "attribute_value", "last_update_time"),
    ALERT_CHANNEL_MAPPING("alert_channel_mapping",
            "subscriber_id", "card_reference_id", "alert_type_code", "channel_bitmap", "last_update_time"),
    ALERT_GROUP_MAPPING("alert_group_mapping",
            "subscriber_id", "card_reference_id", "alert_group_id", "alert_bitmap", "last_update_time"),
    ATTACHMENTS("attachments",
            "subscriber_id", "transaction_reference_id", "attachment_id", "attachment", "last_update_time"),
    CARD_ACCOUNT_MAPPING("card_account_mapping",
            "subscriber_id", "card_reference_id", "account_reference_id", "last_update_time"),
    CARD_ATTRIBUTE("card_attribute",
            "subscriber_id", "card_reference_id", "attribute_id", "attribute_value", "last_update_time"),
    CARDS("cards",
            "subscriber_id", "card_reference_id", "card_number", "card_type", "card_user_name", "card_group_id", "card_state", "card_state_common_code", "administrative_state", "operational_status", "card_exp", "card_bin_id", "card_bin_token", "card_instrument_type_code", "is_card_on", "primary_card", "auth_enable_bitmap", "auth_read_capability", "auth_write_capability", "alert_enable_bitmap", "alert_read_capability", "auth_monthly_spend_limits", "monthly_spend", "weekly_spend", "alert_monthly_spend", "alert_weekly_spend", "monthly_deposit", "monthly_recurring", "currency_symbol", "min_due_payment", "payment_due_date", "auto_pay_on", "auto_pay_scheduled_date", "one_time_payment_scheduled_date", "payment_pay_off_enabled", "paypal_eligible", "reported_lost_stolen", "eligible_with_pno", "supported_feature", "shared_users_count", "last_update_time"),
    CARDS_SHARED_USER("cards_shared_user",
            "subscriber_id", "card_reference_id", "shared_user_id", "shared_user_name", "last_update_time"),
    CLICK_TO_CALL("click_to_call",
            "subscriber_id", "callback_id", "display_name", "last_update_time"),
    CUSTOMER_INFO_CHANNEL("customer_info_channel",
            "subscriber_id", "channel_type", "channel_value", "last_update_time"),
    DYNAMIC_LINKS("dynamic_links",
            "subscriber_id", "link_id", "card_reference_id", "page_reference_id", "link_data", "sort_order", "last_update_time"),
    DYNAMIC_LINKS_PAGE_STRUCTURE("dynamic_links_page_structure",
            "subscriber_id", "page_reference_id", "page_structure", "last_update_time"),
    ENRICHMENT_DATA("enrichment_data",
            "subscriber_id", "transaction_reference_id", "enrichment_data", "last_update_time"),
    FEATURE_DATA("feature_data",
            "subscriber_id", "feature_name", "feature_value", "last_update_time"),
    FI_ASSET_ID("fi_asset_id",
            "subscriber_id", "asset_id", "asset_url", "asset_file", "last_update_time"),
    FRAUD_TRANSACTIONS("fraud_transactions",
            "subscriber_id", "fraud_id", "card_reference_id", "transaction_data", "last_update_time"),
    FUND_TRANSFER("fund_transfer",
            "subscriber_id", "from_account_id", "to_account_id", "amount", "transfer_status", "last_update_time"),
    GOOGLE_PAY_PUSH_PROVISIONING("google_pay_push_provisioning",
            "subscriber_id", "card_reference_id", "token_id", "last_update_time"),
    MERCHANT_RECENT_TRANSACTIONS("merchant_recent_transactions",
            "subscriber_id", "merchant_id", "transaction_reference_id", "transaction_data", "last_update_time"),
    MESSAGE("message",
            "subscriber_id", "msg_id", "act_id", "card_id", "txn_id", "fraud_id", "alert_type_code", "alert_type", "description", "reference_id", "status_id", "response_code", "is_read", "msg_time", "merchant_code", "msg_group_id", "merchant_class", "merchant_class_id", "last_update_time"),
    MY_MERCHANT("my_merchant",
            "subscriber_id", "merchant_id", "merchant_data", "last_update_time"),
    OFW_TRANSACTIONS("ofw_transactions",
            "subscriber_id", "transaction_reference_id", "transaction_data", "last_update_time"),
    OFF_NETWORKS("off_networks",
            "subscriber_id", "card_reference_id", "network_id", "network_name", "last_update_time"),
    PASSCODE("passcode",
            "subscriber_id", "passcode", "fingerprint_enabled", "last_update_time"),
    PAYMENT_HISTORY("payment_history",
            "subscriber_id", "payment_mode", "transaction_request", "last_update_time"),
    PAYMENT_PORTFOLIO("payment_portfolio",
            "subscriber_id", "card_reference_id", "portfolio_data", "last_update_time"),
    REWARDS_POINTS("rewards_points",
            "subscriber_id", "card_reference_id", "points", "points_data", "last_update_time"),
    SUBSCRIBER("subscriber",
            "subscriber_id", "first_name", "last_name", "email", "phone", "migration_state", "dnd_start", "dnd_end", "last_update_time"),
    SUBSCRIBER_COUNTRY("subscriber_country",
            "subscriber_id", "card_id", "travel_plan_id", "preference_type", "start_date", "end_date", "country_id", "country_name", "contact_phonenumber", "message_code", "status", "last_update_time"),
    SUBSCRIBER_REGIONS("subscriber_regions",
            "subscriber_id", "card_id", "region_id", "region_type", "region_name", "country_id", "state_code", "latitude", "longitude", "radius_of_circle", "last_update_time"),
    SUBSCRIBERS_SUMMARY("subscribers_summary",
            "subscriber_id", "summary_key", "summary_value", "last_update_time"),
    TRANSACTION_ATTRIBUTE("transaction_attribute",
            "subscriber_id", "transaction_reference_id", "attribute_id", "attribute_value", "last_update_time"),
    TRANSACTION_DETAIL_DATA("transaction_detail_data",
            "subscriber_id", "transaction_reference_id", "detail_data", "last_update_time"),
    TRANSACTION_GEO_STAMPING("transaction_geo_stamping",
            "subscriber_id", "transaction_reference_id", "latitude", "longitude", "country", "last_update_time"),
    /**
     * Columns appear in the generated statement in list order, so this order is also the column
     * order of the created table.
     */
    TRANSACTIONS("transactions",
            "subscriber_id", "card_reference_id", "card_type", "card_type_label", "city", "country", "crd_no_mask", "is_off_network", "key_data", "mcc_code", "memo", "merchant_postal_code", "merchant_type", "oto_action_message", "oto_authorize_btn_label", "oto_cancel_btn_label", "oto_intro_message", "oto_popup_is_shown", "oto_valid_timestamp", "state", "subscriber_lat", "subscriber_location_accuracy", "subscriber_long", "terminal_id", "trans_date", "trans_merchant", "transaction_group_id", "transaction_id", "transaction_reference_id", "tag", "tran_currency", "tran_type", "trans_amount", "trans_status", "dispute", "no_data_available", "account_number_mask", "account_type", "card_number_mask", "denied_reason_code", "disputable", "disputable_info", "generated_alert", "have_attachment", "merchant_displayable_type", "postal_code_latitude", "postal_code_location_accuracy", "postal_code_longitude", "rejection_reason", "sec_account_number_mask", "sec_account_type", "trace_id", "tran_description", "transaction_latitude", "transaction_longitude", "transaction_sub_type_display", "transaction_type_display", "act_number", "alert_status", "card_used", "posted_date", "tran_sub_type", "trans_merchant_address", "last_update_time"),
    TRAVEL_DESTINATION("travel_destination",
            "subscriber_id", "travel_plan_reference_id", "country_id", "country_name", "state_id", "state_name", "last_update_time"),
    USER_CHANNELS("user_channels",
            "subscriber_id", "channel_type", "channel_value", "verified", "last_update_time"),
    /**
     * Built with no column arguments, so columns is an empty array and getCreateStatement returns
     * null for these constants.
     */
    L("table_l"),
    M("table_m"),
    N("table_n"),
    S("table_s"),
    T("table_t"),
    U("table_u"),
    V("table_v"),
    W("table_w");

    /**
     * Public, so callers can read the SQL name directly; getName returns the same string.
     */
    public final String tableName;
    /**
     * Holds the varargs array as passed, without copying; only getCreateStatement reads it.
     */
    private final String[] columns;

    /**
     * A constant with no column arguments receives a zero-length array, never null, which is what
     * the length check in getCreateStatement relies on.
     */
    OndotTables(String tableName, String... columns) {
        this.tableName = tableName;
        this.columns = columns;
    }

    public String getName() {
        return tableName;
    }

    /** The statement that creates this table, or null for a table that SqlStatements creates. */
    public String getCreateStatement() {
        // Zero columns marks a table created elsewhere; a caller running these statements has to
        // skip the null results.
        if (columns.length == 0) {
            return null;
        }
        // For CLICK_TO_CALL this yields CREATE TABLE IF NOT EXISTS click_to_call (_id INTEGER
        // PRIMARY KEY AUTOINCREMENT, subscriber_id, callback_id, display_name, last_update_time).
        // IF NOT EXISTS makes a repeat call do nothing, so adding a column to a list here does not
        // change a table that already exists.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName)
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        // Names are appended unquoted and without a type, so each must be a valid plain SQL
        // identifier; SQLite accepts a typeless column and stores its values without type
        // conversion.
        for (String column : columns) {
            sql.append(", ").append(column);
        }
        // The closing parenthesis ends the column list opened after the table name; no trailing
        // semicolon is added.
        return sql.append(')').toString();
    }
}
