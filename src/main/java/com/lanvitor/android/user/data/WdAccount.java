/*
 * Read-only withdrawal account exposed through getters only. WdAccountListAdapter reads the name,
 * the bank name (shown only when non-empty) and the account number for each row.
 */
package com.lanvitor.android.user.data;

/**
 * A withdrawal account: an Alipay account or a bank card.
 */
public class WdAccount {
    private String id;
    private String account;
    private String name;
    private String idCard;
    private String bankName;
    private String bankType;

    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankType() {
        return bankType;
    }
}
