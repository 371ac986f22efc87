package com.beltera.mcs.utils;

/** The wallet-token helper's catch-only exception type (GooglePayTokenManager's earlier name). */
public class PushProvisioningHelper {
    public static class Exception extends RuntimeException {
    }
}
