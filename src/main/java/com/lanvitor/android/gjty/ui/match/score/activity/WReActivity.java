package com.lanvitor.android.gjty.ui.match.score.activity;

/**
 * The world ranking types that the ranking entries pass as the int extra "type". The ranking
 * screen itself is not part of this app: its route "/SCORE/WReActivity" opens nothing.
 */
public class WReActivity {
    public static class RankType {
        public static final int CLUB = 1;
        public static final int FIFA = 2;
        public static final int FIBA = 3;
    }
}
