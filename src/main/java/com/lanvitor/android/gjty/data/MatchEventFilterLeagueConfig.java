package com.lanvitor.android.gjty.data;

import com.lanvitor.android.baselib.data.match.MatchFilterConfig;

/**
 * A filter config for the score list of one match type.
 */
public class MatchEventFilterLeagueConfig {
    private final MatchFilterConfig config;
    private final int matchType;

    public MatchEventFilterLeagueConfig(MatchFilterConfig config, int matchType) {
        this.config = config;
        this.matchType = matchType;
    }

    public MatchFilterConfig getConfig() {
        return config;
    }
}
