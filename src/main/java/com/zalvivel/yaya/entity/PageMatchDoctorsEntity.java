/*
 * Serializable bundle of an int matchNum, a DefaultDoctorEntity, a VisitDetailsEntity.InfoBean
 * under inquiryEntity, and one PageEntity.PageBean page of MatchDoctorsEntity.MatchDoctorsBean
 * entries in matchDoctors. Every object field is null until set.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class PageMatchDoctorsEntity implements Serializable {
    /**
     * Primitive, so it defaults to 0. It is stored separately rather than computed from
     * matchDoctors, so the two can differ.
     */
    private int matchNum;
    private DefaultDoctorEntity defaultDoctor;
    private VisitDetailsEntity.InfoBean inquiryEntity;
    private PageEntity.PageBean<MatchDoctorsEntity.MatchDoctorsBean> matchDoctors;

    public int getMatchNum() {
        return matchNum;
    }

    public void setMatchNum(int matchNum) {
        this.matchNum = matchNum;
    }

    public DefaultDoctorEntity getDefaultDoctor() {
        return defaultDoctor;
    }

    public void setDefaultDoctor(DefaultDoctorEntity defaultDoctor) {
        this.defaultDoctor = defaultDoctor;
    }

    public VisitDetailsEntity.InfoBean getInquiryEntity() {
        return inquiryEntity;
    }

    public void setInquiryEntity(VisitDetailsEntity.InfoBean inquiryEntity) {
        this.inquiryEntity = inquiryEntity;
    }

    public PageEntity.PageBean<MatchDoctorsEntity.MatchDoctorsBean> getMatchDoctors() {
        return matchDoctors;
    }

    public void setMatchDoctors(PageEntity.PageBean<MatchDoctorsEntity.MatchDoctorsBean> matchDoctors) {
        this.matchDoctors = matchDoctors;
    }
}
