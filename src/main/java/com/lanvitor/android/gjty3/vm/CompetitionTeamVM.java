/*
 * Loads esports team and player data into public LiveDataWrap fields that screens observe. Each
 * load method builds an RxHttp GET on one of the paths fixed at class load, or on the caller's
 * path in loadRows. It adds the query values in argument order and passes the request through
 * BaseHttpApi.getApi. It then reads the answer as one object or as a list of the target type, and
 * hands that stream to the inherited request together with the field meant to receive it. The
 * loads do not depend on one another.
 */
package com.lanvitor.android.gjty3.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanvitor.android.baselib.data.CompetetionDataBean;
import com.lanvitor.android.baselib.data.PageResponse;
import com.lanvitor.android.common.api.BaseHttpApi;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.base.BaseViewModel;
import com.lanvitor.android.common.livedata.LiveDataWrap;
import com.lanvitor.android.gjty3.model.CompetetionTeamHonorStatisticsBean;
import com.lanvitor.android.gjty3.model.CompetetionTeamInfoBean;
import com.lanvitor.android.gjty3.model.PlayerDetailInfoData;
import com.lanvitor.android.gjty3.model.TeamtournamentBean;
import com.lanvitor.android1.IStringProcessorImpl;

import java.util.List;

import rxhttp.RxHttp;

/**
 * Esports teams and players: a team's profile, honours and list, a player's detail and
 * tournaments, and the rows of the esports tabs.
 */
public class CompetitionTeamVM extends BaseViewModel {
    /**
     * Each path is computed once when the class loads, from a shared prefix and a processed part.
     */
    private static final String teamListPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String honorPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String playerDetailPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String tournamentsPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String teamDataPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");

    /**
     * Each field receives the answer of one load method, and rowsData serves every tab that calls
     * loadRows on this instance.
     */
    public final LiveDataWrap<PageResponse<CompetetionTeamInfoBean>> teamInfoLiveData = new LiveDataWrap<>();
    public final LiveDataWrap<CompetetionTeamHonorStatisticsBean> honorLiveData = new LiveDataWrap<>();
    public final LiveDataWrap<PlayerDetailInfoData> playerDetailData = new LiveDataWrap<>();
    public final LiveDataWrap<List<TeamtournamentBean>> tournamentsData = new LiveDataWrap<>();
    public final LiveDataWrap<CompetetionDataBean> teamData = new LiveDataWrap<>();
    public final LiveDataWrap<List<CompetetionTeamInfoBean>> rowsData = new LiveDataWrap<>();
    private final BaseHttpApi api = new BaseHttpApi();

    /** A page of team rows; named so that its rows are read as CompetetionTeamInfoBean. */
    private static class TeamInfoPage extends PageResponse<CompetetionTeamInfoBean> {
    }

    public CompetitionTeamVM(@NonNull Application application) {
        super(application);
    }

    public void loadTeamList(int sportId, int leagueId, int page, int size) {
        // TeamInfoPage stands in for PageResponse<CompetetionTeamInfoBean>.class, which Java
        // cannot write. The query values go in the order sportId, leagueId, page, size.
        request(api.getApi(RxHttp.get(teamListPath).add(IStringProcessorImpl.process("", ""), sportId).add(IStringProcessorImpl.process("", ""), leagueId)
                .add(IStringProcessorImpl.process("", ""), page).add(IStringProcessorImpl.process("", ""), size)).asResponse(TeamInfoPage.class), teamInfoLiveData);
    }

    public void loadHonorStatistics(int sportId, int leagueId) {
        request(api.getApi(RxHttp.get(honorPath).add(IStringProcessorImpl.process("", ""), sportId).add(IStringProcessorImpl.process("", ""), leagueId))
                .asResponse(CompetetionTeamHonorStatisticsBean.class), honorLiveData);
    }

    /** A null tournament id asks for every tournament. */
    public void requestPlayerDetail(int matchType, String playerId, String teamId, String tournamentId, int page) {
        RxHttp http = RxHttp.get(playerDetailPath).add(IStringProcessorImpl.process("", ""), matchType).add(IStringProcessorImpl.process("", ""), playerId)
                .add(IStringProcessorImpl.process("", ""), teamId).add(IStringProcessorImpl.process("", ""), page);
        // The tournament value goes after page, and only when one is given, so the request carries
        // either four values or five.
        if (tournamentId != null) {
            http.add(IStringProcessorImpl.process("", ""), tournamentId);
        }
        request(api.getApi(http).asResponse(PlayerDetailInfoData.class), playerDetailData);
    }

    public void requestTournaments(int matchType, String teamId) {
        // asResponseList reads the answer as a list, so tournamentsData receives
        // List<TeamtournamentBean>.
        request(api.getApi(RxHttp.get(tournamentsPath).add(IStringProcessorImpl.process("", ""), matchType).add(IStringProcessorImpl.process("", ""), teamId))
                .asResponseList(TeamtournamentBean.class), tournamentsData);
    }

    public void getTeamData(int sportId, int leagueId, int seasonId, int type) {
        // sportId, leagueId, seasonId and type are added in that order, and the answer is a single
        // CompetetionDataBean.
        request(api.getApi(RxHttp.get(teamDataPath).add(IStringProcessorImpl.process("", ""), sportId).add(IStringProcessorImpl.process("", ""), leagueId)
                .add(IStringProcessorImpl.process("", ""), seasonId).add(IStringProcessorImpl.process("", ""), type)).asResponse(CompetetionDataBean.class), teamData);
    }

    /** The rows of one esports tab, from its own path. */
    public void loadRows(String path, List<Object> params) {
        RxHttp rxHttp = RxHttp.get(path);
        // Each element of params becomes one query entry, in list order, so callers must order
        // them as the tab's path expects. An empty list sends the bare path, and a null list
        // throws.
        for (Object param : params) {
            rxHttp.add(IStringProcessorImpl.process("", ""), param);
        }
        request(api.getApi(rxHttp).asResponseList(CompetetionTeamInfoBean.class), rowsData);
    }
}
