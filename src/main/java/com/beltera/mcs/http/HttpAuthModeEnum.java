package com.beltera.mcs.http;

/**
 * How the card app secures its server connections: the platform's defaults as they come (NONE), the app's
 * network trust (NETWORK), or the server's public keys pinned (PUBLIC_KEY_PINNING).
 */
public enum HttpAuthModeEnum {
    NONE(0),
    NETWORK(2),
    PUBLIC_KEY_PINNING(3);

    private final int value;

    HttpAuthModeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
