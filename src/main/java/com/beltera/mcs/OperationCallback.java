/*
 * Single callback that reports an operation's id, its payload, a result code and a message.
 */
package com.beltera.mcs;

public interface OperationCallback {
    public void onStatusReceived(int operation, Object data, int code, String message);
}
