/*
 * Carries a set of on/off notice switches, a sound type and two round counters, and lets them
 * cross process or component boundaries as an Android Parcelable. Callers build an instance with
 * the no-argument constructor and the setters. writeToParcel flattens the fields in a fixed order,
 * and CREATOR rebuilds an instance through the protected Parcel constructor, which reads them back
 * in that same order. wholeWin and soundType have no accessors, so their values change only when
 * an instance is rebuilt from a Parcel.
 */
package com.lanvitor.android.config;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeConfig implements Parcelable {

    private boolean firstBlood;

    private boolean tenKill;

    private boolean firstTower;

    private boolean fiveKills;

    private boolean smallWin;

    private boolean wholeWin;

    /**
     * Travels as a full int between wholeWin and firstGun. With no setter, it stays 0 unless
     * restored from a Parcel.
     */
    private int soundType;

    private boolean firstGun;

    private boolean secondGun;

    private boolean firstFiveRound;

    private boolean firstTenRound;

    private boolean firstBigDragon;

    private boolean firstSmallDragon;

    /**
     * Stored independently of roundCount. No setter checks one against the other, so a count above
     * the limit, or a negative value, is kept as given.
     */
    private int roundLimit;

    private int roundCount;

    /**
     * Leaves all twelve flags false and all three ints 0 until setters run.
     */
    public NoticeConfig() {
    }

    public boolean getSmallWin() {
        return smallWin;
    }

    public boolean getTenKill() {
        return tenKill;
    }

    public void setFirstBigDragon(boolean firstBigDragon) {
        this.firstBigDragon = firstBigDragon;
    }

    public void setFirstBlood(boolean firstBlood) {
        this.firstBlood = firstBlood;
    }

    public void setFirstFiveRound(boolean firstFiveRound) {
        this.firstFiveRound = firstFiveRound;
    }

    public void setFirstGun(boolean firstGun) {
        this.firstGun = firstGun;
    }

    public void setFirstSmallDragon(boolean firstSmallDragon) {
        this.firstSmallDragon = firstSmallDragon;
    }

    public void setFirstTenRound(boolean firstTenRound) {
        this.firstTenRound = firstTenRound;
    }

    public void setFirstTower(boolean firstTower) {
        this.firstTower = firstTower;
    }

    public void setFiveKills(boolean fiveKills) {
        this.fiveKills = fiveKills;
    }

    public void setRoundCount(int roundCount) {
        this.roundCount = roundCount;
    }

    public void setRoundLimit(int roundLimit) {
        this.roundLimit = roundLimit;
    }

    public void setSecondGun(boolean secondGun) {
        this.secondGun = secondGun;
    }

    public void setSmallWin(boolean smallWin) {
        this.smallWin = smallWin;
    }

    public void setTenKill(boolean tenKill) {
        this.tenKill = tenKill;
    }

    public int getRoundCount() {
        return roundCount;
    }

    public int getRoundLimit() {
        return roundLimit;
    }

    public boolean getFirstBigDragon() {
        return firstBigDragon;
    }

    public boolean getFirstBlood() {
        return firstBlood;
    }

    public boolean getFirstFiveRound() {
        return firstFiveRound;
    }

    public boolean getFirstGun() {
        return firstGun;
    }

    public boolean getFirstSmallDragon() {
        return firstSmallDragon;
    }

    public boolean getFirstTenRound() {
        return firstTenRound;
    }

    @Override
    public String toString() {
        // Prints the twelve flags and soundType in field order. roundLimit and roundCount are not
        // included, so log output will not show them.
        return "NoticeConfig{" +
                ", firstBlood=" + firstBlood +
                ", tenKill=" + tenKill +
                ", firstTower=" + firstTower +
                ", fiveKills=" + fiveKills +
                ", smallWin=" + smallWin +
                ", wholeWin=" + wholeWin +
                ", soundType=" + soundType +
                ", firstGun=" + firstGun +
                ", secondGun=" + secondGun +
                ", firstFiveRound=" + firstFiveRound +
                ", firstTenRound=" + firstTenRound +
                ", firstBigDragon=" + firstBigDragon +
                ", firstSmallDragon=" + firstSmallDragon +
                '}';
    }

    public boolean getFirstTower() {
        return firstTower;
    }

    public boolean getFiveKills() {
        return fiveKills;
    }

    public boolean getSecondGun() {
        return secondGun;
    }
    @Override
    public int describeContents() {
        // Returns 0 because the Parcel holds only bytes and ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes one byte, 1 or 0. This sequence of twelve bytes and three ints is
        // the Parcel layout, so any reordering or new field must be mirrored in the Parcel
        // constructor. Otherwise every later field is read from the wrong position.
        dest.writeByte(this.firstBlood ? (byte) 1 : (byte) 0);
        dest.writeByte(this.tenKill ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firstTower ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fiveKills ? (byte) 1 : (byte) 0);
        dest.writeByte(this.smallWin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.wholeWin ? (byte) 1 : (byte) 0);
        dest.writeInt(this.soundType);
        dest.writeByte(this.firstGun ? (byte) 1 : (byte) 0);
        dest.writeByte(this.secondGun ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firstFiveRound ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firstTenRound ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firstBigDragon ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firstSmallDragon ? (byte) 1 : (byte) 0);
        dest.writeInt(this.roundLimit);
        dest.writeInt(this.roundCount);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Any non-zero byte counts as
     * true, so a byte of 2 still restores as true.
     */
    protected NoticeConfig(Parcel in) {
        this.firstBlood = in.readByte() != 0;
        this.tenKill = in.readByte() != 0;
        this.firstTower = in.readByte() != 0;
        this.fiveKills = in.readByte() != 0;
        this.smallWin = in.readByte() != 0;
        this.wholeWin = in.readByte() != 0;
        this.soundType = in.readInt();
        this.firstGun = in.readByte() != 0;
        this.secondGun = in.readByte() != 0;
        this.firstFiveRound = in.readByte() != 0;
        this.firstTenRound = in.readByte() != 0;
        this.firstBigDragon = in.readByte() != 0;
        this.firstSmallDragon = in.readByte() != 0;
        this.roundLimit = in.readInt();
        this.roundCount = in.readInt();
    }

    /**
     * Android finds this public static field by name to unmarshal the class. createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<NoticeConfig> CREATOR = new Parcelable.Creator<NoticeConfig>() {
        @Override
        public NoticeConfig createFromParcel(Parcel source) {
            return new NoticeConfig(source);
        }

        @Override
        public NoticeConfig[] newArray(int size) {
            return new NoticeConfig[size];
        }
    };
}
