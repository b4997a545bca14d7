/*
 * Collects a registration: the account and captcha, personal and licence details, hospital, office
 * and position ids with their names, a fee, and a list of adepts, each with a name, a description
 * and a price range. All values arrive through setters after the no-arg constructor, so any field
 * left unset is null. The nested types are static, so their instances hold no reference to an
 * enclosing RegisterForm and can be built and serialized on their own.
 */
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
    /**
     * Kept as text exactly as given; nothing here parses it as a number.
     */
    private String registrationFee;
    private List<AdeptsBean> adepts;

    public RegisterForm() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhysicianLicence(String physicianLicence) {
        this.physicianLicence = physicianLicence;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public void setOffId(String offId) {
        this.offId = offId;
    }

    public void setOffName(String offName) {
        this.offName = offName;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setRegistrationFee(String registrationFee) {
        this.registrationFee = registrationFee;
    }

    /**
     * Keeps the caller's list itself; for Java serialization of the whole form to succeed, that
     * list and each element in it must be serializable.
     */
    public void setAdepts(List<AdeptsBean> adepts) {
        this.adepts = adepts;
    }

    /**
     * Describes one adept entry through setters and the implicit no-arg constructor; its
     * treatmentPrice stays null until it is set.
     */
    public static class AdeptsBean implements Serializable {
        private String name;
        private String describe;
        private TreatmentPrice treatmentPrice;

        public void setName(String name) {
            this.name = name;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setTreatmentPrice(TreatmentPrice treatmentPrice) {
            this.treatmentPrice = treatmentPrice;
        }
    }

    /**
     * Holds a minimum and a maximum price as strings; nothing here parses them or checks that the
     * minimum is not above the maximum.
     */
    public static class TreatmentPrice implements Serializable {
        private String priceMin;
        private String priceMax;

        public void setPriceMin(String priceMin) {
            this.priceMin = priceMin;
        }

        public void setPriceMax(String priceMax) {
            this.priceMax = priceMax;
        }
    }
}
