/*
 * Member level screen: it requests the member level and the privilege tables, then builds a
 * looping card gallery, a benefit list and level progress from the privilege result. currentLevel
 * is shared state. The level observer writes it, and so do the privilege result and a gallery
 * selection. refreshBenefits and updateProgress read it. Each privilege result rebuilds gallyBeans
 * and the level-to-benefits map before setupGallery, refreshBenefits and updateProgress run, and
 * all three depend on those being filled. The autowired flag is injected in initView before it is
 * passed to the task fragment.
 */
package com.lanvitor.android.user.ui.member.activity;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanvitor.android.common.base.BaseRefreshActivity;
import com.lanvitor.android.common.livedata.LiveDataResult;
import com.lanvitor.android.manager.RouteManager;
import com.lanvitor.android.skin.SkinUpdateManager;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.databinding.ActivityMemberLevelBinding;
import com.lanvitor.android.user.ui.member.adapter.MemberBenefisAdapter;
import com.lanvitor.android.user.ui.member.adapter.MemberGllayLoopAdapter;
import com.lanvitor.android.user.ui.member.bean.GallyBean;
import com.lanvitor.android.user.ui.member.bean.MemberLevelBean;
import com.lanvitor.android.user.ui.member.bean.MemberQuanYiBean;
import com.lanvitor.android.user.ui.member.fragment.MyMemberTaskFragment;
import com.lanvitor.android.user.ui.member.vm.MemberVM;
import com.lanvitor.android.user.ui.member.weight.gally.GalleryLayoutManager;
import com.lanvitor.android.user.ui.member.weight.gally.ScaleTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route
public class BaskBMatchActivity extends BaseRefreshActivity {
    /**
     * Filled from the intent by RouteManager.inject in initView, then passed to
     * MyMemberTaskFragment.
     */
    @Autowired
    public boolean ischangeDailyTask = false;

    /**
     * Indexed directly by currentLevel, so a level outside 0 to 9 throws. The ten entries match
     * the cap of ten privilege details.
     */
    private int levelIcons[] = {R.drawable.ic_member_level_0, R.drawable.ic_member_level_1, R.drawable.ic_member_level_2,
            R.drawable.ic_member_level_3, R.drawable.ic_member_level_4
            , R.drawable.ic_member_level_5, R.drawable.ic_member_level_6, R.drawable.ic_member_level_7,
            R.drawable.ic_member_level_8, R.drawable.ic_member_level_9};
    private ActivityMemberLevelBinding binding;


    /**
     * Built again on every privilege result, one card per detail in list order. updateProgress
     * indexes it by currentLevel, so the card positions are taken to equal the level numbers.
     */
    private List<GallyBean> gallyBeans;

    /**
     * Written by the level observer, by each privilege result and by gallery selection. The most
     * recent write wins.
     */
    private int currentLevel = 0;
    private List<MemberQuanYiBean.PrivilegeDetailsBean> privilegeDetails;
    private MemberGllayLoopAdapter loopAdapter;
    private MemberBenefisAdapter benefitAdapter;
    /**
     * Maps a level to its benefit rows. put overwrites a level's entry, and levels missing from a
     * later result keep their old entries.
     */
    HashMap<Integer,List<MemberQuanYiBean.PrivilegeDetailsBean.PrivilegeNameToValuesBean>> levelBenefitsMap = new HashMap<>();

    private MemberVM memberVM;

    @Override
    public int getLayoutId() {
        // The content view comes from viewBindRootView instead of a layout id.
        return 0;
    }

    @Override
    public View viewBindRootView() {
        binding = ActivityMemberLevelBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initImmersionBar() {
        boolean isDarkMode = SkinUpdateManager.getInstance().isDarkMode();

        if (isDarkMode) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(com.lanvitor.android.baselib.R.color.transparent)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(getNavigationBarColor())
                    .init();

        }
    }

    @Override
    protected boolean openAsyncLoadLayout() {
        return false;
    }

    @Override
    protected void initData() {
        // Both requests start together. Their results arrive through the observers set in
        // bindEvent, in either order.
        memberVM.loadMemberLevel();
        memberVM.loadMemberPrivileges();

    }

    @Override
    protected void initVM() {
        memberVM = getViewModel(MemberVM.class);
    }

