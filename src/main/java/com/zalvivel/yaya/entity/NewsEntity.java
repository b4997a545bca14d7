/*
 * Serializable feed item for a multi-type list adapter: as a MultiItemEntity it reports its view
 * type through getItemType, which parses the String informationType. The constants PICS_TYPE to
 * KNOW_TYPE name the codes 0 to 5. Besides the information fields shared with InfoListEntity, it
 * carries forwarding data, @-mentioned users, embedded knowledge, product and doctor payloads
 * typed from HomeCmsOperateEntity.DataBean, a UsrAccEntity account, share URLs and an isChecked
 * selection flag. Apart from getItemType, every method is a plain getter or setter that stores or
 * returns references unchanged.
 */
package com.zalvivel.yaya.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * @use 资讯项
 */
public class NewsEntity implements Serializable, MultiItemEntity {

    /**
     * Type codes that getItemType can return. informationType "1" gives 1, equal to VIDEO_TYPE,
     * while "7" also parses but equals none of these constants.
     */
    public static final int PICS_TYPE = 0; //图片
    public static final int VIDEO_TYPE = 1;//视频
    public static final int VOICE_TYPE = 2;//语音
    public static final int DOCTOR_TYPE = 3;//医生推荐
    public static final int GOODS_TYPE = 4;//商品
    public static final int KNOW_TYPE = 5;//知识

    private String dataSources; //数据来源
    private String comments; //评论

    private String originalId; //原创id

    public String getForwardAuthorName() {
        return forwardAuthorName;
    }

    public void setForwardAuthorName(String forwardAuthorName) {
        this.forwardAuthorName = forwardAuthorName;
    }

    /**
     * Set independently of isForward, and nothing here clears it when isForward is 0.
     */
    private String forwardAuthorName; //被转发对象

    public List<AiTeUser> getAiTeVoList() {
        return aiTeVoList;
    }

    public void setAiTeVoList(List<AiTeUser> aiTeVoList) {
        this.aiTeVoList = aiTeVoList;
    }

    /**
     * Kept by reference and null until set, so callers iterating it need a null check.
     */
    private List<AiTeUser> aiTeVoList; //被@的用户


    public String getDataSources() {
        return dataSources;
    }

