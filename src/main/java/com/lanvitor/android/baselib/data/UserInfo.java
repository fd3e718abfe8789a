/*
 * Carries the user's fields between screens as a Parcel. A Parcel has no field names, so
 * writeToParcel and createFromParcel must handle the same five fields in the same order; adding a
 * field means changing both.
 */
package com.lanvitor.android.baselib.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in user as the server sends it. Screens pass it to each other in their extras.
 */
public class UserInfo implements Parcelable {
    private Long uid;
    private String nickName;
    private String mobile;
    private String areaNo;
    private UserAnchor userAnchor;

    public Long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    /**
     * The user's anchor account, null when the user is no anchor.
     */
    public UserAnchor getUserAnchor() {
        return userAnchor;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is the right flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // uid is a boxed Long that may be null; writeValue records the type, so a null uid reads
        // back as null rather than failing.
        dest.writeValue(uid);
        dest.writeString(nickName);
        dest.writeString(mobile);
        dest.writeString(areaNo);
        // UserAnchor is Serializable, not Parcelable, so it goes through Java serialization; a
        // null anchor stays null.
        dest.writeSerializable(userAnchor);
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            // Uses the implicit no-argument constructor and sets the private fields directly,
            // since they have no setters.
            UserInfo info = new UserInfo();
            info.uid = (Long) in.readValue(Long.class.getClassLoader());
            info.nickName = in.readString();
            info.mobile = in.readString();
            info.areaNo = in.readString();
            info.userAnchor = (UserAnchor) in.readSerializable();
            return info;
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
