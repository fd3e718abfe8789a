/*
 * Builds a match library screen from one header view. It has a followed-tournament grid that can
 * be reordered and deleted in edit mode, a hot-match grid of 3 or 9 cells, and a sheet
 * (dragLayout) the user drags over the top area. It also has a browser whose left column of
 * continent or esports tabs drives a right column of groups. MatchLibVM loaders are started from
 * clicks, tab changes and bus events, and their LiveData observers in bindEvent feed the adapters.
 * The follow list builds followedMap, which then marks isFollow on every group result. initView
 * dereferences matchViewModel, so initVM must run first, and bindEvent dereferences the adapters
 * that initView creates.
 */
package com.lanvitor.android.gjty1

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.skin.support.content.res.SkinCompatResources
import com.lanvitor.android.base.ScreenUtils
import com.lanvitor.android.base.utils.launcher.ActivityLauncher
import com.lanvitor.android.base.utils.launcher.entity.MatchLibDetailParams
import com.lanvitor.android.baselib.api.HotScheduleManager
import com.lanvitor.android.baselib.api.MatchLibChildTabAdapter
import com.lanvitor.android.baselib.api.MatchLibParentTabAdapter
import com.lanvitor.android.baselib.api.MatchLibSubTabAdapter
import com.lanvitor.android.baselib.api.MatchLibTabAdapter
import com.lanvitor.android.baselib.api.MatchLibVM
import com.lanvitor.android.baselib.api.data.LeagueAttentionEvent
import com.lanvitor.android.baselib.constant.RouterIntent
import com.lanvitor.android.baselib.data.MatchEnum
import com.lanvitor.android.baselib.data.UserInfo
import com.lanvitor.android.baselib.entity.LogoutEvent
import com.lanvitor.android.baselib.entity.MatchLib
import com.lanvitor.android.baselib.entity.MatchLibGroup
import com.lanvitor.android.baselib.widget.drag.ItemDragHelperCallback
import com.lanvitor.android.baselib.widget.drag.MatchDragAdapter
import com.lanvitor.android.baselib.widget.drag.NearMatchAdapter
import com.lanvitor.android.baselib.widget.drag.OnDragAdapterListener
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView
import com.lanvitor.android.common.base.BaseRefreshFragment
import com.lanvitor.android.common.manager.LoginManager
import com.lanvitor.android.common.utils.RecyclerViewLayoutManagerUtil
import com.lanvitor.android.common.widget.CommonTitleBar
import com.lanvitor.android.common.widget.TabSelector
import com.lanvitor.android.common.widget.dialog.ChoiceDialog
import com.lanvitor.android.config.match.MatchESportConfig
import com.lanvitor.android.gjty2.view.widget.BaseFilterView
import com.lanvitor.android.manager.RouteManager
import com.lanvitor.android.manager.VibratorManager
import com.lanvitor.android.rxjava.RxJavaUtils
import com.lanvitor.android.rxjava.task.RxAsyncTask
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.util.DensityUtil

import kotlin.jvm.JvmStatic
import kotlin.math.abs

/**
 * 比赛库
 */
class MatchLibFragment : BaseRefreshFragment() {

    private var titleBar: CommonTitleBar? = null
    private var headView: View? = null // 列表头部
    private var editIcon: ImageView? = null
    private var downText: TextView? = null // 编辑
    private var topView: LinearLayout? = null
    private var dragLayout: LinearLayout? = null
    private var zqText: TextView? = null
    private var lqText: TextView? = null
    private var footballRanking: ViewGroup? = null
    private var basketballRanking: ViewGroup? = null
    private var xialaIcon: ImageView? = null // 下拉
    private var nearTabText: TextView? = null
    private var focusTabText: TextView? = null
    private var nearFooter: RelativeLayout? = null
    private var focusFooter: RelativeLayout? = null
    private var loginTips: RelativeLayout? = null
    private var headRecycler: RecyclerView? = null
    private var dragAdapter: MatchDragAdapter? = null
    private var nearAdapter: NearMatchAdapter? = null
    private var nearRecycler: RecyclerView? = null
    private var placeholder: PlaceholderView? = null
    private var matchViewModel: MatchLibVM? = null
    private var clubLayout: ViewGroup? = null
    private var fibaLayout: ViewGroup? = null
    private var titleBg: View? = null
    private var subPlaceholder: PlaceholderView? = null
    private var mcView: View? = null
    private var touchHelper: ItemTouchHelper? = null
    /**
     * Hot list after padding in the hot observer, kept so the expand toggle in onClick can
     * re-slice it to 3 or 9 cells without reloading.
     */
    private var hotList: List<MatchLib>? = null
    private var matchList: List<MatchLib>? = null
    /**
     * tournamentId to MatchLib for followed items whose isEdit is true, rebuilt on each
     * follow-list result and read when group results are marked as followed.
     */
    private var followedMap: Map<Long, MatchLib>? = null
    private var rlRvHead: RelativeLayout? = null
    /**
     * True while the hot grid shows up to 9 cells instead of 3; both the hot observer and the
     * iv_xiala_hotpoint click slice hotList by it.
     */
    private var hotExpanded = false
    /**
     * Second argument of loadMatchLibGroups; each top-level tab change resets it to 0.
     */
    private var selectedIndex = 0
    private var editMode = false
    /**
     * Set when top-level tab position 2 is chosen; sub-tab clicks then load esports leagues
     * instead of match library groups.
     */
    private var subTabMode = false
    private var esportRankLayout: ViewGroup? = null
    private var leftRecycler: RecyclerView? = null
    private var rightRecycler: RecyclerView? = null
    private var moreFrame: FrameLayout? = null
    private var layoutFifa: ViewGroup? = null
    private var nearTabBg: LinearLayout? = null
    private var focusMode = false //false=近期热赛 true=我的关注

