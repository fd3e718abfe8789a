/*
 * Builds the shared frame of the publish screens around each subclass's own layout and holds their
 * common state: the categories loaded from the server, the picked category and the selected
 * labels. setContentView nests the subclass layout inside the frame. initView then finds the
 * frame's views, restores the draft title and calls initViews. bindEvent wires the bar, type,
 * emoji and media buttons to the abstract hooks. Subclasses read the state through the getters and
 * enable the publish button themselves.
 */
package com.lanvitor.android.gjty1.ui.home.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvitor.android.baselib.widget.chat.EmojiLayout;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.callback.LifecycleCallback;
import com.lanvitor.android.gjty1.R;
import com.lanvitor.android.gjty1.ui.dialog.StringSelectDialog;
import com.lanvitor.android.gjty1.ui.home.api.PublishHttpApi;
import com.lanvitor.android.gjty1.ui.home.bean.IndexLableLetterBean;
import com.lanvitor.android.gjty1.ui.home.bean.InfoPublishCategoryBean;
import com.lanvitor.android.gjty1.ui.home.bean.PublishVideoDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame of the publish screens: a bar with back, preview and publish, the category (publish
 * type) to pick, the title with its hint, the screen's own editor below, the length count, and the
 * emoji and media buttons. The title comes back from the draft. Publishing needs a category. The
 * media button picks images (request code 23), or a video (5091) on a screen whose editor holds a
 * video card.
 */
