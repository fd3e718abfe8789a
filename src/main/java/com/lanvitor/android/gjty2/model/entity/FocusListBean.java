package com.lanvitor.android.gjty2.model.entity;

/**
 * Users a user follows.
 */
public class FocusListBean {

    /**
     * A followed user (an expert) and whether the user still follows them.
     */
    public static class FocusBean {
        public long userId;
        public String nickname;
        public String avatar;
        public boolean isAttention;
    }
}
