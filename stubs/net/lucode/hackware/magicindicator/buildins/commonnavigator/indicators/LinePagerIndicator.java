// Stand-in for MagicIndicator's LinePagerIndicator: a line along the bottom under the selected title,
// as wide as the title or (MODE_WRAP_CONTENT) as its text.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMode;
    private float mLeft;
    private float mRight;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    /**
     * Only the first colour is used; the library picks a colour per page from the list and blends
     * while scrolling.
     */
    public void setColors(Integer... colors) {
        mPaint.setColor(colors[0]);
    }

    @Override
    public void onPageSelected(View titleView) {
        mLeft = titleView.getLeft();
        mRight = titleView.getRight();
        if (mMode == MODE_WRAP_CONTENT && titleView instanceof TextView) {
            TextView title = (TextView) titleView;
            float textWidth = title.getPaint().measureText(title.getText().toString());
            float center = (mLeft + mRight) / 2;
            mLeft = center - textWidth / 2;
            mRight = center + textWidth / 2;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float lineHeight = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(mLeft, getHeight() - lineHeight, mRight, getHeight(), mPaint);
    }
}