public abstract class PublishBaseActivity extends SystemBarActivity {
    protected EditText titleView;
    protected View hintView;
    protected ViewGroup contentLayout;
    private TextView publishView;
    private TextView countView;
    private TextView typeView;
    private ImageView emojiIcon;
    private EmojiLayout emojiLayout;
    /**
     * Filled by initData and empty until that request succeeds; while it is empty, showTypeDialog
     * does nothing.
     */
    private final List<InfoPublishCategoryBean> categoryList = new ArrayList<>();
    /**
     * Null until the user picks a category; isPublishTypeValid checks it.
     */
    private InfoPublishCategoryBean selectedCategory;
    /**
     * Never reassigned, so callers of getSelectedLabels share this one list and may fill it.
     */
    private final ArrayList<IndexLableLetterBean> selectedLabels = new ArrayList<>();

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the frame root's own layout params are dropped before it
        // becomes the content.
        View frame = LayoutInflater.from(this).inflate(R.layout.activity_publish_base, null);
        contentLayout = frame.findViewById(R.id.fl_publish_content);
        // The subclass layout is attached inside fl_publish_content, so findView finds its views
        // the same way as the frame's.
        LayoutInflater.from(this).inflate(layoutResID, contentLayout, true);
        super.setContentView(frame);
    }

    @Override
    protected void initView() {
        titleView = findView(R.id.et_publish_title);
        hintView = findView(R.id.tv_publish_title_hint);
        publishView = findView(R.id.tv_publish_submit);
        countView = findView(R.id.tv_publish_count);
        typeView = findView(R.id.tv_publish_type);
        emojiIcon = findView(R.id.iv_publish_emoji);
        emojiLayout = findView(R.id.el_publish_emoji);
        // getVideoData runs here, before initViews, so a subclass must not rely on its own views
        // in it.
        PublishVideoDataBean draft = getVideoData();
        if (draft != null && draft.getTitle() != null) {
            titleView.setText(draft.getTitle());
            // The hint hides once the restored title has 5 or more characters: a 4-character title
            // keeps it, a 5-character one hides it.
            hintView.setVisibility(draft.getTitle().length() >= 5 ? View.GONE : View.VISIBLE);
        }
        // Shows "0/5000" until the screen reports a length.
        updateContentLength(0);
        setEmojiIcon(emojiIcon);
        setupEmojiLayout(emojiLayout);
        initViews();
    }

    /**
     * Finds the screen's own views; runs after the frame's.
     */
    public abstract void initViews();

    @Override
    protected void bindEvent() {
        findView(R.id.iv_publish_back).setOnClickListener(v -> onBackClick());
        findView(R.id.tv_publish_preview).setOnClickListener(v -> onPreviewClick());
        publishView.setOnClickListener(v -> onPublishClick());
        typeView.setOnClickListener(v -> showTypeDialog());
        emojiIcon.setOnClickListener(v -> {
            hideInputPanel();
            // The keyboard is hidden before the emoji row is toggled, so the two do not show at
            // once.
            emojiLayout.setVisibility(emojiLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        findView(R.id.iv_publish_media).setOnClickListener(v -> pickMedia());
    }

    @Override
    protected void initData() {
        new PublishHttpApi().getCategories(new LifecycleCallback<List<InfoPublishCategoryBean>>(this) {
            @Override
            public void onSuccess(List<InfoPublishCategoryBean> data) {
                // Cleared first, so a repeated load does not double the list.
                categoryList.clear();
                categoryList.addAll(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                showToastMsgShort(msg);
            }
        });
    }

    private void showTypeDialog() {
        // Before the categories arrive, or after their request failed, a tap does nothing.
        if (categoryList.isEmpty()) {
            return;
        }
        new StringSelectDialog().setItems(getCategoryNames(categoryList)).setTitle(getString(R.string.e_))
                .setOnSelectListener((text, position) -> {
                    // The dialog lists names in the same order as categoryList, so the position
                    // picks the matching category.
                    selectedCategory = categoryList.get(position);
                    typeView.setText(text);
                    // The title watchers of the screen decide anew whether it can be published.
                    titleView.setText(titleView.getText());
                    // Puts the cursor back at the end after the text is set again.
                    titleView.setSelection(titleView.length());
                }).showDialog(getSupportFragmentManager());
    }

    private void pickMedia() {
        // A video card in the subclass layout switches the picker to a single video; without one,
        // it allows several images.
        boolean video = contentLayout.findViewById(R.id.cv_publish_video) != null;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(video ? "video/*" : "image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !video);
        // The request code tells the result handler what came back: 5091 for a video, 23 for
        // images.
        startActivityForResult(intent, video ? 5091 : 23);
    }

    public abstract void onPreviewClick();

    protected abstract void onPublishClick();

    protected abstract void setupEmojiLayout(EmojiLayout emojiLayout);

    public abstract void setEmojiIcon(ImageView imageView);

    public abstract EditText getContentEditText();

    /**
     * The saved draft, null when there is none.
     */
    public abstract PublishVideoDataBean getVideoData();

    public abstract void onBackClick();

    public void setPublishEnabled(boolean enabled) {
        publishView.setEnabled(enabled);
    }

    /**
     * false while a publication is on its way, so it is not sent twice.
     */
    public void setPublishClickable(boolean clickable) {
        // Unlike setEnabled, this keeps the button's look and only stops it from taking taps.
        publishView.setClickable(clickable);
    }

    public void updateContentLength(int length) {
        // Shows the length over the 5000 limit; 120 gives "120/5000".
        countView.setText(length + "/5000");
    }

    public TextView getCountView() {
        return countView;
    }

    /**
     * Whether a category to publish under is picked.
     */
    public boolean isPublishTypeValid() {
        return selectedCategory != null;
    }

    public String getTitleText() {
        // Trimmed, so a title of only spaces counts as empty.
        return titleView.getText().toString().trim();
    }

    public EditText getTitleEditText() {
        return titleView;
    }

    public ArrayList<IndexLableLetterBean> getSelectedLabels() {
        return selectedLabels;
    }

    /**
     * 1 when the screen edits a publication again (extra "editMode"), 0 for a new one.
     */
    public int getEditMode() {
        return getIntent().getIntExtra("editMode", 0);
    }

    /**
     * Both this and getDraftExtra return the picked category, or null if none is picked.
     */
    public InfoPublishCategoryBean getPublishExtra() {
        return selectedCategory;
    }

    public InfoPublishCategoryBean getDraftExtra() {
        return selectedCategory;
    }

    public List<InfoPublishCategoryBean> getCategoryList() {
        return categoryList;
    }

    public List<String> getCategoryNames(List<InfoPublishCategoryBean> list) {
        List<String> names = new ArrayList<>();
        for (InfoPublishCategoryBean category : list) {
            names.add(category.getName());
        }
        return names;
    }

    public List<String> getCategoryCodes(List<InfoPublishCategoryBean> list) {
        List<String> codes = new ArrayList<>();
        for (InfoPublishCategoryBean category : list) {
            codes.add(category.getCode());
        }
        return codes;
    }

    public void hideInputPanel() {
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * A tap on the editor closes the emoji row.
     */
    public void onEditorClick() {
        emojiLayout.setVisibility(View.GONE);
    }

    /**
     * Deletes the character before the cursor, as the delete key does.
     */
    public void deleteEmoji(EditText editText) {
        // Sends only the key-down event, which is enough for the field to delete; an empty field
        // or a cursor at the start is left as it is.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    public void focusEditText(EditText editText) {
        // The cursor moves to the end only when there is text; focus is requested either way.
        if (!TextUtils.isEmpty(editText.getText())) {
            editText.setSelection(editText.length());
        }
        editText.requestFocus();
    }
}
