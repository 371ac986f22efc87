package com.beltera.mcs;

/** Told whether the user confirmed. */
public interface ConfirmListener {
    void onConfirm(boolean confirmed);
}
