// Stand-in for the yzs ImageShowPickerView library (not served): clicks on the picker grid.
package com.yzs.imageshowpickerview;

import android.view.View;

import java.util.List;

public interface ImageShowPickerListener {

    void addOnClickListener(int remainNum, View view);

    void picOnClickListener(List<ImageShowPickerBean> list, int position, int remainNum, View view);

    void delOnClickListener(int position, int remainNum, View view);
}
