/*
 * Parses a JSON array of first-level categories with Gson and derives lookup structures for a
 * three-level selection from it. initData fills parallel lists indexed by first-level position,
 * and by second-level position within that. It also fills name-keyed maps for each level and takes
 * default selections from the first element at each level. The results live in instance fields
 * with getters and setters and mean something only after initData has run. Repeated calls rebuild
 * the lists but keep adding to the maps, which initData never clears.
 */
package com.zalvivel.yaya.widget.typeselect;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeParseHelper {

    /**
     * 解析内容
     */
    private ArrayList<FirstInfo> mFirstInfoArrayList = new ArrayList<>();

    /**
     * Entry i holds the second-level list of first-level item i.
     */
    private ArrayList<ArrayList<SecondInfo>> mSecondInfoArrayList;

    /**
     * Entry [i][j] holds the third-level list of second-level item j under first-level item i, and
     * can be null.
     */
    private ArrayList<ArrayList<ArrayList<ThirdInfo>>> mThirdInfoArrayList;

    private List<FirstInfo> mProvinceBeenArray;

    /**
     * Defaults are the first element of each level; when a level is empty or missing they keep
     * their earlier value, null at first.
     */
    private FirstInfo mFirstInfo;

    private SecondInfo mSecondInfo;

    private ThirdInfo mThirdInfo;


    private Map<String, List<SecondInfo>> mPro_CityMap = new HashMap<>();

    /**
     * Keyed by the first-level name plus the second-level name with no separator, e.g. "A" and "B"
     * give "AB". A later pair that yields the same key replaces the earlier entry.
     */
    private Map<String, List<ThirdInfo>> mCity_DisMap = new HashMap<>();

    private Map<String, ThirdInfo> mDisMap = new HashMap<>();

    public ArrayList<FirstInfo> getFirstInfoArrayList() {
        return mFirstInfoArrayList;
    }

    public void setFirstInfoArrayList(ArrayList<FirstInfo> mFirstInfoArrayList) {
        this.mFirstInfoArrayList = mFirstInfoArrayList;
    }

    public ArrayList<ArrayList<SecondInfo>> getSecondInfoArrayList() {
        return mSecondInfoArrayList;
    }

    public void setSecondInfoArrayList(ArrayList<ArrayList<SecondInfo>> secondInfoArrayList) {
        mSecondInfoArrayList = secondInfoArrayList;
    }

    public ArrayList<ArrayList<ArrayList<ThirdInfo>>> getThirdInfoArrayList() {
        return mThirdInfoArrayList;
    }

    public void setThirdInfoArrayList(ArrayList<ArrayList<ArrayList<ThirdInfo>>> thirdInfoArrayList) {
        mThirdInfoArrayList = thirdInfoArrayList;
    }

    public List<FirstInfo> getProvinceBeenArray() {
        return mProvinceBeenArray;
    }

    public void setProvinceBeenArray(List<FirstInfo> provinceBeenArray) {
        mProvinceBeenArray = provinceBeenArray;
    }

    public FirstInfo getFirstInfo() {
        return mFirstInfo;
    }

    public void setFirstInfo(FirstInfo firstInfo) {
        mFirstInfo = firstInfo;
    }

    public SecondInfo getSecondInfo() {
        return mSecondInfo;
    }

    public void setSecondInfo(SecondInfo secondInfo) {
        mSecondInfo = secondInfo;
    }

    public ThirdInfo getThirdInfo() {
        return mThirdInfo;
    }

    public void setThirdInfo(ThirdInfo thirdInfo) {
        mThirdInfo = thirdInfo;
    }

    public Map<String, List<SecondInfo>> getPro_CityMap() {
        return mPro_CityMap;
    }

    public void setPro_CityMap(Map<String, List<SecondInfo>> pro_CityMap) {
        mPro_CityMap = pro_CityMap;
    }

    public Map<String, List<ThirdInfo>> getCity_DisMap() {
        return mCity_DisMap;
    }

    public void setCity_DisMap(Map<String, List<ThirdInfo>> city_DisMap) {
        mCity_DisMap = city_DisMap;
    }

    public Map<String, ThirdInfo> getDisMap() {
        return mDisMap;
    }

    public void setDisMap(Map<String, ThirdInfo> disMap) {
        mDisMap = disMap;
    }

    public TypeParseHelper() {

    }

    /**
     * str must be a JSON array of first-level objects; Gson throws on malformed JSON and returns
     * null for an empty string.
     */
    public void initData(Context context, String str) {
        //解析省级JSON数据
        Type type = new TypeToken<ArrayList<FirstInfo>>() {
        }.getType();
        mFirstInfoArrayList = new Gson().fromJson(str, type);

        // On a null or empty result this returns before touching anything else.
        // getFirstInfoArrayList then returns that null or empty list, while the other fields keep
        // their earlier values.
        if (mFirstInfoArrayList == null || mFirstInfoArrayList.isEmpty()) {
            return;
        }
        mSecondInfoArrayList = new ArrayList<>(mFirstInfoArrayList.size());
        mThirdInfoArrayList = new ArrayList<>(mFirstInfoArrayList.size());

        //添加省、市、区级Model初始化数据
        if (mFirstInfoArrayList != null && !mFirstInfoArrayList.isEmpty()) {
            mFirstInfo = mFirstInfoArrayList.get(0);
            List<SecondInfo> secondList = mFirstInfo.getSecondList();
            if (secondList != null && !secondList.isEmpty() && secondList.size() > 0) {
                mSecondInfo = secondList.get(0);
                List<ThirdInfo> thirdList = mSecondInfo.getThirdList();
                if (thirdList != null && !thirdList.isEmpty() && thirdList.size() > 0) {
                    mThirdInfo = thirdList.get(0);
                }
            }
        }

        //第一、第二、第三级初始化数据
        //省级分类数据
        mProvinceBeenArray = new ArrayList<>();
        for (int i = 0; i < mFirstInfoArrayList.size(); i++) {
            FirstInfo firstInfo = mFirstInfoArrayList.get(i);

            //地市分类数据
            ArrayList<SecondInfo> secondList = firstInfo.getSecondList();

            // Each first-level item must have a non-null second list, or size() throws.
            for (int j = 0; j < secondList.size(); j++) {

                //区县分类，二级关联三级Map映射
                List<ThirdInfo> thirdList = secondList.get(j).getThirdList();

                //三级数据为空时停止处理该一级下余下的二级数据
                if (thirdList == null) {
                    // A null third list stops map building for this and the later second-level
                    // items of the same first-level item, but the second list and disArray below
                    // are still added.
                    break;
                }
                //遍历数据初始化数据区县数据
                for (int k = 0; k < thirdList.size(); k++) {
                    //一、二、三级名称对应三级映射
                    ThirdInfo disModel = thirdList.get(k);
                    // The key joins three names, e.g. "A"+"B"+"C" gives "ABC", and maps to the
                    // same ThirdInfo object held in the lists.
                    mDisMap.put(firstInfo.getCategoryName() + secondList.get(j).getCategoryTwoName() + thirdList.get(k).getCategoryThreeName(), disModel);
                }
                //二级对应三级映射
                mCity_DisMap.put(firstInfo.getCategoryName() + secondList.get(j).getCategoryTwoName(), thirdList);

            }

            //一级对应二级映射
            String pickerName = firstInfo.getCategoryName();
            mPro_CityMap.put(pickerName, secondList);

            //第二级分类数据
            mSecondInfoArrayList.add(secondList);

            //第三级分类数据
            ArrayList<ArrayList<ThirdInfo>> disArray = new ArrayList<>(secondList.size());

            // Null third lists are added as null entries, which keeps index j aligned with
            // secondList.
            for (int j = 0; j < secondList.size(); j++) {
                disArray.add(secondList.get(j).getThirdList());
            }

            mThirdInfoArrayList.add(disArray);

            //省级分类
            mProvinceBeenArray.add(i, firstInfo);
        }

    }

}
