/*
 * Screen that only inflates the share layout; no views are bound and no listeners are attached in
 * code.
 */
package mahi.photo.gallerystudio.VideoMaker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import mahi.photo.gallerystudio.R;

public class Share_Activity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);


    }
}
