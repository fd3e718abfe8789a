/*
 * Hosts a QR scanner fragment and, when a decoded code matches the expected form and carries a
 * "dkl" query parameter, hands that value back to the calling screen through setResult and
 * finishes. Any other result, including a failed decode, opens ComBlockHisActivity instead. Camera
 * scans and album images both go through handleScanResult; the fromAlbum flag only decides whether
 * that navigation waits 800 ms on the shared Handler. Views are bound on the first onStart, where
 * the scan line is aligned to the camera framing rectangle after layout and then animated without
 * end.
 */
package com.lanvitor.android.main.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.main.R;
import com.lanvitor.android.wrap.AlbumVideoCall;
import com.lanvitor.android.wrap.AlbumVideoWrap;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.camera.CameraManager;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LivePreviewActivity
        extends AppCompatActivity {
    private final int scanRequestCode = 11;
    /**
     * Nulled in onPause once the activity is finishing; showBlockHistory checks it on both
     * branches, so after that point no history screen is opened, delayed or immediate.
     */
    private Handler handler = new Handler();
    /**
     * onStart runs again after every stop, so this flag keeps bindViews from attaching listeners
     * and starting another scan-line animator more than once.
     */
    private boolean started = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm0);
        ImmersionBar.with(this).navigationBarColor(R.color.black_00).init();
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.ckl);
        captureFragment.setAnalyzeCallback(analyzeCallback);

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_qr_code_container, captureFragment).commit();
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing() && handler!=null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        if(!started){
            started=true;
            bindViews();
        }
    }
    /**
     * 二维码解析回调函数
     */
    private CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {

        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            // Camera path: fromAlbum is false, so a non-matching code opens the history screen at
            // once.
            handleScanResult(result, false);
        }

        @Override
        public void onAnalyzeFailed() {
            // A failed decode is handled the same as a code that does not match.
            showBlockHistory(false);
        }
    };

    private void showBlockHistory(boolean fromAlbum) {
        if (fromAlbum) {
            //从相册识别时延迟跳转
            if (handler != null) handler.postDelayed(this::startBlockHistory, 800);
        } else if(handler!=null){
            startActivity(new Intent(getBaseContext(), ComBlockHisActivity.class));
        }
    }

    private void handleScanResult(String result, boolean fromAlbum) {

        // Both checks must pass, i.e. the text is non-empty and contains "name=" followed by the
        // constant; otherwise the history screen opens and no result is returned.
        if (!TextUtils.isEmpty(result) && result.contains("name=" + StringChartEncrypt.textUpperY0)) {
            String dkl;
            // Uri.getQueryParameter throws for non-hierarchical URIs such as "mailto:x"; the catch
            // turns that into an empty value, which then falls through to showBlockHistory.
            try {
                Uri uri = Uri.parse(result);
                dkl = uri.getQueryParameter("dkl");
            } catch (Exception e) {
                e.printStackTrace();
                dkl = "";
            }
            if (!TextUtils.isEmpty(dkl)) {
                returnScanResult(dkl);
            } else {
                showBlockHistory(fromAlbum);
            }
        } else {
            showBlockHistory(fromAlbum);
        }
    }

    /**
     * 返回扫码结果给上一个页面
     *
     * @param code
     */
    private void returnScanResult(String code) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads the value back under "result_string", with "result_type" fixed at 1.
        bundle.putInt("result_type", 1);
        bundle.putString("result_string", code);

        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
        // setResult must come before finish so the result reaches the caller.
        this.finish();
    }

    private void bindViews() {
        CommonTitleBar titleBar = findViewById(R.id.tb_qr_code_title_bar);
        final LinearLayout llAlbum = findViewById(R.id.ll_qr_code_album);
        final LinearLayout lightLayout = findViewById(R.id.ll_qr_code_light);
        final TextView tvLight = findViewById(R.id.tv_qr_code_light);
        ImageView mQrLineView = findViewById(R.id.iv_qr_code_scan);
        FrameLayout container = findViewById(R.id.fl_qr_code_scan_container);
        titleBar.setListener(this::onTitleBarAction);
        llAlbum.setOnClickListener(this::onAlbumClick);
        lightLayout.setOnClickListener(view -> {
            toggleLight( lightLayout,tvLight,view);
        });
        //等待测量完成后再对齐
        mQrLineView.post(() -> {
            alignScanFrame(container, mQrLineView);
        });
    }

    private void startBlockHistory() {
        startActivity(new Intent(getBaseContext(), ComBlockHisActivity.class));
    }

    private void onTitleBarAction(View view, int action, String extra) {
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
            finish();
        }
    }

    private void onAlbumClick(View view) {
        pickAlbumMedia();
    }

    /**
     * The layout's selected state is the single source of truth: it is flipped first, then read
     * again to switch the torch and choose the label, so a second tap turns the light off.
     */
    private static void toggleLight( LinearLayout lightLayout,TextView tvLight,View view) {
        lightLayout.setSelected(!lightLayout.isSelected());
        CodeUtils.isLightEnable(lightLayout.isSelected());
        if(lightLayout.isSelected()) {
            tvLight.setText("关灯");
        }else {
            tvLight.setText("开灯");
        }
    }

    private void alignScanFrame(FrameLayout container, ImageView mQrLineView) {
        // Without a camera or a framing rectangle yet, the method returns early, leaving the
        // margins unchanged and the animation not started.
        Rect frameRect = CameraManager.get() != null &&
                CameraManager.get().getFramingRect() != null ?
                CameraManager.get().getFramingRect() : null;
        if (frameRect == null) return;
        ((FrameLayout.LayoutParams) container.getLayoutParams()).topMargin = frameRect.top;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mQrLineView.getLayoutParams();
        // A negative margin equal to the line's own height parks it just above the container, e.g.
        // a 20 px line sits at -20 so it sweeps in from outside.
        layoutParams.topMargin = -mQrLineView.getHeight();
        mQrLineView.setLayoutParams(layoutParams);
        startScanLineAnimation(container, mQrLineView);
    }

    /**
     * Only the first selected path is decoded; a null or empty list, or a missing file, returns
     * with no navigation and the scanner stays open.
     */
    private void decodeAlbumImage(List<String> selectResults) {
        if (selectResults != null && selectResults.size() != 0) {
            String imgPath = selectResults.get(0);
            File selectImage = new File(imgPath);
            if (!selectImage.exists()) {
                return;
            }
            //解析选中的图片
            try {
                CodeUtils.analyzeBitmap(imgPath, new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                        // Album path: fromAlbum is true, so a non-matching code opens the history
                        // screen after the 800 ms delay.
                        handleScanResult(result, true);
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        showBlockHistory(true);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void pickAlbumMedia() {
        AlbumVideoWrap.open(this,9, new AlbumVideoCall() {

            @Override
            public void onResult(ArrayList<String> paths, ArrayList<Uri> uris, List<Item> allList) {
                // Only the path list is used; the Uri and Item lists are ignored, and cancel
                // leaves the scanner running.
                decodeAlbumImage(paths);
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void startScanLineAnimation(FrameLayout container, ImageView mQrLineView) {
        if (container == null || mQrLineView == null) {
            return;
        }
        // Moves the line by the container height plus its own height. With a 600 px container and
        // a 20 px line it goes from -20 to 600, so the whole line crosses the container before
        // each restart.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mQrLineView, "translationY"
                , container.getHeight() + mQrLineView.getHeight());
        animator.setDuration(2000);
        // Repeats forever in the default restart mode, jumping back to the top each 2000 ms cycle
        // at constant speed.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }
}
