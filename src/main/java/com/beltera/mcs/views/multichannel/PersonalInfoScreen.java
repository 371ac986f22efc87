package com.beltera.mcs.views.multichannel;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.AppIdentity;
import com.beltera.mcs.R;
import com.beltera.mcs.database.SubscriberProvider;
import com.beltera.mcs.utils.OnDotAppUtils;

/**
 * Shows the subscriber the mobile number and e-mail the card app reaches them at (new accounts and secondary
 * channels, after sign-in), then goes on to the home page.
 */
public class PersonalInfoScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        TextView phone = findViewById(R.id.personal_info_phone);
        TextView email = findViewById(R.id.personal_info_email);
        try (Cursor cursor = getContentResolver().query(SubscriberProvider.CONTENT_URI, new String[]{"phone", "email"},
                "subscriber_id=?", new String[]{AppIdentity.getIdentity(this)}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                phone.setText(cursor.getString(0));
                email.setText(cursor.getString(1));
            }
        }
        Button next = findViewById(R.id.personal_info_continue);
        next.setOnClickListener(v -> {
            startActivity(OnDotAppUtils.getHomeIntent(this));
            finish();
        });
    }
}
