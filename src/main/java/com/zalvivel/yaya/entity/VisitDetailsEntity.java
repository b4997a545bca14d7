/*
 * Gathers the details of one visit in three parts. The doctor part holds an id and a registration
 * fee. The inquiry part holds status, name, gender, age, text, voice and image descriptions, a
 * modification time and a list of symptom names. The reply part is a list, and each reply holds
 * the replier's photo, name, position, hospital and office names, the response, the advice and the
 * reply time. All values are Strings read through getters only, and nested objects and lists stay
 * null until filled, so a reader must check each level before going deeper.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class VisitDetailsEntity implements Serializable {
    private DoctorBean doctor;
    private InfoBean info;
    /**
     * This list of ReplyBean is null rather than empty until filled, and its entries keep the
     * order in which the list was given.
     */
    private List<ReplyBean> serInquiryReply;

    public DoctorBean getDoctor() {
        return doctor;
    }

    public InfoBean getInfo() {
        return info;
    }

    public List<ReplyBean> getSerInquiryReply() {
        return serInquiryReply;
    }

    public static class DoctorBean implements Serializable {
        private String id;
        /**
         * The fee is a String, so any sum or comparison needs parsing first.
         */
        private String registrationFee;

        public String getId() {
            return id;
        }

        public String getRegistrationFee() {
            return registrationFee;
        }
    }

    public static class InfoBean implements Serializable {
        private String status;
        private String name;
        private String gender;
        private String age;
        private String characterDescribe;
        private String symptomDescribe;
        private String voiceDescribe;
        private String image;
        private String gmtModified;
        /**
         * Each SymptomEntity carries only a symptom name and no id, so two entries with the same
         * name cannot be told apart.
         */
        private List<SymptomEntity> symptomEntityList;

        public String getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getGender() {
            return gender;
        }

        public String getAge() {
            return age;
        }

        public String getCharacterDescribe() {
            return characterDescribe;
        }

        public String getSymptomDescribe() {
            return symptomDescribe;
        }

        public String getVoiceDescribe() {
            return voiceDescribe;
        }

        public String getImage() {
            return image;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        public List<SymptomEntity> getSymptomEntityList() {
            return symptomEntityList;
        }

        public static class SymptomEntity implements Serializable {
            private String symptomName;

            public String getSymptomName() {
                return symptomName;
            }
        }
    }

    public static class ReplyBean implements Serializable {
        private String photo;
        private String name;
        private String positionName;
        private String hosName;
        private String offName;
        private String response;
        private String advice;
        private String gmtReplyTime;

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

        public String getResponse() {
            return response;
        }

        public String getAdvice() {
            return advice;
        }

        public String getGmtReplyTime() {
            return gmtReplyTime;
        }
    }
}
