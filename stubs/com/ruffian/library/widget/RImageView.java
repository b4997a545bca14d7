// Stand-in for the ruffian RImageView: a plain ImageView (the code uses only ImageView methods).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RImageView extends ImageView {
    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
