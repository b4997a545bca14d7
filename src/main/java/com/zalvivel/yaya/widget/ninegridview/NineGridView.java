package com.zalvivel.yaya.widget.ninegridview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The news list's picture grid: the library's nine-grid view under the app's own name, so that
 * Utils.showNineGridPics fills both alike.
 */
public class NineGridView extends com.lzy.ninegrid.NineGridView {

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
