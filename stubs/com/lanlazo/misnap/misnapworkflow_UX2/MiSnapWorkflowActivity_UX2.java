/*
 * Stand-in for the check-capture SDK's workflow screen, a camera capture engine that can't be had here.
 * It takes the capture parameters the app hands it and, having no camera engine, answers cancelled.
 */
package com.lanlazo.misnap.misnapworkflow_UX2;

import android.app.Activity;
import android.os.Bundle;

public class MiSnapWorkflowActivity_UX2 extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
