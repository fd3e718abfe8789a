/*
 * Composes a post made of text plus either images or a video, with an emoji panel, a send button,
 * and a draft kept in SpUtil when the user backs out with content. Most state, including the media
 * list, permissions, publishing and drafts, lives in AnchorPublishVM. The activity forwards view
 * events, permission results, picker results and a capture broadcast to it, and keeps the send,
 * gallery and video buttons in step. initView reads the view model's adapter and initData uses the
 * view model, so initVM has to run before both. A global-layout listener, attached in onResume and
 * removed by hideKeyboard on pause and destroy, tracks the soft keyboard and resizes the emoji
 * layout between keyboard height and its first measured height.
 */
package com.lanvitor.android.main.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lanvitor.android.baselib.data.EmojiDataProvider;
import com.lanvitor.android.baselib.data.live.data.entity.CommunityImageVideoItem;
import com.lanvitor.android.baselib.utils.SoftInputUtils;
import com.lanvitor.android.baselib.utils.utils.softkey.KPSwitchFSPanelLinearLayout;
import com.lanvitor.android.baselib.utils.utils.softkey.KeyboardUtil;
import com.lanvitor.android.baselib.utils.utils.softkey.StatusBarHeightUtil;
import com.lanvitor.android.baselib.widget.chat.EmojiLayout;
import com.lanvitor.android.common.base.BaseRefreshActivity;
import com.lanvitor.android.common.utils.OnSingleClickListener;
import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.common.utils.UriUtils;
import com.lanvitor.android.main.R;
import com.lanvitor.android.main.ui.adapter.AnchorPublishAdapter;
import com.lanvitor.android.main.vm.AnchorPublishVM;
import com.lanvitor.android.main.widget.GridSpacingItemDecoration;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.List;

