/*
 * Makes a finite list of level cards look endless by reporting Integer.MAX_VALUE items and mapping
 * each position back with a modulo. Each bound card shows the level name, the needed value through
 * member_need_value, the progress bar and the bottom line from its GallyBean.
 */
package com.lanvitor.android.user.ui.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.android.user.R;
import com.lanvitor.android.user.ui.member.bean.GallyBean;

import java.util.List;

/**
 * The level cards, repeated without end so the gallery can be scrolled round both ways.
 */
public class MemberGllayLoopAdapter extends RecyclerView.Adapter<MemberGllayLoopAdapter.Holder> {
    private final Context context;
    private final List<GallyBean> beans;

    public MemberGllayLoopAdapter(Context context, List<GallyBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_member_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Wraps the position: with 4 beans, position 9 shows beans.get(1), and positions 1, 5, 9
        // and so on all show the same card.
        GallyBean bean = beans.get(position % beans.size());
        holder.level.setText(bean.getLevel());
        holder.need.setText(context.getString(R.string.member_need_value, bean.getNeedValue()));
        holder.progress.setProgress(bean.getCurrentProgress());
        holder.down.setText(bean.getDwonString());
    }

    @Override
    public int getItemCount() {
        // An empty list reports zero items, so onBindViewHolder never runs and the modulo above
        // never divides by zero.
        return beans.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Holds the four views, looked up once for each inflated card and reused on every bind.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView level, need, down;
        final ProgressBar progress;

        Holder(View view) {
            super(view);
            level = view.findViewById(R.id.tv_gallery_level);
            need = view.findViewById(R.id.tv_gallery_need);
            progress = view.findViewById(R.id.pb_gallery);
            down = view.findViewById(R.id.tv_gallery_down);
        }
    }
}
