package com.zalvivel.yaya.entity;

import java.io.Serializable;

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
        private DoctorRecordBean hDoctorRecordEntity;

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
