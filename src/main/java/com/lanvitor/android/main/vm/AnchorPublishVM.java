/*
 * Keeps the items list behind AnchorPublishAdapter. addImages appends pictures up to MAX_IMAGES,
 * setVideo replaces everything with one video, and addTileIfRoom restores the add tile at the end
 * while there is room. Picker results, camera photos, drafts and removals all end in changed,
 * which redraws the grid, updates sendEnabled and calls back into the bound
 * NotificationSettingsActivity. bindActivity has to come before requestPermission and the pickers,
 * which use the activity directly. The publishing flag turns away a second send until the first
 * one answers.
 */
package com.lanvitor.android.main.vm;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.lanvitor.android.baselib.data.live.data.entity.CommunityImageVideoItem;
import com.lanvitor.android.common.api.BaseHttpApi;
import com.lanvitor.android.common.api.ErrorInfo;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.base.BaseViewModel;
import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.main.ui.activity.NotificationSettingsActivity;
import com.lanvitor.android.main.ui.adapter.AnchorPublishAdapter;
import com.lanvitor.android1.IStringProcessorImpl;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;

/**
 * A new post: its media grid (up to 9 pictures, or one video, and the add tile while there is
 * room), the pickers and their permissions, the draft and the sending.
 */
public class AnchorPublishVM extends BaseViewModel {
    private static final String publishPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    /**
     * Counts media items only: addImages removes the add tile before checking, and addTileIfRoom
     * checks only when no tile is present.
     */
    private static final int MAX_IMAGES = 9;

    /**
     * True while the grid holds at least one picture or video; the post text plays no part.
     */
    public final MutableLiveData<Boolean> sendEnabled = new MutableLiveData<>();
    private final List<CommunityImageVideoItem> items = new ArrayList<>();
    private final AnchorPublishAdapter adapter = new AnchorPublishAdapter(items);
    private final BaseHttpApi api = new BaseHttpApi();
    /**
     * Set by bindActivity and cleared by release; changed and the publish answers skip the screen
     * while it is null.
     */
    private NotificationSettingsActivity activity;
    private View.OnClickListener addImageListener;
    private boolean publishing;

