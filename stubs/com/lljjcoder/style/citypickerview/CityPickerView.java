// Stand-in for the lljjcoder citypickerview library (not served): a dialog with province, city and
// district wheels over the small region list in com/lljjcoder/cities.json (class path).
package com.lljjcoder.style.citypickerview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class CityPickerView {
    private Context mContext;
    private CityConfig mConfig = new CityConfig.Builder().build();
    private OnCityItemClickListener mListener;
    private JSONArray mProvinces;

    public void init(Context context) {
        mContext = context;
        Scanner in = new Scanner(CityPickerView.class.getResourceAsStream("/com/lljjcoder/cities.json"), "UTF-8");
        try {
            mProvinces = new JSONArray(in.useDelimiter("\\A").next());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        } finally {
            in.close();
        }
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        final WheelView pro = wheel(mConfig.provinceCyclic);
        final WheelView city = wheel(mConfig.cityCyclic);
        final WheelView dis = wheel(mConfig.districtCyclic);
        LinearLayout row = new LinearLayout(mContext);
        for (WheelView w : new WheelView[]{pro, city, dis}) {
            row.addView(w, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(pro, mProvinces, mConfig.province);
        fill(city, cities(pro), mConfig.city);
        fill(dis, districts(pro, city), mConfig.district);
        pro.setOnItemSelectedListener(index -> {
            fill(city, cities(pro), null);
            fill(dis, districts(pro, city), null);
        });
        city.setOnItemSelectedListener(index -> fill(dis, districts(pro, city), null));

        TextView title = new TextView(mContext);
        title.setText(mConfig.title);
        title.setGravity(Gravity.CENTER);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        style(title, mConfig.titleTextColor, mConfig.titleTextSize);
        // The wheels sit in an AlertDialog with its own title and buttons, while the real picker
        // slides up in a popup window at the bottom of the screen.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setCustomTitle(title)
                .setView(row)
                .setPositiveButton(mConfig.confirmText == null ? "OK" : mConfig.confirmText, (d, w) -> {
                    JSONObject p = mProvinces.optJSONObject(pro.getCurrentItem());
                    JSONObject c = cities(pro).optJSONObject(city.getCurrentItem());
                    JSONObject t = districts(pro, city).optJSONObject(dis.getCurrentItem());
                    ProvinceBean provinceBean = new ProvinceBean();
                    provinceBean.setId(p.optString("id"));
                    provinceBean.setName(p.optString("name"));
                    CityBean cityBean = new CityBean();
                    cityBean.setId(c.optString("id"));
                    cityBean.setName(c.optString("name"));
                    DistrictBean districtBean = new DistrictBean();
                    districtBean.setId(t.optString("id"));
                    districtBean.setName(t.optString("name"));
                    mListener.onSelected(provinceBean, cityBean, districtBean);
                })
                .setNegativeButton(mConfig.cancelText == null ? "Cancel" : mConfig.cancelText, (d, w) -> d.cancel())
                .setOnCancelListener(d -> mListener.onCancel())
                .create();
        dialog.show();
        style(dialog.getButton(DialogInterface.BUTTON_POSITIVE), mConfig.confirmTextColor, mConfig.confirmTextSize);
        style(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), mConfig.cancelTextColor, mConfig.cancelTextSize);
    }

    private WheelView wheel(boolean cyclic) {
        WheelView w = new WheelView(mContext);
        w.setCyclic(cyclic);
        return w;
    }

    private JSONArray cities(WheelView pro) {
        return mProvinces.optJSONObject(pro.getCurrentItem()).optJSONArray("cities");
    }

    private JSONArray districts(WheelView pro, WheelView city) {
        return cities(pro).optJSONObject(city.getCurrentItem()).optJSONArray("districts");
    }

    /** Puts the names of items on the wheel and turns it to the one named selected, if any. */
    private static void fill(WheelView wheel, JSONArray items, String selected) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            names.add(items.optJSONObject(i).optString("name"));
        }
        wheel.setAdapter(new ArrayWheelAdapter<>(names));
        if (names.contains(selected)) {
            wheel.setValue(names.indexOf(selected));
        }
    }

    private static void style(TextView view, String color, int sizeSp) {
        if (color != null) {
            view.setTextColor(Color.parseColor(color));
        }
        if (sizeSp > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
    }
}
