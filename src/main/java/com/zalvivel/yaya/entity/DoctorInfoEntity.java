/*
 * Wraps one doctor's detail in InfoBean: identity and display strings, a nested record of three
 * counts, a list of named entries and an int flag. The flag is the only field with a setter, so a
 * caller can change it on the loaded object without reloading. Everything else is read-only once
 * filled.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class DoctorInfoEntity implements Serializable {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {
        private String id;
        private String photo;
        private String name;
        private String hosName;
        /**
         * The getter keeps the field's lowercase h as gethDoctorRecordEntity, so search for that
         * spelling when tracing its uses.
         */
        private DoctorRecordBean hDoctorRecordEntity;
        private String accountId;
        private String positionName;
        private String offName;
        /**
         * A string, not a number; parse it before doing any arithmetic.
         */
        private String registrationFee;
        private List<AdeptEntitiesBean> adeptEntities;
        /**
         * Primitive int: it reads as 0 when unset, never null.
         */
        private int isAtten;

        public String getId() {
            return id;
        }

        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getHosName() {
            return hosName;
        }

        public DoctorRecordBean gethDoctorRecordEntity() {
            return hDoctorRecordEntity;
        }


        public String getAccountId() {
            return accountId;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getOffName() {
            return offName;
        }

        public String getRegistrationFee() {
            return registrationFee;
        }

        public List<AdeptEntitiesBean> getAdeptEntities() {
            return adeptEntities;
        }

        public int getIsAtten() {
            return isAtten;
        }

        public void setIsAtten(int isAtten) {
            this.isAtten = isAtten;
        }

        public static class AdeptEntitiesBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * The object itself may come back null from gethDoctorRecordEntity. Its ints default to 0,
         * so an unset count and a real zero look alike.
         */
        public static class DoctorRecordBean implements Serializable {
            private int appointmentVolume;
            private int consultationVolume;
            private int attentionVolume;

            public int getAppointmentVolume() {
                return appointmentVolume;
            }

            public int getConsultationVolume() {
                return consultationVolume;
            }

            public int getAttentionVolume() {
                return attentionVolume;
            }
        }
    }
}
