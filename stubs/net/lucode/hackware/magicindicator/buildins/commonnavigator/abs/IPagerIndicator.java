// Stand-in for MagicIndicator's IPagerIndicator: a view drawn over the titles, told the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    void onPageSelected(View titleView);
}
