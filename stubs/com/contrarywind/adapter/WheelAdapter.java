// Stand-in for the contrarywind Android-PickerView wheel (not served): the items of a WheelView.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
