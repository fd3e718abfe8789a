/*
 * Runs a screen for composing a video post, with a content field, a video preview card and emoji
 * input, built on PublishBaseActivity hooks. The PublishVideoVM exposes LiveData that the
 * observers registered in bindEvent react to. A picked file is loaded into the preview through
 * PlayPresenter, a publish request opens a category picker whose choice starts uploadVideo, and
 * upload failures and save results end in toasts. videoPath and videoUri hold the current video;
 * loadVideo and the close button change them, and publishing and draft saving read them. Drafts
 * are restored in initViews and saved on pause or on a confirmed exit.
 */
package com.lanvitor.android.gjty1.ui.home.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.lanvitor.android.baselib.widget.chat.EmojiLayout;
import com.lanvitor.android.common.dialog.CommonDialog;
import com.lanvitor.android.gjty1.R;
import com.lanvitor.android.gjty1.ui.community.presenter.PlayPresenter;
import com.lanvitor.android.gjty1.ui.dialog.StringSelectDialog;
import com.lanvitor.android.gjty1.ui.home.bean.FileVideoUriPathBean;
import com.lanvitor.android.gjty1.ui.home.bean.IndexLableLetterBean;
import com.lanvitor.android.gjty1.ui.home.bean.InfoPublishCategoryBean;
import com.lanvitor.android.gjty1.ui.home.bean.InfoUpVideoFileBean;
import com.lanvitor.android.gjty1.ui.home.bean.PublishVideoDataBean;
import com.lanvitor.android.gjty1.ui.home.bean.VideoUpBean;
import com.lanvitor.android.gjty1.ui.home.listener.OnMultiClickListener;
import com.lanvitor.android.gjty1.ui.home.vm.PublishVideoVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route
public class MobLiveActivity extends PublishBaseActivity {

    private ImageView closeImage;
    private CardView publishVideoCard;
    private DKVideoView videoPlayer;
    private EditText contentInput;
    private View rootView;
    /**
     * Both start as null, become "" after the close button, and otherwise hold the values last
     * accepted by loadVideo or applyVideoFile.
     */
    private String videoPath, videoUri;
    /**
     * Stays null until showCategoryPicker runs, so showCategoryDialog does nothing before the
     * first publish request.
     */
    private StringSelectDialog categoryDialog;
    private TextView textCounter;
    private PlayPresenter playPresenter;
    private PublishVideoVM publishVm;

    /**
     * Only a true value shows the dialog; false is ignored here, and hiding is done by
     * onSaveResult and by onUploadState on a non-zero state.
     */
    private void showLoading(Boolean show) {
        if(show)showDialogLoading();
    }

    /**
     * Null beans are ignored. The fields are assigned even when loadVideo then rejects the pair,
     * so with an empty path the card stays hidden but videoPath still holds "".
     */
    private void applyVideoFile(FileVideoUriPathBean bean) {
        if (null == bean) return;
        videoPath = bean.getPath();
        videoUri = bean.getUri();
        loadVideo(videoUri, videoPath);
        focusEditText(contentInput);
    }


    /**
     * inputEditText is the title field captured in setupEmojiLayout; the emoji is inserted at the
     * selection start of whichever field is chosen.
     */
    private void insertEmoji(EditText inputEditText, String emoji) {
        if (!inputEditText.hasFocus()) {
            // Without focus on inputEditText, the emoji goes in at contentInput's cursor. The
            // delete listener in setupEmojiLayout follows the same rule.
            int index = contentInput.getSelectionStart();//获取光标所在位置
            Editable editable = contentInput.getEditableText();  //获取EditText的文字
            if (editable != null) editable.insert(index, emoji);
        } else {
            int index = inputEditText.getSelectionStart();//获取光标所在位置
            Editable editable = inputEditText.getEditableText();  //获取EditText的文字
            if (editable != null) editable.insert(index, emoji);
        }
    }

