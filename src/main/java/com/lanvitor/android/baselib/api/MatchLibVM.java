package com.lanvitor.android.baselib.api;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lanvitor.android.baselib.entity.MatchLib;
import com.lanvitor.android.baselib.entity.MatchLibGroup;
import com.lanvitor.android.common.base.BaseViewModel;
import com.lanvitor.android.common.callback.ScopeCallback;
import com.lanvitor.android.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The match library: the competitions the user follows (as last loaded or saved), the catalog to
 * pick them from, and the hot competitions.
 */
public class MatchLibVM extends BaseViewModel {
    private static final List<String> DEFAULT_LEAGUES = Arrays.asList("英超", "意甲", "西甲", "德甲", "法甲", "中超");
    private final MatchHttpApi httpApi = new MatchHttpApi();
    public final LiveDataWrap<List<MatchLib>> followListLiveData = new LiveDataWrap<>();
    public final LiveDataWrap<String> saveResultLiveData = new LiveDataWrap<>();
    public final LiveDataWrap<List<MatchLibGroup>> matchLibGroupLiveData = new LiveDataWrap<>();
    public final MutableLiveData<List<MatchLib>> hotMatchData = new MutableLiveData<>();
    private List<MatchLib> savedFollowList = new ArrayList<>();

    public MatchLibVM(@NonNull Application application) {
        super(application);
    }

    public void loadFollowList() {
        onScopeStart(httpApi.getFollowLeagues(new ScopeCallback<List<MatchLib>>(this) {
            @Override
            public void onSuccess(List<MatchLib> data) {
                savedFollowList = new ArrayList<>(data);
                followListLiveData.postSuccess(new ArrayList<>(data));
            }

            @Override
            public void onFailed(int code, String msg) {
                followListLiveData.postFailure(code, msg);
            }
        }));
    }

    public void loadMatchLibGroups(int sportTab, int regionTab) {
        onScopeStart(httpApi.getLeagueGroups(sportTab, regionTab, groupsCallback(null)));
    }

    /**
     * The esports competitions of a sport; those in followed are marked followed.
     */
    public void loadESportLeagues(int sportCode, List<MatchLib> followed) {
        onScopeStart(httpApi.getESportLeagues(sportCode, groupsCallback(followed)));
    }

    private ScopeCallback<List<MatchLibGroup>> groupsCallback(List<MatchLib> followed) {
        return new ScopeCallback<List<MatchLibGroup>>(this) {
            @Override
            public void onSuccess(List<MatchLibGroup> data) {
                for (MatchLibGroup group : data) {
                    if (followed != null) {
                        group.setIsFollow(indexOfTournament(followed, group.getId()) >= 0 ? 1 : 0);
                    }
                }
                matchLibGroupLiveData.postSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                matchLibGroupLiveData.postFailure(code, msg);
            }
        };
    }

    /**
     * A failure gives an empty list, so the hot grid shows its blank cells.
     */
    public void loadHotMatches(String category) {
        onScopeStart(httpApi.getHotLeagues(category, new ScopeCallback<List<MatchLib>>(this) {
            @Override
            public void onSuccess(List<MatchLib> data) {
                hotMatchData.postValue(new ArrayList<>(data));
            }

            @Override
            public void onFailed(int code, String msg) {
                hotMatchData.postValue(new ArrayList<>());
            }
        }));
    }

    /**
     * Marks each catalog competition followed when it is in the followed list; true when a mark
     * changed.
     */
    public boolean syncFollowState(List<MatchLibGroup> groups, List<MatchLib> followed) {
        boolean changed = false;
        for (MatchLibGroup group : groups) {
            if (group.getList() == null) {
                continue;
            }
            for (MatchLib lib : group.getList()) {
                boolean follow = indexOfTournament(followed, lib.getTournamentId()) >= 0;
                changed |= lib.isFollow() != follow;
                lib.setFollow(follow);
            }
        }
        return changed;
    }

    /**
     * The position of the competition in the list, -1 when it is not there.
     */
    public int indexOfTournament(List<MatchLib> list, long tournamentId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTournamentId() == tournamentId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The football leagues every user follows and cannot remove.
     */
    public boolean isDefaultLeague(String cnAlias) {
        return DEFAULT_LEAGUES.contains(cnAlias);
    }

    /**
     * Whether the list differs from the one last loaded or saved, in entries or order.
     */
    public boolean isFollowListChanged(List<MatchLib> list) {
        if (list.size() != savedFollowList.size()) {
            return true;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTournamentId() != savedFollowList.get(i).getTournamentId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives back the list as last loaded or saved, undoing the edits.
     */
    public void resetFollowList() {
        for (MatchLib lib : savedFollowList) {
            lib.setFollow(true);
        }
        followListLiveData.postSuccess(new ArrayList<>(savedFollowList));
    }

    public void updateLocalFollowList(List<MatchLib> list) {
        savedFollowList = new ArrayList<>(list);
    }

    public void saveFollowList(List<MatchLib> list) {
        List<Long> ids = new ArrayList<>();
        for (MatchLib lib : list) {
            ids.add(lib.getTournamentId());
        }
        onScopeStart(httpApi.saveFollowLeagues(ids, postTo(saveResultLiveData)));
    }
}
