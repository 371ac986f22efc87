package com.beltera.mcs.api.connector;

/**
 * Which connector carries a request: the card-services server (DEFAULT), the app's stub data (STUB), the local
 * database, a service or action call, a delayed notification, or a plain request to a given URL (Opql).
 */
public enum ConnectorId {
    DEFAULT,
    STUB,
    Opql,
    DATABASE,
    SERVICE,
    ACTION,
    ACTION_SECONDARY,
    DELAYED
}
