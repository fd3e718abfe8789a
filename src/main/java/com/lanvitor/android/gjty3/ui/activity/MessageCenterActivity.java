/*
 * Shows one player's detail page for a given match type, player id and team id. initData shows the
 * placeholder loading state and asks CompetitionTeamVM for the player detail and for the team's
 * tournament list. The playerDetailData observer stores the result in playerDetail and fills the
 * header, basics, hero and match history views, while the tournaments observer collects the names
 * offered by the header selector. Picking an entry in that selector requests the detail again. The
 * follow button toggles follow state through CommonMatchVM; when the user is logged out it opens
 * login and retries after the login-success event arrives.
 */
package com.lanvitor.android.gjty3.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lanvitor.android.baselib.constant.RouterIntent;
import com.lanvitor.android.baselib.data.MatchEnum;
import com.lanvitor.android.baselib.utils.StringParser;
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.livedata.LiveDataObserver;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.common.utils.ImgLoadUtil;
import com.lanvitor.android.common.vm.CommonMatchVM;
import com.lanvitor.android.gjty3.R;
import com.lanvitor.android.gjty3.base.BaseESportsActivity;
import com.lanvitor.android.gjty3.constant.PositionEnum;
import com.lanvitor.android.gjty3.model.PlayerDetailInfoData;
import com.lanvitor.android.gjty3.model.TeamtournamentBean;
import com.lanvitor.android.gjty3.vm.CompetitionTeamVM;
import com.lanvitor.android.gjty3.widget.PlayerBasicsDataLayout;
import com.lanvitor.android.gjty3.widget.PlayerCommonHeroLayout;
import com.lanvitor.android.gjty3.widget.PlayerExtHeaderLayout;
import com.lanvitor.android.gjty3.widget.PlayerMatchHistoryLayout;
import com.lanvitor.android.utils.WinUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.customimageviewlib.CustomImageView;

import java.util.ArrayList;
import java.util.List;

@Route
public class MessageCenterActivity extends BaseESportsActivity {



    /**
     * Player whose detail is requested; read from the "playerId" extra and sent with every detail
     * and follow request.
     */
    private String playerId;

    //选手所属战队id
    private String teamId;



    private TextView titleView;
    private TextView subtitleView;
    private ImageView backButton;
    private TextView positionView;
    private TextView teamNameView;
    private ImageView collectionButton;
    private CustomImageView playerLogoView;
    private CustomImageView titleLogoView;
    private ImageView teamLogoView;
    private ImageView countryLogoView;
    private View titleLineView;
    private LinearLayout headerLayout;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private PlaceholderView placeholderView;
    private PlayerExtHeaderLayout extHeaderLayout;

    private PlayerBasicsDataLayout basicsDataLayout;
    private PlayerCommonHeroLayout heroLayout;
    private PlayerMatchHistoryLayout matchHistoryLayout;

    private CompetitionTeamVM teamViewModel;
    private CommonMatchVM matchViewModel;

    private List<TeamtournamentBean> tournaments;
    /**
     * Tournament filter passed to each detail request; it starts null, so the first request from
     * initData passes null, becomes "" after a plain item pick and a tournament id after a
     * tournament pick.
     */
    private String selectedTournamentId;
    /**
     * Display names of the tournaments, appended by the tournaments observer in list order and
     * handed to the header selector.
     */
    private List<String> tournamentNames=new ArrayList<>();

    /**
     * Latest detail from the view model, or an empty PlayerDetailInfoData when the response body
     * was null; it stays null until the first success, and the click and retry paths check for
     * null before using it.
     */
    private PlayerDetailInfoData playerDetail ;

    /**
     * Set when the follow button is tapped while logged out; cleared only after retryPendingFollow
     * has actually sent the request.
     */
    private boolean followPending=false;

    /**
     * Match type code sent with every request; it also decides the CS layout and the LOL position
     * lookup in bindPlayerInfo.
     */
    private int matchType;

