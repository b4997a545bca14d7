// Stand-in for the skydoves PowerMenu library (not served): one entry of the menu.
package com.skydoves.powermenu;

public class PowerMenuItem {
    protected CharSequence title;
    protected boolean isSelected;

    public PowerMenuItem(CharSequence title, boolean isSelected) {
        this.title = title;
        this.isSelected = isSelected;
    }
}
