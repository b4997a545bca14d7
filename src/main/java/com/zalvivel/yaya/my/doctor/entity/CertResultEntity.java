/*
 * Holds a certification result: a status and message, plus the doctor's profile as nested beans.
 * The profile carries the hospital, office and position as id/name pairs, the licence and identity
 * card, the registration fee and a list of specialities, each with a name, description and price
 * range. Every value is a String, prices and fee included. Status is the only field with a setter;
 * the other fields only have getters here. All classes are Serializable, so an instance can travel
 * in an Intent extra.
 */
package com.zalvivel.yaya.my.doctor.entity;

import java.io.Serializable;
import java.util.List;

public class CertResultEntity implements Serializable {
    private String status;
    private String message;
    private DoctorBean doctor;

    /**
     * Explicit no-argument constructor; the object starts with every field null.
     */
    public CertResultEntity() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    /**
     * The doctor's profile; each related record is kept as an id plus a display name instead of a
     * nested object.
     */
    public static class DoctorBean implements Serializable {
        private String id;
        private String name;
        private String gender;
        private String photo;
        private String hosId;
        private String hosName;
        private String offId;
        private String offName;
        private String positionId;
        private String positionName;
        private String physicianLicence;
        private String identityCard;
        private String registrationFee;
        private List<AdeptEntitiesBean> adeptEntities;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGender() {
            return gender;
        }

        public String getPhoto() {
            return photo;
        }

        public String getHosId() {
            return hosId;
        }

        public String getHosName() {
            return hosName;
        }

        public String getOffId() {
            return offId;
        }

        public String getOffName() {
            return offName;
        }

        public String getPositionId() {
            return positionId;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getPhysicianLicence() {
            return physicianLicence;
        }

        public String getIdentityCard() {
            return identityCard;
        }

        public String getRegistrationFee() {
            return registrationFee;
        }

        public List<AdeptEntitiesBean> getAdeptEntities() {
            return adeptEntities;
        }

        /**
         * One speciality with its price bounds kept as strings, so any numeric comparison needs
         * parsing first.
         */
        public static class AdeptEntitiesBean implements Serializable {
            private String name;
            private String describe;
            private String priceMin;
            private String priceMax;

            public String getName() {
                return name;
            }

            public String getDescribe() {
                return describe;
            }

            public String getPriceMin() {
                return priceMin;
            }

            public String getPriceMax() {
                return priceMax;
            }
        }
    }
}
