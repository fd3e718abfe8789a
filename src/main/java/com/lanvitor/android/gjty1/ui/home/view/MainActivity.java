/*
 * Runs the screen for writing and publishing a rich-text article, with a title, labelled content
 * with images, and drafts. A publish click hands the title, editor and labels to PublishArticleVM.
 * The view model's file list opens a category picker, and picking a category uploads those files.
 * A successful upload rewrites the content with the returned image URLs and calls publishArticle,
 * and the publish result ends the screen. Picked images come back through onActivityResult and are
 * inserted step by step through an insert-image state stream. A running content length, kept on
 * richTextEditor by one shared TextWatcher, decides together with the publish type whether
 * publishing is enabled. Drafts are saved on pause and from the exit dialog.
 */
package com.lanvitor.android.gjty1.ui.home.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvitor.android.baselib.widget.chat.EmojiLayout;
import com.lanvitor.android.common.dialog.CommonDialog;
import com.lanvitor.android.common.livedata.LiveDataObserver;
import com.lanvitor.android.common.livedata.LiveDataResult;
import com.lanvitor.android.gjty1.R;
import com.lanvitor.android.gjty1.ui.dialog.StringSelectDialog;
import com.lanvitor.android.gjty1.ui.home.bean.IndexLableLetterBean;
import com.lanvitor.android.gjty1.ui.home.bean.InfoPublishCategoryBean;
import com.lanvitor.android.gjty1.ui.home.bean.InsertImageBean;
import com.lanvitor.android.gjty1.ui.home.bean.PublishArticleUpFilePostBean;
import com.lanvitor.android.gjty1.ui.home.bean.PublishVideoDataBean;
import com.lanvitor.android.gjty1.ui.home.utils.EditDataUtil;
import com.lanvitor.android.gjty1.ui.home.utils.NavigateToDetailUtil;
import com.lanvitor.android.gjty1.ui.home.utils.ProgressDialogUtil;
import com.lanvitor.android.gjty1.ui.home.vm.PublishArticleVM;
import com.lanvitor.android.gjty1.ui.home.widget.bfrich.RichTextEditor;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Article editor screen built on PublishBaseActivity, which supplies the title view, hint view,
 * content layout, labels and the publish button state that the methods here read and change.
 */
@Route
public class MainActivity extends PublishBaseActivity {

    private RichTextEditor richTextEditor;//编辑器的编辑框
    private PublishArticleVM viewModel;//vm
    /**
     * Opened in handleSelectedImage and closed by the insert-image handler or onDestroy, so a null
     * or already closed dialog must be tolerated by ProgressDialogUtil.
     */
    private ProgressDialog progressDialog;
    /**
     * Filled only by insert-image state 4 and disposed in onDestroy.
     */
    private Disposable saveDisposable;
    /**
     * Kept in a final field because the observer is registered with observeForever; onDestroy must
     * pass this same instance to removeObserver, and a fresh method reference would be a different
     * object.
     */
    private final Observer<InsertImageBean> insertImageObserver = this::handleInsertImageState;
    /**
     * Stays null until a category list and files are both present; showStringSelectDialog does
     * nothing while it is null.
     */
    private StringSelectDialog categoryDialog;

    /**
     * Both viewModel and richTextEditor are dereferenced here, so initVM and initViews must have
     * set them before this runs.
     */
    @Override
    protected void bindEvent() {
        super.bindEvent();
        setupTextListeners();
        observeInsertImageState();
        observeLoadingState();
        observeUploadState();
        observeSaveResult();
    }

    /**
     * Lifecycle-bound, so a result that arrives while the activity is stopped is delivered when it
     * starts again.
     */
    private void observeSaveResult() {
        viewModel.getPublishResult().observe(this, this::handlePublishResult);
    }

    /**
     * The only stream observed without a lifecycle owner, so it keeps delivering to this activity
     * until onDestroy removes the observer.
     */
    private void observeInsertImageState() {
        viewModel.getInsertImageState().observeForever(insertImageObserver);
    }

