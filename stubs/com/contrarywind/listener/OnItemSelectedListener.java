// Stand-in for the contrarywind Android-PickerView wheel (not served): the user turned the wheel.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
