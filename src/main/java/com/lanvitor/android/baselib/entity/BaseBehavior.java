package com.lanvitor.android.baselib.entity;

/**
 * What the behaviour reports are about.
 */
public class BaseBehavior {

    public enum BehaviorType {
        HOME_TAG
    }
}
