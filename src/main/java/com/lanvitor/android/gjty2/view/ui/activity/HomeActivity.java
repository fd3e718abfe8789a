/*
 * Loads the user's existing material-auth record of type 2 through MaterialAuthVM and then shows
 * one of two views: a status panel for a record under review, approved or rejected, or an editable
 * form when no record comes back. The form collects name, ID card, bank card and bank name, one ID
 * photo, up to nine extra images and a phone number with area code plus a verification code.
 * Shared fields carry state between steps: imgBeans and idPhotoBean hold the pictures, areaCode,
 * realPhone and cleanPhone hold the number, and submitType and reviewBean decide whether a submit
 * saves or updates. bindEvent observes authViewModel and writes to views found in initView, so
 * initView and initVM must run before it.
 */
package com.lanvitor.android.gjty2.view.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvitor.android.baselib.data.UserAreaNo;
import com.lanvitor.android.baselib.data.UserInfo;
import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.baselib.utils.RegexUtils;
import com.lanvitor.android.baselib.widget.CommonEditText;
import com.lanvitor.android.baselib.widget.countryCodePicker.CountryCodePickerPopWin;
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.base.BaseRefreshActivity;
import com.lanvitor.android.common.glide.utils.ImageUtils;
import com.lanvitor.android.common.livedata.LiveDataObserver;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.common.utils.FormatUtil;
import com.lanvitor.android.common.utils.ImgLoadUtil;
import com.lanvitor.android.common.utils.NetWorkUtils;
import com.lanvitor.android.common.utils.StringUtils;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.gee.Gee4Utils;
import com.lanvitor.android.gjty1.R;
import com.lanvitor.android.gjty1.ui.auth.adapter.AuthImgAdapter;
import com.lanvitor.android.gjty1.ui.auth.data.AuthImgBean;
import com.lanvitor.android.gjty1.ui.auth.data.PhoneCodeGetEvent;
import com.lanvitor.android.gjty1.ui.auth.data.SpecialAuthSubmitBean;
import com.lanvitor.android.gjty1.ui.auth.data.SpecialReviewBean;
import com.lanvitor.android.gjty1.ui.auth.utils.DigitUtil;
import com.lanvitor.android.gjty1.ui.auth.widget.SpecialSamplePhotoDialog;
import com.lanvitor.android.gjty1.widget.GridSpacingItemDecoration;
import com.lanvitor.android.gjty2.model.entity.MaterialMatchSelectParams;
import com.lanvitor.android.gjty2.model.vm.MaterialAuthVM;
import com.lanvitor.android.manager.VibratorManager;
import com.lanvitor.android.user.utils.UserLoginUtils;
import com.lanvitor.android.wrap.AlbumVideoCall;
import com.lanvitor.android.wrap.AlbumVideoWrap;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that either reports the review state of a material-auth record or lets the user fill in
 * and submit one. The base class is handed the title bar, refresh layout and placeholder view
 * through the overridden getters below.
 */
@Route
public class HomeActivity extends BaseRefreshActivity {

    /**
     * Both permissions are checked before picking the ID photo. If either one is missing,
     * requestCameraPermissions asks for the whole array again under request code 1002.
     */
    private String[] permissions = new String[]{"android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE"};

    private CommonTitleBar commonTitleBar;
    private CommonEditText nameInput;
    private CommonEditText idCardInput;
    private CommonEditText bankCardInput;
    private CommonEditText bankNameInput;
    private CommonEditText idPhotoInput;
    private ImageView authPhotoView;
    private TextView samplePhotoView;
    private RecyclerView imageList;
    private TextView countryView;
    private TextView areaCodeView;
    private CommonEditText phoneInput;
    private TextView getCodeView;
    private CommonEditText authCodeInput;
    private TextView postImgView;
    private Button submitButton;
    private TextView nameTipView;
    private TextView photoTipView;
    private TextView phoneTipView;
    private RelativeLayout authStateLayout;


    private ImageView stateImage;
    private TextView stateText;

    private ImageView specialRuleIcon;
    private TextView specialRuleText;

    private TextView authingText;
    private Button stateButton;
    private Gee4Utils geeUtils;

