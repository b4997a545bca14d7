// Stand-in for the maning MNImageBrowser library (not served): how the browser loads an image.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView, View srcView);
}
