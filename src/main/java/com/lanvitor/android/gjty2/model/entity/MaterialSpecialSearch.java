package com.lanvitor.android.gjty2.model.entity;

/**
 * A search for material experts by nickname.
 */
public class MaterialSpecialSearch {
    private final String nickname;

    public MaterialSpecialSearch(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
