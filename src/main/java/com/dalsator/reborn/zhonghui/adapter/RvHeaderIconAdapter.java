/*
 * Adapter that shows a row of header icons, each an image chosen by its type plus an optional
 * label. Taps report the item's type and title to a single RvClick listener. The adapter keeps its
 * own list: setIcons copies the given entries in, so later edits to the caller's list appear only
 * after another setIcons. setIcons and clearIcons both redraw every row through
 * notifyDataSetChanged.
 */
package com.dalsator.reborn.zhonghui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsator.reborn.zhonghui.R;
import com.dalsator.reborn.zhonghui.entity.params.HeaderIconInfo;
import com.dalsator.reborn.zhonghui.utils.RvClick;

import java.util.ArrayList;
import java.util.List;

public class RvHeaderIconAdapter extends RecyclerView.Adapter<RvHeaderIconAdapter.ViewHolder> {

    private Context context;
    private List<HeaderIconInfo> headerIcons;
    /**
     * May stay null, in which case taps do nothing.
     */
    private RvClick clickListener;

    public RvHeaderIconAdapter(Context context) {
        this.context = context;
        headerIcons = new ArrayList<>();
    }

    public void setClickListener(RvClick clickListener) {
        this.clickListener = clickListener;
    }

    public void setIcons(List<HeaderIconInfo> head) {
        headerIcons.clear();
        headerIcons.addAll(head);
        notifyDataSetChanged();
    }

    public void clearIcons() {
        headerIcons.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns true as soon as any entry's type is "back", and false for an empty list.
     */
    public boolean hasBackIcon() {
        for (int i = 0; i < headerIcons.size(); i++) {
            if (headerIcons.get(i).getType().equals("back")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return headerIcons.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindIcon(holder, position);
    }

    /**
     * attachToRoot is false because RecyclerView adds the item view itself. The parent is still
     * passed so the item's layout params are resolved.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_rv_headericon, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The tap handler reads the entry at the bound position when the tap happens, not when the row
     * is bound.
     */
    public void bindIcon(ViewHolder holder, final int position) {
        holder.rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(headerIcons.get(position).getType(),
                            headerIcons.get(position).getTitle());
                }
            }
        });

        // A null or empty title clears the label, so a recycled row does not keep an earlier
        // item's text.
        if (headerIcons.get(position).getTitle() != null && headerIcons.get(position).getTitle().length() > 0) {
            holder.tvIcon.setText(headerIcons.get(position).getTitle());
        } else {
            holder.tvIcon.setText("");
        }
        // "custom" and unknown types both clear the image with resource 0, again so a recycled row
        // shows no stale icon.
        switch (headerIcons.get(position).getType()) {
            case "back":
                holder.imgIcon.setImageResource(R.mipmap.back_icon);
                break;
            case "close":
                holder.imgIcon.setImageResource(R.mipmap.close_icon);
                break;
            case "share":
                holder.imgIcon.setImageResource(R.mipmap.share_icon);
                break;
            case "custom":
                holder.imgIcon.setImageResource(0);
                break;
            default:
                holder.imgIcon.setImageResource(0);
                break;
        }

    }

    /**
     * Binding in the constructor resolves the three views once per holder, not on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_icon)
        ImageView imgIcon;
        @Bind(R.id.tv_icon)
        TextView tvIcon;
        @Bind(R.id.rv)
        RelativeLayout rv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