    private void observeLoadingState() {
        viewModel.getLoadingState().observe(this, this::handleLoading);
    }

    /**
     * publishReady locks the publish button. The file list opens the category picker. The upload
     * result either continues to publishArticle or restores the button.
     */
    private void observeUploadState() {
        viewModel.publishReady.observe(this, this::handleFlag);
        viewModel.getUploadFiles().observe(this, this::handleCategoryList);
        viewModel.getUploadResult().observe(this, new LiveDataObserver<PublishArticleUpFilePostBean>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Upload failure shows a toast, closes the loading dialog and gives the publish
                // button back, so the user can retry.
                ToastUtils.show(getString(R.string.op));
                hideDialogLoading();
                setPublishClickable(true);
            }

            @Override
            public void onSuccess(PublishArticleUpFilePostBean data) {
                // When isUpSuccess is false, nothing further happens in this callback.
                if (data.isUpSuccess()) {
                    Map<String, String> imgUrlMap = data.getImgUrlMap();
                    Map<String, String> preImgUrlMap = data.getPreImgUrlMap();
                    // Builds the final content from the editor using imgUrlMap. Both URL maps are
                    // also passed on to publishArticle.
                    String finalContent = EditDataUtil.replaceImageUrls(richTextEditor, imgUrlMap);
                    viewModel.publishArticle(getTitleText(), finalContent, getSelectedLabels(), getPublishExtra(), preImgUrlMap, imgUrlMap);
                }
            }
        });
    }

    /**
     * Closes at once when the title is empty, hasContent finds nothing and no label is selected;
     * otherwise it asks whether to keep a draft.
     */
    private void showExitConfirm() {
        String title = getTitleText();
        // Captured once here, so a confirmed draft stores the content as it was when the dialog
        // opened, while the title and labels are read again at confirm time.
        String content = EditDataUtil.getEditContent(richTextEditor);
        boolean hasImg = EditDataUtil.hasContent(content);
        ArrayList<IndexLableLetterBean> labels = getSelectedLabels();
        if (TextUtils.isEmpty(title) && !hasImg && (labels == null || labels.size() == 0)) {
            finish();
        } else {
            CommonDialog exitDialog = new CommonDialog(this, "", getString(R.string.x9));
            exitDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {

                // Discarding clears the saved draft before the screen closes.
                @Override
                public void cancel() {
                    if (exitDialog != null) {
                        exitDialog.dismiss();
                        viewModel.clearDraft();
                        finish();
                    }
                }

                @Override
                public void sure() {
                    if (exitDialog != null) {
                        exitDialog.dismiss();
                        viewModel.saveDraft(getTitleText(), content, "", "", getSelectedLabels(), getDraftExtra());
                        finish();
                    }
                }
            });

            exitDialog.show();
            exitDialog.setSureText(getString(R.string.xg));
        }
    }

    /**
     * 遍历所有view，确保新加入的view里有edittext也会被设置相同的样式
     */
    private void applyEditTextStyles() {
        // Reruns after each image insertion so that EditTexts created by the editor get the same
        // cursor drawable and join the shared length watcher.
        List<View> allChildView = NavigateToDetailUtil.getAllChildViews(contentLayout);
        if (allChildView != null) {
            for (View view : allChildView) {
                if (view instanceof EditText) {
                    Log.e("===z", "allChildView = " + view);
                    EditText edit = (EditText) view;
                    NavigateToDetailUtil.setCursorDrawable(edit, R.drawable.cx9);
                    // Safe to repeat on an EditText that was already styled, because
                    // bindTextWatcher removes the watcher before adding it.
                    bindTextWatcher(edit);
                }
            }
        }
    }

    /**
     * Keeps a running length across all content EditTexts. The characters a change removes are
     * subtracted before it and those it puts in are added after it, so a replacement counts both.
     * For example, a total of 10 with 3 characters deleted becomes 7.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (count > 0) {//删除或替换
                richTextEditor.setLength(richTextEditor.getLength() - count);
                updateContentLength(richTextEditor.getLength());
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (count > 0) {//输入或替换
                richTextEditor.setLength(richTextEditor.getLength() + count);
                updateContentLength(richTextEditor.getLength());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Unlike the title listener, this check does not look at the title; a total of
                // 5000 still enables publishing and 5001 disables it.
                boolean typeFlg = isPublishTypeValid();
                boolean lengthValid = richTextEditor.getLength() <= 5000;
                if (typeFlg && lengthValid) {
                    setPublishEnabled(true);
                } else {
                    setPublishEnabled(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 绑定文字监听
     */
    private void bindTextWatcher(EditText editText) {
        if (editText == null) {
            return;
        }
        // Removing first keeps one registration per EditText. A second registration would count
        // every change twice and skew the shared total.
        editText.removeTextChangedListener(textWatcher);
        editText.addTextChangedListener(textWatcher);
    }

    private void showStringSelectDialog() {
        if (categoryDialog != null) {
            hideInputPanel();
            categoryDialog.showDialog(getSupportFragmentManager());
        }
    }

    /**
     * Category names and codes are built as lists that match by index, so choosing item i stores
     * code i. Each call replaces any earlier dialog.
     */
    private void showCategoryDialog(List<InfoPublishCategoryBean> categoryBeanList, List<File> files) {
        List<String> lableList = getCategoryNames(categoryBeanList);
        List<String> lableCodeList = getCategoryCodes(categoryBeanList);
        categoryDialog = new StringSelectDialog();
        categoryDialog.setItems(lableList).
                setTitle(getResources().getString(R.string.e_)).
                setOnSelectListener(new StringSelectDialog.OnSelectListener() {
                    @Override
                    public void onSelect(String text, int position) {
                        viewModel.setCategoryCode(lableCodeList.get(position));
                        // Files are uploaded only after a category has been chosen, always with
                        // the type "image".
                        viewModel.uploadFiles(files, "image");
                    }
                });
        showStringSelectDialog();
    }

    /**
     * 初始化监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupTextListeners() {
        // Seeds the shared length from the text already in the editor, so the watcher's increments
        // start from the right total. For example, 120 characters present gives a length of 120
        // and enables publishing if the type is valid.
        boolean typeFlg = isPublishTypeValid();
        String content = EditDataUtil.getPlainText(richTextEditor);
        if (!TextUtils.isEmpty(content)) {
            richTextEditor.setLength(content.length());
            updateContentLength(content.length());
            boolean lengthValid = (content.length() <= 5000);
            if (typeFlg && lengthValid) {
                setPublishEnabled(true);
            } else {
                setPublishEnabled(false);
            }
        } else {
            setPublishEnabled(false);
        }

        if (titleView != null) {
            titleView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Once the title reaches 5 characters the hint is hidden; nothing here shows
                    // it again.
                    if (s.toString().length() >= 5 && hintView.getVisibility() == View.VISIBLE) {
                        hintView.setVisibility(View.GONE);
                    }
                    // Refreshes the counter display even though a title edit leaves the content
                    // length unchanged.
                    updateContentLength(richTextEditor.getLength());
                    boolean typeFlg = isPublishTypeValid();
                    boolean lengthValid = (richTextEditor.getLength() <= 5000);
                    // The title listener enables publishing only for a non-empty title while the
                    // content is at most 5000 characters and the publish type is valid.
                    if (!TextUtils.isEmpty(s.toString()) && typeFlg && lengthValid) {
                        setPublishEnabled(true);
                    } else {
                        setPublishEnabled(false);
                    }
                }
            });
        }
        // Clicks on the editor's main EditText are passed on to onEditorClick.
        if (richTextEditor.getEditText() != null) {
            richTextEditor.getEditText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEditorClick();
                }
            });
        }
    }


    private void handleSelectedImage(Intent data) {
        // The dialog stays open until insert-image state 3, state 4 or an unknown state closes it.
        progressDialog = ProgressDialogUtil.showProgressDialog(this, getString(R.string.oi));
        viewModel.insertImages(data);
    }

    /**
     * Closes the loading dialog in both outcomes. Success clears the draft and posts true on the
     * author-list refresh event before finishing.
     */
    private void handlePublishResult(LiveDataResult result) {
        hideDialogLoading();
        if (result.isSuccess()) {
            ToastUtils.show(getString(R.string.ol));
            viewModel.clearDraft();
            LiveEventBus.get("REFRESH_MISSION_AUTHOR_LIST", Boolean.class).post(true);
            finish();
        } else {
            ToastUtils.show(result.getMessage());
        }
    }

    /**
     * This state is observed with observeForever, not tied to the lifecycle, so events that arrive
     * after the activity is finishing or destroyed are dropped here; onDestroy removes the observer.
     */
    private void handleInsertImageState(InsertImageBean insertImgBean) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // States arrive in order: 1 prepares, 2 repeats once per image, 3 finishes, and 4 hands
        // over a Disposable. Any other value is treated as a failure.
        int state = insertImgBean.getState();
        switch (state) {
            case 1:
                // Passing 0 for both specs measures with UNSPECIFIED mode, which makes
                // getMeasuredWidth available as the width for the state 2 insertions.
                richTextEditor.measure(0, 0);
                break;
            case 2:
                // For state 2 the payload is expected to be the image's String.
                String item = (String) insertImgBean.getData();
                richTextEditor.insertImage(item, richTextEditor.getMeasuredWidth(), false);
                break;
            case 3:
                ProgressDialogUtil.dismissProgressDialog(progressDialog);
                // Moves focus to the editor's last EditText after the inserted images, then styles
                // any new fields.
                focusEditText(richTextEditor.getLastEditText());
                applyEditTextStyles();
                break;
            case 4:
                // For state 4 the payload must be a Disposable; it is kept so onDestroy can
                // dispose it.
                saveDisposable = (Disposable) insertImgBean.getData();
                ProgressDialogUtil.dismissProgressDialog(progressDialog);
                break;
            default:
                // Any state other than 1 to 4 shows a toast and closes the progress dialog.
                ToastUtils.show(getString(R.string.ox));
                ProgressDialogUtil.dismissProgressDialog(progressDialog);
                Throwable throwable = (Throwable) insertImgBean.getData();
                break;
        }
    }

    /**
     * Only opens the loading dialog; it is closed by the publish result or by an upload error.
     */
    private void handleLoading(Boolean show) {
        if (show) {
            showDialogLoading();
        }
    }

    private void handleFlag(Boolean flag) {
        // Once the final publish stage is reached, the publish button stops taking clicks. A false
        // value, after a failed publish, gives them back.
        setPublishClickable(!flag);//是否可以进入最终发布阶段
    }

    /**
     * Does nothing when there are no files or no categories, so neither the picker nor an upload
     * happens.
     */
    private void handleCategoryList(List<File> cover) {
        if (cover == null || cover.size() == 0) {
            return;

        }
        List<InfoPublishCategoryBean> list = getCategoryList();
        if (list == null || list.size() == 0) {
            return;
        }
        showCategoryDialog(list, cover);
    }

    /**
     * Null and already disposed values are skipped, so this can run whether or not state 4 ever
     * arrived.
     */
    private void disposeIfNeeded(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * edit is the title field. When it lacks focus, the emoji goes into the editor's main EditText
     * at that field's selection start.
     */
    private void insertEmoji(EditText edit, String nameStr) {
        if (!edit.hasFocus()) {
            int index = richTextEditor.getEditText().getSelectionStart();
            Editable editableText = richTextEditor.getEditText().getEditableText();
            if (editableText != null) {
                editableText.insert(index, nameStr);
            }
        } else {
            // 得到光标所在位置
            int index = edit.getSelectionStart();
            Editable editableText = edit.getEditableText();
            if (editableText != null) {
                editableText.insert(index, nameStr);
            }
        }
    }

    @Override
    public void onPreviewClick() {
        // Previews what EditDataUtil reads from the editor; the title and labels are not passed.
        viewModel.preview(this, EditDataUtil.getEditContent(richTextEditor));
    }

    @Override
    protected void onPublishClick() {
        // Hands the whole editor and this activity to the view model, which drives the upload and
        // publish streams observed in bindEvent.
        viewModel.publish(getEditMode(), getTitleEditText(), richTextEditor, this, getTitleText(), EditDataUtil.getEditContent(richTextEditor), getSelectedLabels(), getPublishExtra());
    }

    @Override
    protected void setupEmojiLayout(EmojiLayout emojiLayout) {
        // The title field is fetched once. Deleting and inserting emoji follow whichever field has
        // focus: the title when it is focused, otherwise the editor.
        EditText editText = getTitleEditText();

        emojiLayout.setOnEmojiDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editText.hasFocus()) {
                    deleteEmoji(richTextEditor.getEditText());
                } else {
                    deleteEmoji(editText);
                }
            }
        });
        emojiLayout.setOnEmojiClickListener(nameStr -> {
            insertEmoji(editText, nameStr);
        });
    }

    @Override
    public void setEmojiIcon(ImageView chatEmoji) {
        chatEmoji.setImageResource(R.drawable.fma);
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(PublishArticleVM.class);
    }

    @Override
    public EditText getContentEditText() {
        // Returns null until initViews has assigned richTextEditor.
        if (richTextEditor != null)
            return richTextEditor.getEditText();
        else
            return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cnm;
    }

    @Override
    public PublishVideoDataBean getVideoData() {
        return viewModel.getVideoData();
    }

    @Override
    public void initViews() {
        // The view model is bound to the editor immediately, before any observer or image
        // insertion runs.
        richTextEditor = findView(R.id.et_new_content);
        viewModel.bindEditor(richTextEditor);
        // Publishing starts disabled. setupTextListeners enables it later only if the existing
        // content passes the length and type checks.
        setPublishEnabled(false);
        applyEditTextStyles();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with data for request 23 starts image insertion; all other
        // results are left to the superclass.
        if (resultCode == RESULT_OK && null != data) {
            if (requestCode == 23) {
                handleSelectedImage(data);
            }
        }
    }

    @Override
    public void onBackClick() {
        showExitConfirm();
    }

    @Override
    public void onBackPressed() {
        showExitConfirm();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the stored Disposable so its work stops with the activity.
        disposeIfNeeded(saveDisposable);
        // Required because observeForever does not remove itself; without this the view model
        // would keep a reference to the destroyed activity.
        viewModel.getInsertImageState().removeObserver(insertImageObserver);
        // Closes a progress dialog left open by an insertion that was still running.
        ProgressDialogUtil.dismissProgressDialog(progressDialog);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Autosaves unless the view model reports the article as released, and uses the same
        // emptiness test as the exit dialog, so an empty screen saves nothing.
        boolean isRelease = viewModel.isReleased();
        if (!isRelease) {
            String title = getTitleText();
            String content = EditDataUtil.getEditContent(richTextEditor);
            boolean hasImg = EditDataUtil.hasContent(content);
            ArrayList<IndexLableLetterBean> labels = getSelectedLabels();
            if (TextUtils.isEmpty(title) && !hasImg && (labels == null || labels.size() == 0)) {
            } else {
                viewModel.saveDraft(getTitleText(), content, "", "", getSelectedLabels(), getDraftExtra());
            }
        }
    }
}
