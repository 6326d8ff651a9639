/*
 * The privacy policy: what the app does with the user's files and data, as plain text.
 */
package mahi.photo.gallerystudio.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import mahi.photo.gallerystudio.R;

public class Policy_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        setTitle("Privacy policy");
    }
}
