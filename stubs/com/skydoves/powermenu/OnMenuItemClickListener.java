// Stand-in for the skydoves PowerMenu library (not served): a menu entry was tapped.
package com.skydoves.powermenu;

public interface OnMenuItemClickListener<T> {

    void onItemClick(int position, T item);
}
