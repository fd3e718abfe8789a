/*
 * Shows a rules page for live-stream bullet comments, with the app name inserted into both the
 * title and one rule. initView finds the title bar and text view and sets the title from
 * R.string.bs formatted with the app name. initData builds a single SpannableStringBuilder from a
 * plain intro, eight numbered rules in bold colored text and a plain closing paragraph, then puts
 * it in ruleContent, so it relies on initView having run. bindEvent closes the screen from the
 * title bar.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.user.R;

public class VoteEventActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;

    private TextView ruleContent;

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ftt;
    }

    @Override
    protected void initData() {

        // The app name is fetched at runtime and inserted into rule 6.
        String appName = AppUtils.getAppName();
        // 创建 SpannableStringBuilder
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // 添加普通文本
        spannableStringBuilder.append("    为维护良好的弹幕氛围，让观众有更好的观看体验，我们将对弹幕内容作出如下规定，" +
                " 望大家严格遵守，共创和谐文明的直播氛围。\n");

        // 添加加粗的文本
        spannableStringBuilder.append(createStyledText("\n1、严禁发送广告类弹幕；\n"));

        // Each rule begins and ends with a newline, and the intro ends with one too, so
        // consecutive rules are separated by a blank line.
        spannableStringBuilder.append(createStyledText("\n2、严禁发送涉政、反动言论类弹幕；\n"));

        spannableStringBuilder.append(createStyledText("\n3、严禁发送引战、人身攻击、嘲讽特定人群或者地域歧视类弹幕；\n"));

        spannableStringBuilder.append(createStyledText("\n4、严禁利用特殊文字、符号等恶意刷屏；\n"));

        spannableStringBuilder.append(createStyledText("\n5、严禁发送恶意抹黑平台及宣传其他平台或主播类弹幕；\n"));

        spannableStringBuilder.append(createStyledText("\n6、严禁假冒"+appName+"官方工作人员发送弹幕；\n"));

        spannableStringBuilder.append(createStyledText("\n7、严禁宣传淫秽色情及其他违反相关法律法规规定内容的弹幕；\n"));

        spannableStringBuilder.append(createStyledText("\n8、严禁通过弹幕传播国家、网站及重要人物的不实信息和新闻。\n"));

        spannableStringBuilder.append("\n对于违反上诉规定的弹幕内容，管理员将根据情节严重对账号进行封禁处理，望大家相互监督，积极举报，共同建立一个纯净文明的直播平台。");
        ruleContent.setText(spannableStringBuilder);
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Either the left-button constant or an action value of 1 closes the screen. Any
                // other action is ignored.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON||action == 1){
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        String appName = AppUtils.getAppName();
        // The app name is passed as the format argument of R.string.bs.
        String title = AppUtils.getFormatString(R.string.bs, appName);
        titleBar.setCenterTitle(title);
        ruleContent = findViewById(R.id.tv_rule_content);
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Bold and color spans both cover the whole string. SPAN_EXCLUSIVE_EXCLUSIVE keeps text added
     * at either edge unstyled, so the plain paragraphs appended around these rules stay plain. The
     * color is resolved from the skin resources when the span is built, not when it is drawn.
     */
    private SpannableString createStyledText(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                0, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(this, R.color.skin_2C2A29_E5FFFFFF)),
                0, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Needs no extras, because all content comes from resources and the app name.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, VoteEventActivity.class);
        context.startActivity(intent);
    }

}