    /**
     * Album Items from the last multi-image pick. onImagesPicked replaces this list with whatever
     * the picker returns. onImgItemRemove drops the entry whose content Uri matches the image
     * being removed.
     */
    private List<Item> selectedItems = new ArrayList<>();
    private AuthImgAdapter imgAdapter = new AuthImgAdapter();
    /**
     * Model behind the image grid. It never holds more than 9 entries. While there are fewer than
     * 9 real images, the last entry is an add cell with an empty path and a null Uri. Restored
     * images carry an http Uri and no path; picked images carry both a path and a Uri.
     */
    private List<AuthImgBean> imgBeans = new ArrayList<>();
    /**
     * The single ID photo. It gets a local path from setIdPhoto or a remote Uri from
     * fillReviewData. submitAuthForm refuses to continue while both are empty.
     */
    private AuthImgBean idPhotoBean = new AuthImgBean("", null);
    /**
     * Unmasked mobile number from UserInfo. It is used in place of the field text whenever that
     * text contains '*'.
     */
    private String realPhone;
    /**
     * Built in initCountryPicker. showEmptyAuthForm and fillReviewData read its country list, so
     * it must exist before either of them runs.
     */
    private CountryCodePickerPopWin countryPicker = null;
    private UserLoginUtils authUtils = new UserLoginUtils();
    /**
     * Rebuilt on every submit: the local ID photo comes first, then each grid image that has a
     * local path.
     */
    private List<File> uploadFiles = new ArrayList<>();
    private List<File> pendingFiles = new ArrayList<>();
    private MaterialAuthVM authViewModel;
    /**
     * Stays "save" until showReviewStatus sees status 1 or 2. In "update" mode, submitAuthForm
     * copies reviewBean's id into the request.
     */
    private String submitType = "save"; // save/update
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    /**
     * Last non-null record delivered by authGet; null until one arrives. The btnState click reads
     * its review status.
     */
    private SpecialReviewBean reviewBean;


    /**
     * Hides the form, shows the status panel and sets the title. Status 0 shows the in-review text
     * and hides the button. Statuses 1 and 2 show the button with different labels and switch
     * submitType to "update". Any other value still swaps the panels but leaves the image, text
     * and button as they were. A successful submit calls this with 0.
     */
    private void showReviewStatus(int status) {
        centerTitleView.setText(AppUtils.getString(R.string.q4));
        authStateLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        switch (status) {
            case 0:
                //0、审核中；
                stateImage.setImageResource(R.drawable.c0w);
                stateText.setText(AppUtils.getString(R.string.qb));
                authingText.setVisibility(View.VISIBLE);
                stateButton.setVisibility(View.GONE);
                break;
            case 1:
                //1、审核成功；
                submitType = "update";
                stateImage.setImageResource(R.drawable.frk);
                stateText.setText(AppUtils.getString(R.string.qh));
                authingText.setVisibility(View.GONE);
                stateButton.setVisibility(View.VISIBLE);
                stateButton.setText(AppUtils.getString(R.string.q6));
                break;
            case 2:
                //2、审核失败
                submitType = "update";

                stateImage.setImageResource(R.drawable.cg9);
                stateText.setText(AppUtils.getString(R.string.qy));
                authingText.setVisibility(View.GONE);
                stateButton.setVisibility(View.VISIBLE);
                stateButton.setText(AppUtils.getString(R.string.qj));
                break;
        }

    }


    /**
     * Refills the form from reviewBean when the user chooses to edit a rejected record. It is
     * reached only from the btnState branch whose status is not 1, so reviewBean is set by then.
     */
    private void fillReviewData() {
        centerTitleView.setText(AppUtils.getString(R.string.qk));
        nameInput.setText(reviewBean.getName());
        idCardInput.setText(reviewBean.getIdCard());
        bankCardInput.setText(reviewBean.getBankCard());
        bankNameInput.setText(reviewBean.getBankName());

        ImgLoadUtil.loadImage(HomeActivity.this, reviewBean.getIdUrl(), authPhotoView);
        // Only the Uri is stored, with no local path, so an unchanged ID photo is sent back as
        // idUrl and is not uploaded again.
        idPhotoBean.setUri(Uri.parse(reviewBean.getIdUrl()));

        String imgUrl = reviewBean.getImgUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            // The stored list is comma separated; submitAuthForm writes it with a trailing comma.
            // For example, "u1,u2," splits into two URLs because String.split drops trailing empty
            // strings.
            if (imgUrl.contains(",")) {
                String[] split = imgUrl.split(",");
                int size = split.length;
                // Caps the list at 9 URLs. With 12 stored URLs, the first 9 are shown and no add
                // cell is appended.
                if (size > 9) {
                    size = 9;
                }
                if (size > 0) {
                    imgBeans.clear();
                    for (int i = 0; i < size; i++) {
                        String url = split[i];
                        AuthImgBean bean = new AuthImgBean("", Uri.parse(url));
                        imgBeans.add(bean);
                    }

                    // Adds the add cell only while there is room, which keeps the nine-entry
                    // limit.
                    if (imgBeans.size() < 9) {
                        imgBeans.add(new AuthImgBean("", null));
                    }
                    imgAdapter.setNewData(imgBeans);
                }
            }
        }
        //网络区号
        if (LoginManager.getUserInfo() != null) {
            // Finds the picker entry whose state code, as a decimal string, equals the stored area
            // code; the first match wins. If nothing matches, the country label, area code label
            // and length filter stay unchanged.
            areaCode = LoginManager.getAreaCode();
            int index = -1;
            List<UserAreaNo> countryCodeList = countryPicker.getCountryCodeList();
            for (int i = 0; i < countryCodeList.size(); i++) {
                UserAreaNo areaNo = countryCodeList.get(i);
                if (areaCode.equals(String.valueOf(areaNo.getStateCode()))) {
                    index = i;
                    break;
                }
            }
            if (index > -1) {
                UserAreaNo areaNo = countryCodeList.get(index);
                String zhName = areaNo.getZhName();
                int stateCode = areaNo.getStateCode();
                countryView.setText(zhName);
                areaCodeView.setText("+" + stateCode);
                applyPhoneLengthFilter("" + stateCode);
            }
        }

