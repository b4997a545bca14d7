/*
 * Wraps one content item's detail in CmsInforEntityBean: text, media links, times, a share URL,
 * the author account, a list of AiTeUser entries, a RecordList and three state strings. Only isZan
 * has a setter, so that one state can change on the held object while isCollection and isAtten
 * stay as loaded. The image, video, voiceFrequency and cover fields can all be set at once, and
 * nothing here ties isType to which of them are present.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class NewsInfoEntity implements Serializable {
    private CmsInforEntityBean cmsInforEntity;

    public CmsInforEntityBean getCmsInforEntity() {
        return cmsInforEntity;
    }

    public static class CmsInforEntityBean implements Serializable {
        private String id;
        private String isType;
        private String title;
        private String content;
        private String image;
        private String video;
        private String voiceFrequency;
        private String cover;
        /**
         * inforTime and time are two separate strings; neither is parsed here or derived from the
         * other.
         */
        private String inforTime;
        private String time;
        private String shareUrl;
        private UsrAccEntity usAccountEntity;
        private List<AiTeUser> aiTeVoList;
        private RecordList recordList;
        private String isZan;
        private String isCollection;
        /**
         * A string here, while HospitalEntity and DoctorInfoEntity keep a field of the same name
         * as an int.
         */
        private String isAtten;

        public String getId() {
            return id;
        }

        public String getIsType() {
            return isType;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public String getVideo() {
            return video;
        }

        public String getVoiceFrequency() {
            return voiceFrequency;
        }

        public String getCover() {
            return cover;
        }

        public String getInforTime() {
            return inforTime;
        }

        public String getTime() {
            return time;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public UsrAccEntity getUsAccountEntity() {
            return usAccountEntity;
        }

        public List<AiTeUser> getAiTeVoList() {
            return aiTeVoList;
        }

        public RecordList getRecordList() {
            return recordList;
        }

        public String getIsZan() {
            return isZan;
        }

        public void setIsZan(String isZan) {
            this.isZan = isZan;
        }

        public String getIsCollection() {
            return isCollection;
        }

        public String getIsAtten() {
            return isAtten;
        }
    }
}
