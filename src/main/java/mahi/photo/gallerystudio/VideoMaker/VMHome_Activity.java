/*
 * Activity form of the same home screen. It loads the same layout as VMHomeFragment and binds only
 * the start image, which opens CategoryVideo_Activity.
 */
package mahi.photo.gallerystudio.VideoMaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import mahi.photo.gallerystudio.R;

public class VMHome_Activity extends AppCompatActivity
{
ImageView iv_start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vm_home);
        iv_start = findViewById(R.id.start);
        iv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain Intent with no flags is used, so each tap starts another category screen
                // while this activity stays open behind it.
                Intent intent = new Intent(VMHome_Activity.this , CategoryVideo_Activity.class);
                startActivity(intent);
            }
        });


    }


}
