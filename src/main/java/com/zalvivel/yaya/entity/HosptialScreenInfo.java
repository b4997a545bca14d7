/*
 * Holds three lists of HospitalScrrenData, named serviceType, level and type, inside a
 * BasHospitalBean that the outer object wraps under basHospital. Unlike most beans in this
 * package, neither class implements Serializable.
 */
package com.zalvivel.yaya.entity;

import java.util.List;

public class HosptialScreenInfo {

    private BasHospitalBean basHospital;

    public BasHospitalBean getBasHospital() {
        return basHospital;
    }

    public void setBasHospital(BasHospitalBean basHospital) {
        this.basHospital = basHospital;
    }

    /**
     * Static nested, so it can be created without an outer instance. Each list is null until set
     * and is kept by reference.
     */
    public static class BasHospitalBean {
        private List<HospitalScrrenData> serviceType;
        private List<HospitalScrrenData> level;
        private List<HospitalScrrenData> type;

        public List<HospitalScrrenData> getServiceType() {
            return serviceType;
        }

        public void setServiceType(List<HospitalScrrenData> serviceType) {
            this.serviceType = serviceType;
        }

        public List<HospitalScrrenData> getLevel() {
            return level;
        }

        public void setLevel(List<HospitalScrrenData> level) {
            this.level = level;
        }

        public List<HospitalScrrenData> getType() {
            return type;
        }

        public void setType(List<HospitalScrrenData> type) {
            this.type = type;
        }


    }
}
