/*
 * Plays the video whose URL is held in a string resource. It shows the video in a VideoView with
 * media controls and closes the screen when playback completes.
 */
package com.beltera.mcs.views;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.R;

/**
 * Plays the card app's user guide video (its address is the app_userGuideVideo_url setting); closes when it ends.
 */
public class UserGuideVideoPlay extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        String url = getString(R.string.app_userGuideVideo_url);
        // An empty resource closes the screen at once instead of starting a player with no source.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(player -> finish());
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }
}
