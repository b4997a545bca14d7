// Stand-in for the rorbin badgeview library (not served): a red badge with a count (or a dot)
// painted in the overlay of the bound target view, at its gravity corner.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

public class QBadgeView extends View implements Badge {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable mBadge = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            if (mNumber == 0) {
                return;
            }
            RectF r = new RectF(getBounds());
            mPaint.setColor(Color.RED);
            if (mShowShadow) {
                mPaint.setShadowLayer(r.height() / 6, 0, r.height() / 10, 0x55000000);
            }
            canvas.drawRoundRect(r, r.height() / 2, r.height() / 2, mPaint);
            mPaint.clearShadowLayer();
            mPaint.setColor(Color.WHITE);
            canvas.drawText(text(), r.centerX(), r.centerY() - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };
    private final OnLayoutChangeListener mOnLayout = (v, l, t, r, b, ol, ot, or, ob) -> place();
    private View mTarget;
    private int mNumber;
    private boolean mShowShadow = true;
    private float mPadding = px(5, true);
    private float mOffsetX = px(1, true), mOffsetY = px(1, true);
    private int mGravity = Gravity.END | Gravity.TOP;

    public QBadgeView(Context context) {
        super(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(px(11, false));
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        mShowShadow = showShadow;
        return place();
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mPaint.setTextSize(isSpValue ? px(size, false) : size);
        return place();
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        mPadding = isDpValue ? px(padding, true) : padding;
        return place();
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (mTarget != null) {
            mTarget.getOverlay().remove(mBadge);
            mTarget.removeOnLayoutChangeListener(mOnLayout);
        }
        mTarget = targetView;
        // Drawn in the target's overlay; the library instead puts the target and badge in a
        // container view that replaces the target in its parent.
        mTarget.getOverlay().add(mBadge);
        mTarget.addOnLayoutChangeListener(mOnLayout);
        return place();
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        return place();
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? px(offsetX, true) : offsetX;
        mOffsetY = isDpValue ? px(offsetY, true) : offsetY;
        return place();
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mNumber = badgeNum;
        return place();
    }

    private String text() {
        return mNumber < 0 ? "" : mNumber > 99 ? "99+" : String.valueOf(mNumber);
    }

    /** Sizes the badge to its text and puts it at the gravity corner of the target. */
    private Badge place() {
        if (mTarget != null) {
            float textHeight = mPaint.descent() - mPaint.ascent();
            int h = (int) (mNumber < 0 ? textHeight / 2 + mPadding : textHeight + 2 * mPadding);
            int w = Math.max(h, (int) (mPaint.measureText(text()) + 2 * mPadding));
            Rect out = new Rect();
            Gravity.apply(mGravity, w, h, new Rect(0, 0, mTarget.getWidth(), mTarget.getHeight()),
                    (int) mOffsetX, (int) mOffsetY, out, mTarget.getLayoutDirection());
            mBadge.setBounds(out);
            mBadge.invalidateSelf();
            mTarget.invalidate();
        }
        return this;
    }

    private float px(float value, boolean dp) {
        return TypedValue.applyDimension(dp ? TypedValue.COMPLEX_UNIT_DIP : TypedValue.COMPLEX_UNIT_SP,
                value, getResources().getDisplayMetrics());
    }
}
