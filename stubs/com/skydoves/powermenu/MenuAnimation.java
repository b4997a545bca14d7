// Stand-in for the skydoves PowerMenu library (not served): how the menu pops up.
package com.skydoves.powermenu;

public enum MenuAnimation {
    SHOW_UP_CENTER(android.R.style.Animation_Dialog);

    final int style;

    MenuAnimation(int style) {
        this.style = style;
    }
}
