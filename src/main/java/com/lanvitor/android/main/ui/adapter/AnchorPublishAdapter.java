/*
 * Binds a post's media items to a grid in which pictures and videos share one tile layout and the
 * add tile has its own. convert fills only the media tiles, and taps on their remove button reach
 * the adapter's item-child click listener.
 */
package com.lanvitor.android.main.ui.adapter;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.android.baselib.data.live.data.entity.CommunityImageVideoItem;
import com.lanvitor.android.main.R;

import java.util.List;

/**
 * The media grid of a new post: picture and video tiles with a remove button (R.id.iv_media_delete,
 * a child click), and the add tile.
 */
public class AnchorPublishAdapter extends BaseMultiItemQuickAdapter<CommunityImageVideoItem, BaseViewHolder> {

    public AnchorPublishAdapter(List<CommunityImageVideoItem> data) {
        super(data);
        addItemType(CommunityImageVideoItem.TYPE_IMAGE, R.layout.item_publish_media);
        addItemType(CommunityImageVideoItem.TYPE_VIDEO, R.layout.item_publish_media);
        addItemType(CommunityImageVideoItem.TYPE_ADD, R.layout.item_publish_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityImageVideoItem item) {
        // The add tile's layout has nothing to bind.
        if (item.getItemType() == CommunityImageVideoItem.TYPE_ADD) {
            return;
        }
        ImageView thumb = helper.getView(R.id.iv_media_thumb);
        // Pictures are decoded at full size from their file on every bind. Video tiles get null,
        // which clears a bitmap left over from a reused holder.
        thumb.setImageBitmap(item.getItemType() == CommunityImageVideoItem.TYPE_IMAGE ? BitmapFactory.decodeFile(item.getPath()) : null);
        // The video label is shown only on video tiles, and only the remove button reports child
        // clicks.
        helper.setGone(R.id.tv_media_video, item.getItemType() == CommunityImageVideoItem.TYPE_VIDEO)
                .addOnClickListener(R.id.iv_media_delete);
    }
}