    /**
     * Does nothing without a context, and shows the "暂无数据" toast instead of starting when either
     * id gives 0 from StringParser.toInt.
     */
    public static void start(Context cxt, int matchType, String playerId, String teamId) {
        if (cxt == null) return;
        if (StringParser.toInt(playerId) == 0 || StringParser.toInt(teamId) == 0) {
            ToastUtils.showShort(cxt, "暂无数据");
            return;
        }
        Intent intent = new Intent(cxt, MessageCenterActivity.class);
        intent.putExtra("matchType", matchType);
        intent.putExtra("playerId", playerId);
        intent.putExtra("teamId", teamId);
        cxt.startActivity(intent);
    }


    @Override
    protected void bindListeners() {

        backButton.setOnClickListener(this::onBackClick);
        collectionButton.setOnClickListener(this::onCollectClick);
        // The cast picks the OnOffsetChangedListener overload for the method reference;
        // onAppBarOffset then fades the title views as the header collapses.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffset);
        // The header selector reports both plain item picks and tournament picks to
        // onTournamentSelected.
        extHeaderLayout.setOnSelectListener(this::onTournamentSelected);
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        // Falls back to the DOTA code when no match type extra was put in.
        matchType = intent.getIntExtra("matchType", MatchEnum.DOTA.code);
        playerId = intent.getStringExtra("playerId");
        teamId = intent.getStringExtra("teamId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_detail;
    }

    @Override
    protected void initData() {
        // Uses placeholderView and teamViewModel, so initView and initVM must have run first;
        // pageNumber is already 1 here from its field initializer.
        placeholderView.showLoading();
        teamViewModel.requestPlayerDetail(matchType, playerId, teamId,selectedTournamentId,pageNumber);
        // The tournament list only fills the selector names; it does not change the first detail
        // request.
        teamViewModel.requestTournaments(matchType, teamId);
    }

    @Override
    protected void initVM() {
        teamViewModel = getViewModel(CompetitionTeamVM.class);
        matchViewModel = getViewModel(CommonMatchVM.class);
    }



    @Override
    protected void initView() {

        backButton = findView(R.id.iv_match_back);
        titleLineView=findView(R.id.view_title_line);
        collectionButton = findView(R.id.iv_match_collection);
        teamLogoView = findView(R.id.iv_player_team);
        countryLogoView = findView(R.id.iv_player_country);
        titleView = findView(R.id.tv_title);
        subtitleView = findView(R.id.tv_title2);
        titleLogoView = findView(R.id.iv_title_player_logo);
        headerLayout = findView(R.id.ll_player_header);
        positionView = findView(R.id.tv_player_site);
        teamNameView = findView(R.id.tv_team_name);
        playerLogoView = findView(R.id.iv_player_logo);
        appBarLayout = findView(R.id.app_bar_layout);
        toolbar = findView(R.id.toolbar);
        placeholderView = findView(R.id.pv_placeholder);
        extHeaderLayout = findView(R.id.extHeaderLayout);
        basicsDataLayout=findView(R.id.player_basics_data_view);
        heroLayout=findView(R.id.player_common_hero_view);
        matchHistoryLayout=findView(R.id.player_match_history_view);

        // Transparent status bar with light icons and fitsSystemWindows off, so the header draws
        // under the status bar; the toolbar and header are pushed down below to make room.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();

        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        int screenWidth =WinUtil.getScreenWidth(getContext());
        // Integer division runs first: a 1080-pixel wide screen gives 1080 / 15 = 72, times 8 =
        // 576 pixels.
        int headerHeight = screenWidth / 15 * 8;
        //Toolbar 下移状态栏高度
        CollapsingToolbarLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        toolbarParams.setMargins(0, statusBarHeight, 0, 0);
        toolbar.setLayoutParams(toolbarParams);
        //头部高度按屏幕宽度比例计算，并加上状态栏高度
        CollapsingToolbarLayout.LayoutParams headerParams = (CollapsingToolbarLayout.LayoutParams) headerLayout.getLayoutParams();
        headerParams.width = screenWidth;
        headerParams.height = headerHeight + statusBarHeight;
        headerLayout.setLayoutParams(headerParams);
    }

    @Override
    protected void observeEvent() {

        // Observed with this activity as lifecycle owner; each login-success event schedules a
        // retry of a follow tap made while logged out.
        LiveEventBus.get("USER_LOGIN_SUCCESS", Boolean.class)
                .observe(this, this::onLoginSucceeded);
    }

    @Override
    protected void observeViewModels() {
        teamViewModel.playerDetailData.observe(this, new LiveDataObserver<PlayerDetailInfoData>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                hideDialogLoading();
                placeholderView.hideLoading();
                // Prefixing an empty string turns a null message into the text "null" instead of
                // passing null on.
                showToastMsgShort("" + msg);
            }

            @Override
            public void onSuccess(PlayerDetailInfoData bean) {
                hideDialogLoading();
                placeholderView.hideLoading();
                // A null body is replaced by an empty object so the views still bind and
                // playerDetail becomes non-null.
                if (null == bean) {
                    bean = new PlayerDetailInfoData();
                }
                playerDetail = bean;
                bindPlayerInfo();
                basicsDataLayout.setData(bean,matchType);
                heroLayout.setData(bean,matchType);
                matchHistoryLayout.setData(bean);
            }
        });
        teamViewModel.tournamentsData.observe(this, new LiveDataObserver<List<TeamtournamentBean>>() {
            @Override
            public void onSuccess(List<TeamtournamentBean> data) {
                tournaments=data;

                // Names are appended to whatever the list already holds, one per tournament in the
                // delivered order.
                if(data !=null && data.size()>0){
                    for(TeamtournamentBean team:data){
                        tournamentNames.add(team.tournamentName);
                    }
                }
            }
        });

