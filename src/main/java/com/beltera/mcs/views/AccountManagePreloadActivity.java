package com.beltera.mcs.views;

/**
 * The page an account push opens (PushNotificationRouter): the subscriber's stored accounts, as the account page
 * shows them.
 */
public class AccountManagePreloadActivity extends AccountDetailActivity {
}