    /**
     * Only an empty path or a null uri is rejected, so an empty uri with a path such as "/a.mp4"
     * still shows the card and loads. The presenter gets an empty third argument, and the fields
     * are updated after the load call.
     */
    private void loadVideo(String videoUri, String videoPath) {
        if (TextUtils.isEmpty(videoPath) || videoUri == null) {
            return;
        }
        setVideoCardVisible(true);
        if (playPresenter != null) playPresenter.load(videoPath, videoUri, "");
        this.videoUri = videoUri;
        this.videoPath = videoPath;
    }

    /**
     * Registered with this activity as owner, so results arrive only while it is active.
     */
    private void observeSaveResult() {
        publishVm.getPublishResult().observe(MobLiveActivity.this, result -> onSaveResult(result));
    }

    /**
     * publishReady toggles publish clicks, videoUpData opens the category picker, and uploadState
     * reports failed uploads.
     */
    private void observeVideoEvents() {
        publishVm.publishReady.observe(MobLiveActivity.this, flag -> onLoadingChanged(flag));
        publishVm.getVideoUpData().observe(MobLiveActivity.this, bean -> onPublishRequested(bean));
        publishVm.getUploadState().observe(MobLiveActivity.this, info -> onUploadState(info));
    }

    private void observeLoading() {
        publishVm.getLoadingState().observe(MobLiveActivity.this, show -> showLoading(show));
    }

    private void observeVideoFile() {
        publishVm.getVideoFile().observe(MobLiveActivity.this, bean -> applyVideoFile(bean));
    }


