/*
 * Keeps a short, newest-first list of strings as a JSON array in a named SPUtils preferences file,
 * and shows such lists either inline in a RecyclerView or in a dropdown PopupWindow. Both views
 * use HistorySearchAdapter and report a tapped entry's text through OnSelectListener. A caller
 * typically reads the list with getHistoryInfo, shows it, and records new entries with
 * saveHistoryInfo.
 */
package com.zalvivel.yaya.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.nomulticlick.OnNoMultiItemClickListener;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HistoryInfoUtils {

    /**
     * Receives the text of the tapped row, used by both list views.
     */
    public interface OnSelectListener{
        void select(String name);
    }

    /**
     * The adapter starts empty and is filled with hislist through setNewData. A tap hands the
     * row's string to listener, and a null listener makes taps do nothing.
     */
    public static void setHistoryInfo(Context context, RecyclerView recyclerview, List<String> hislist, OnSelectListener listener) {
        recyclerview.setVisibility(View.VISIBLE);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        HistorySearchAdapter historyadapter = new HistorySearchAdapter(new ArrayList<String>());
        recyclerview.setAdapter(historyadapter);
        historyadapter.setNewData(hislist);
        historyadapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                String name = (String) adapter.getItem(position);
                if (listener != null) {
                    listener.select(name);
                }
            }
        });
    }

    /**
     * Each row inflates item_history_search and shows one string, with no other per-row state.
     */
    public static class HistorySearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public HistorySearchAdapter(@Nullable List<String> data) {
            super(R.layout.item_history_search, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.history_search_tv_name, item);
        }
    }

    /**
     * The popup is created focusable, sized full width and as tall as its content, then anchored
     * below showAsDropView. It is returned so the caller can dismiss it later.
     */
    public static PopupWindow setDepartment(Context context,View showAsDropView, List<String> list,OnSelectListener onSelectListener){
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_history_search_info,null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        RelativeLayout parentlayout = view.findViewById(R.id.popup_department_rl);
        RecyclerView departmentRv = view.findViewById(R.id.popup_department_rv);

        departmentRv.setLayoutManager(new LinearLayoutManager(context));
        HistorySearchAdapter adapter = new HistorySearchAdapter(new ArrayList<String>());
        departmentRv.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new OnNoMultiItemClickListener() {
            @Override
            public void onNoMultiItemClick(BaseQuickAdapter adapter, View view, int i) {
                String name = (String) adapter.getItem(i);
                if (onSelectListener != null) {
                    onSelectListener.select(name);
                }
                // Dismissal follows the callback, so a pick always closes the popup even with no
                // listener.
                popupWindow.dismiss();
            }
        });
        // Swallows clicks on the popup background so they don't fall through
        parentlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        popupWindow.showAsDropDown(showAsDropView);
        return popupWindow;
    }

    /**
     * 保存浏览记录
     */
    public static void saveHistoryInfo(String filename, String key, String id){
        // A key that was never saved, or a value that parses to no list, takes the null branch
        // below and starts a fresh list.
        String recorduid = SPUtils.getInstance(filename).getString(key);
        List<String> useridlist = JSONArray.parseArray(recorduid, String.class);
        List<String> cacheuid = null;
        if (useridlist == null) {
            cacheuid = new ArrayList<>();
        } else {
            cacheuid = new ArrayList<>(useridlist);
            // Keeps the list at ten or fewer entries: with 10 stored, subList(0, 9) keeps the 9
            // newest and the new id makes 10 again. With 3 stored, the copy grows to 4.
            if (useridlist.size() >= 10) {
                cacheuid = useridlist.subList(0, 9);
            }
        }
        // The new id goes to the front without removing an earlier equal entry, so saving the same
        // id twice stores it twice.
        cacheuid.add(0, id);
        SPUtils.getInstance(filename).put(key, JSONArray.toJSONString(cacheuid));

    }

    /**
     * 获取浏览记录
     */
    public static List<String> getHistoryInfo(String filename, String key){
        // A missing key yields the "" default and returns a new empty list. Otherwise the stored
        // array comes back newest first.
        String recorduid = SPUtils.getInstance(filename).getString(key,"");
        if ("".equals(recorduid)){
            return new ArrayList<String>();
        } else {
            return  JSONArray.parseArray(recorduid,String.class);
        }
    }
}
