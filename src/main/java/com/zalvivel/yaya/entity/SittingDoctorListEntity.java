/*
 * Holds a list of doctor entries in data. Each entry has an id, photo, name, position, hospital
 * and office names, a list of AdeptEntitiesBean names and a binding flag. setIsBinding is the only
 * setter in the file, so the binding flag is the one value that can be updated in place.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class SittingDoctorListEntity implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * id and isBinding are Integers, so either can be null, and unboxing a null into an int
         * throws NullPointerException.
         */
        private Integer id;
        private String photo;
        private String name;
        private String positionName;
        private String hosName;
        private String offName;
        private List<AdeptEntitiesBean> adeptEntities;
        private Integer isBinding;

        public Integer getId() {
            return id;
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

        public List<AdeptEntitiesBean> getAdeptEntities() {
            return adeptEntities;
        }

        public Integer getIsBinding() {
            return isBinding;
        }

        /**
         * The setter takes an Integer, so passing null returns the flag to an unset state.
         */
        public void setIsBinding(Integer isBinding) {
            this.isBinding = isBinding;
        }

        public static class AdeptEntitiesBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
