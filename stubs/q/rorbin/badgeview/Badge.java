// Stand-in for the rorbin badgeview library (not served): a badge drawn on a target view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge bindTarget(View targetView);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /** A count; 0 hides the badge, a negative number shows a plain dot. */
    Badge setBadgeNumber(int badgeNum);
}
