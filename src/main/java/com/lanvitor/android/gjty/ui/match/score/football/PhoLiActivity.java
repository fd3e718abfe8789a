/*
 * Lets the user choose the odds company for football scores. On start it fetches the companies and
 * lists their names as single-choice rows, checking the one whose name matches the saved setting.
 * Picking a row saves the name under the oddType key and the id under f_odd_company_id, posts a
 * football setting event and closes. The companies list and the adapter's names share positions,
 * so a click indexes straight into companies.
 */
package com.lanvitor.android.gjty.ui.match.score.football;

import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanvitor.android.baselib.api.MatchHttpApi;
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.callback.LifecycleCallback;
import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.common.event.MatchSettingEvent;
import com.lanvitor.android.gjty.data.CompanyWheel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Football score settings: the odds company the odds are shown for. The extra "oddType" names the
 * setting that keeps the company's name ("f_odd_company_name_rq" by default); a pick saves it with
 * the company id under "f_odd_company_id", tells the football screens and closes.
 */
public class PhoLiActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private ListView listView;
    private PlaceholderView placeholderView;
    private String oddType;
    private final List<CompanyWheel> companies = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_odd_company;
    }

    @Override
    protected void getIntentData() {
        oddType = getIntent().getStringExtra("oddType");
        // An empty or missing extra falls back to the default key.
        if (TextUtils.isEmpty(oddType)) {
            oddType = "f_odd_company_name_rq";
        }
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.commonTitleBar);
        // The setOdd extra only changes the title; the screen works the same either way.
        titleBar.setCenterTitle(getIntent().getBooleanExtra("setOdd", false) ? "赔率公司" : "足球设置");
        listView = findView(R.id.lv_odd_company);
        placeholderView = findView(R.id.placeholder);
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> onCompanyPicked(companies.get(position)));
        // Retry calls initData again, which shows loading and fetches anew.
        placeholderView.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        showPageLoading();
        new MatchHttpApi().getOddsCompanies(new LifecycleCallback<List<CompanyWheel>>(this) {
            @Override
            public void onSuccess(List<CompanyWheel> data) {
                hidePageLoading();
                showCompanies(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                showPageError(msg);
            }
        });
    }

    private void showCompanies(List<CompanyWheel> data) {
        companies.clear();
        companies.addAll(data);
        // With no companies the empty page shows and the list is not built.
        if (companies.isEmpty()) {
            showPageEmpty();
            return;
        }
        List<String> names = new ArrayList<>();
        // The saved name is compared with company names; the fallback constant is used when
        // nothing is saved yet.
        String current = SpUtil.getString(oddType, StringChartEncrypt.textLowerB0);
        for (CompanyWheel company : companies) {
            names.add(company.getBookName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        // If two companies share a name, only the first is checked; a saved name not in the list
        // gives -1 from indexOf.
        listView.setItemChecked(names.indexOf(current), true);
    }

    private void onCompanyPicked(CompanyWheel company) {
        SpUtil.putString(oddType, company.getBookName());
        // The name and the id are written together, so both settings describe the same company.
        SpUtil.putString("f_odd_company_id", company.getBookId());
        // Posted only after both values are written, so a football screen reacting to the event
        // sees the new pick.
        LiveEventBus.get("key_setting_event_football").post(new MatchSettingEvent("f_odd_company_id", 1));
        finish();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