    /**
     * Hides the card and blanks both fields, so later publish and draft calls receive empty
     * strings. The player is not paused or released here.
     */
    private void bindCloseButton() {
        closeImage.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                setVideoCardVisible(false);
                videoUri = "";
                videoPath = "";
            }
        });
    }

    /**
     * Title, content, labels and extra are read once, before the dialog opens, and both buttons
     * act on those captured values. With nothing to keep, the activity finishes at once without
     * asking.
     */
    private void confirmExit() {
        String content = contentInput.getText().toString().trim();
        String title = getTitleText();
        ArrayList<IndexLableLetterBean> labels = getSelectedLabels();
        InfoPublishCategoryBean catalogInfo = getDraftExtra();
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && !publishVm.hasVideo(videoPath, videoUri) && (labels == null || labels.size() == 0) && (catalogInfo == null)) {
            finish();
            return;
        }
        // The dialog has an empty title. Its confirm label is replaced right after show().
        CommonDialog commonDialog = new CommonDialog(MobLiveActivity.this, "", getString(R.string.x9));
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                // Both buttons dismiss and finish. Confirm first passes the current fields to saveDraft,
                // while cancel calls clearDraft().
                if (commonDialog != null) {
                    commonDialog.dismiss();
                    publishVm.saveDraft(title, content, videoPath, videoUri, labels, catalogInfo);
                    finish();
                }
            }

            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                    publishVm.clearDraft();
                    finish();
                }
            }
        });
        commonDialog.show();
        commonDialog.setSureText(getString(R.string.xg));
    }

    /**
     * A null draft changes nothing. A draft without a usable path or uri still restores its text,
     * because loadVideo only skips the preview.
     */
    private void restoreDraft() {
        PublishVideoDataBean publishVideoDataBean = publishVm.getVideoData();
        if (null == publishVideoDataBean) return;
        loadVideo(publishVideoDataBean.getUri(), publishVideoDataBean.getPath());
        contentInput.setText(publishVideoDataBean.getContent());
    }

    /**
     * Hides the input panel before showing, so the keyboard or emoji panel does not cover the
     * list.
     */
    private void showCategoryDialog() {
        if (categoryDialog != null) {
            hideInputPanel();
            categoryDialog.showDialog(getSupportFragmentManager());
        }
    }

    private void setVideoCardVisible(boolean visible) {
        if (visible) {
            publishVideoCard.setVisibility(View.VISIBLE);
        } else {
            publishVideoCard.setVisibility(View.GONE);
        }
    }

    /**
     * A new dialog replaces the old one on each publish request. Picking position 1 of three
     * categories sets catalogIdList.get(1) as the code, then starts uploadVideo with the bean's
     * fields and an empty final argument.
     */
    private void showCategoryPicker(List<InfoPublishCategoryBean> list, VideoUpBean bean) {
        List<String> catalogTitleList = getCategoryNames(list);
        List<String> catalogIdList = getCategoryCodes(list);
        categoryDialog = new StringSelectDialog();
        // The selected position indexes catalogIdList. The titles from getCategoryNames and the ids from getCategoryCodes must
        // therefore share order and length.
        categoryDialog.setItems(catalogTitleList).setTitle(getResources().getString(R.string.e_)).setOnSelectListener((selectData, position) -> {
            publishVm.setCategoryCode(catalogIdList.get(position));
            publishVm.uploadVideo(bean.getTitle(), bean.getContent(), bean.getVideoFaceFile(), bean.getVideoFile(), bean.getType(), bean.getParamTagsList(), "");
        });
        showCategoryDialog();
    }


    /**
     * The initial check uses the trimmed content: 12 characters with a valid type enables
     * publishing, 5001 disables it, and whitespace-only text trims to empty and disables it. The
     * watchers added below then decide on each edit.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindTextWatchers() {
        boolean typeValid = isPublishTypeValid();
        String contentText = contentInput.getText().toString().trim();
        if (!TextUtils.isEmpty(contentText)) {
            int contentCount = contentText.length();
            updateContentLength(contentCount);
            if (contentCount <= 5000) {
                if (typeValid) {
                    setPublishEnabled(true);
                } else {
                    setPublishEnabled(false);
                }

            } else {
                setPublishEnabled(false);
            }
        } else {
            setPublishEnabled(false);
        }
        if (titleView != null) {
            titleView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The hint is hidden once the title reaches 5 characters; nothing here shows
                    // it again when the title gets shorter.
                    if (editable.toString().length() >= 5) {
                        if (hintView.getVisibility() == View.VISIBLE) {
                            hintView.setVisibility(View.GONE);
                        }
                    }
                    // This counts the current content, trimmed, not the title.
                    updateContentLength(contentInput.getText().toString().trim().length());
                    boolean typeValid = isPublishTypeValid();
                    // The content's limit, as in contentInput's watcher, and a non-empty title.
                    boolean isContentTooLong = contentInput.getText().toString().length() > 5000;
                    // Content emptiness is not tested here. For example, the title "abc" with
                    // empty content and a valid type enables publishing.
                    if (!TextUtils.isEmpty(editable.toString()) && typeValid && !isContentTooLong) {
                        setPublishEnabled(true);
                    } else {
                        setPublishEnabled(false);
                    }
                }
            });
        }
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String content = charSequence.toString();
                // The counter shows the untrimmed length here, while the title watcher writes the
                // trimmed length of the content.
                updateContentLength(content.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Here the length is of the untrimmed text. setPublishEnabled gets true only for non-empty text
                // of at most 5000 characters when isPublishTypeValid() is true.
                boolean isContentTooLong = editable.toString().length() > 5000;
                boolean typeValid = isPublishTypeValid();
                if (!TextUtils.isEmpty(editable.toString()) && !isContentTooLong && typeValid) {
                    setPublishEnabled(true);
                } else {
                    setPublishEnabled(false);
                }
            }
        });
    }

    /**
     * Observes the VM's publish result; the loading dialog is hidden for both outcomes.
     */
    private void onSaveResult(Boolean saveResult){
        hideDialogLoading();
        // On success, clearDraft() is called and the refresh event is posted before finishing. On failure
        // the screen stays open so the user can retry.
        if (saveResult) {
            ToastUtils.show(getString(R.string.ol));
            publishVm.clearDraft();
            LiveEventBus.get("REFRESH_MISSION_AUTHOR_LIST", Boolean.class).post(true);
            finish();
        } else {
            ToastUtils.show(getString(R.string.op));
        }
    }

    /**
     * While the flag is true the publish button ignores clicks, which blocks repeated submissions.
     */
    private void onLoadingChanged(Boolean flag) {
        setPublishClickable(!flag);
    }
    /**
     * A null bean, or a null or empty category list, ends the flow here: no picker opens and no
     * upload starts.
     */
    private void onPublishRequested(VideoUpBean bean) {
        if (bean != null) {
            List<InfoPublishCategoryBean> list = getCategoryList();
            if (list == null ||list.size() == 0) return;
            showCategoryPicker(list, bean);
        }
    }
    /**
     * State 0 is left alone. Any other state hides the loading dialog and shows a toast with
     * getData() appended to the message.
     */
    private void onUploadState(InfoUpVideoFileBean info){
        if (info != null) {
            Logan.log("robin2", "infoUpVideoFileBean.getState():" + info.getState());
            if (info.getState() != 0) {
                hideDialogLoading();
                ToastUtils.show(getString(R.string.oa) + info.getData().toString());
            }

        }
    }


    @Override
    public void onPreviewClick() {
        publishVm.preview(this);
    }

    @Override
    protected void onPublishClick() {
        // Passes the title and content widgets along with their values. The content is trimmed,
        // and the current video fields and selected labels go with it.
        publishVm.publish(getEditMode(), getTitleEditText(), contentInput, this, getTitleText(), contentInput.getText().toString().trim(), videoPath, videoUri, getSelectedLabels(), getPublishExtra());

    }

    /**
     * The title field is captured once. Deleting, like inserting, targets the title only while it
     * has focus, and the content field otherwise.
     */
    @Override
    protected void setupEmojiLayout(EmojiLayout emojiLayout) {
        EditText inputEditText = getTitleEditText();
        emojiLayout.setOnEmojiDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!inputEditText.hasFocus()) {
                    deleteEmoji(contentInput);
                } else {
                    deleteEmoji(inputEditText);
                }
            }
        });
        emojiLayout.setOnEmojiClickListener((emoji) -> {
            insertEmoji(inputEditText, emoji);
        });
    }

    @Override
    public void setEmojiIcon(ImageView imageView) {
        imageView.setImageResource(R.drawable.fme);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        bindCloseButton();
        observeVideoFile();
        observeLoading();
        observeVideoEvents();
        observeSaveResult();
        bindTextWatchers();
        if (contentInput != null) {
            contentInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEditorClick();
                }
            });
        }
    }

    @Override
    public void onBackClick() {
        confirmExit();
    }

    @Override
    protected void initVM() {
        super.initVM();
        publishVm = getViewModel(PublishVideoVM.class);
        // The owner is set right after the view model is obtained. playPresenter is also created
        // here, and initViews uses it without a null check.
        publishVm.setOwner(MobLiveActivity.this);
        playPresenter = new PlayPresenter();
    }

    @Override
    public EditText getContentEditText() {
        return contentInput;
    }

    @Override
    public int getLayoutId() {
        return R.layout.c7n;
    }

    @Override
    public PublishVideoDataBean getVideoData() {
        return publishVm.getVideoData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5091) {
            publishVm.onVideoPicked(resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playPresenter != null) {
            playPresenter.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playPresenter != null) {
            playPresenter.pause();
        }
        // When isReleased() is true nothing is passed to saveDraft. The presenter call above still runs first, so
        // it happens on every pause.
        if (publishVm.isReleased())
            return;
        // The content is trimmed, so whitespace-only content counts as empty in the test below.
        String content = contentInput.getText().toString().trim();
        String title = getTitleText();
        ArrayList<IndexLableLetterBean> labels = getSelectedLabels();
        InfoPublishCategoryBean catalogInfo = getDraftExtra();
        // Same emptiness test as confirmExit. When everything is empty, saveDraft is not called, so an
        // empty draft is never passed on.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && !publishVm.hasVideo(videoPath, videoUri) && (labels == null || labels.size() == 0) && (catalogInfo == null)) {
            return;
        }
        publishVm.saveDraft(title, content, videoPath, videoUri, labels, catalogInfo);
    }

    @Override
    public void initViews() {
        closeImage = findView(R.id.image_close_av);
        publishVideoCard = findView(R.id.cv_publish_video);
        contentInput = findView(R.id.et_input_av_content);
        videoPlayer = findView(R.id.player_av_info_pub);
        rootView = findView(R.id.rootView);
        setPublishEnabled(false);
        textCounter = getCountView();
        playPresenter.bind(this, videoPlayer, true);
        restoreDraft();
    }
}
