// Stand-in for the picture selector's picker screen (com.luck.picture.lib): lists the image files
// of the public Pictures folder (or the video files of Movies) and returns the checked ones as
// LocalMedia under EXTRA_RESULT, each with a copy in PictureFileUtils' cache folder as its
// compress path when compress was asked for. Back returns nothing (RESULT_CANCELED).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME_TYPE = "mimeType";
    static final String EXTRA_THEME = "theme";
    static final String EXTRA_MAX = "maxSelectNum";
    static final String EXTRA_MODE = "selectionMode";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_SELECTED = "selected";
    static final String EXTRA_VIDEO = "video";
    static final String EXTRA_RESULT = "selectList";
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov");

    private final List<File> files = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_THEME)) {
            setTheme(intent.getIntExtra(EXTRA_THEME, 0));
        }
        super.onCreate(savedInstanceState);
        if (intent.hasExtra(EXTRA_VIDEO)) {
            TextView textView = new TextView(this);
            textView.setText(intent.getStringExtra(EXTRA_VIDEO));
            setContentView(textView);
            return;
        }
        boolean video = intent.getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofImage()) == PictureMimeType.ofVideo();
        File[] all = Environment.getExternalStoragePublicDirectory(video ? Environment.DIRECTORY_MOVIES
                : Environment.DIRECTORY_PICTURES).listFiles();
        List<String> names = new ArrayList<>();
        if (all != null) {
            Arrays.sort(all);
            for (File file : all) {
                String name = file.getName();
                String suffix = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
                // Only plain files directly in this one folder whose suffix is in the list are
                // offered; files in subfolders are not. The real picker gathers its media from
                // every album in the device's media store.
                if (file.isFile() && (video ? VIDEOS : IMAGES).contains(suffix)) {
                    files.add(file);
                    names.add(name);
                }
            }
        }
        final boolean single = intent.getIntExtra(EXTRA_MODE, PictureConfig.MULTIPLE) == PictureConfig.SINGLE;
        final int max = single ? 1 : intent.getIntExtra(EXTRA_MAX, 9);
        listView = new ListView(this);
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        ArrayList<String> selected = intent.getStringArrayListExtra(EXTRA_SELECTED);
        for (int i = 0; i < files.size(); i++) {
            listView.setItemChecked(i, selected != null && selected.contains(files.get(i).getAbsolutePath()));
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listView.getCheckedItemCount() > max) {
                listView.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + max + "个", Toast.LENGTH_SHORT).show();
            }
        });
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> finishWithResult(intent.getBooleanExtra(EXTRA_COMPRESS, false)));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done);
        setContentView(root);
    }

    private void finishWithResult(boolean compress) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        try {
            for (int i = 0; i < files.size(); i++) {
                if (listView.isItemChecked(i)) {
                    File file = files.get(i);
                    result.add(new LocalMedia(file.getAbsolutePath(), compress ? copyToCache(file) : null));
                }
            }
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result));
        finish();
    }

    private String copyToCache(File file) throws IOException {
        File dir = PictureFileUtils.getCacheDir(this);
        dir.mkdirs();
        File copy = new File(dir, System.currentTimeMillis() + "_" + file.getName());
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return copy.getAbsolutePath();
    }
}
