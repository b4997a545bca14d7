package com.zalvivel.yaya.entity.form;

import java.io.Serializable;
import java.util.List;

public class RegisterForm implements Serializable {
    private String id;
    private String account;
    private String captchaCode;
    private String captchaId;
    private String name;
    private String gender;
    private String identityCard;
    private String photo;
    private String physicianLicence;
    private String hosId;
    private String hosName;
    private String offId;
    private String offName;
    private String positionId;
    private String positionName;
    private String registrationFee;
    private List<AdeptsBean> adepts;

    public RegisterForm() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCaptchaCode() {
        return captchaCode;
    }

    public void setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
    }

    public String getCaptchaId() {
        return captchaId;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhysicianLicence() {
        return physicianLicence;
    }

    public void setPhysicianLicence(String physicianLicence) {
        this.physicianLicence = physicianLicence;
    }

    public String getHosId() {
        return hosId;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public String getHosName() {
        return hosName;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public String getOffId() {
        return offId;
    }

    public void setOffId(String offId) {
        this.offId = offId;
    }

    public String getOffName() {
        return offName;
    }

    public void setOffName(String offName) {
        this.offName = offName;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getRegistrationFee() {
        return registrationFee;
    }

    public void setRegistrationFee(String registrationFee) {
        this.registrationFee = registrationFee;
    }

    public List<AdeptsBean> getAdepts() {
        return adepts;
    }

    public void setAdepts(List<AdeptsBean> adepts) {
        this.adepts = adepts;
    }

    public static class AdeptsBean implements Serializable {
        private String name;
        private String describe;
        private TreatmentPrice treatmentPrice;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public TreatmentPrice getTreatmentPrice() {
            return treatmentPrice;
        }

        public void setTreatmentPrice(TreatmentPrice treatmentPrice) {
            this.treatmentPrice = treatmentPrice;
        }
    }

    public static class TreatmentPrice implements Serializable {
        private String priceMin;
        private String priceMax;

        public String getPriceMin() {
            return priceMin;
        }

        public void setPriceMin(String priceMin) {
            this.priceMin = priceMin;
        }

        public String getPriceMax() {
            return priceMax;
        }

        public void setPriceMax(String priceMax) {
            this.priceMax = priceMax;
        }
    }
}
