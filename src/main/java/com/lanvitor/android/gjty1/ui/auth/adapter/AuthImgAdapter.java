/*
 * Binds the authentication form's images to a grid. An item without a uri is the add tile and has
 * no remove button. Any other item loads its image and shows the button. A tap on the button hands
 * the whole list and the tapped position to the listener, which does the removing.
 */
package com.lanvitor.android.gjty1.ui.auth.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.android.common.utils.ImgLoadUtil;
import com.lanvitor.android.gjty1.R;
import com.lanvitor.android.gjty1.ui.auth.data.AuthImgBean;

import java.util.List;

/**
 * The form's image grid: each image with its remove button, and the add tile.
 */
public class AuthImgAdapter extends BaseQuickAdapter<AuthImgBean, BaseViewHolder> {
    private OnRemoveListener removeListener;

    public interface OnRemoveListener {
        void onRemove(List<AuthImgBean> list, int position);
    }

    public AuthImgAdapter() {
        super(R.layout.item_auth_img);
    }

    public void setOnRemoveListener(OnRemoveListener listener) {
        removeListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthImgBean item) {
        // A null uri marks the add tile.
        boolean add = item.getUri() == null;
        ImageView image = helper.getView(R.id.iv_auth_img);
        if (add) {
            image.setImageResource(R.drawable.bg_auth_img_add);
        } else {
            ImgLoadUtil.loadImage(mContext, item.getUri().toString(), image);
        }
        // With this adapter base, setGone(id, true) shows the view and false hides it, so only
        // image items get a remove button.
        helper.setGone(R.id.iv_auth_img_delete, !add);
        helper.getView(R.id.iv_auth_img_delete).setOnClickListener(v -> {
            if (removeListener != null) {
                // The position is read at tap time, not bind time, so it stays right after earlier
                // items are removed; it can be -1 (NO_POSITION) if the holder has left the list.
                removeListener.onRemove(getData(), helper.getAdapterPosition());
            }
        });
    }
}
