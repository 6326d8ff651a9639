/*
 * Audio form of ListFileAdapter: path, mark and size are read from AudioItem, and marking changes
 * the shared audio delete list and size before the screen is told. Rows add the duration after the
 * size, and a tap opens PreviewAudioActivity.
 */
package mahi.photo.gallerystudio.SimilarFile.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import mahi.photo.gallerystudio.SimilarFile.Activity.PreviewAudioActivity;
import mahi.photo.gallerystudio.SimilarFile.commenforduplicate.GlobalVarsAndFunctions;
import mahi.photo.gallerystudio.SimilarFile.interfac.AudiosMarkedListener;
import mahi.photo.gallerystudio.SimilarFile.model.AudioItem;
import mahi.photo.gallerystudio.SimilarFile.model.IndividualGroupAudios;

/**
 * The audio files of one duplicate group; a tap on a row opens its preview.
 */
public class ListAudioAdapter extends ListFileAdapter<AudioItem> {

    AudiosMarkedListener audiosMarkedListener;
    IndividualGroupAudios individualGroupAudios;

    public ListAudioAdapter(Context context, Activity activity, AudiosMarkedListener audiosMarkedListener, IndividualGroupAudios individualGroupAudios, List<AudioItem> audios, CheckBox parentCheckbox, ImageLoader imageLoader, DisplayImageOptions options) {
        super(context, activity, audios, parentCheckbox);
        this.audiosMarkedListener = audiosMarkedListener;
        this.individualGroupAudios = individualGroupAudios;
    }

    @Override
    String getPath(AudioItem item) {
        // The path is what the row turns into the displayed file name.
        return item.getAudio();
    }

    @Override
    boolean isMarked(AudioItem item) {
        return item.isAudioCheckBox();
    }

    @Override
    void setMarked(AudioItem item, boolean marked) {
        item.setAudioCheckBox(marked);
    }

    @Override
    long getSize(AudioItem item) {
        return item.getSizeOfTheFile();
    }

    @Override
    void updateDeleteList(AudioItem item, boolean marked) {
        // The shared list and byte total move together, so the total always matches what is
        // listed.
        if (marked) {
            GlobalVarsAndFunctions.file_to_be_deleted_audios.add(item);
            GlobalVarsAndFunctions.addSizeAudios(item.getSizeOfTheFile());
        } else {
            GlobalVarsAndFunctions.file_to_be_deleted_audios.remove(item);
            GlobalVarsAndFunctions.subSizeAudios(item.getSizeOfTheFile());
        }
        // Called after every change so the screen's marked size is refreshed.
        audiosMarkedListener.updateMarkedAudios();
    }

    @Override
    void setGroupMarked(boolean marked) {
        // Keeps the group object's checkbox in step with the header checkbox the base class sets.
        individualGroupAudios.setCheckBox(marked);
    }

    @Override
    String getKindName() {
        // Completes the toast shown when marking would leave no copy in the group.
        return "audios";
    }

    @Override
    String getDetails(AudioItem item) {
        // The two leading spaces separate the duration from the size text before it.
        return "  " + item.getAudioDuration();
    }

    @Override
    void openItem(AudioItem item) {
        // The AudioItem itself goes into the intent under "audioFile", so the preview gets the
        // whole item rather than just the path.
        activity.startActivity(new Intent(activity, PreviewAudioActivity.class).putExtra("audioFile", item));
    }
}