    public AnchorPublishVM(@NonNull Application application) {
        super(application);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (items.get(position).getItemType() == CommunityImageVideoItem.TYPE_ADD) {
                if (addImageListener != null) {
                    addImageListener.onClick(view);
                }
                // Runs whether or not addImageListener is set, and an already granted read
                // permission opens the album at once.
                requestPermission(8738);
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Taps here come only from the remove button, and the position indexes items. Removing
            // one of nine pictures leaves eight and brings the add tile back.
            items.remove(position);
            addTileIfRoom();
            changed();
        });
    }

    public void bindActivity(Activity activity) {
        // Any activity other than NotificationSettingsActivity fails this cast with
        // ClassCastException.
        this.activity = (NotificationSettingsActivity) activity;
    }

    public void release() {
        activity = null;
    }

    public AnchorPublishAdapter getAdapter() {
        return adapter;
    }

    public void setAddImageListener(View.OnClickListener listener) {
        addImageListener = listener;
    }

    public void initItems() {
        items.clear();
        addTileIfRoom();
        adapter.notifyDataSetChanged();
    }

    private List<String> mediaPaths() {
        List<String> paths = new ArrayList<>();
        for (CommunityImageVideoItem item : items) {
            if (item.getItemType() != CommunityImageVideoItem.TYPE_ADD) {
                paths.add(item.getPath());
            }
        }
        return paths;
    }

    private boolean isVideo() {
        // Only the first item is checked, because setVideo leaves the video as the sole item.
        return !items.isEmpty() && items.get(0).getItemType() == CommunityImageVideoItem.TYPE_VIDEO;
    }

    private void addTileIfRoom() {
        // The tile check prevents a second add tile when a picture is removed while the tile is
        // still there. A video grid, or nine media items, get no tile.
        boolean hasTile = !items.isEmpty() && items.get(items.size() - 1).getItemType() == CommunityImageVideoItem.TYPE_ADD;
        if (!hasTile && !isVideo() && items.size() < MAX_IMAGES) {
            items.add(new CommunityImageVideoItem(CommunityImageVideoItem.TYPE_ADD, null));
        }
    }

    private void addImages(List<String> paths) {
        // The tile is lifted out first, so new pictures land before it and the cap counts media
        // only. With seven pictures, the tile and four picks, the grid ends with nine pictures,
        // two picks dropped and no tile.
        items.removeIf(item -> item.getItemType() == CommunityImageVideoItem.TYPE_ADD);
        for (String path : paths) {
            if (items.size() < MAX_IMAGES) {
                items.add(new CommunityImageVideoItem(CommunityImageVideoItem.TYPE_IMAGE, path));
            }
        }
        addTileIfRoom();
    }

    private void setVideo(String path) {
        items.clear();
        items.add(new CommunityImageVideoItem(CommunityImageVideoItem.TYPE_VIDEO, path));
    }

    /** The grid changed: redraw it and let the screen update its buttons. */
    private void changed() {
        adapter.notifyDataSetChanged();
        sendEnabled.setValue(!mediaPaths().isEmpty());
        if (activity != null) {
            activity.updateMediaButtons();
            activity.updateSendButton();
        }
    }

    public void restoreDraft(List<String> paths, boolean isVideo, Activity activity) {
        items.clear();
        if (isVideo) {
            // With isVideo set, paths must hold at least one entry and only the first is kept;
            // otherwise each path is added as a picture up to the cap.
            setVideo(paths.get(0));
        } else {
            addImages(paths);
        }
        changed();
    }

    public boolean hasContent(Activity activity) {
        // Text made only of spaces counts as empty, because it is trimmed before the check.
        return !mediaPaths().isEmpty() || !TextUtils.isEmpty(((NotificationSettingsActivity) activity).getContentText().trim());
    }

    public boolean canPublish() {
        return !publishing;
    }

    /** Keeps the text and media for next time, then closes the screen. */
    public void saveDraft(Activity activity) {
        // The flag marks a draft as present, and the media are stored as a JSON array of paths,
        // e.g. ["a.jpg","b.jpg"], beside the text and the video flag.
        SpUtil.putBoolean("anchordraftBoxHasData", true);
        SpUtil.putString("anchorInputTextContent", ((NotificationSettingsActivity) activity).getContentText());
        SpUtil.putBoolean("AnchorisVideo", isVideo());
        SpUtil.putString("anchorImageVideoItemsJson", new Gson().toJson(mediaPaths()));
        activity.finish();
    }

    /** Sends the post with its media; once it is out the draft is dropped and the screen closes. */
    public void publish(long circleId, boolean anonymous, String content, EditText editText) {
        if (!canPublish()) {
            return;
        }
        // Set before anything else, so a second tap while the request is out stops at the
        // canPublish check.
        publishing = true;
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        // anonymous and the video flag are sent as 1 or 0, and each media path is then added as
        // one file part, in grid order.
        RxHttp http = RxHttp.postForm(publishPath).add(IStringProcessorImpl.process("", ""), circleId).add(IStringProcessorImpl.process("", ""), anonymous ? 1 : 0)
                .add(IStringProcessorImpl.process("", ""), content).add(IStringProcessorImpl.process("", ""), isVideo() ? 1 : 0);
        for (String path : mediaPaths()) {
            http.addFile(IStringProcessorImpl.process("", ""), new File(path));
        }
        onScopeStart(api.getApi(http).asResponse(String.class).observeOn(AndroidSchedulers.mainThread()).subscribe(answer -> {
            publishing = false;
            // Success resets only the draft flag; the stored text, video flag and path keys are
            // left as they are.
            SpUtil.putBoolean("anchordraftBoxHasData", false);
            if (activity != null) {
                activity.showToastMsgShort("发布成功");
                activity.finish();
            }
        }, e -> {
            // Clearing the flag lets the user send again after the error message.
            publishing = false;
            if (activity != null) {
                activity.showToastMsgShort(new ErrorInfo(e).getErrorMsg());
                activity.updateSendButton();
            }
        }));
    }

    /** 8738 asks to read pictures and opens the album, 4369 asks to read videos and opens them. */
    public void requestPermission(int requestCode) {
        String permission;
        // From API 33, images and videos need separate read permissions, while below that one
        // storage permission covers both. Any code other than 8738 is taken as the video case.
        if (Build.VERSION.SDK_INT >= 33) {
            permission = requestCode == 8738 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_MEDIA_VIDEO;
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            // The grant answer goes to the activity under the same request code, so a picker opens
            // here only when the permission was already held.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        } else if (requestCode == 8738) {
            onGalleryPermissionGranted();
        } else {
            onStoragePermissionGranted();
        }
    }

    /** Opens the album for pictures or a video, answered with 4660. */
    public void onGalleryPermissionGranted() {
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"})
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(picker, 4660);
    }

    /** Opens the videos to pick one, answered with 18. */
    public void onStoragePermissionGranted() {
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(picker, 18);
    }

    /** A video among the picks replaces the grid with it; pictures are added while there is room. */
    public void handleSelected(List<Item> picked, List<String> paths, boolean isVideo) {
        if (isVideo) {
            // picked and paths are read in step by index. Picks of a picture then a video make
            // paths.get(1) the grid's only item, and with no video among the picks the grid stays
            // as it was.
            for (int i = 0; i < picked.size(); i++) {
                if (picked.get(i).isVideo()) {
                    setVideo(paths.get(i));
                    break;
                }
            }
        } else {
            addImages(paths);
        }
        changed();
    }

    public File getCameraFile() {
        // One fixed file in the app's cache, written over by every capture.
        return new File(getApplication().getCacheDir(), "publish_camera.jpg");
    }

    public void handleCameraPhoto(String path, Activity activity) {
        // A missing file, or a grid that starts with a video, leaves the grid untouched.
        if (new File(path).exists() && !isVideo()) {
            List<String> paths = new ArrayList<>();
            paths.add(path);
            addImages(paths);
            changed();
        }
    }

    public void handleVideoPath(String path) {
        // A video replaces every picture and the add tile, and a null path is ignored.
        if (path != null) {
            setVideo(path);
            changed();
        }
    }

    /** Recording a video has begun: the emoji panel makes way. */
    public void onCaptureVideoStarted() {
        if (activity != null) {
            activity.hideEmojiPanelNow();
        }
    }

    /** The soft keyboard is up when it hides more than a quarter of the window. */
    public boolean isKeyboardShown(View root) {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getRootView().getHeight();
        // Uses integer arithmetic. With a 2000 px root, visible.bottom 1300 hides 700 > 500, so
        // the keyboard counts as shown; bottom 1900 hides only 100, so it does not.
        return height - visible.bottom > height / 4;
    }
}