    /**
     * Wires click handlers, view model observers and event bus keys. It needs the views and
     * adapters that initView creates, since most of them are dereferenced with !!.
     */
    override fun bindEvent() {
        placeholder!!.setPageErrorRetryListener {
            this.initData()
        }
        titleBar!!.setListener(CommonTitleBar.OnTitleBarListener { _, _, _ ->
        })
        editIcon!!.setOnClickListener {
            // Leaving edit mode does not save directly: confirmSaveEdit either ends it quietly or
            // asks the user to confirm.
            editMode = !editMode
            setEditIconVisible(editMode)
            applyDragEditMode(editMode)
            if (!editMode) {
                confirmSaveEdit()
            }
        }
        // Same toggle as editIcon. setEditIconVisible shows only one of the two at a time, so the
        // user taps iv_edit to enter edit mode and tv_down to leave it.
        downText?.setOnClickListener {
            editMode = !editMode
            setEditIconVisible(editMode)
            applyDragEditMode(editMode)
            if (!editMode) {
                confirmSaveEdit()
            }
        }

        layoutFifa!!.setOnClickListener {
            ARouter.getInstance().build("/SCORE/WReActivity").withInt("type", 2).navigation(mContext)
        }
        footballRanking!!.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("sport_type", "football")
            RouteManager.startActivity(activity, bundle, "/SCORE/LiveCategoryActivity")
        }
        basketballRanking!!.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("sport_type", "basekball")
            RouteManager.startActivity(activity, bundle, "/SCORE/LiveCategoryActivity")
        }
        clubLayout!!.setOnClickListener {
            ARouter.getInstance().build("/SCORE/WReActivity").withInt("type", 1).navigation(mContext)

        }
        fibaLayout!!.setOnClickListener {
            ARouter.getInstance().build("/SCORE/WReActivity").withInt("type", 3).navigation(mContext)
        }
        esportRankLayout!!.setOnClickListener {
            RouterIntent.openESportRank(activity)
        }


        // Follow-list result: hides the page loading shown by initData, then fills the followed
        // grid or shows the page error.
        matchViewModel!!.followListLiveData.observe(this) { result ->
            hidePageLoading()
            if (result.isSuccess) {
                matchList = result.data
                // Duplicate tournamentIds keep the last item, as associateBy does.
                followedMap = matchList?.filter { it.isEdit }?.associateBy { it.tournamentId }
                // loadAll starts true, so the whole list is shown. Otherwise the list is capped at
                // 3: 5 items show 3, and 2 items show both.
                if (loadAll) {
                    dragAdapter?.setNewData(matchList)
                } else {
                    dragAdapter?.setNewData(matchList?.takeIf { it.size >= 3 }
                            ?.subList(0, 3)
                            ?: matchList)
                }
            } else {
                showPageError(result.message)
            }
        }

        // Hot-match result: hides the dialog loading from a category click, pads short lists, then
        // slices the list for the current expand state.
        matchViewModel!!.hotMatchData.observe(this) { list ->
            hideDialogLoading()
            if (nearAdapter != null && list != null) {
                val hotData = list
                // 不足 3 条时补齐空位
                if (hotData.size < 3) {
                    // Pads up to 9, not 3: a list of 2 gets 7 empty items and becomes 9. After
                    // padding, the size is either the original 3 or more, or exactly 9.
                    val extraCount = 9 - hotData.size
                    repeat(extraCount) {
                        val emptyItem = MatchLib()
                        emptyItem.isEmpty = true
                        hotData.add(emptyItem)
                    }
                }
                hotList = hotData
                // Expanded shows at most 9 cells, so 12 items show 9 and 5 items show all 5.
                // Collapsed takes the first 3, which the padding guarantees exist.
                if (hotExpanded) {
                    nearAdapter?.setNewData(hotData.subList(0, minOf(9, hotData.size)))
                } else {
                    if (hotData.size >= 3) {
                        nearAdapter?.setNewData(hotData.subList(0, 3))
                    } else {
                        nearAdapter?.setNewData(hotData.subList(0, 9))
                    }
                }
                nearAdapter?.notifyDataSetChanged()
                // The hot cells change the top's height, which the sheet's resting place follows.
                updateDragLayout()
            }
        }

        // Save result after the user confirms in confirmSaveEdit. This observer hides the loading
        // dialog that sure() showed, on both outcomes.
        matchViewModel!!.saveResultLiveData.observe(this) { result ->
            hideDialogLoading()
            if (result.isSuccess) {
                applyDragEditMode(false)
                showToastMsgLong("操作成功")
                // After a successful save, the adapter's order becomes the view model's local
                // baseline, so isFollowListChanged compares later edits against it. The same order
                // is written to the HotScheduleManager cache.
                matchViewModel!!.updateLocalFollowList(dragAdapter!!.data)
                HotScheduleManager.saveCacheList(dragAdapter!!.data)
            } else {
                showToastMsgLong("操作失败")
            }
        }

        // Runs only if subTabAdapter has been set. In subTabMode the tapped name is mapped to an
        // esports code and the current followed list is passed along; otherwise groups load for
        // the selected top tab and this position.
        subTabAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                VibratorManager.INSTANCE.vibrate()
                showDialogLoading()
                subTabAdapter?.selectPosition(position)
                if (subTabMode) {
                    val selector = adapter?.getItem(position) as MatchLibSubTabAdapter.SelectorBean
                    matchViewModel!!.loadESportLeagues(sportCodeFromDesc(selector.name ?: ""), dragAdapter!!.data)
                } else {
                    matchViewModel!!.loadMatchLibGroups(tabAdapter!!.selectedPosition, position)
                }
            }
        }

        // Group result for the right column. Each entry's follow state comes from followedMap, so
        // it reflects the last follow-list result.
        matchViewModel!!.matchLibGroupLiveData.observe(this) { result ->
            hideDialogLoading()
            subPlaceholder!!.reset()
            // Success with a non-null, non-empty list is the only path that fills the column; null
            // or empty data falls to the placeholder.
            if (result.isSuccess && result.data != null && !(result.data!!).isEmpty()) {
                subPlaceholder!!.visibility = View.GONE

                result.data?.forEach { group ->
                    if (group?.isESport == true) {
                        val followed = followedMap?.containsKey(group.id) == true
                        group.isFollow = if (followed) 1 else 0
                    } else {
                        group?.list?.forEach { lib ->
                            lib.isFollow = followedMap?.containsKey(lib.tournamentId) == true
                        }
                    }
                }
                setChildGroups(result.data!!)
            } else {
                // An empty success and a failure both show the sub-placeholder; they differ only
                // in image and text, and a failure shows the result's message.
                subPlaceholder!!.visibility = View.VISIBLE
                if (result.isSuccess) {
                    subPlaceholder!!.setEmptyImage(R.drawable.fnz)
                    subPlaceholder!!.showEmpty("暂无数据")
                } else {
                    subPlaceholder!!.setEmptyImage(R.drawable.fn4)
                    subPlaceholder!!.showEmpty(result.message)
                }
            }
        }

        // Hot-cell click. A null item (no item at that position) is ignored. DOTA, CS, LOL and KOG
        // items open esports league detail with id, sportId and a copy of the hot list. Every
        // other sport opens match library detail with sportId, id and currentSeasonId as strings.
        nearAdapter!!.setOnItemClickListener { adapter, _, position ->
            val item = nearAdapter!!.getItem(position) as MatchLib?
            if (item == null)
                return@setOnItemClickListener
            if (item.sportType == MatchEnum.DOTA.code ||
                    item.sportType == MatchEnum.CS.code ||
                    item.sportType == MatchEnum.LOL.code ||
                    item.sportType == MatchEnum.KOG.code) {
                RouterIntent.openESportLeagueDetail(activity, item.id, item.sportId, true, java.util.ArrayList<MatchLib?>(nearAdapter!!.data))
            } else {
                ActivityLauncher.launchMatchLibDetail(activity, MatchLibDetailParams(item.sportId, item.id.toString(), item.currentSeasonId.toString()))
            }
        }

        // Followed-cell click. It has the same esports split as the hot grid, but keys on
        // tournamentId, sportType and seasonId, and passes the adapter data cast to ArrayList.
        dragAdapter!!.setOnItemClickListener { adapter, _, position ->
            val item = dragAdapter!!.getItem(position) as MatchLib?
            if (item == null)
                return@setOnItemClickListener
            if (item.sportType == MatchEnum.DOTA.code ||
                    item.sportType == MatchEnum.CS.code ||
                    item.sportType == MatchEnum.LOL.code ||
                    item.sportType == MatchEnum.KOG.code
            ) {
                RouterIntent.openESportLeagueDetail(activity, item.tournamentId, item.sportType, true, dragAdapter!!.data as java.util.ArrayList<MatchLib?>)
            } else {
                ActivityLauncher.launchMatchLibDetail(activity, MatchLibDetailParams(item.sportType, item.tournamentId.toString(), item.seasonId.toString()))
            }
        }

        dragAdapter!!.setOnItemClickListener { adapter, _, position ->
            val item = dragAdapter!!.getItem(position) as MatchLib?
            if (item == null)
                return@setOnItemClickListener
            if (item.sportType == MatchEnum.DOTA.code ||
                    item.sportType == MatchEnum.CS.code ||
                    item.sportType == MatchEnum.LOL.code ||
                    item.sportType == MatchEnum.KOG.code) {
                RouterIntent.openESportLeagueDetail(activity, item.tournamentId, item.sportType, true, dragAdapter!!.data as java.util.ArrayList<MatchLib?>)
            } else {
                ActivityLauncher.launchMatchLibDetail(activity, MatchLibDetailParams(item.sportType, item.tournamentId.toString(), item.seasonId.toString()))
            }
        }

        // 删除关注
        dragAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Delete clears the follow flag and removes the cell locally. Nothing reaches the
                // server until the user leaves edit mode and confirms the save.
                R.id.iv_delete -> {
                    val item = dragAdapter!!.getItem(position) as MatchLib?
                    if (item != null) {
                        item.isFollow = false
                        dragAdapter!!.remove(position)
                    }
                }
            }
        }

        //皮肤改变通知，刷新子标签
        LiveEventBus.get("KEY_SKIN_CHANGE", String::class.java).observe(this) { s ->
            subTabAdapter?.notifyDataSetChanged()
        }
        //登录后重新拉取数据
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo::class.java).observe(this) {
            // Login, logout and league-attention events all leave edit mode and reload both the
            // follow list and the current groups through initData.
            applyDragEditMode(false)
            initData()
            updateLoginTips()
        }

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent::class.java).observe(this) {
            applyDragEditMode(false)
            initData()
        }

        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent::class.java).observe(this) {
            applyDragEditMode(false)
            initData()
        }

        // Another screen changed the hot schedule cache, so the followed grid is rebuilt from that
        // cache.
        LiveEventBus.get("SCORE_HOT_SCHEDULE_CHANGE", Long::class.java).observe(this) {
            // The cache is read off the UI thread, then applied on the UI thread. The view model
            // is updated too, so isFollowListChanged compares against the cached list.
            RxJavaUtils.executeAsyncTask(object : RxAsyncTask<String?, List<MatchLib>>("") {
                override fun doInThread(param: String?): List<MatchLib> {
                    return HotScheduleManager.selectCacheList()
                }

                override fun doInUIThread(result: List<MatchLib>) {
                    matchViewModel!!.updateLocalFollowList(result)
                    dragAdapter!!.setNewData(result)
                }
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.cus
    }

    override fun getPlaceholderView(): PlaceholderView {
        return placeholder!!
    }

    /**
     * Shows page loading, which the follow-list observer hides, and loads groups for the current
     * top tab (0 before tabAdapter exists) and selectedIndex.
     */
    override fun initData() {
        showPageLoading()
        matchViewModel!!.loadFollowList()
        matchViewModel!!.loadMatchLibGroups(tabAdapter?.selectedPosition ?: 0, selectedIndex)
        editMode = false
        // Logged out hides both edit controls. Logged in shows only editIcon, leaving downText as
        // it was.
        if (!LoginManager.isLogin()) {
            editIcon?.visibility = View.GONE
            downText?.visibility = View.GONE
        } else {
            editIcon?.visibility = View.VISIBLE
        }
        updateLoginTips()
    }

    override fun initVM() {
        matchViewModel = getViewModel(MatchLibVM::class.java)
    }

    /**
     * Header views are bound before near views, and both before the hot load, because nearTabText
     * is dereferenced with !! right after.
     */
    override fun initView() {
        titleBar = findViewById(R.id.commonTitleBar)
        headView = findViewById(R.id.headView)
        placeholder = findViewById(R.id.placeholder)
        mcView = findViewById(R.id.view_mc)
        // The right side gets 80% of the dp_14 padding, truncated: a 42 px value gives 42, 42, 33,
        // 42.
        val padding = resources.getDimension(R.dimen.dp_14).toInt()
        titleBar?.rightImageButton?.setPadding(padding, padding, (padding * 0.8f).toInt(), padding)
        initHeadViews()
        initNearViews()
        // defaultCategory is "1", the same category the tv_zq click loads.
        matchViewModel!!.loadHotMatches(defaultCategory)
        VibratorManager.INSTANCE.attachView(nearTabText!!)
        VibratorManager.INSTANCE.attachView(focusTabText!!)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // tv_zq loads category "1" and tv_lq loads "2". Each click also swaps which label has
            // the highlight colour and which background title_bg_2 uses.
            R.id.tv_zq -> {
                showDialogLoading()
                VibratorManager.INSTANCE.vibrate()
                matchViewModel?.loadHotMatches("1")
                titleBg?.background = SkinCompatResources.getDrawable(context, R.drawable.fx9)
                zqText?.setTextColor(SkinCompatResources.getColor(context, R.color.skin_67B6FF_0238E0))
                lqText?.setTextColor(SkinCompatResources.getColor(context, R.color.skin_74829B_99FFFFFF))
            }
            R.id.tv_lq -> {
                showDialogLoading()
                VibratorManager.INSTANCE.vibrate()
                matchViewModel?.loadHotMatches("2")
                lqText?.setTextColor(SkinCompatResources.getColor(context, R.color.skin_67B6FF_0238E0))
                zqText?.setTextColor(SkinCompatResources.getColor(context, R.color.skin_74829B_99FFFFFF))
                titleBg?.background = SkinCompatResources.getDrawable(context, R.drawable.fx0)
            }
            R.id.tv_login -> {
                if (!LoginManager.isLogin()) {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(context)
                }
            }
            // Re-slices the stored hotList without reloading: expanded takes the first 9 when
            // there are at least 9 (otherwise all), and collapsed takes the first 3 (otherwise
            // all).
            R.id.iv_xiala_hotpoint -> {
                hotExpanded = !hotExpanded
                if (hotExpanded) {
                    if ((hotList?.size ?: 0) >= 9) {
                        nearAdapter?.setNewData(hotList?.subList(0, 9))
                    } else {
                        nearAdapter?.setNewData(hotList)
                    }
                    xialaIcon?.setImageResource(R.drawable.f3y)
                } else {
                    if ((hotList?.size ?: 0) >= 3) {
                        nearAdapter?.setNewData(hotList?.subList(0, 3))
                    } else
                        nearAdapter?.setNewData(hotList)
                    xialaIcon?.setImageResource(R.drawable.f3h)
                }
                // The hot grid's height changed, so the sheet is moved back to its resting place
                // below topView.
                updateDragLayout()
            }
            // switchNearFocusTab(true) shows the near panel. focusMode records which panel is
            // showing, and the sheet is re-positioned because the header height can change.
            R.id.tv_near -> {
                switchNearFocusTab(true)
                focusMode = false
                updateDragLayout()
            }
            R.id.tv_focus -> {
                focusMode = true
                switchNearFocusTab(false)
                updateDragLayout()
            }
        }
    }

    /**
     * Changes only the adapter's mode. The editMode field and the icon swap are kept in step by
     * the callers.
     */
    private fun applyDragEditMode(enable: Boolean) {
        dragAdapter!!.setEditMode(enable)
    }


    override fun onResume() {
        super.onResume()
    }

    override fun processClick(view: View) {
    }

    /**
     * Binds the header's follow section and the top-level sport tab selector, and sets up dragging
     * in the followed grid.
     */
    private fun initHeadViews() {
        editIcon = headView?.findViewById(R.id.iv_edit)
        downText = headView?.findViewById(R.id.tv_down)
        subPlaceholder = headView?.findViewById(R.id.sub_placeholder)
        val lp = subPlaceholder?.layoutParams
        // The sub-placeholder is two thirds of the screen height: a 2400 px screen gives 1600 px.
        lp?.height = ScreenUtils.getScreenHeight(context) * 2 / 3
        subPlaceholder?.layoutParams = lp
        setEditIconVisible(false)
        headRecycler = headView!!.findViewById(R.id.recyclerView_head)
        // Three columns with 8 dp gaps, matching the span count of the GridLayoutManager set
        // below.
        headRecycler?.addItemDecoration(BaseFilterView.GridSpaceItemDecoration(3, DensityUtil.dp2px(8f), DensityUtil.dp2px(8f)))
        rlRvHead = headView!!.findViewById(R.id.rl_rv_head)
        loginTips = headView?.findViewById(R.id.rl_login_tips)
        headView?.findViewById<View?>(R.id.tv_login)?.setOnClickListener(this)
        tabSelector = headView!!.findViewById(R.id.tab_match)
        layoutFifa = headView!!.findViewById(R.id.layout_fifa)
        fibaLayout = headView!!.findViewById(R.id.rl_fiba)
        esportRankLayout = headView!!.findViewById(R.id.rl_esport_rank)
        footballRanking = headView!!.findViewById(R.id.football_ranking)
        basketballRanking = headView!!.findViewById(R.id.baskball_ranking)
        clubLayout = headView!!.findViewById(R.id.rl_club)
        headRecycler?.layoutManager = GridLayoutManager(context, 3)
        // Drags are not started by ItemTouchHelper on its own; the adapter callbacks below call
        // startDrag on the pressed holder.
        val callback = ItemDragHelperCallback()
        touchHelper = ItemTouchHelper(callback)
        touchHelper!!.attachToRecyclerView(headRecycler)
        dragAdapter = MatchDragAdapter(context)
        dragAdapter!!.setEditMode(editMode)
        dragAdapter?.setDragAdapterListener(object : OnDragAdapterListener {
            // A long press enters edit mode and starts the drag at once. It then sets editMode and
            // swaps the icons, so the next icon tap leaves edit mode.
            override fun onLongPress(vh: BaseViewHolder, position: Int) {
                applyDragEditMode(true)
                if (touchHelper != null) {
                    touchHelper!!.startDrag(vh)
                }
                editMode = true
                setEditIconVisible(this@MatchLibFragment.editMode)
            }

            // A press in progress only starts a drag and leaves edit mode unchanged.
            override fun onPress(vh: BaseViewHolder, position: Int) {
                if (touchHelper != null) {
                    touchHelper!!.startDrag(vh)
                }
            }
        })
        headRecycler?.adapter = dragAdapter
        tabAdapter = MatchLibTabAdapter()
        tabAdapter!!.setData(buildSportTabs())
        tabSelector?.adapter = tabAdapter
        // Top-level sport tab change. Position 2 switches the left column to esports tabs, and any
        // other position switches it to continents. Both reset selectedIndex to 0 and load data
        // for the new column's first entry.
        tabSelector!!.setOnItemClickListener(object : TabSelector.OnItemClickListener<MatchLibSubTabAdapter.SelectorBean> {
            override fun onItem(selectorBean: MatchLibSubTabAdapter.SelectorBean, position: Int) {
                VibratorManager.INSTANCE.vibrate()
                showDialogLoading()

                tabAdapter!!.select(position)

                // If buildEsportTabs returns no tabs, the name is "", which sportCodeFromDesc maps
                // to the KOG code.
                if (position == 2) {
                    subTabMode = true
                    getParentTabAdapter()?.setNewData(buildEsportTabs())
                    selectedIndex = 0
                    matchViewModel!!.loadESportLeagues(sportCodeFromDesc(getParentTabAdapter()?.getItem(0)?.name ?: ""), dragAdapter!!.data)
                } else {
                    getParentTabAdapter()?.setNewData(buildContinentTabs())
                    subTabMode = false
                    selectedIndex = 0
                    matchViewModel?.loadMatchLibGroups(position, selectedIndex)
                }
            }
        })

        // defaultTab is 1, so the else branch selects item 0. A value of 2 would select item 1,
        // and -2 would select item 2.
        when (defaultTab) {
            2 -> tabSelector?.setSelectItem(1)
            -2 -> tabSelector?.setSelectItem(2)
            else -> tabSelector?.setSelectItem(0)
        }
    }

    /**
     * Binds the hot grid, the near/focus tabs, the draggable sheet and the two-column browser.
     */
    private fun initNearViews() {
        nearTabBg = headView?.findViewById(R.id.ll_near_tbbg)
        nearRecycler = headView?.findViewById(R.id.recyclerView_match_near)
        nearRecycler?.addItemDecoration(BaseFilterView.GridSpaceItemDecoration(3, DensityUtil.dp2px(8f), DensityUtil.dp2px(8f)))
        nearAdapter = NearMatchAdapter(ArrayList())
        nearRecycler?.layoutManager = RecyclerViewLayoutManagerUtil.createGridLayoutManager(context, 3)
        topView = headView?.findViewById(R.id.view_top)
        nearTabText = headView?.findViewById(R.id.tv_near)
        focusTabText = headView?.findViewById(R.id.tv_focus)
        nearFooter = headView?.findViewById(R.id.rl_foot)
        focusFooter = headView?.findViewById(R.id.rl_foot2)
        nearTabText?.setOnClickListener(this)
        focusTabText?.setOnClickListener(this)
        titleBg = headView?.findViewById(R.id.title_bg_2)
        xialaIcon = headView?.findViewById(R.id.iv_xiala)
        nearRecycler?.adapter = nearAdapter
        dragLayout = headView?.findViewById(R.id.ll_drag)
        // Needs dragLayout, which is bound just above.
        setupNearDragTouch()
        zqText = headView?.findViewById(R.id.tv_zq)
        zqText?.setOnClickListener(this)
        lqText = headView?.findViewById(R.id.tv_lq)
        lqText?.setOnClickListener(this)
        headView?.findViewById<View?>(R.id.iv_xiala_hotpoint)?.setOnClickListener(this)
        moreFrame?.setOnClickListener(this)
        leftRecycler = headView?.findViewById(R.id.rv_left)
        rightRecycler = headView?.findViewById(R.id.rv_right)
        leftRecycler?.layoutManager = LinearLayoutManager(context)
        parentTabAdapter = MatchLibParentTabAdapter()
        leftRecycler?.adapter = parentTabAdapter
        parentTabAdapter?.setNewData(buildContinentTabs())
        parentTabAdapter?.selectPosition(0)
        // An esports tab loads that game's leagues. Any other tab scrolls the right list so that
        // the group at the same index snaps to the top, which relies on the right list following
        // the left tabs' order.
        parentTabAdapter?.setOnItemClickListener { _, _, position ->
            parentTabAdapter?.selectPosition(position)
            if (parentTabAdapter?.getItem(position)?.isESport == true) {
                // 电竞分类直接请求对应项目的联赛
                val viewModel = matchViewModel!!
                val code = sportCodeFromDesc(parentTabAdapter?.getItem(position)?.name ?: "")
                viewModel.loadESportLeagues(code, dragAdapter!!.data)
            } else {
                smoothScrollToPosition(rightRecycler!!, position)
            }
        }
        rightRecycler?.layoutManager = LinearLayoutManager(context)
    }

    /**
     * One adapter instance, reattached to the right list by each setChildGroups call.
     */
    private val childTabAdapter = MatchLibChildTabAdapter()
    fun getParentTabAdapter(): MatchLibParentTabAdapter? {
        return parentTabAdapter
    }

    /**
     * The sheet rests at topView.bottom. Dragging it up covers the top area, with a minimum
     * translation of 0, and releasing it either settles at an end or springs back.
     */
    private fun setupNearDragTouch() {
        dragLayout?.setOnTouchListener(object : View.OnTouchListener {
            // Raw Y and translation at ACTION_DOWN, used to measure the drag in screen
            // coordinates, whatever the sheet's own offset.
            private var startRawY = 0f
            private var startTranslationY = 0f
            private val threshold = 150f    // 触发隐藏/显示的滑动阈值
            private val duration = 300L    // 动画时长ms
            private val sensitivity = 1.5f

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    // Consumes DOWN so that the following events reach this listener. It also
                    // stops the parent from intercepting, so a scrolling parent cannot take the
                    // gesture.
                    MotionEvent.ACTION_DOWN -> {
                        startRawY = event.rawY
                        startTranslationY = v.translationY
                        ViewCompat.setElevation(v, 16f) // 临时提升层级
                        ViewCompat.setTranslationZ(v, 16f)
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        return true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // 实时跟随滑动
                        // 显示 view_mc（触摸时立即显示，避免消失时有间隙）
                        if (mcView?.visibility != View.VISIBLE) {
                            mcView?.visibility = View.VISIBLE
                        }
                        val deltaY = event.rawY - startRawY

                        // 上滑限制：位移最小值为0（不超出headView顶部）
                        if (startTranslationY + deltaY <= 0f) {
                            v.translationY = 0f
                        } else {
                            v.translationY = startTranslationY + deltaY
                        }

                        // The raised elevation lasts only until the first move.
                        ViewCompat.setElevation(v, 0f)
                        ViewCompat.setTranslationZ(v, 0f)
                        val movedUp = abs(v.translationY - startTranslationY)

                        return false
                    }

                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        // A drag of more than 150 px settles at an end: up to 0, down to
                        // topView.bottom, with mcView hidden after the 300 ms animation. For
                        // example, from 0, releasing at 200 goes down, and releasing at 100
                        // springs back to 0.
                        val moved = abs(v.translationY - startTranslationY)

                        if (moved > threshold) {
                            if (v.translationY - startTranslationY < 0) {
                                // 上滑操作（强制回弹至顶部）
                                ObjectAnimator.ofFloat(v, "translationY", v.translationY, 0f)
                                    .setDuration(duration)
                                    .start()
                            } else {
                                // 向下滑动，移到topView底部
                                val animator = ObjectAnimator.ofFloat(
                                    v,
                                    "translationY",
                                    v.translationY,
                                    topView?.bottom?.toFloat()!!
                                )
                                animator.duration = duration
                                animator.start()
                                mcView?.postDelayed({
                                    mcView?.visibility = View.GONE
                                }, duration)
                            }
                        } else {
                            // 不满足移动阈值，回弹原位置
                            ObjectAnimator.ofFloat(
                                v,
                                "translationY",
                                v.translationY,
                                startTranslationY
                            )
                                .setDuration(duration)
                                .start()
                            // Springing back to a non-zero start means the sheet is resting low
                            // again, so mcView is hidden. Springing back to 0 keeps it shown.
                            if (startTranslationY != 0f) {
                                mcView?.postDelayed({
                                    mcView?.visibility = View.GONE
                                }, duration)
                            }
                        }
                        // Hands interception back to the parent, which the DOWN branch blocked.
                        v.parent.requestDisallowInterceptTouchEvent(false)
                        return true
                    }
                }
                return false
            }
        })
    }

    /**
     * Puts the sheet at its resting place now. It reads topView.bottom again 20 ms later, so a
     * height change from data just set is picked up after layout, and it cancels any drag offset.
     */
    fun updateDragLayout() {
        dragLayout?.translationY = topView?.bottom?.toFloat()!!
        dragLayout?.postDelayed({
            dragLayout?.translationY = topView?.bottom?.toFloat()!!
        }, 20)
    }

    /**
     * Any visible data in the right column comes from this call, and it re-positions the sheet
     * because the header height may change.
     */
    private fun setChildGroups(groups: List<MatchLibGroup>) {

        rightRecycler?.adapter = childTabAdapter
        childTabAdapter.setNewData(groups)
        updateDragLayout()
    }

    /**
     * The scroll takes 40% of LinearSmoothScroller's default time: 100 ms becomes 40 ms. The
     * target item's top is aligned with the list's top.
     */
    fun smoothScrollToPosition(recyclerView: RecyclerView, position: Int) {
        val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateTimeForScrolling(dx: Int): Int {
                val timeFactor = 0.4f
                return (super.calculateTimeForScrolling(dx) * timeFactor).toInt()
            }

            override fun getVerticalSnapPreference(): Int {
                // 对齐到顶部
                return LinearSmoothScroller.SNAP_TO_START
            }
        }
        smoothScroller.targetPosition = position
        recyclerView.layoutManager!!.startSmoothScroll(smoothScroller)
    }

    /**
     * Left-column tabs, replaced by continent or esports lists when the top-level tab changes.
     */
    private var parentTabAdapter: MatchLibParentTabAdapter? = null
    private var subTabAdapter: MatchLibSubTabAdapter? = null
    /**
     * Its selectedPosition picks the sport for initData and for sub-tab loads.
     */
    private var tabAdapter: MatchLibTabAdapter? = null


    private var tabSelector: TabSelector<MatchLibSubTabAdapter.SelectorBean>? = null


    /**
     * Swaps the near and focus panels, their footers and the tab colours. The focus panel also
     * refreshes the login tip, which it depends on.
     */
    private fun switchNearFocusTab(near: Boolean) {
        if (near) {
            headView?.findViewById<View?>(R.id.ll_recycler_near)?.visibility = View.VISIBLE
            headView?.findViewById<View?>(R.id.ll_recycler_focus)?.visibility = View.GONE
            headView?.findViewById<View?>(R.id.rl_bj)?.visibility = View.GONE
            nearFooter?.visibility = View.VISIBLE
            focusFooter?.visibility = View.GONE
            nearTabText?.setTextColor(SkinCompatResources.getColor(context, R.color.color_67B6FF))
            focusTabText?.setTextColor(SkinCompatResources.getColor(context, R.color.skin_20242D_B2FFFFFF))
        } else {
            focusTabText?.setTextColor(SkinCompatResources.getColor(context, R.color.color_67B6FF))
            nearTabText?.setTextColor(SkinCompatResources.getColor(context, R.color.skin_20242D_B2FFFFFF))
            headView?.findViewById<View?>(R.id.rl_bj)?.visibility = View.VISIBLE
            headView?.findViewById<View?>(R.id.ll_recycler_near)?.visibility = View.GONE
            headView?.findViewById<View?>(R.id.ll_recycler_focus)?.visibility = View.VISIBLE
            nearFooter?.visibility = View.GONE
            focusFooter?.visibility = View.VISIBLE
            updateLoginTips()
        }

    }

    /**
     * Seven continent tabs, with the first marked selected.
     */
    private fun buildContinentTabs(): ArrayList<MatchLibSubTabAdapter.SelectorBean> {
        return arrayListOf<MatchLibSubTabAdapter.SelectorBean>().apply {
            add(MatchLibSubTabAdapter.SelectorBean("洲际", true))
            add(MatchLibSubTabAdapter.SelectorBean("欧洲", false))
            add(MatchLibSubTabAdapter.SelectorBean("亚洲", false))
            add(MatchLibSubTabAdapter.SelectorBean("南美", false))
            add(MatchLibSubTabAdapter.SelectorBean("北美", false))
            add(MatchLibSubTabAdapter.SelectorBean("非洲", false))
            add(MatchLibSubTabAdapter.SelectorBean("大洋", false))
        }
    }

    /**
     * Each game is added only when its config switch is open, and only DOTA is created selected.
     * With DOTA closed, no tab starts selected; with every game closed, the list is empty.
     */
    private fun buildEsportTabs(): List<MatchLibSubTabAdapter.SelectorBean> {
        val list = ArrayList<MatchLibSubTabAdapter.SelectorBean>()
        if (MatchESportConfig.isDotaOpen()) {
            list.add(MatchLibSubTabAdapter.SelectorBean(true, MatchEnum.DOTA.desc, true))
        }
        if (MatchESportConfig.isCsOpen()) {
            list.add(MatchLibSubTabAdapter.SelectorBean(true, MatchEnum.CS.desc, false))
        }
        if (MatchESportConfig.isLolOpen()) {
            list.add(MatchLibSubTabAdapter.SelectorBean(true, MatchEnum.LOL.desc, false))
        }
        if (MatchESportConfig.isKogOpen()) {
            list.add(MatchLibSubTabAdapter.SelectorBean(true, MatchEnum.KOG.desc, false))
        }
        return list
    }

    /**
     * Two top-level tabs, at positions 0 and 1.
     */
    private fun buildSportTabs(): List<MatchLibSubTabAdapter.SelectorBean> {
        return arrayListOf<MatchLibSubTabAdapter.SelectorBean>().apply {
            add(MatchLibSubTabAdapter.SelectorBean("足球", true))
            add(MatchLibSubTabAdapter.SelectorBean("篮球", false))
        }
    }

    /**
     * When true, the follow-list observer shows every followed item rather than the first 3.
     */
    private var loadAll = true

    private val defaultTab = 1
    private val defaultCategory = "1"

    /**
     * visible means edit mode is on: downText replaces editIcon. Off restores editIcon.
     */
    private fun setEditIconVisible(visible: Boolean) {
        if (visible) {
            editIcon?.visibility = View.GONE
            downText?.visibility = View.VISIBLE
        } else {
            editIcon?.visibility = View.VISIBLE
            downText?.visibility = View.GONE
        }
    }

    /**
     * Login is judged here by a non-null user from LoginManager.getUserInfo, while initData uses
     * LoginManager.isLogin.
     */
    private fun updateLoginTips() {
        if (LoginManager.getUserInfo() != null) {
            rlRvHead?.visibility = View.VISIBLE
            loginTips?.visibility = View.GONE
        } else {
            rlRvHead?.visibility = View.GONE
            loginTips?.visibility = View.VISIBLE
        }
    }

    /**
     * Created on first use and reused; its listener is set again before each show.
     */
    private var saveDialog: ChoiceDialog? = null

    /**
     * With no change to the follow list, edit mode ends without a dialog. Otherwise the user must
     * confirm, and the save result arrives through saveResultLiveData.
     */
    private fun confirmSaveEdit() {
        if (!matchViewModel!!.isFollowListChanged(dragAdapter!!.data)) {
            applyDragEditMode(false)
            return
        }
        if (saveDialog == null) {
            saveDialog = ChoiceDialog(requireContext(), "是否保存此次编辑内容？")
        }
        // A second request while the dialog is open is ignored, so listeners are not replaced
        // mid-choice.
        if (saveDialog!!.isShowing) {
            return
        }
        saveDialog!!.setSureOrCancelListener(object : ChoiceDialog.SureOrCancelListener {
            override fun cancel() {
                saveDialog!!.dismiss()
                applyDragEditMode(false)
                // Cancel leaves edit mode and has the view model reset its follow list, without a
                // save request.
                matchViewModel?.resetFollowList()
            }

            override fun sure() {
                // The loading dialog shown here is hidden by the saveResultLiveData observer, on
                // success or failure.
                saveDialog!!.dismiss()
                showDialogLoading()
                matchViewModel?.saveFollowList(dragAdapter!!.data)
            }
        })
        saveDialog?.show()
    }

    /** 电竞项目描述 -> 类型 code */
    private fun sportCodeFromDesc(desc: String): Int = when (desc) {
        // Any other text, including "", maps to the KOG code.
        MatchEnum.DOTA.desc -> MatchEnum.DOTA.code
        MatchEnum.CS.desc -> MatchEnum.CS.code
        MatchEnum.LOL.desc -> MatchEnum.LOL.code
        else -> MatchEnum.KOG.code
    }

    /**
     * Takes no arguments; the fragment reads no bundle and starts from its default tab and
     * category.
     */
    companion object {
        @JvmStatic
        fun newInstance(): MatchLibFragment {
            return MatchLibFragment()
        }
    }
}