    @Override
    protected void initView() {
        // Must run before the fragment is created, or the fragment receives the default false.
        RouteManager.INSTANCE.inject(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_task
                , MyMemberTaskFragment.newInstance(ischangeDailyTask)).commitAllowingStateLoss();
        setupBenefitList();
    }

    /**
     * Takes the level from the result, then attaches a new layout manager, listener and adapter to
     * the gallery on every call.
     */
    private void setupGallery(MemberQuanYiBean memberQuanYiBean) {
        if(memberQuanYiBean != null){
            currentLevel = memberQuanYiBean.getCurrentLevel();
        }


        // Start position example: with 10 details and level 3 the gallery starts at 10*1000+3 =
        // 10003, and 10003 % 10 = 3 selects the level 3 card. Without details it starts at the
        // plain level.
        GalleryLayoutManager lm = new GalleryLayoutManager(RecyclerView.HORIZONTAL);
        // 循环列表从中间位置开始，以便左右都可滑动
        lm.attach(binding.rvGallery, privilegeDetails != null?  privilegeDetails.size() *1000 + currentLevel :currentLevel);
        lm.setItemTransformer(new ScaleTransformer());
        lm.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                if(privilegeDetails  != null ){
                   // Maps the looping position back to a detail, for example 10013 % 10 = 3.
                   MemberQuanYiBean.PrivilegeDetailsBean detailsBean = privilegeDetails.get(position % privilegeDetails.size());
                    if(detailsBean != null){
                        currentLevel =  detailsBean.getLevel();
                    }

                }

                // 首次选中由初始化触发，不刷新
                if (hasSelected) {
                    // With a null argument both methods use the selected card's level.
                    // updateProgress then only swaps the level icon and leaves the card states as
                    // they were.
                    refreshBenefits(null);
                    updateProgress(null);
                }
                // Set after the check, so only the first selection is skipped. It is never reset,
                // so the initial selection of a gallery rebuilt by a later privilege result does
                // refresh.
                hasSelected = true;
            }
        });
       // Holds gallyBeans, the same list that updateProgress changes before notifying.
       loopAdapter = new MemberGllayLoopAdapter(mContext, gallyBeans);
        binding.rvGallery.setAdapter(loopAdapter);
    }
    private boolean hasSelected = false;

    private void setupBenefitList() {
        binding.rvBenefits.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; refreshBenefits fills it.
        benefitAdapter = new MemberBenefisAdapter(new ArrayList<>(), this);
        binding.rvBenefits.setAdapter(benefitAdapter);
    }

    private void refreshBenefits(MemberQuanYiBean memberQuanYiBean) {
        if(memberQuanYiBean != null){
            currentLevel = memberQuanYiBean.getCurrentLevel();
        }
        List<MemberQuanYiBean.PrivilegeDetailsBean.PrivilegeNameToValuesBean> benefits ;

        // If the map has no entry for the level, the list keeps showing its earlier rows.
        benefits = levelBenefitsMap.get(currentLevel);

        if(benefits != null){
            benefitAdapter.setNewData(benefits);
        }

    }

    /**
     * The icon is updated on every call. Card states and progress change only when a result is
     * passed.
     */
    private void updateProgress(MemberQuanYiBean memberQuanYiBean) {
        if(memberQuanYiBean != null){
            currentLevel = memberQuanYiBean.getCurrentLevel();
        }
        binding.ivLevelIcon.setImageResource(levelIcons[currentLevel]);
        if(memberQuanYiBean != null){
            for (int i = 0; i < gallyBeans.size(); i++) {
                // Cards up to and including the level get one set of values with progress 100, and
                // later cards get another set with 0. The current card is then overwritten below.
                if(i <= currentLevel){
                    gallyBeans.get(i).setGetThisLevel(2);
                    gallyBeans.get(i).setCurrentProgress(100);
                }else{
                    gallyBeans.get(i).setGetThisLevel(1);
                    gallyBeans.get(i).setCurrentProgress(0);
                }
            }
            //设置当前进度
            int currentProgress  = 100;
            try {
                // Example: value 150, current minimum 100, next minimum 300 gives 50/200 = 0.25,
                // which shows as 25. A zero range does not throw: float division gives Infinity or
                // NaN, and the cast turns these into Integer.MAX_VALUE or 0.
                int currentValue = memberQuanYiBean.getCurrentLevelValue();
                int minValue =  memberQuanYiBean.getCurrentLevelMinValue();
                int maxValue = memberQuanYiBean.getNextLevelMinValue();
                 int gained  = (currentValue - minValue);
                int total  = (maxValue - minValue);
                float decimal = gained / (total*1.0f);
                currentProgress = (int) (decimal *100);
            }catch (Exception e){

            }

            // Requires currentLevel to be lower than the card count.
            gallyBeans.get(currentLevel).setCurrentProgress(currentProgress);
            gallyBeans.get(currentLevel).setToNextVlue(memberQuanYiBean.getRemainValue());
            gallyBeans.get(currentLevel).setGetThisLevel(0);
            // The last card shows the top-level message and a full bar, whatever was computed
            // above.
            if(currentLevel == gallyBeans.size()-1){
                gallyBeans.get(currentLevel).setDwonString("您已是最高等级会员啦！！");
                gallyBeans.get(currentLevel).setCurrentProgress(100);
            }else{
                gallyBeans.get(currentLevel).setDwonString("加油! 还有" + memberQuanYiBean.getRemainValue() +"分升为更高级会员");
            }


            // Redraws every card, because several cards may have changed.
            binding.rvGallery.getAdapter().notifyDataSetChanged();

        }
    }


    @Override
    protected void bindEvent() {
        // Sets only currentLevel and the value text. The gallery and benefits are not refreshed
        // from this result.
        memberVM.memberLevelLiveData.observe(this, new Observer<LiveDataResult<MemberLevelBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberLevelBean> memberLevelBeanLiveDataResult) {
                if (memberLevelBeanLiveDataResult != null) {
                    try {
                        MemberLevelBean memberLevelBean = memberLevelBeanLiveDataResult.getData();
                        if (memberLevelBean != null) {
                            currentLevel = memberLevelBean.getCurrentLevel();
                            binding.tvLevelValue.setText("" +memberLevelBean.getCurrentLevelValue());
                        
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        memberVM.privilegeLiveData.observe(this, new Observer<LiveDataResult<MemberQuanYiBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberQuanYiBean> memberQuanYiBeanLiveDataResult) {
                try {
                    // Replaced before the data is checked, so a null or empty result still
                    // discards the previous cards.
                    gallyBeans = new ArrayList<GallyBean>();
                    MemberQuanYiBean quanYiBean = memberQuanYiBeanLiveDataResult.getData();
                    if (quanYiBean != null) {
                        List<MemberQuanYiBean.PrivilegeDetailsBean> privilegeDetailsBeans = quanYiBean.getPrivilegeDetails();
                        if (privilegeDetailsBeans != null && privilegeDetailsBeans.size() > 0) {
                            // At most ten details are used, matching levelIcons. subList is a view
                            // backed by the received list.
                            if (privilegeDetailsBeans.size() > 10) {
                                privilegeDetails = privilegeDetailsBeans.subList(0, 10);
                            } else {
                                privilegeDetails = privilegeDetailsBeans;
                            }
                            //将各等级的权益存储到map里面去
                            for (MemberQuanYiBean.PrivilegeDetailsBean detailsBean : privilegeDetails) {
                                levelBenefitsMap.put(detailsBean.getLevel(),detailsBean.getPrivilegeNameToValues());
                                GallyBean bean = new GallyBean();
                                bean.setLevel("V" + detailsBean.getLevel());
                                bean.setCurrentProgress(0);
                                bean.setNeedValue(detailsBean.getLevelMinValue());
                                bean.setGetThisLevel(1);
                                gallyBeans.add(bean);
                            }
                            // setupGallery sets currentLevel from the result, refreshBenefits
                            // fills the list for it, and updateProgress then marks the cards.
                            setupGallery(quanYiBean);
                            refreshBenefits(quanYiBean);
                            updateProgress(quanYiBean);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while building, such as a null result or an out-of-range level,
                    // is printed and leaves the screen partly updated.
                    e.printStackTrace();
                }
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the level detail screen by its route path.
        binding.btnLevelDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteManager.navigate(BaskBMatchActivity.this, "/USER/DataAnalyticsActivity");
            }
        });
    }

}
