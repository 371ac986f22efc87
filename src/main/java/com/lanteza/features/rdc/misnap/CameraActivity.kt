/*
 * Full-screen host for deposit capture that shows the capture layout and places an
 * ImagePreviewFragment, built from the launching intent's extras, in its container.
 */
package com.lanteza.features.rdc.misnap

import android.os.Bundle
import android.view.WindowManager

import com.bristolcountysavings.imobile.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CameraActivity : Hilt_CameraActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before setContentView, so the layout is first drawn without the status bar.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.activity_deposit_capture)

        // On recreation the fragment manager restores the existing fragment, and adding another
        // here would stack a duplicate in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.deposit_capture_container,
                    ImagePreviewFragment.newInstance(intent.extras)
                )
                .commit()
        }
        // Clears the window title.
        title = ""
    }

    companion object
}
