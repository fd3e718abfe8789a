/*
 * Response body of MemberVM.loadMemberPrivileges, with getters only. The member's standing is the
 * current level and value, the minimum values of this level and of the next, and remainValue.
 * privilegeDetails then lists the levels, each with its own minimum value and a list of name and
 * value benefits that MemberBenefisAdapter shows as rows.
 */
package com.lanvitor.android.user.ui.member.bean;

import java.util.List;

/**
 * The member's level and growth value, with the benefits of every level.
 */
public class MemberQuanYiBean {
    private int currentLevel;
    private int currentLevelValue;
    /**
     * Growth value at which the current level begins; nextLevelMinValue is where the next level
     * begins.
     */
    private int currentLevelMinValue;
    private int nextLevelMinValue;
    private int remainValue;
    private List<PrivilegeDetailsBean> privilegeDetails;

    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getCurrentLevelValue() {
        return currentLevelValue;
    }

    public int getCurrentLevelMinValue() {
        return currentLevelMinValue;
    }

    public int getNextLevelMinValue() {
        return nextLevelMinValue;
    }

    public int getRemainValue() {
        return remainValue;
    }

    public List<PrivilegeDetailsBean> getPrivilegeDetails() {
        return privilegeDetails;
    }

    /**
     * One level: the growth value it starts at and its benefits.
     */
    public static class PrivilegeDetailsBean {
        private int level;
        private int levelMinValue;
        private List<PrivilegeNameToValuesBean> privilegeNameToValues;

        public int getLevel() {
            return level;
        }

        public int getLevelMinValue() {
            return levelMinValue;
        }

        public List<PrivilegeNameToValuesBean> getPrivilegeNameToValues() {
            return privilegeNameToValues;
        }

        /**
         * A benefit and what the level gives of it.
         */
        public static class PrivilegeNameToValuesBean {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
