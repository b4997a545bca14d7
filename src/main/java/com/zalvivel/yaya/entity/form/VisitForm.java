/*
 * Collects one consultation submission: disease id, symptom text, attachments, allergy and history
 * details, and the patient record id, all held as strings without checks. Values pass straight
 * through setters and getters. Nothing links the related pairs, such as the two allergy fields or
 * the two history fields, so keeping them consistent is up to the caller.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class VisitForm implements Serializable {
    private String diseaseId;//疾病ID
    private String symptomDescribe;//症状描述
    private String characterDescribe;//症状描述人性化标识
    /**
     * image and voiceDescribe hold text, not bytes, so the caller must supply whatever string
     * stands for each upload.
     */
    private String image;//上传的有关症状图片信息
    private String voiceDescribe;//上传声音文件
    private String drugAllergyHistory;//药物过敏史字符串
    private String drugAllergy;//过敏原
    private String previousMedical;//既往病历字符串
    private String previousMedicalHistory;//既往史
    private String patientInfoId;//就诊人信息id

    /**
     * Leaves all ten fields null for setter-based filling.
     */
    public VisitForm() {
    }

    /**
     * Covers every field except diseaseId and symptomDescribe, which stay null unless set
     * afterwards with their setters. All eight parameters are strings, so the compiler cannot
     * catch swapped arguments. For example, passing the allergen before the allergy history string
     * stores each in the other's field.
     */
    public VisitForm(String characterDescribe, String image, String voiceDescribe, String drugAllergyHistory, String drugAllergy, String previousMedical, String previousMedicalHistory, String patientInfoId) {
        this.characterDescribe = characterDescribe;
        this.image = image;
        this.voiceDescribe = voiceDescribe;
        this.drugAllergyHistory = drugAllergyHistory;
        this.drugAllergy = drugAllergy;
        this.previousMedical = previousMedical;
        this.previousMedicalHistory = previousMedicalHistory;
        this.patientInfoId = patientInfoId;
    }

    public String getCharacterDescribe() {
        return characterDescribe;
    }

    public void setCharacterDescribe(String characterDescribe) {
        this.characterDescribe = characterDescribe;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVoiceDescribe() {
        return voiceDescribe;
    }

    public void setVoiceDescribe(String voiceDescribe) {
        this.voiceDescribe = voiceDescribe;
    }

    public String getDrugAllergyHistory() {
        return drugAllergyHistory;
    }

    public void setDrugAllergyHistory(String drugAllergyHistory) {
        this.drugAllergyHistory = drugAllergyHistory;
    }

    public String getDrugAllergy() {
        return drugAllergy;
    }

    public void setDrugAllergy(String drugAllergy) {
        this.drugAllergy = drugAllergy;
    }

    public String getPreviousMedical() {
        return previousMedical;
    }

    public void setPreviousMedical(String previousMedical) {
        this.previousMedical = previousMedical;
    }

    public String getPreviousMedicalHistory() {
        return previousMedicalHistory;
    }

    public void setPreviousMedicalHistory(String previousMedicalHistory) {
        this.previousMedicalHistory = previousMedicalHistory;
    }

    public String getPatientInfoId() {
        return patientInfoId;
    }

    public void setPatientInfoId(String patientInfoId) {
        this.patientInfoId = patientInfoId;
    }

    public String getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getSymptomDescribe() {
        return symptomDescribe;
    }

    public void setSymptomDescribe(String symptomDescribe) {
        this.symptomDescribe = symptomDescribe;
    }
}
