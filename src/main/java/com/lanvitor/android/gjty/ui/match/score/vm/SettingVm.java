/*
 * Saves one sport's score settings through MatchHttpApi and reports the result through
 * settingLiveData. On success the same map is cached in ScoreSettingHelper under the sport that
 * the key names, then posted. On failure the error code and a message are posted instead.
 */
package com.lanvitor.android.gjty.ui.match.score.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import com.lanvitor.android.baselib.api.MatchHttpApi;
import com.lanvitor.android.baselib.data.SettingData;
import com.lanvitor.android.common.base.BaseViewModel;
import com.lanvitor.android.common.callback.ScopeCallback;
import com.lanvitor.android.common.livedata.LiveDataWrap;
import com.lanvitor.android.utils.ScoreSettingHelper;

public class SettingVm extends BaseViewModel {
    private MatchHttpApi httpApi = new MatchHttpApi();
    public LiveDataWrap<SimpleArrayMap<String, SettingData>> settingLiveData = new LiveDataWrap<>();

    public SettingVm(@NonNull Application application) {
        super(application);
    }

    public void saveSettings(int key, SimpleArrayMap<String, SettingData> settings,boolean isSave) {
        onScopeStart(httpApi.saveScoreSettings(key, settings, new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {
                // A null or empty server message is replaced with "保存失败", so observers always
                // receive some text.
                settingLiveData.postFailure(code, TextUtils.isEmpty(msg) ? "保存失败" : msg);
            }

            @Override
            public void onSuccess(String data) {
                // cache the saved settings under the match type they belong to
                if (key==1){
                    ScoreSettingHelper.cacheFootballSettings(settings);
                }else if (key==2){
                    ScoreSettingHelper.cacheBasketballSettings(settings);
                }else if (key==5){
                    ScoreSettingHelper.cacheTennisSettings(settings);
                }else if (key==3){
                    ScoreSettingHelper.cacheBaseballSettings(settings);
                }
                settingLiveData.postSuccess(settings);
            }
        }));
    }
}
