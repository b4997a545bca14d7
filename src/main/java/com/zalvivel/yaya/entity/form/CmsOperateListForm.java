/*
 * Request parameters for an article list. Both constructors set pageLocation and region, and only
 * the five-argument one also sets paging and sourceType. userId has no constructor slot, so it
 * must be set with setUserId after construction.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

/**
 * 文章页面请求参数
 */
public class CmsOperateListForm implements Serializable {
    private String userId;//	String	否	用户id 在pageLocation为1且是首页的时候传
    private Integer pageLocation;//	是	访问位置 1.首页 2.分类页 3推荐页
    private Integer region;//	否	地域id 在地域推荐的时候传
    private Integer current;//当前页
    private Integer size;//每页行数
    private Integer sourceType;//区分文章重复数据
    /**
     * Leaves current, size, sourceType and userId null, so no paging values are carried; for
     * example, new CmsOperateListForm(1, null) asks for location 1 with no region.
     */
    public CmsOperateListForm(Integer pageLocation, Integer region) {
        this.pageLocation = pageLocation;
        this.region = region;
    }

    /**
     * Argument order differs from field order, with paging first: new CmsOperateListForm(1, 10, 2,
     * null, 0) asks for page 1 with 10 rows from location 2, no region and sourceType 0.
     */
    public CmsOperateListForm(Integer current, Integer size, Integer pageLocation, Integer region, Integer sourceType) {
        this.current = current;
        this.size = size;
        this.pageLocation = pageLocation;
        this.region = region;
        this.sourceType = sourceType;
    }

    public Integer getCurrent() {
        return current;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public Integer getPageLocation() {
        return pageLocation;
    }

    public void setPageLocation(Integer pageLocation) {
        this.pageLocation = pageLocation;
    }

    public Integer getRegion() {
        return region;
    }

    public void setRegion(Integer region) {
        this.region = region;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
