/*
 * Builds each request with RxHttp from getBaseUrl() plus a path constant, adds the query or JSON
 * values in a fixed order, and names the type the response is parsed into. Most methods hand the
 * request to the inherited subscribe together with an ApiCallback. getOddsCompanies and
 * searchLeagues instead bind it to the LifecycleCallback's owner through RxLife and route errors
 * to onFailed themselves. Each returns the Disposable so the caller can cancel it. The only state
 * is the static path constants, so calls need no particular order.
 */
package com.lanvitor.android.baselib.api;

import androidx.collection.SimpleArrayMap;

import com.google.gson.Gson;
import com.lanvitor.android.baselib.api.data.AttentionResultBean;
import com.lanvitor.android.baselib.api.data.LeagueInfo;
import com.lanvitor.android.baselib.api.data.MatchLibSeason;
import com.lanvitor.android.baselib.data.SettingData;
import com.lanvitor.android.baselib.data.match.FollowedResultBean;
import com.lanvitor.android.baselib.data.match.MatchScheduleListItemBean;

import com.lanvitor.android.baselib.entity.MatchLib;
import com.lanvitor.android.baselib.entity.MatchLibGroup;

import com.lanvitor.android.common.api.BaseHttpApi;
import com.lanvitor.android.common.api.OnError;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.callback.ApiCallback;
import com.lanvitor.android.common.callback.LifecycleCallback;
import com.lanvitor.android.gjty.data.CompanyWheel;
import com.lanvitor.android.gjty.data.FilterOdsAllBean;

import com.lanvitor.android.gjty.data.IndexHistoryItem;
import com.lanvitor.android.gjty.data.LeagueRankItem;

import com.lanvitor.android.gjty.data.MatchIndex;
import com.lanvitor.android.gjty.data.MatchItemBean;
import com.lanvitor.android1.IStringProcessorImpl;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * Requests of the score screens.
 */
public class MatchHttpApi extends BaseHttpApi {
    /**
     * Each path is StringChartEncrypt.textUpperR0 followed by the result of
     * IStringProcessorImpl.process, computed once when the class loads and appended to
     * getBaseUrl() on every request. The parameter names added below come from the same call.
     */
    private static final String saveSettingsPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String oddsCompaniesPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String indexHistoryPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String indexDetailPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String matchDetailPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String filterRowsPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String followLeaguesPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String saveFollowLeaguesPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String leagueGroupsPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String eSportLeaguesPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String hotLeaguesPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String leagueInfoPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String seasonListPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    /**
     * followLeague picks between this path and the next one and sends the same body to either.
     */
    private static final String followLeaguePath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String unfollowLeaguePath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String leagueRankPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String searchLeaguesPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String followedMatchesPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String scoreListPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    /**
     * followMatch and cancelFollowMatch use this pair of paths; the follow body carries three more
     * values than the cancel one.
     */
    private static final String followMatchPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String cancelFollowMatchPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");

    /**
     * Saves the score settings of one sport type (1, 2, 3 or 5).
     */
    public Disposable saveScoreSettings(int sportType, SimpleArrayMap<String, SettingData> settings, final ApiCallback<String> callback) {
        // SimpleArrayMap is not a java.util.Map, so its pairs are copied by index into a HashMap
        // that Gson writes as one JSON object member per key. An empty settings map gives an empty
        // object.
        Map<String, SettingData> values = new HashMap<>();
        for (int i = 0; i < settings.size(); i++) {
            values.put(settings.keyAt(i), settings.valueAt(i));
        }
        // postJson sends the sport type and the settings tree as two members of one JSON body, so
        // the settings go as nested JSON rather than a quoted string.
        return subscribe(getApi(RxHttp.postJson(getBaseUrl() + saveSettingsPath))
                .add(IStringProcessorImpl.process("", ""), sportType)
                .add(IStringProcessorImpl.process("", ""), new Gson().toJsonTree(values))
                .asResponse(String.class), callback);
    }

