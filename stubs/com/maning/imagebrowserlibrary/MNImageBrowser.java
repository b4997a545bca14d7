// Stand-in for the maning MNImageBrowser library (not served): a full-screen dialog paging through
// the images, with an "n/total" indicator; a tap closes it. The default transform and orientation
// are the only ones there are; the pull-down gesture is not offered.
package com.maning.imagebrowserlibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;

public class MNImageBrowser {
    private final Context mContext;
    private int mPosition;
    private ImageEngine mEngine;
    private ArrayList<String> mImages;
    private boolean mIndicatorHide, mFullScreen;
    private int mOpenAnim, mExitAnim;

    private MNImageBrowser(Context context) {
        mContext = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setCurrentPosition(int position) {
        mPosition = position;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine engine) {
        mEngine = engine;
        return this;
    }

    public MNImageBrowser setImageList(ArrayList<String> images) {
        mImages = images;
        return this;
    }

    public MNImageBrowser setTransformType(ImageBrowserConfig.TransformType type) {
        return this;
    }

    /**
     * The type is ignored, and the indicator is always the "n/total" text. The real browser can
     * also draw it as dots.
     */
    public MNImageBrowser setIndicatorType(ImageBrowserConfig.IndicatorType type) {
        return this;
    }

    public MNImageBrowser setIndicatorHide(boolean hide) {
        mIndicatorHide = hide;
        return this;
    }

    public MNImageBrowser setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType type) {
        return this;
    }

    public MNImageBrowser setFullScreenMode(boolean fullScreen) {
        mFullScreen = fullScreen;
        return this;
    }

    public MNImageBrowser setOpenPullDownGestureEffect(boolean open) {
        return this;
    }

    /**
     * The browser here is a dialog, so these animations run on its root view. In the real browser
     * they are transitions of the browser's own activity.
     */
    public MNImageBrowser setActivityOpenAnime(int anim) {
        mOpenAnim = anim;
        return this;
    }

    public MNImageBrowser setActivityExitAnime(int anim) {
        mExitAnim = anim;
        return this;
    }

    public void show(final View srcView) {
        final Dialog dialog = new Dialog(mContext, mFullScreen
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar);
        final FrameLayout root = new FrameLayout(mContext);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager pager = new ViewPager(mContext);
        final TextView indicator = new TextView(mContext);
        indicator.setTextColor(Color.WHITE);
        indicator.setVisibility(mIndicatorHide ? View.GONE : View.VISIBLE);
        final View.OnClickListener close = v -> {
            if (mExitAnim == 0) {
                dialog.dismiss();
                return;
            }
            Animation exit = AnimationUtils.loadAnimation(mContext, mExitAnim);
            root.startAnimation(exit);
            root.postDelayed(dialog::dismiss, exit.getDuration());
        };
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(mContext);
                image.setOnClickListener(close);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mEngine.loadImage(mContext, mImages.get(position), image, srcView);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + mImages.size());
            }
        });
        pager.setCurrentItem(mPosition, false);
        indicator.setText((pager.getCurrentItem() + 1) + "/" + mImages.size());
        root.addView(pager);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        dialog.setContentView(root);
        dialog.show();
        if (mOpenAnim != 0) {
            root.startAnimation(AnimationUtils.loadAnimation(mContext, mOpenAnim));
        }
    }
}
