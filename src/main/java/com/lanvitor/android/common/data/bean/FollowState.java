/*
 * Carries follow changes between screens over one LiveEventBus channel: postFollowChangeEvent
 * sends a new immutable state, and each observer added with registerFollowChangeEvent receives it,
 * tied to its owner's lifecycle.
 */
package com.lanvitor.android.common.data.bean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * A change of whether the user follows another user, told to every screen that shows it.
 */
public class FollowState {
    /**
     * Register and post both use this key and type; a different key would reach no observers.
     */
    private static final String KEY = "KEY_FOLLOW_STATE_CHANGE";
    private final boolean follow;
    private final String userId;

    /**
     * Private, so states are built only by postFollowChangeEvent.
     */
    private FollowState(boolean follow, String userId) {
        this.follow = follow;
        this.userId = userId;
    }

    public static void registerFollowChangeEvent(LifecycleOwner owner, Observer<FollowState> observer) {
        LiveEventBus.get(KEY, FollowState.class).observe(owner, observer);
    }

    public static void postFollowChangeEvent(boolean follow, String userId) {
        LiveEventBus.get(KEY, FollowState.class).post(new FollowState(follow, userId));
    }

    public boolean isFollow() {
        return follow;
    }

    public String getUserId() {
        return userId;
    }
}
