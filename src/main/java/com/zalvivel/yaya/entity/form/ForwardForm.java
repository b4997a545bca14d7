/*
 * Records one forward action: destination code, item id, user id, an optional remark and a notify
 * flag, all held as strings. Its three constructors give three fill levels: nothing, the three
 * ids, or all five fields.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class ForwardForm implements Serializable {
    /**
     * The destination is held as text rather than an int, so its codes must be compared by string
     * value, for example "1" with equals, not numerically.
     */
    private String forwardDestination;//转发去向 0用户1.微信好友2.微信朋友圈3.qq好友，qq空间4.腾讯微博5.微官网留言板
    private String inforId;//资讯id
    private String userId;//用户id
    private String comments;//转发备注
    private String isFormKnow;//转发是否知会医生  0 否，1是


    public ForwardForm() {
    }

    /**
     * Leaves comments and isFormKnow null, so a forward built this way carries no remark and no
     * notify flag.
     */
    public ForwardForm(String forwardDestination, String inforId, String userId) {
        this.forwardDestination = forwardDestination;
        this.inforId = inforId;
        this.userId = userId;
    }

    public ForwardForm(String forwardDestination, String inforId, String userId, String comments, String isFormKnow) {
        this.forwardDestination = forwardDestination;
        this.inforId = inforId;
        this.userId = userId;
        this.comments = comments;
        this.isFormKnow = isFormKnow;
    }

    public String getForwardDestination() {
        return forwardDestination;
    }

    public void setForwardDestination(String forwardDestination) {
        this.forwardDestination = forwardDestination;
    }

    public String getInforId() {
        return inforId;
    }

    public void setInforId(String inforId) {
        this.inforId = inforId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getIsFormKnow() {
        return isFormKnow;
    }

    public void setIsFormKnow(String isFormKnow) {
        this.isFormKnow = isFormKnow;
    }
}
