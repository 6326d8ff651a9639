/*
 * Fragment form of the video-maker home screen. It inflates the home layout and opens
 * CategoryVideo_Activity when the start image is tapped. Both image views are looked up, but only
 * the start image is given a click listener.
 */
package mahi.photo.gallerystudio.VideoMaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import mahi.photo.gallerystudio.R;

public class VMHomeFragment extends Fragment
{
    ImageView iv_start , iv_creation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because a fragment returns its view and lets the fragment manager
        // insert it into the container.
        View view = inflater.inflate(R.layout.activity_vm_home,container, false);

        iv_start = view.findViewById(R.id.start);
        iv_creation = view.findViewById(R.id.iv_creation);
        iv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() supplies the context; a plain Intent with no flags launches a new
                // category screen on each tap.
                Intent intent = new Intent(getActivity(), CategoryVideo_Activity.class);
                startActivity(intent);
            }
        });
        return  view;
    }
}
