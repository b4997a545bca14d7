// Stand-in for the ruffian RTextView: a plain TextView (the code uses only TextView methods).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RTextView extends TextView {
    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
