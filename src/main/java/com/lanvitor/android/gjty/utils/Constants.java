package com.lanvitor.android.gjty.utils;

/**
 * The score settings the score lists read while the app runs.
 */
public class Constants {

    /**
     * The tennis settings as the tennis settings screen last set them.
     */
    public static class ScoreTennisballSet {
        public static final ScoreTennisballSet INSTANCE = new ScoreTennisballSet();

        private boolean matchPush = true;
        private boolean matchSort;
        private boolean scoreVoice;
        private boolean scoreVibration;
        private boolean settingOpen;

        public void setMatchPush(boolean matchPush) {
            this.matchPush = matchPush;
        }

        public void setMatchSort(boolean matchSort) {
            this.matchSort = matchSort;
        }

        public void setScoreVoice(boolean scoreVoice) {
            this.scoreVoice = scoreVoice;
        }

        public void setScoreVibration(boolean scoreVibration) {
            this.scoreVibration = scoreVibration;
        }

        /**
         * True while the tennis settings screen is shown.
         */
        public void setSettingOpen(boolean settingOpen) {
            this.settingOpen = settingOpen;
        }
    }

    /**
     * Whether the score lists show all matches or only the important ones.
     */
    public static class ScoreSetConstant {
        public static final ScoreSetConstant INSTANCE = new ScoreSetConstant();

        private boolean showAll = true;

        public boolean isShowAll() {
            return showAll;
        }
    }
}