@Route()
public class NotificationSettingsActivity
        extends BaseRefreshActivity {

    /**
     * 表情相关
     */
    private ImageView emojiButton;
    /**
     * 图片相关
     */
    private ImageView galleryButton;
    /**
     * Enabled or disabled together with galleryButton by updateMediaButtons, which also dims
     * whichever one is disabled.
     */
    private ImageView videoButton;
    /**
     * Its text is checked against a 5000-character limit both by the counter and before
     * publishing.
     */
    private EditText contentEditText;
    //标题栏
    private View titleLayout;
    //字数统计
    private TextView countText;

    private RecyclerView imageRecyclerView;
    private AnchorPublishAdapter publishAdapter;
    /**
     * The window's content view; viewModel.isKeyboardShown inspects it to decide whether the
     * keyboard is up.
     */
    private View contentRoot;//总的视图
    private EmojiLayout emojiLayout;
    /**
     * Container whose visibility the touch handlers toggle; the emoji layout inside it gets its
     * own height from the keyboard listener.
     */
    private KPSwitchFSPanelLinearLayout panelLayout;
    private ConstraintLayout rootLayout;
    private TextView sendButton;

    /**
     * -1 when the launching intent has no "circleId" extra; passed unchanged to publish.
     */
    private long circleId;
    private AnchorPublishVM viewModel;
    private List<String> emojiList = EmojiDataProvider.providerEmoji();
    private boolean anonymous = false;
    /**
     * Last keyboard state the layout listener recorded; the listener compares against it to act
     * only on changes, and processClick uses it to choose between hiding and showing the keyboard.
     */
    private boolean keyboardVisible;//键盘是否弹起
    private KeyboardOnGlobalChangeListener keyboardListener;
    /**
     * Emoji layout height from its first layout pass, restored whenever the keyboard hides; it
     * stays 0 if the listener fires before measureEmojiLayout has run.
     */
    private int emojiLayoutHeight;

    //监听开始拍摄视频的广播
    private BroadcastReceiver captureVideoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered in initView and unregistered in onDestroy, so broadcasts only reach the
            // view model while the activity exists.
            viewModel.onCaptureVideoStarted();
        }
    };

    /**
     * Focus is requested at once but the keyboard is requested 200 ms later; the isFinishing check
     * keeps the keyboard from opening for an activity that is closing.
     */
    private void focusInputWithDelay() {

        //进来的时候弹出输入框
        //200ms之后再弹出键盘
        contentEditText.setFocusable(true);
        contentEditText.requestFocus();
        contentEditText.postDelayed(new Runnable() {

            @Override
            public void run() {
                if(isFinishing()){
                    return;
                }
                //获取InputMethodManager，并显示键盘
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(contentEditText, 0);
            }

        }, 200);

    }

    private void setupAddImageListener() {
        // Tapping the add-image tile closes the emoji panel so it does not stay open behind the
        // picker.
        viewModel.setAddImageListener(view -> {
            // 添加图片时隐藏表情面板
            if (panelLayout.getVisibility() == View.VISIBLE) {
                panelLayout.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmx;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            circleId = getIntent().getLongExtra("circleId", -1);
        }
        viewModel.initItems();
        //查看是否有草稿箱的内容，如果有草稿箱内容
        boolean draftBoxHasData
                = SpUtil.getBoolean("anchordraftBoxHasData");
        if (draftBoxHasData) {
            //先文字
            String content = SpUtil.getString("anchorInputTextContent", "");

            if (!TextUtils.isEmpty(content)) {
                contentEditText.setText(content);
                // Puts the cursor after the restored text rather than at the start.
                contentEditText.setSelection(content.length());
            }
            boolean isVideo = SpUtil.getBoolean("AnchorisVideo");
            String imgListStr = SpUtil.getString("anchorImageVideoItemsJson", "");

            if (!TextUtils.isEmpty(imgListStr)) {
                Gson gson = new Gson();
                // The stored paths are a JSON string array, read back through a TypeToken so Gson
                // yields List<String>.
                List<String> jsonList = gson.fromJson(imgListStr, new TypeToken<List<String>>() {
                }.getType());
                if (jsonList != null && !jsonList.isEmpty()) {
                    viewModel.restoreDraft(jsonList, isVideo, this);
                }
            }
        }
        // Created once here; onResume attaches it and hideKeyboard detaches it, so it only reacts
        // while the activity is resumed.
        keyboardListener = new KeyboardOnGlobalChangeListener();
        updateSendButton();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(R.color.white)
                .init();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindEvent() {
        // The view model's publish-enabled state drives the button, though setSendButtonState also
        // enables it when any text is present.
        viewModel.sendEnabled.observe(this, this::setSendButtonState);
        setupAddImageListener();
        //点击输入框时显示表情面板，点击图片列表时隐藏表情面板
        contentEditText.setOnTouchListener(this::showEmojiPanelOnTouch);
        imageRecyclerView.setOnTouchListener(this::hideEmojiPanelOnTouch);


        //点击返回
        findViewById(R.id.title_bar_back).setOnClickListener(this::onBackClick);

        sendButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Counts raw characters, whitespace included, so 5001 characters shows the toast
                // and nothing is sent.
                if (contentEditText.getText().length() > 5000) {
                    showToastMsgShort("字数超5000，请调整后重试");
                    return;
                }
                // Sends the untrimmed text; the EditText is passed along as well.
                viewModel.publish(circleId, anonymous, getContentText(),contentEditText);
            }
        });
        //绑定输入内容的监听
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入了一些字
                if (s.length() > 5000) {
                    countText.setVisibility(View.VISIBLE);
                    countText.setText("" + (5000 - s.length()));
                } else {
                    countText.setVisibility(View.INVISIBLE);
                }
                updateSendButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        emojiLayout.bindEditText(contentEditText);
    }

    private void setSendButtonState(boolean canSend) {
        // Enables on any text, even whitespace only, while updateSendButton trims and also
        // requires canPublish; whichever of the two runs last decides the button state.
        sendButton.setEnabled(canSend || getContentText().length() > 0);

    }


    /**
     * Returns false so the EditText still gets the touch for focus and cursor placement.
     */
    private boolean showEmojiPanelOnTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (panelLayout.getVisibility() == View.GONE) {
                panelLayout.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }

    private boolean hideEmojiPanelOnTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (panelLayout.getVisibility() == View.VISIBLE) {
                panelLayout.setVisibility(View.GONE);
            }
        }
        return false;
    }

    /**
     * Same choice as onBackPressed but without hiding the emoji panel first; when there is content
     * the activity is not finished here, and what follows is left to saveDraft.
     */
    private void onBackClick(View view) {
        //处理返回事件
        if (viewModel.hasContent(this)) {
            //需要处理文字或者图片的草稿箱
            viewModel.saveDraft(this);
        } else {
            //直接退出，不进行保存
            this.finish();
        }
    }


    /**
     * Decides from the first grid item. Empty: both buttons on. Image: video off, gallery on while
     * there are under 9 entries, or exactly 9 whose last is the TYPE_ADD tile (e.g. 8 images plus
     * the add tile), else off. Video: both off. Any other first type: both on. If anything throws,
     * the state is left as it was.
     */
    public void updateMediaButtons(){
        try {
            if(publishAdapter.getData()==null ||publishAdapter.getData().isEmpty()) {
                videoButton.setEnabled(true);
                galleryButton.setEnabled(true);
            } else {
                CommunityImageVideoItem item = publishAdapter.getItem(0);
                if(item!=null && item.getItemType()==CommunityImageVideoItem.TYPE_IMAGE) {
                    videoButton.setEnabled(false);
                    if(publishAdapter.getData().size() < 9 ) {
                        galleryButton.setEnabled(true);
                    }else if(publishAdapter.getData().size() == 9) {
                        if(publishAdapter.getItem(publishAdapter.getData().size()-1).getItemType()==CommunityImageVideoItem.TYPE_ADD){
                            galleryButton.setEnabled(true);
                        }else {
                            galleryButton.setEnabled(false);
                        }
                    }else {
                        galleryButton.setEnabled(false);
                    }
                } else if(item!=null && item.getItemType()==CommunityImageVideoItem.TYPE_VIDEO){
                    videoButton.setEnabled(false);
                    galleryButton.setEnabled(false);
                }else {
                    videoButton.setEnabled(true);
                    galleryButton.setEnabled(true);
                }
            }
            updateIconAlpha(videoButton);
            updateIconAlpha(galleryButton);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 76 of 255 is roughly 30% opacity, so disabled icons look greyed out.
     */
    private void updateIconAlpha(ImageView imageView){
        if(imageView.isEnabled()) {
            imageView.setImageAlpha(255);
        } else {
            imageView.setImageAlpha(76);
        }
    }
    public void updateSendButton(){
        try {
            // Text is trimmed, so whitespace alone does not count unless the view model reports
            // other content; canPublish must also agree.
            boolean can = contentEditText.getText().toString().trim().length() > 0 || viewModel.hasContent(this);
            sendButton.setEnabled(can && viewModel.canPublish());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 隐藏emoji 面板
     */
    public void hideEmojiPanelNow() {

        panelLayout.setVisibility(View.GONE);
    }

    @Override
    protected void processClick(View v) {

        // The emoji button hides the keyboard when the listener last saw it shown and forces it
        // open otherwise. Either way the button's selected state flips and the panel becomes
        // visible.
        if(v.getId() == R.id.iv_emoji) {
            InputMethodManager imm =   (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if(keyboardVisible){
                imm.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
            }else {
                imm.showSoftInput(contentEditText, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_IMPLICIT_ONLY);
            }

            emojiButton.setSelected(!emojiButton.isSelected());
            panelLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.iv_gallery) {
            // Request code matched in onRequestPermissionsResult, where a full grant calls
            // onGalleryPermissionGranted.
            viewModel.requestPermission(8738);

        }else if (v.getId() == R.id.iv_video) {
            // Request code whose full grant calls onStoragePermissionGranted.
            viewModel.requestPermission(4369);

        }
    }


    @Override
    public void initVM() {
        // Must run before initView, which takes the adapter from this view model; bindActivity
        // gives the view model its reference back to this screen.
        viewModel = getViewModel(AnchorPublishVM.class);
        viewModel.bindActivity(this);
    }

    @Override
    protected void initView() {
        //注册监听captureVideo
        IntentFilter filter = new IntentFilter("event_start_capture_video");
        registerReceiver(captureVideoReceiver, filter);

        //导入状态栏
        StatusBarHeightUtil.setHeight( findView(R.id.statusbar_new), getStatusHeight());
        rootLayout = findViewById(R.id.layout_root_community);
        rootLayout.setOnClickListener(this);
        titleLayout = findViewById(R.id.titleLayout_new);
        countText = findViewById(R.id.tv_count);
        contentEditText = findViewById(R.id.et_community_content);
        //拿到图片的recycleView
        imageRecyclerView = findViewById(R.id.recycler_images_video);
        // Three-column grid for the selected images or video.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        imageRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 6, false));
        // The adapter belongs to the view model; this screen only shows it and reads it in
        // updateMediaButtons.
        publishAdapter = viewModel.getAdapter();
        imageRecyclerView.setAdapter(publishAdapter);

        contentRoot = getWindow().getDecorView().findViewById(android.R.id.content);

        emojiButton = findViewById(R.id.iv_emoji);
        galleryButton = findViewById(R.id.iv_gallery);
        videoButton = findViewById(R.id.iv_video);
        emojiButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);

        panelLayout = findViewById(R.id.emoji_root_view);
        emojiLayout = findViewById(R.id.emoji_info_publish);

        // Posted so the height is read after the first layout, when it is no longer 0.
        emojiLayout.post(this::measureEmojiLayout);
        TextView titleText = findViewById(R.id.title_bar_title);
        titleText.setText("发布动态");
        //发送按钮
        sendButton = findViewById(R.id.title_bar_sure);

        SoftInputUtils.bind(emojiButton);

        //进来的时候弹出输入框
        focusInputWithDelay();
    }

    /**
     * 获取内容文字
     *
     * @return
     */
    public String getContentText() {
        // Returns the untrimmed text, so the publish call and the length checks see leading and
        // trailing spaces.
        return contentEditText.getText().toString();
    }

    /**
     * Runs on every layout of the content view but only acts when the keyboard state differs from
     * the stored field. It then updates the emoji button, the field and the emoji layout height.
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {

            // This local shadows the field; the field still holds the previous state, which is
            // what the comparison needs.
            boolean keyboardVisible = viewModel.isKeyboardShown(contentRoot);
            if(keyboardVisible != NotificationSettingsActivity.this.keyboardVisible){
                // Selected means the keyboard is hidden, matching the state processClick toggles.
                emojiButton.setSelected(!keyboardVisible);
                if(keyboardVisible) {
                    //隐藏表情
                    if(emojiLayout.getVisibility()==View.VISIBLE){
                        emojiLayout.setVisibility(View.GONE);
                    }
                    NotificationSettingsActivity.this.keyboardVisible = true;
                }else {
                    NotificationSettingsActivity.this.keyboardVisible = false;
                }

                //获取键盘高度
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emojiLayout.getLayoutParams();

                if (keyboardVisible) {
                    // When the keyboard appears, the panel is synced to its height and the emoji
                    // layout takes the keyboard height, so switching between keyboard and emoji
                    // keeps the same space.
                    KeyboardUtil.syncPanelHeight(NotificationSettingsActivity.this,panelLayout);
                    int keyboardHeight = KeyboardUtil.getKeyboardHeight(NotificationSettingsActivity.this);
                    layoutParams.height = keyboardHeight;
                } else {
                    // Falls back to the height measured after the first layout.
                    layoutParams.height = emojiLayoutHeight;
                }
                emojiLayout.setLayoutParams(layoutParams);
                emojiLayout.setVisibility(View.VISIBLE);

            }

        }
    }

    /**
     * 结果回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //延时显示键盘
        showKeyboardDelayed(contentEditText);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Matisse picker result. isVideo becomes true if any chosen item is a video; the
                // send button is set here from paths or text, but updateSendButton at the end of
                // the method overrides it.
                case 4660:
                    if (data != null) {
                        List<Item> chooses = Matisse.obtainItemResult(data);
                        List<String> list = Matisse.obtainPathResult(data);
                        boolean isVideo = false;

                        for (Item item : chooses) {
                            if (item.isVideo()) {
                                isVideo = true;
                                break;
                            }
                        }
                        if (list.size() > 0 || getContentText().length() > 0) {
                            sendButton.setEnabled(true);
                        } else {
                            sendButton.setEnabled(false);
                        }

                        viewModel.handleSelected(chooses, list, isVideo);
                    }
                    break;
                // Camera photo: the intent is not read; the file comes from the path the view
                // model prepared before launching the camera.
                case 291:
                    //拍照之后获取照片文件
                    File tempFile = viewModel.getCameraFile();
                    String tempFilePath = tempFile.getAbsolutePath();
                    viewModel.handleCameraPhoto(tempFilePath, this);
                    break;
                case 18:
                    //获取返回的文件路径
                    if (data != null) {
                        // Video result: the returned Uri is turned into a file path with UriUtils
                        // before being handed on.
                        Uri uri = data.getData();
                        String videoPath = UriUtils.getPath(mContext, uri);
                        viewModel.handleVideoPath(videoPath);
                    }
                    break;
            }
        }
        // Runs for every request and result code, so its trimmed-text and canPublish rule is the
        // final word on the button.
        updateSendButton();
    }

    /**
     * 测量emojilayout 的高度
     */
    private void measureEmojiLayout() {
        emojiLayoutHeight = emojiLayout.getHeight();
    }

    /**
     * 显示键盘和表情选择框
     *
     * @param watchingEditText
     */
    private void showKeyboardAndPanel(EditText watchingEditText) {
        watchingEditText.setFocusable(true);
        watchingEditText.setFocusableInTouchMode(true);
        watchingEditText.requestFocus();

        InputMethodManager imm = (InputMethodManager) watchingEditText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        panelLayout.setVisibility(View.VISIBLE);

    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {

        // Detaching first means the listener does not see the keyboard close; keyboardVisible
        // keeps its old value until onResume attaches the listener again.
        if (keyboardListener != null) {
            contentRoot.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        if (keyboardVisible) {
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean deGrant = false;

        // An empty result array, as with an interrupted request, leads to no view-model call and
        // no toast.
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                // true:拒绝   false:同意
                deGrant = grantResult == PackageManager.PERMISSION_DENIED;
                if (deGrant) {
                    break;
                }
            }

            //对返回结果进行处理
            if (requestCode == 8738) {
                if (!deGrant) {
                    viewModel.onGalleryPermissionGranted();
                }
            } else if (requestCode == 4369) {
                if (!deGrant) {
                    viewModel.onStoragePermissionGranted();
                }
            }
            // Shown for any request code with a denial, not only the two handled above.
            if (deGrant) {
                showToastMsgShort("未成功授权");
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        contentRoot.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaches the keyboard listener and closes the keyboard each time the screen leaves the
        // foreground.
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            // Releases the view model, then detaches the listener and unregisters the receiver
            // that was registered in initView.
            viewModel.release();
        }
        hideKeyboard();
        unregisterReceiver(captureVideoReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击返回键情况，如果有部分内容进行保存
     */
    @Override
    public void onBackPressed() {
        //如果按返回就隐藏表情面板
        hideEmojiPanelNow();
        //先判断是否需要进行草稿箱保存，需要的话就先保存，然后返回
        if (viewModel.hasContent(this)) {
            // With content, the draft is saved and the default back handling is skipped, so the
            // activity is not finished here.
            viewModel.saveDraft(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean isTouchHideSoftInput() {
        return true;
    }


    /**
     * 延时显示键盘
     *
     * @param watchingEditText
     */
    private void showKeyboardDelayed(EditText watchingEditText) {

        // The 500 ms delay gives the returning activity time to regain focus before the keyboard
        // and panel are shown.
        watchingEditText.postDelayed(() -> showKeyboardAndPanel(watchingEditText), 500);
    }

}
