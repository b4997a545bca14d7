/*
 * Carries an accountId with bank and ID-card details, all given to the constructor.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class UpdateBankForm implements Serializable {
    private String accountId;
    private String bankAccount;
    private String bankPhone;
    private String bankType;
    private String bankUser;
    private String idCard;

    /**
     * The six strings are stored as passed, so callers must follow the order accountId,
     * bankAccount, bankPhone, bankType, bankUser, idCard.
     */
    public UpdateBankForm(String accountId, String bankAccount, String bankPhone, String bankType, String bankUser, String idCard) {
        this.accountId = accountId;
        this.bankAccount = bankAccount;
        this.bankPhone = bankPhone;
        this.bankType = bankType;
        this.bankUser = bankUser;
        this.idCard = idCard;
    }
}
