/*
 * Holds a visit id and a matched count, and nests MatchDoctorsBean for one matched doctor. The
 * outer class holds no list of these beans, so the count is a plain int stored as given, not
 * derived from any list here.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class MatchDoctorsEntity implements Serializable {

    private String visitId;
    /**
     * Primitive int, 0 when unset.
     */
    private int matchNum;

    public String getVisitId() {
        return visitId;
    }

    public int getMatchNum() {
        return matchNum;
    }

    public static class MatchDoctorsBean implements Serializable {
        private String id;
        private String accountId;
        private String photo;
        private String name;
        private String positionName;
        private String hosName;
        private String offName;
        /**
         * Same element type as DoctorEntity records, reused from SittingDoctorListEntity.
         */
        private List<SittingDoctorListEntity.DataBean.AdeptEntitiesBean> adeptEntities;
        private List<String> levelNameList;
        /**
         * Boxed Integer with a setter, so it can be null; unboxing null throws
         * NullPointerException, so check it before comparing.
         */
        private Integer isSend;

        public String getId() {
            return id;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getHosName() {
            return hosName;
        }

        public String getOffName() {
            return offName;
        }

        public List<SittingDoctorListEntity.DataBean.AdeptEntitiesBean> getAdeptEntities() {
            return adeptEntities;
        }

        public List<String> getLevelNameList() {
            return levelNameList;
        }

        public Integer getIsSend() {
            return isSend;
        }

        public void setIsSend(Integer isSend) {
            this.isSend = isSend;
        }
    }
}