    /**
     * The odds companies a user can show the odds of.
     */
    public Disposable getOddsCompanies(final LifecycleCallback<List<CompanyWheel>> callback) {
        // Bound with RxLife.as to the callback's owner instead of going through subscribe. The
        // lambda is typed as OnError so its argument supplies the error code and message passed to
        // onFailed.
        return getApi(RxHttp.get(getBaseUrl() + oddsCompaniesPath))
                .asResponseList(CompanyWheel.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * One page of a bookmaker's odds changes for a match and index type; with sameHistory, of the
     * past matches that had the same odds.
     */
    public Disposable getIndexHistory(String matchId, String bookId, int indexType, boolean sameHistory, int page, ApiCallback<List<IndexHistoryItem>> callback) {
        // Five query values go in this order; sameHistory travels as 1 or 0, so true with page 2
        // sends 1 and 2.
        return subscribe(getApi(RxHttp.get(getBaseUrl() + indexHistoryPath))
                .add(IStringProcessorImpl.process("", ""), matchId)
                .add(IStringProcessorImpl.process("", ""), bookId)
                .add(IStringProcessorImpl.process("", ""), indexType)
                .add(IStringProcessorImpl.process("", ""), sameHistory ? 1 : 0)
                .add(IStringProcessorImpl.process("", ""), page)
                .asResponseList(IndexHistoryItem.class), callback);
    }

    /**
     * A bookmaker's odds of one type for a match, newest first.
     */
    public Disposable getIndexDetail(String matchId, String bookId, String typeId, ApiCallback<List<MatchIndex>> callback) {
        // typeId is sent as a string, unlike the int index type of getIndexHistory.
        return subscribe(getApi(RxHttp.get(getBaseUrl() + indexDetailPath))
                .add(IStringProcessorImpl.process("", ""), matchId)
                .add(IStringProcessorImpl.process("", ""), bookId)
                .add(IStringProcessorImpl.process("", ""), typeId)
                .asResponseList(MatchIndex.class), callback);
    }

    /**
     * The rows of a match filter page of the given kind for the matches of a type, status and date.
     */
    public Disposable getFilterRows(int filterKind, int filterType, int status, String date, ApiCallback<FilterOdsAllBean> callback) {
        // All four values are sent unchanged; the reply is one FilterOdsAllBean, not a list.
        return subscribe(getApi(RxHttp.get(getBaseUrl() + filterRowsPath))
                .add(IStringProcessorImpl.process("", ""), filterKind)
                .add(IStringProcessorImpl.process("", ""), filterType)
                .add(IStringProcessorImpl.process("", ""), status)
                .add(IStringProcessorImpl.process("", ""), date)
                .asResponse(FilterOdsAllBean.class), callback);
    }

    /**
     * The competitions the user follows, in the user's order.
     */
    public Disposable getFollowLeagues(ApiCallback<List<MatchLib>> callback) {
        // Sends no query values of its own; the reply parses into a list of MatchLib.
        return subscribe(getApi(RxHttp.get(getBaseUrl() + followLeaguesPath))
                .asResponseList(MatchLib.class), callback);
    }

    public Disposable saveFollowLeagues(List<Long> tournamentIds, ApiCallback<String> callback) {
        // The ids go out as one JSON array member in the list's order, so the order the user set
        // is the order sent.
        return subscribe(getApi(RxHttp.postJson(getBaseUrl() + saveFollowLeaguesPath))
                .add(IStringProcessorImpl.process("", ""), tournamentIds)
                .asResponse(String.class), callback);
    }

    /**
     * The catalog of one sport tab (0 football, 1 basketball) and region tab.
     */
    public Disposable getLeagueGroups(int sportTab, int regionTab, ApiCallback<List<MatchLibGroup>> callback) {
        // Both tab indexes go out as plain ints. The reply has one MatchLibGroup per card that
        // MatchLibChildTabAdapter shows.
        return subscribe(getApi(RxHttp.get(getBaseUrl() + leagueGroupsPath))
                .add(IStringProcessorImpl.process("", ""), sportTab)
                .add(IStringProcessorImpl.process("", ""), regionTab)
                .asResponseList(MatchLibGroup.class), callback);
    }

    public Disposable getESportLeagues(int sportCode, ApiCallback<List<MatchLibGroup>> callback) {
        // Keyed by a single sport code rather than the sport and region tabs of getLeagueGroups,
        // but it returns the same group type.
        return subscribe(getApi(RxHttp.get(getBaseUrl() + eSportLeaguesPath))
                .add(IStringProcessorImpl.process("", ""), sportCode)
                .asResponseList(MatchLibGroup.class), callback);
    }

    /**
     * The hot competitions of a category ("1" football, "2" basketball).
     */
    public Disposable getHotLeagues(String category, ApiCallback<List<MatchLib>> callback) {
        // The category is a string here, while most other calls take an int sport type.
        return subscribe(getApi(RxHttp.get(getBaseUrl() + hotLeaguesPath))
                .add(IStringProcessorImpl.process("", ""), category)
                .asResponseList(MatchLib.class), callback);
    }

    /**
     * Returns a single LeagueInfo for the id; getSeasonList below takes the same id.
     */
    public Disposable getLeagueInfo(String leagueId, ApiCallback<LeagueInfo> callback) {
        return subscribe(getApi(RxHttp.get(getBaseUrl() + leagueInfoPath))
                .add(IStringProcessorImpl.process("", ""), leagueId)
                .asResponse(LeagueInfo.class), callback);
    }

    public Disposable getSeasonList(String leagueId, ApiCallback<List<MatchLibSeason>> callback) {
        return subscribe(getApi(RxHttp.get(getBaseUrl() + seasonListPath))
                .add(IStringProcessorImpl.process("", ""), leagueId)
                .asResponseList(MatchLibSeason.class), callback);
    }

    /**
     * Follows (follow true) or unfollows a league of a sport.
     */
    public Disposable followLeague(boolean follow, String leagueId, int sportType, ApiCallback<AttentionResultBean> callback) {
        // The path is chosen per call: true posts to followLeaguePath and false to
        // unfollowLeaguePath. Both send the same two values and expect an AttentionResultBean.
        return subscribe(getApi(RxHttp.postJson(getBaseUrl() + (follow ? followLeaguePath : unfollowLeaguePath)))
                .add(IStringProcessorImpl.process("", ""), leagueId)
                .add(IStringProcessorImpl.process("", ""), sportType)
                .asResponse(AttentionResultBean.class), callback);
    }

    /**
     * A standings table: of a league ("league") or season ("season"), or a world ranking ("world",
     * by ranking type).
     */
    public Disposable getRank(String kind, String id, ApiCallback<List<LeagueRankItem>> callback) {
        // Both values are sent exactly as given, so kind must be one of the words listed above,
        // such as "league".
        return subscribe(getApi(RxHttp.get(getBaseUrl() + leagueRankPath))
                .add(IStringProcessorImpl.process("", ""), kind)
                .add(IStringProcessorImpl.process("", ""), id)
                .asResponseList(LeagueRankItem.class), callback);
    }

    public Disposable searchLeagues(String keyword, LifecycleCallback<List<MatchLib>> callback) {
        // Lifecycle-bound like getOddsCompanies, so a search is disposed through its owner rather
        // than by subscribe. Errors reach onFailed with their code and message.
        return getApi(RxHttp.get(getBaseUrl() + searchLeaguesPath))
                .add(IStringProcessorImpl.process("", ""), keyword)
                .asResponseList(MatchLib.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * The followed matches of a sport on a date; scoreType 1 all, 2 the important ones.
     */
    public Disposable getFollowedMatches(int sportType, int scoreType, int leagueId, String date, ApiCallback<List<MatchScheduleListItemBean>> callback) {
        // leagueId is an int here, though the other league calls send it as a String; all four
        // values go out unchanged.
        return subscribe(getApi(RxHttp.get(getBaseUrl() + followedMatchesPath))
                .add(IStringProcessorImpl.process("", ""), sportType)
                .add(IStringProcessorImpl.process("", ""), scoreType)
                .add(IStringProcessorImpl.process("", ""), leagueId)
                .add(IStringProcessorImpl.process("", ""), date)
                .asResponseList(MatchScheduleListItemBean.class), callback);
    }

    /**
     * Today's matches of a sport: of the league tab with that tag, or the hot ones for none.
     */
    public Disposable getScoreList(int sportType, String leagueTag, ApiCallback<List<MatchScheduleListItemBean>> callback) {
        // A null tag becomes an empty string, which is the "none" case, so the tag parameter is
        // present on every request.
        return subscribe(getApi(RxHttp.get(getBaseUrl() + scoreListPath))
                .add(IStringProcessorImpl.process("", ""), sportType)
                .add(IStringProcessorImpl.process("", ""), leagueTag == null ? "" : leagueTag)
                .asResponseList(MatchScheduleListItemBean.class), callback);
    }

    public Disposable followMatch(
int matchId, int sportType, String leagueId, long matchTime, int status, ApiCallback<FollowedResultBean> callback) {
        // Posts five values in this order, with matchTime sent as a long, unchanged.
        return subscribe(getApi(RxHttp.postJson(getBaseUrl() + followMatchPath))
                .add(IStringProcessorImpl.process("", ""), matchId)
                .add(IStringProcessorImpl.process("", ""), sportType)
                .add(IStringProcessorImpl.process("", ""), leagueId)
                .add(IStringProcessorImpl.process("", ""), matchTime)
                .add(IStringProcessorImpl.process("", ""), status)
                .asResponse(FollowedResultBean.class), callback);
    }

    public Disposable cancelFollowMatch(int matchId, int sportType, ApiCallback<String> callback) {
        // Needs only the match and sport, the first two values that followMatch sent; the reply is
        // a plain string.
        return subscribe(getApi(RxHttp.postJson(getBaseUrl() + cancelFollowMatchPath))
                .add(IStringProcessorImpl.process("", ""), matchId)
                .add(IStringProcessorImpl.process("", ""), sportType)
                .asResponse(String.class), callback);
    }

    public Disposable getMatchDetail(
int matchId, ApiCallback<MatchItemBean> callback) {
        // One match by id, parsed into a single MatchItemBean.
        return subscribe(getApi(RxHttp.get(getBaseUrl() + matchDetailPath))
                .add(IStringProcessorImpl.process("", ""), matchId)
                .asResponse(MatchItemBean.class), callback);
    }
}
