/*
 * Holds one page of doctor summaries, typing PageEntity.PageBean to its nested RecordsBean. Each
 * record reuses AdeptEntitiesBean from SittingDoctorListEntity for its list of names and links one
 * CmsInfoEntity. Changes to either of those classes therefore change what this record holds.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class DoctorEntity implements Serializable {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean extends PageEntity.PageBean<DoctorEntity.PageBean.RecordsBean> {

        public static class RecordsBean implements Serializable {
            private String id;
            private String photo;
            private String name;
            private String positionName;
            private String hosName;
            private String offName;
            /**
             * Shares its element type with MatchDoctorsEntity.MatchDoctorsBean, so code written
             * for one of these lists accepts the other.
             */
            private List<SittingDoctorListEntity.DataBean.AdeptEntitiesBean> adeptEntities;
            /**
             * A single object, not a list, and null unless assigned.
             */
            private CmsInfoEntity cmsInformationEntity;

            public String getId() {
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

            public List<SittingDoctorListEntity.DataBean.AdeptEntitiesBean> getAdeptEntities() {
                return adeptEntities;
            }

            public CmsInfoEntity getCmsInformationEntity() {
                return cmsInformationEntity;
            }
        }
    }
}
