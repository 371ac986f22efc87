package com.lanteza.features.rdc.vertifi.activities;

import android.app.ProgressDialog;

import java.util.ArrayList;

/**
 * What DepositResultRunnable reports on once an image is checked: the capture screen, the image's
 * error codes, the working dialog to close, and the message it builds from the codes.
 */
class DepositUploadCallback {

    final CameraActivity activity;
    final ArrayList<String> errorList;
    final ProgressDialog workingDialog;
    final StringBuilder errorMessage;

    DepositUploadCallback(CameraActivity activity, ArrayList<String> errorList, ProgressDialog workingDialog, StringBuilder errorMessage) {
        this.activity = activity;
        this.errorList = errorList;
        this.workingDialog = workingDialog;
        this.errorMessage = errorMessage;
    }
}
