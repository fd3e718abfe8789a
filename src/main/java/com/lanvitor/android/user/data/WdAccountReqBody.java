/*
 * Write-only request body with setters and no getters. Any field left unset stays null.
 * WebViewActivity fills the name, account, bank name, bankType ("1" or "2") and code, and
 * AliPayAccountListVM passes one body to updateWithdrawAccount to unbind an account.
 */
package com.lanvitor.android.user.data;

/**
 * A withdrawal account to bind, update or unbind.
 */
public class WdAccountReqBody {
    private String id;
    private String account;
    private String name;
    private String idCard;
    private String bankName;
    private String bankType;
    private String code;

    public void setId(String id) {
        this.id = id;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
