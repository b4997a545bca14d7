/*
 * Serializable wrapper whose data field holds a DataBean. The DataBean carries three Integer
 * status codes (isSittingDoctor, isShow and isApply) plus a DoctorInfoEntity.InfoBean record in
 * usDoctorEntity. DataBean is a static nested class, so it can be built without an outer instance.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class IsSittingDoctorEntity implements Serializable {

    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Boxed Integer, as are isShow and isApply. An unset code reads as null, and unboxing it
         * into an int throws NullPointerException.
         */
        private Integer isSittingDoctor;

        public Integer getIsSittingDoctor() {
            return isSittingDoctor;
        }

        public void setIsSittingDoctor(Integer isSittingDoctor) {
            this.isSittingDoctor = isSittingDoctor;
        }

        private DoctorInfoEntity.InfoBean usDoctorEntity;

        public DoctorInfoEntity.InfoBean getUsDoctorEntity() {
            return usDoctorEntity;
        }

        public void setUsDoctorEntity(DoctorInfoEntity.InfoBean usDoctorEntity) {
            this.usDoctorEntity = usDoctorEntity;
        }

        private Integer isShow;  //是否显示医生主页

        public Integer getIsShow() {
            return isShow;
        }

        public void setIsShow(Integer isShow) {
            this.isShow = isShow;
        }

        private Integer isApply; //是否已申请

        public Integer getIsApply() {
            return isApply;
        }

        public void setIsApply(Integer isApply) {
            this.isApply = isApply;
        }
    }
}
