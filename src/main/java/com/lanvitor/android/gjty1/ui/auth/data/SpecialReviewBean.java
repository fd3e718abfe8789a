package com.lanvitor.android.gjty1.ui.auth.data;

/**
 * An authentication form as submitted, and its review: status 0 pending, 1 approved, 2 rejected.
 * imgUrl holds the image URLs each followed by a comma; submitType is "save" for a first form and
 * "update" for one that replaces a reviewed form (with its id).
 */
public class SpecialReviewBean {
    private String id;
    private String submitType;
    private String name;
    private String idCard;
    private String bankCard;
    private String bankName;
    private String idUrl;
    private String imgUrl;
    private String phoneNum;
    private String code;
    private int type;
    private int reviewStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSubmitType(String submitType) {
        this.submitType = submitType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getIdUrl() {
        return idUrl;
    }

    public void setIdUrl(String idUrl) {
        this.idUrl = idUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }
}
