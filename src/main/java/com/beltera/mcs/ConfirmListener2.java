/*
 * Callback pair for a confirmation prompt, with one method for cancel and one for confirm.
 */
package com.beltera.mcs;

public interface ConfirmListener2 {

    void onCancel();

    void onConfirm();
}
