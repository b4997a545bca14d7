/*
 * Builds pager pages from prebuilt views, each with up to three image slots. The page's map gives
 * a drawable id under "ivOne", "ivTwo" or "ivThree"; a missing key hides that slot. A tap reports
 * the page position and the slot number to the listener.
 */
package com.zalvivel.yaya.news;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvivel.common.base.BasePagerAdapter;
import com.zalvivel.yaya.R;

import java.util.Map;

public class HomeViewPagerAdapter extends BasePagerAdapter<Map<String, Integer>> {


    /**
     * Read when a click happens, not when the page is built, so setting it later still reaches
     * pages that already exist.
     */
    private IViewPagerClickListener iViewPagerClickListener;

    public HomeViewPagerAdapter(Context context) {
        super(context);
    }

    @Override
    public @NonNull
    Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // mViewList and mList are indexed by the same position, so each page view pairs with the
        // map at that position.
        View view = mViewList.get(position);

        ImageView ivOne = view.findViewById(R.id.layout_home_iv_one);
        ImageView ivTwo = view.findViewById(R.id.layout_home_iv_two);
        ImageView ivThree = view.findViewById(R.id.layout_home_iv_three);

        Map<String, Integer> map = mList.get(position);
        // A null map leaves all three images and their visibility as the view already had them.
        if (map != null) {
            if (map.get("ivOne") != null) {
                ivOne.setImageResource(map.get("ivOne"));
                ivOne.setVisibility(View.VISIBLE);
            } else {
                ivOne.setVisibility(View.GONE);
            }

            if (map.get("ivTwo") != null) {
                ivTwo.setImageResource(map.get("ivTwo"));
                ivTwo.setVisibility(View.VISIBLE);
            } else {
                ivTwo.setVisibility(View.GONE);
            }

            if (map.get("ivThree") != null) {
                ivThree.setImageResource(map.get("ivThree"));
                ivThree.setVisibility(View.VISIBLE);
            } else {
                ivThree.setVisibility(View.GONE);
            }
        }

        // position is captured per page, and slots report 1, 2 and 3.
        ivOne.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iViewPagerClickListener.click(position, 1);
            }
        });
        ivTwo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iViewPagerClickListener.click(position, 2);
            }
        });
        ivThree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iViewPagerClickListener.click(position, 3);
            }
        });
        // The same view is added to the container and returned as the page's key object.
        container.addView(view);
        return view;
    }

    public void setiViewPagerClickListener(IViewPagerClickListener iViewPagerClickListener) {
        this.iViewPagerClickListener = iViewPagerClickListener;
    }

    /**
     * viewPagerIndex is the page position; ivIndex is 1-based, so 1 means the first image.
     */
    public interface IViewPagerClickListener {
        void click(int viewPagerIndex, int ivIndex);
    }
}
