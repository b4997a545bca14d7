/*
 * Both hooks are empty by default; override only the needed ones.
 */
package com.zalvivel.yaya.widget.typeselect;

public abstract class OnTypeItemClickListener {

    public void onSelected(FirstInfo f, SecondInfo s, ThirdInfo t) {
    }

    public void onCancel(){
    }
}
