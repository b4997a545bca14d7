// Stand-in for the picture selector (com.luck.picture.lib), i.e. for the device's gallery: the
// picker is PictureSelectorActivity, which lists the files in the public Pictures (images) or
// Movies (videos) folder. There is no camera and no cropping.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** Shows a video file; nothing is decoded, so it shows its path. */
    public void externalPictureVideo(String path) {
        activity.startActivity(new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_VIDEO, path));
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null
                : (List<LocalMedia>) data.getSerializableExtra(PictureSelectorActivity.EXTRA_RESULT);
        return result == null ? new ArrayList<LocalMedia>() : result;
    }
}
