/*
 * Carries no data; posting an instance is itself the whole signal.
 */
package com.pridalia.coremodule.events;

public class ShowLoadingEvent {
}