        // Set after applyPhoneLengthFilter, so TextView passes the stored number through the new
        // length filter.
        phoneInput.setText(reviewBean.getPhoneNum());

    }

    /**
     * 展示示例照片弹窗
     */
    private void showSamplePhotoDialog() {
        SpecialSamplePhotoDialog dialog = new SpecialSamplePhotoDialog(HomeActivity.this);
        dialog.show();

    }

    /**
     * Used when authGet succeeds with no record. It shows the form and, when login data exists and
     * its area code is found in the picker list, prefills the masked account phone, the country
     * and the area code. Without user info it returns after showing the form, leaving those fields
     * as they were.
     */
    private void showEmptyAuthForm() {
        refreshLayout.setVisibility(View.VISIBLE);
        authStateLayout.setVisibility(View.GONE);
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo == null) return;
        areaCode = LoginManager.getAreaCode();
        int index = -1;
        List<UserAreaNo> countryCodeList = countryPicker.getCountryCodeList();
        for (int i = 0; i < countryCodeList.size(); i++) {
            UserAreaNo areaNo = countryCodeList.get(i);
            if (areaCode.equals(String.valueOf(areaNo.getStateCode()))) {
                index = i;
                break;
            }
        }
        if (index > -1) {
            UserAreaNo areaNo = countryCodeList.get(index);
            String zhName = areaNo.getZhName();
            int stateCode = areaNo.getStateCode();
            realPhone = userInfo.getMobile();
            // The field shows the masked number. Both sendPhoneCode and submitAuthForm replace any
            // text containing '*' with realPhone.
            phoneInput.setText(DigitUtil.maskPhone(realPhone));
            countryView.setText(zhName);
            areaCodeView.setText("+" + stateCode);
            applyPhoneLengthFilter("" + stateCode);
        }
    }

    /**
     * Filled only to decide whether any permission is missing; the request itself passes the full
     * permissions array.
     */
    List<String> missingPermissions = new ArrayList<>();

    /**
     * Opens the single-photo picker at once if both permissions are held. Otherwise it asks for
     * them with code 1002, and onRequestPermissionsResult then opens the picker if nothing was
     * denied.
     */
    private void requestCameraPermissions() {
        missingPermissions.clear();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        if (missingPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this, permissions, 1002);
        } else {
            pickIdPhoto();
        }
    }

    /**
     * Same pattern for the multi-image picker, with request code 1001 and WRITE_EXTERNAL_STORAGE
     * as the only permission.
     */
    private void requestStoragePermission() {
        //判断是否有储存权限
        boolean writePer = ImageUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!writePer) {
            ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
        } else {
            pickImages();
        }

    }


    /**
     * These are private final Strings with literal values, which makes them constant expressions
     * that Java accepts as switch case labels in applyPhoneLengthFilter.
     */
    private final String chinaCode = "86";
    private final String philippinesCode = "63";
    private final String cambodiaCode = "855";
    private final String malaysiaCode = "60";
    private final String hongKongCode = "852";

    /**
     * Digits only, with no '+'. It is compared with String.valueOf(getStateCode()) and passed to
     * FormatUtil.isValidPhone and sendAuthCode. It stays "86" unless login data or the picker changes it.
     */
    private String areaCode = "86";

    /**
     * Replaces phoneInput's whole filter array with one length limit: 10 for 63, 852 and 855; 11
     * for 86; 12 for 60; 22 for any other code. The argument must be digits only, so "+86" would
     * fall into the 22-character default.
     */
    private void applyPhoneLengthFilter(String areaCode) {
        switch (areaCode) {
            case philippinesCode:   // 菲律宾 63
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case chinaCode:          // 中国 86
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;
            case cambodiaCode:        // 柬埔寨 855
            case hongKongCode:       // 香港 852
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case malaysiaCode:       // 马来西亚 60
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                break;
            default:                             // 其它
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
                break;
        }
    }

    /**
     * 关闭 loading
     */
    private void hideLoading() {
        // Called after every authGet and autSubmit result. It ends the dialog loader started by
        // submit, the page loader started by loadMaterialAuth and the pull-to-refresh spinner,
        // whichever of them is active.
        hideDialogLoading();
        hidePageLoading();
        finishRefresh();
    }

    /**
     * 初始化区号选择弹窗
     */
    private void initCountryPicker() {
        // Builds a non-cancelable picker with custom button colours and texts; the listener below
        // runs when a code is confirmed.
        countryPicker = new CountryCodePickerPopWin.Builder(this, new CountryCodePickerPopWin.OnCodePickedListener() {
            @Override
            public void onCodePicked(UserAreaNo code) {
                // 选择国家/地区后更新区号
                areaCode = code.getStateCode() + "";
                applyPhoneLengthFilter(areaCode);
                countryView.setText(code.getZhName());
                areaCodeView.setText("+" + areaCode);
                phoneInput.setText("");
                authCodeInput.setText("");
            }
        }).cancelColor(ContextCompat.getColor(this, R.color.grey_99)).confirmColor(ContextCompat.getColor(this, R.color.color_ff3683FF))
                .confirmText(getString(R.string.cc))
                .cancelText(getString(R.string.cg))
                .cancelable(false).build();
    }


    /**
     * Only the left button is handled, and it closes the screen; other title bar actions do
     * nothing.
     */
    private void onTitleBarAction(View v, int action, String extra) {
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
            finish();
        }

    }

    /**
     * Only a tap on the last cell while it is the add cell (null Uri) starts picking; taps on
     * image cells are ignored.
     */
    private void onImgItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position == imgBeans.size() - 1 && imgBeans.get(position).getUri() == null) {
            requestStoragePermission();
        }


    }

    /**
     * Called by the adapter with its list and the removed index. A picked image also removes its
     * album Item, so later picks can use it again. A restored http image has no Item, so only the
     * grid entry is removed.
     */
    private void onImgItemRemove(List list, int pos) {
        //删除逻辑
        Uri uri = ((AuthImgBean) list.get(pos)).getUri();
        int removeIndex = -1;
        for (int i = 0; i < selectedItems.size(); i++) {
            Item item = selectedItems.get(i);
            if (item.getContentUri().equals(uri)) {
                removeIndex = i;
                break;
            }
        }
        if (removeIndex > -1) {
            selectedItems.remove(removeIndex);
        }
        AuthImgBean bean = (AuthImgBean) list.get(pos);
        imgBeans.remove(bean);

        // Eight entries whose last one is an image means the grid was full with 9 images and no
        // add cell. For example, 9 images minus one leaves 8, and the add cell returns. With 5
        // images plus the add cell, removing one leaves the add cell last and nothing is added.
        if (imgBeans.size() == 8) {
            AuthImgBean lastImg = imgBeans.get(imgBeans.size() - 1);
            if (lastImg.getUri() != null) {
                imgBeans.add(new AuthImgBean("", null));
            }
        }

        imgAdapter.setNewData(imgBeans);
    }

    /**
     * Starts this screen with a plain explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Shows the page loader and asks the view model for the type-2 record. The result arrives
     * through the authGet observer in bindEvent. This also runs on pull-to-refresh and on the
     * placeholder's retry.
     */
    private void loadMaterialAuth() {
        //加载审核
        showPageLoading();
        authViewModel.getMaterialAuth(2);
    }

    /**
     * 选择手持证件照
     */
    private void pickIdPhoto() {
        // Opens the album with a limit of one and passes the chosen paths to setIdPhoto.
        // Cancelling leaves the current ID photo as it is.
        AlbumVideoWrap.open(this, 1, new AlbumVideoCall() {
            @Override
            public void onResult(ArrayList<String> images, ArrayList<Uri> uris, List<Item> selectedItems) {
                setIdPhoto(images);
            }


            @Override
            public void cancel() {
            }
        });
    }

    /**
     * Uses only the first path and only if that file exists. Setting the path means submit uploads
     * this file and leaves idUrl unset, even if a remote Uri was restored earlier.
     */
    private void setIdPhoto(ArrayList<String> images) {
        if (images == null || images.size() == 0) {
            return;
        }
        String imgUrl = images.get(0);
        File idPhotoFile = new File(imgUrl);
        boolean exists = idPhotoFile.exists();
        if (exists) {
            idPhotoBean.setPath(imgUrl);
            photoTipView.setVisibility(View.GONE);
            ImgLoadUtil.loadImage(HomeActivity.this, imgUrl, authPhotoView);
        }
    }

    /**
     * 选择多张照片
     */
    private void pickImages() {
        boolean containsEmpty = false;
        if (imgBeans != null) {
            for (AuthImgBean bean : imgBeans) {
                if (TextUtils.isEmpty(bean.getPath()) && bean.getUri() == null) {
                    containsEmpty = true;
                    break;
                }
            }
            if (containsEmpty) {
                imgBeans.size();
            }
        }
        // Lets the picker return up to 9 images no matter how many are already in the grid;
        // onImagesPicked then trims the total to 9.
        AlbumVideoWrap.open(this, 9, new AlbumVideoCall() {
            @Override
            public void onResult(ArrayList<String> images, ArrayList<Uri> uris, List<Item> lists) {
                onImagesPicked(images, uris, lists);
            }


            @Override
            public void cancel() {
            }
        });
    }

    /**
     * Rebuilds the grid from a picker result. It removes the add cell, keeps only restored http
     * images, drops earlier local picks, appends the new picks until there are 9 entries and adds
     * the add cell if room is left. For example, 3 restored images plus a pick of 8 keeps the 3,
     * adds 6 and leaves no add cell. If either list is empty or null, the grid is left unchanged.
     */
    private void onImagesPicked(ArrayList<String> images, ArrayList<Uri> uris, List<Item> selectedItems) {
        // Replaced before the empty check, so an empty result still resets the album selection
        // used by onImgItemRemove.
        this.selectedItems = selectedItems;

        if (uris != null && uris.size() != 0 && images != null && images.size() != 0) {
            AuthImgBean preAuthImgBean = null;
            if (imgBeans != null) {
                for (AuthImgBean bean : imgBeans) {
                    if (TextUtils.isEmpty(bean.getPath()) && bean.getUri() == null) {
                        preAuthImgBean = bean;
                        break;
                    }
                }
            }
            if (preAuthImgBean != null) {
                if (imgBeans != null) {
                    imgBeans.remove(preAuthImgBean);
                }
            }

            List<AuthImgBean> keepBeans = new ArrayList<>();
            if (!imgBeans.isEmpty()) {
                for (int i = 0; i < imgBeans.size(); i++) {
                    AuthImgBean bean = imgBeans.get(i);
                    Uri uri = bean.getUri();
                    if (uri != null && uri.toString().startsWith("http")) {
                        keepBeans.add(bean);
                    }
                }
            }
            imgBeans = keepBeans;
            for (int i = 0; i < uris.size(); i++) {
                // images and uris are read at the same index, so they must be parallel lists of
                // equal length.
                if (imgBeans.size() < 9) imgBeans.add(new AuthImgBean(images.get(i), uris.get(i)));
            }
            if (imgBeans.size() < 9)
                imgBeans.add(new AuthImgBean("", null));
            imgAdapter.setNewData(imgBeans);
        }
    }

    /**
     * 提交表单
     */
    private void submitAuthForm() {
        if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            ToastUtils.show(AppUtils.getString(R.string.qq));
            return;
        }

        if (TextUtils.isEmpty(idCardInput.getText().toString().trim())) {
            ToastUtils.show(AppUtils.getString(R.string.qr));
            return;
        }
        if (!RegexUtils.isIdCard(idCardInput.getText().toString().trim())) {
            ToastUtils.show(AppUtils.getString(R.string.qn));
            return;
        }

        if (TextUtils.isEmpty(idPhotoBean.getPath()) && idPhotoBean.getUri() == null) {
            ToastUtils.show(AppUtils.getString(R.string.qd));
            return;
        }
        // Cleared here because an earlier attempt that stopped at a later check leaves its files
        // in the list.
        uploadFiles.clear();
        String path = idPhotoBean.getPath();
        if (!TextUtils.isEmpty(path)) {
            uploadFiles.add(new File(path));
        }

        // Collects restored remote image URLs with a trailing comma, for example "u1,u2,", while
        // local images go to uploadFiles instead. With no remote images the string is empty.
        StringBuilder builder = new StringBuilder();
        if (!imgBeans.isEmpty()) {
            //添加网络链接
            for (AuthImgBean bean : imgBeans) {
                if (!TextUtils.isEmpty(bean.getPath())) {
                    uploadFiles.add(new File(bean.getPath()));
                }
                Uri uri = bean.getUri();
                if (uri != null && uri.toString().startsWith("http")) {
                    builder.append(uri.toString()).append(",");
                }
            }
        }


        //手机号为空
        if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
            ToastUtils.show(AppUtils.getString(R.string.qa));
            return;
        }


        //验证码为空
        String authCode = authCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(authCode)) {
            ToastUtils.show(AppUtils.getString(R.string.qe));
            return;
        }

        // A code failing FormatUtil.isValidAuthCode is cleared so it has to be retyped.
        boolean match = FormatUtil.isValidAuthCode(authCode);
        if (!match) {
            ToastUtils.show(AppUtils.getString(R.string.q0));
            authCodeInput.setText("");
            return;
        }


        SpecialReviewBean bean = new SpecialReviewBean();
        if (TextUtils.isEmpty(path)) {
            // Reached only when there is no local path, and the earlier check then guarantees a
            // Uri, so getUri() is non-null here.
            bean.setIdUrl(idPhotoBean.getUri().toString());
        }
        bean.setImgUrl(builder.toString());

        // Record id is copied only in update mode, and only when a record was loaded.
        if ("update".equals(submitType)) {
            if (null != reviewBean) {
                bean.setId(reviewBean.getId());
            }
        }

        bean.setSubmitType(submitType);
        bean.setName(nameInput.getText().toString());
        bean.setIdCard(idCardInput.getText().toString());
        bean.setBankCard(bankCardInput.getText().toString().trim());
        bean.setBankName(bankNameInput.getText().toString().trim());
        // Type 2 matches the type that loadMaterialAuth requests.
        bean.setType(2);

        // Spaces are stripped. Text containing '*' is replaced by realPhone, the account number
        // that showEmptyAuthForm put into the field through DigitUtil.maskPhone.
        String phone = phoneInput.getText().toString().trim().replace(" ", "");
        if (!TextUtils.isEmpty(phone) && phone.contains("*")) {
            phone = realPhone;
        }
        bean.setPhoneNum(phone);
        bean.setCode(authCode);

        // The result comes back through autSubmit. Success switches to status 0 and any failure
        // shows its message, and in both cases hideLoading closes this dialog.
        showDialogLoading();
        authViewModel.submitAuthFormData(uploadFiles, bean);

    }

    /**
     * 发送验证码
     */
    private void sendPhoneCode() {
        if (!NetWorkUtils.isNetworkAvailable()) {
            showToastMsgLong(AppUtils.getString(R.string.q7));
            return;
        }
        phoneTipView.setText("");
        cleanPhone = phoneInput.getText().toString().replace(" ", "");
        if (!TextUtils.isEmpty(cleanPhone) && cleanPhone.contains("*")) {
            cleanPhone = realPhone;
        }
        boolean mobileMatch = FormatUtil.isValidPhone(areaCode, cleanPhone);
        if (!mobileMatch) {
            ToastUtils.show(AppUtils.getString(R.string.qi));
        } else {
            // initView always creates geeUtils, so the request normally goes through geeUtils.verify()
            // and is sent from its onSuccess callback, using cleanPhone and areaCode as set here.
            // The direct branch runs only if geeUtils is null.
            if (geeUtils != null) {
                geeUtils.verify();
            } else {
                //获取验证码倒计时
                authUtils.startCountDown(getCodeView, phoneInput, getResources());
                authViewModel.sendAuthCode(cleanPhone, areaCode);
            }
        }
    }

    /**
     * Changes both the enabled state and the text colour, so the two always match.
     */
    private void setGetCodeEnabled(boolean enabled) {
        if (enabled) {
            getCodeView.setEnabled(true);
            getCodeView.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.color_67B6FF));
        } else {
            getCodeView.setEnabled(false);
            getCodeView.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.grey_66));
        }

    }

    /**
     * A three-column grid with 2 dp spacing that starts with a single add cell. initData calls
     * this before the first load, so fillReviewData and onImagesPicked work on a list that already
     * has its add cell.
     */
    private void initImageList() {
        imageList.setLayoutManager(new GridLayoutManager(mContext, 3));
        imageList.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dp2px(2), false));
        imageList.setAdapter(imgAdapter);
        imgBeans.add(new AuthImgBean("", null));
        imgAdapter.setNewData(imgBeans);
        imgAdapter.setOnItemClickListener((adapter, view, position) -> onImgItemClick(adapter, view, position));
        imgAdapter.setOnRemoveListener((list, position) -> onImgItemRemove(list, position));
    }

    /**
     * Set in bindEvent from the title bar. showReviewStatus and fillReviewData write to it, so
     * they need bindEvent to have run first.
     */
    private TextView centerTitleView;

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }

    @Override
    protected RefreshHeader getRefreshHeader() {
        return super.getRefreshHeader();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Pull-to-refresh reloads the record; hideLoading then finishes the refresh.
     */
    @Override
    protected void onRefresh() {
        loadMaterialAuth();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Request code 1001 leads to the multi-image picker and 1002 to the ID photo picker. Any
     * denied entry shows the same toast instead. An empty grantResults array leaves isDenied
     * false, so the picker opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            boolean isDenied = false;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    isDenied = true;
                    break;
                }
            }
            if (isDenied) {
                showToastMsgShort(AppUtils.getString(R.string.qf));
            } else {
                pickImages();
            }
        } else if (requestCode == 1002) {
            boolean isDenied = false;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    isDenied = true;
                    break;
                }
            }
            if (isDenied) {
                showToastMsgShort(AppUtils.getString(R.string.qf));
            } else {
                pickIdPhoto();
            }
        }
    }

    /**
     * Number captured when the code button is tapped. The geeUtils onSuccess callback sends it
     * later together with the current areaCode.
     */
    private String cleanPhone;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases geeUtils after the base class has done its own teardown.
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.c7z;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }


    /**
     * Routes clicks by view id; each button vibrates before acting. For btnState, status 1 opens
     * ThBiPhActivity in publish mode and closes this screen, while any other status returns to the
     * form filled from reviewBean. btnState is visible only for statuses 1 and 2, which are set
     * from a non-null reviewBean.
     */
    @Override
    protected void processClick(View view) {
        int id = view.getId();
        if (R.id.btnSubmit == id) {
            VibratorManager.INSTANCE.vibrate();
            submitAuthForm();
        } else if (R.id.ivAuthPhoto == id) {
            requestCameraPermissions();
        } else if (R.id.tvAreaCode == id || R.id.tvCountry == id) {

        } else if (R.id.tvGetCode == id) {
            VibratorManager.INSTANCE.vibrate();
            sendPhoneCode();
        } else if (R.id.tvShowSamplePhoto == id) {
            showSamplePhotoDialog();
        } else if (R.id.btnState == id) {
            if (1 == reviewBean.getReviewStatus()) {
                //认证成功去发布
                MaterialMatchSelectParams params = new MaterialMatchSelectParams();
                params.setPublish(true);
                ThBiPhActivity.launch(this, params);
                finish();
            } else {
                authStateLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                fillReviewData();
            }
        } else if (R.id.iv_show_special_rule == id) {
            FriendRequestActivity.launch(this);
        } else if (R.id.tv_show_special_rule == id) {
            FriendRequestActivity.launch(this);
        }
    }


    @Override
    protected void initData() {
        // The grid must hold its add cell before the first load result can refill it.
        initImageList();
        loadMaterialAuth();

    }


    @Override
    public void initVM() {
        // Must run before bindEvent, which observes this view model's LiveData.
        authViewModel = getViewModel(MaterialAuthVM.class);
    }


    @Override
    protected void bindEvent() {
        specialRuleIcon.setOnClickListener(this);
        specialRuleText.setOnClickListener(this);
        areaCodeView.setOnClickListener(this);
        countryView.setOnClickListener(this);
        authPhotoView.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        samplePhotoView.setOnClickListener(this);
        stateButton.setOnClickListener(this);
        // The code button starts enabled; onPhoneCodeFailed re-enables it after a failed send.
        setGetCodeEnabled(true);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        commonTitleBar = findViewById(R.id.commonTitleBar);
        centerTitleView = ((CommonTitleBar) findViewById(R.id.commonTitleBar)).getCenterTextView();
        ((CommonTitleBar) findViewById(R.id.commonTitleBar)).setListener((v, action, extra) -> onTitleBarAction(v, action, extra));
        // The placeholder's retry runs the same load as the first entry to the screen.
        placeholderView.setPageErrorRetryListener(v -> loadMaterialAuth());

        // A null record means the user has none yet, so the empty form is shown; otherwise the
        // status panel shows the record's review status. Errors only close the loaders and show
        // the message.
        authViewModel.authGet.observe(this, new LiveDataObserver<SpecialReviewBean>() {
            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show(msg);

            }

            @Override
            public void onSuccess(SpecialReviewBean data) {
                hideLoading();
                if (null != data) {
                    reviewBean = data;
                    showReviewStatus(data.getReviewStatus());
                } else {
                    showEmptyAuthForm();
                }
            }
        });

        // A successful submit moves straight to status 0, the in-review state.
        authViewModel.autSubmit.observe(this, new LiveDataObserver<SpecialAuthSubmitBean>() {

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show(msg);
            }


            @Override
            public void onSuccess(SpecialAuthSubmitBean data) {
                hideLoading();
                showReviewStatus(0);
            }
        });

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                // beforeTextChanged receives the text before the edit, so the tip hides on the
                // first keystroke into an empty field.
                if (TextUtils.isEmpty(s)) {
                    nameTipView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        idCardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                if (TextUtils.isEmpty(s)) {
                    nameTipView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        bankCardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        bankNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                if (TextUtils.isEmpty(s)) {
                    phoneTipView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        authCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                if (TextUtils.isEmpty(s)) {
                    phoneTipView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // State 0 confirms the code was sent and state -1 goes to onPhoneCodeFailed with the
        // server's message. Other states and a null event are ignored.
        authViewModel.phoneCode.observe(this, new LiveDataObserver<PhoneCodeGetEvent>() {
            @Override
            public void onError(int code, String msg) {
                onPhoneCodeFailed(msg);
            }


            @Override
            public void onSuccess(PhoneCodeGetEvent event) {
                if (event != null) {
                    int state = event.getState();
                    if (state == 0) {
                        ToastUtils.show(AppUtils.getString(R.string.qm));
                    } else if (-1 == state) {
                        //发送失败
                        onPhoneCodeFailed(event.getErrMsg());
                    }
                }
            }
        });

    }


    /**
     * Finds the views and sets up the refresh layout, with refresh enabled and load-more disabled.
     * It then builds the country picker and geeUtils, which both have to exist before the load
     * results and the code button use them.
     */
    @Override
    protected void initView() {
        specialRuleIcon = findView(R.id.iv_show_special_rule);
        specialRuleText =  findView(R.id.tv_show_special_rule);


        nameInput = findViewById(R.id.cetInputName);
        idCardInput = findViewById(R.id.cetInputID);
        bankCardInput = findViewById(R.id.cetInputBankNum);
        bankCardInput.setHint(StringChartEncrypt.textLowerB2);
        bankNameInput = findViewById(R.id.cetInputBankInfo);
        idPhotoInput = findViewById(R.id.cetIDPhoto);
        authPhotoView = findViewById(R.id.ivAuthPhoto);
        imageList = findViewById(R.id.rvImg);
        countryView = findViewById(R.id.tvCountry);
        areaCodeView = findViewById(R.id.tvAreaCode);
        phoneInput = findViewById(R.id.cetInputPhone);
        getCodeView = findViewById(R.id.tvGetCode);
        authCodeInput = findViewById(R.id.cetAuthCode);
        postImgView = findViewById(R.id.tvPostImg);
        submitButton = findViewById(R.id.btnSubmit);
        nameTipView = findViewById(R.id.tvNameTip);
        photoTipView = findViewById(R.id.tvPhotoTip);
        phoneTipView = findViewById(R.id.tvPhoneTip);
        samplePhotoView = findViewById(R.id.tvShowSamplePhoto);
        authStateLayout = findViewById(R.id.rlAuthSate);
        stateImage = findViewById(R.id.ivState);
        stateText = findViewById(R.id.tvState);
        authingText = findViewById(R.id.tvAuthing);
        stateButton = findViewById(R.id.btnState);
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        refreshLayout.setRefreshFooter(getRefreshFooter());
        refreshLayout.setRefreshHeader(getRefreshHeader());
        initRefreshListener();
        this.setRefreshEnabled(true);
        this.setLoadMoreEnabled(false);
        placeholderView = findViewById(R.id.placeholder);
        initCountryPicker();
        if (geeUtils == null) {
            // geeUtils is created only when it is null. Its success callback starts the countdown
            // and sends the code for cleanPhone and areaCode. Its failure callback takes no action
            // here.
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    //获取验证码倒计时
                    authUtils.startCountDown(getCodeView, phoneInput, getResources());
                    authViewModel.sendAuthCode(cleanPhone, areaCode);
                }


                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }
    }


    /**
     * Handles both an error from phoneCode and a state of -1. It shows the message, or a default
     * text when the message is empty, clears the code and cancels the countdown. It re-enables the
     * button only when the phone field still has text.
     */
    public void onPhoneCodeFailed(String msg) {
        String content;
        if (TextUtils.isEmpty(msg)) {
            content = AppUtils.getString(R.string.qp);
        } else {
            content = msg;
        }
        ToastUtils.show(content);
        authCodeInput.setText("");
        String phone = phoneInput.getText().toString().trim();
        boolean phoneNull = StringUtils.isEmpty(phone);
        if (!phoneNull) {
            setGetCodeEnabled(true);
        }
        getCodeView.setText(AppUtils.getString(R.string.qx));
        authUtils.cancelCountDown();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on to geeUtils after the activity has handled them.
        if (null != geeUtils) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }
}
