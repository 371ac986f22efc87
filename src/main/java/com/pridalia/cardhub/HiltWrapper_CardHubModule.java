/*
 * Final class with no members, so it holds no state and has no behaviour.
 */
package com.pridalia.cardhub;

public final class HiltWrapper_CardHubModule {
}