    public void setDataSources(String dataSources) {
        this.dataSources = dataSources;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    private String forumId; //帖子id
    /**
     * Primitive int, so an unset value reads as 0 rather than null, unlike the String flags below.
     */
    private int isForward; //是否转发

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public int getIsForward() {
        return isForward;
    }

    public void setIsForward(int isForward) {
        this.isForward = isForward;
    }

    /**
     * knowData, product and doctorData reuse nested bean types from HomeCmsOperateEntity.DataBean,
     * so changing those classes changes what these fields hold.
     */
    private HomeCmsOperateEntity.DataBean.KnowDataBean knowData; //知识数据

    public HomeCmsOperateEntity.DataBean.KnowDataBean getKnowData() {
        return knowData;
    }

    public void setKnowData(HomeCmsOperateEntity.DataBean.KnowDataBean knowData) {
        this.knowData = knowData;
    }

    private HomeCmsOperateEntity.DataBean.ProductDataBean product; //商品数据

    public HomeCmsOperateEntity.DataBean.ProductDataBean getProduct() {
        return product;
    }

    public void setProduct(HomeCmsOperateEntity.DataBean.ProductDataBean product) {
        this.product = product;
    }

    /**
     * A list, unlike knowData and product, so one item can carry several doctor entries. It is
     * null until set.
     */
    private List<HomeCmsOperateEntity.DataBean.DoctorDataBean> doctorData; //同行主任数据

    public List<HomeCmsOperateEntity.DataBean.DoctorDataBean> getDoctorData() {
        return doctorData;
    }

    public void setDoctorData(List<HomeCmsOperateEntity.DataBean.DoctorDataBean> doctorData) {
        this.doctorData = doctorData;
    }

    /**
     * shareUrl and infoH5Url are independent fields. Neither is built from the other or from id.
     */
    private String shareUrl; //自定义url

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getInfoH5Url() {
        return infoH5Url;
    }

    public void setInfoH5Url(String infoH5Url) {
        this.infoH5Url = infoH5Url;
    }

    private String infoH5Url;

    /**
     * Defaults to false. Under JavaBean naming, isChecked() and setChecked() expose it as a
     * property called checked, and getItemType ignores it.
     */
    private boolean isChecked; //是否选中

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * From here on the fields follow InfoListEntity's names. recordList, inforDoctor and
     * usAccountEntity differ in type, holding objects instead of Strings.
     */
    private String id;
    private String title;
    private String content;
    private String image;
    private String video;
    private String voiceFrequency;
    private String cover;
    private String isOpen;
    private String fromUserid;
    private String keyword;
    /**
     * Source of getItemType. It is parsed on each call rather than cached, so setInformationType
     * changes the reported type at once.
     */
    private String informationType;
    private String inforTime;

    private String isDel;
    private String gmtCreate;
    private String gmtModified;
    private String type;
    /**
     * A RecordList object here, where CmsInfoEntity and InfoListEntity hold a String.
     */
    private RecordList recordList;
    /**
     * Still a plain String, unlike recordList beside it.
     */
    private String commentList;
    private InforDoctor inforDoctor;
    private String time;
    private String isZan; //是否点赞
    private String isCollection; //是否收藏
    private String isAtten; //是否关注
    /**
     * Separate from type and informationType. getItemType reads only informationType.
     */
    private String isType;

    public UsrAccEntity getUsAccountEntity() {
        return usAccountEntity;
    }

    public void setUsAccountEntity(UsrAccEntity usAccountEntity) {
        this.usAccountEntity = usAccountEntity;
    }

    /**
     * A UsrAccEntity object, where the sibling information beans keep usAccountEntity as a String.
     */
    private UsrAccEntity usAccountEntity; //用户数据


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getIsAtten() {
        return isAtten;
    }

    public void setIsAtten(String isAtten) {
        this.isAtten = isAtten;
    }

    public String getIsType() {
        return isType;
    }

    public void setIsType(String isType) {
        this.isType = isType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVoiceFrequency() {
        return voiceFrequency;
    }

    public void setVoiceFrequency(String voiceFrequency) {
        this.voiceFrequency = voiceFrequency;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getFromUserid() {
        return fromUserid;
    }

    public void setFromUserid(String fromUserid) {
        this.fromUserid = fromUserid;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getInformationType() {
        return informationType;
    }

    /**
     * Whatever is stored here is what getItemType parses next, so only integer text keeps that
     * method from throwing.
     */
    public void setInformationType(String informationType) {
        this.informationType = informationType;
    }

    public String getInforTime() {
        return inforTime;
    }

    public void setInforTime(String inforTime) {
        this.inforTime = inforTime;
    }


    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RecordList getRecordList() {
        return recordList;
    }

    public void setRecordList(RecordList recordList) {
        this.recordList = recordList;
    }

    public String getCommentList() {
        return commentList;
    }

    public void setCommentList(String commentList) {
        this.commentList = commentList;
    }

    public InforDoctor getInforDoctor() {
        return inforDoctor;
    }

    public void setInforDoctor(InforDoctor inforDoctor) {
        this.inforDoctor = inforDoctor;
    }

    /**
     * Parses informationType with Integer.parseInt on each call. "2" returns 2, matching
     * VOICE_TYPE, while null or non-numeric text throws NumberFormatException.
     */
    @Override
    public int getItemType() {
        // parseInt does not trim, so " 1" with a leading space also throws. A signed value such as
        // "-1" parses but matches no declared type.
        return Integer.parseInt(informationType);
    }

}