        matchViewModel.followResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, @Nullable String msg) {

                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String data) {


                // Flips the stored state locally once the server call succeeds: |1 - 0| = 1 and |1
                // - 1| = 0, so 0 becomes followed and 1 becomes unfollowed; the toast text and the
                // button's selected state follow the new value.
                playerDetail.isFollow=Math.abs(1-playerDetail.isFollow);
                String txt = "";
                if (playerDetail.isFollow==1) {
                    txt += "关注成功";
                } else {
                    txt += "取消关注成功";
                }
                ToastUtils.show(txt);
                collectionButton.setSelected(playerDetail.isFollow==1);
            }
        });
    }

    /**
     * 关注登录成功后重试
     */
    private void retryPendingFollow(){


        // Sends only when a logged-out tap is pending and the detail has loaded, asking for the
        // opposite of the current state (follow when isFollow is 0); if the detail is still null
        // the flag stays set for the next login event.
        if (followPending) {
            if(playerDetail!=null){
                matchViewModel.changeFollow(playerId, matchType, playerDetail.isFollow==0);
                followPending = false;
            }
        }
    }
    /**
     * 登录成功
     */
    private void onLoginSucceeded(Boolean flag) {
        // The flag argument is ignored; the retry runs 800 ms later, posted through the header
        // view.
        headerLayout.postDelayed(()->retryPendingFollow(), 800);
    }

    /**
     * 关闭
     */
    private void onBackClick(View v) {

        finish();
    }

    /**
     * 关注
     */
    private void onCollectClick(View v) {

        boolean login = LoginManager.isLogin();
        // Logged out: open login and remember the tap so the login-success event can replay it
        // through retryPendingFollow.
        if (!login) {

            RouterIntent.toLogin(getContext());
            followPending = true;
            return;
        }

        // Without loaded detail the current follow state is unknown, so nothing is sent.
        if(playerDetail==null){
            return;
        }

        matchViewModel.changeFollow(playerId, matchType, playerDetail.isFollow==0);
    }
    private void onAppBarOffset(AppBarLayout layout, int offset) {
        // Fraction of the header collapsed, 0 when expanded and 1 when fully collapsed; with a 400
        // px scroll range and offset -200, f is 0.5, the title goes to 0.5 alpha and the
        // collapsed-bar views to 0.25.
        float f = (float) Math.abs(offset) / (float) layout.getTotalScrollRange();
        titleView.setAlpha(1.0f - f);
        if (f != 1.0f) {
            subtitleView.setAlpha(f / 2f);
            titleLogoView.setAlpha(f / 2f);
            titleLineView.setAlpha(f / 2f);
        } else {
            subtitleView.setAlpha(1.0f);
            titleLogoView.setAlpha(1.0f);
            titleLineView.setAlpha(1.0f);

        }
    }
    /**
     * Page number sent with each detail request; 1 until an item pick sets it to index + 1.
     */
    private int pageNumber=1;

    /**
     * 选择赛事后重新加载选手数据
     *
     * @return 是否已发起加载
     */
    private boolean onTournamentSelected(boolean isItem, int index, String txt) {
        // Item pick: clear the tournament filter and use a 1-based page from the index, so -1 and
        // 0 both give page 1 and index 2 gives page 3.
        if (isItem) {

            selectedTournamentId="";
            pageNumber = index == -1 ? 1 : index + 1;

            showDialogLoading();
            teamViewModel.requestPlayerDetail(matchType, playerId, teamId,selectedTournamentId, pageNumber);
            return true;
        }

        // A tournament pick before any names have loaded shows the empty-data toast and returns
        // false.
        if (tournamentNames== null || tournamentNames.isEmpty()) {
            showToastMsgShort("暂无数据");
            return false;
        }

        // Refreshes the selector with the names before the chosen index is checked against the
        // tournament list.
        extHeaderLayout.setDataList(tournamentNames);
        if (tournaments == null || tournaments.isEmpty() || tournaments.size() <= index) {
            showToastMsgShort("暂无数据");
            return false;
        }

        // Index -1 selects the first tournament; pageNumber keeps whatever the last item pick set.
        int idx = index == -1 ? 0 : index;
        TeamtournamentBean leagueInfo=tournaments.get(idx);
        // A tournament id of 0 is treated as unusable and nothing is requested.
        if (leagueInfo==null || leagueInfo.tournamentId==0) {
            return false;
        }
        selectedTournamentId=String.valueOf(leagueInfo.tournamentId);

        showDialogLoading();
        teamViewModel.requestPlayerDetail(matchType, playerId, teamId,selectedTournamentId, pageNumber);
        return true;
    }

    /**
     * Reads playerDetail without a null check; it is only called from the detail success path
     * after that field is set.
     */
    private void bindPlayerInfo() {

        titleView.setText(playerDetail.playerName);
        ImgLoadUtil.loadImage(this, playerDetail.playerPicUrl, playerLogoView);
        ImgLoadUtil.loadImage(this, playerDetail.playerPicUrl, titleLogoView);
        ImgLoadUtil.loadTeamLogo(this, playerDetail.teamLogo, teamLogoView);
        ImgLoadUtil.loadImage(this, playerDetail.countryLogo, countryLogoView);
        // Shows the team alias, falling back to the full team name when the alias is null or
        // empty.
        teamNameView.setText(TextUtils.isEmpty(playerDetail.aliasTeam) ? playerDetail.fullNameTeam : playerDetail.aliasTeam);
        // CS shows no position, so the position view is hidden and the subtitle is just the name;
        // other types show "name/position", with the position code parsed from its string and
        // looked up in LOL mode only for LOL.
        if (matchType == MatchEnum.CS.code) {
            positionView.setVisibility(View.GONE);
            subtitleView.setText(playerDetail.playerName);
        } else {
            subtitleView.setText(playerDetail.playerName + "/" + PositionEnum.typeOfValue(StringParser.toInt(playerDetail.position), matchType == MatchEnum.LOL.code));
            positionView.setText(PositionEnum.typeOfValue(StringParser.toInt(playerDetail.position), matchType == MatchEnum.LOL.code));
        }

        // The follow button is selected exactly when isFollow is 1.
        collectionButton.setSelected(playerDetail.isFollow == 1);







    }


}
