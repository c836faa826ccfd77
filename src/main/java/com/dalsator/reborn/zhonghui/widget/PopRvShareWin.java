/*
 * Shows share targets as a horizontal RecyclerView in a full-width popup with a cancel button. The
 * constructor inflates pop_share_recyler, binds the views with ButterKnife and installs a
 * ShareRvAdapter. Callers then add entries through setmList and a Click listener through
 * setmClick. Tapping an item calls the listener with its position and dismisses the popup, which
 * the adapter reaches through a weak reference.
 */
package com.dalsator.reborn.zhonghui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsator.reborn.zhonghui.R;
import com.dalsator.reborn.zhonghui.entity.PopRvShareEntity;
import com.dalsator.reborn.zhonghui.utils.Click;
import com.dalsator.reborn.zhonghui.utils.MLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 适用于Recycler的分享窗口
 */

public class PopRvShareWin extends PopupWindow {

    @Bind(R.id.rv_share)
    RecyclerView rvShare;

    @Bind(R.id.btn_cancel)
    AppCompatButton btnCancel;
    private Context mContext;
    private ShareRvAdapter shareRvAdapter;
    private View mView;

    public PopRvShareWin(Context context) {
        super(context);
        mContext = context;
        initView();

    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mView = inflater.inflate(R.layout.pop_share_recyler, null);
        // Binding must come before the rvShare and btnCancel calls below, which are null until
        // ButterKnife fills them.
        ButterKnife.bind(this, mView);
        setContentView(mView);
        // 宽度和高度设置，也可以在弹出时重新设置
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可以获取焦点
        setFocusable(true);
        // 设置可以点击Outside消失
        setOutsideTouchable(true);

        // A horizontal LinearLayoutManager lays the share targets out side by side in one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvShare.setLayoutManager(layoutManager);
        shareRvAdapter = new ShareRvAdapter(mContext,this);
        rvShare.setAdapter(shareRvAdapter);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * Entries are appended, not replaced, so calling this twice with the same three-item list
     * shows six items.
     */
    public void setmList(List<PopRvShareEntity> list) {
        shareRvAdapter.addList(list);
    }

    /**
     * Set this before the list is shown. Rows bound while no listener is set get no click handler
     * until they are bound again.
     */
    public void setmClick(Click click) {
        shareRvAdapter.addClickListener(click);
    }


    /**
     * Owns the share entries and turns a tapped row into a Click callback plus a popup dismissal.
     */
    public static class ShareRvAdapter extends RecyclerView.Adapter<ShareRvAdapter.ShareItemHolder> {
        private Click click;
        private WeakReference<Context> context;
        private List<PopRvShareEntity> entityList;
        private WeakReference<PopRvShareWin> popRvShareWin;
        public ShareRvAdapter(Context context, PopRvShareWin popRvShareWin) {
            // Holding these weakly means the adapter alone does not keep them alive, so the popup
            // is checked for null before dismissing.
            this.context = new WeakReference<Context>(context);
            this.popRvShareWin = new WeakReference<PopRvShareWin>(popRvShareWin);
            entityList = new ArrayList<>();
        }

        public void addList(List<PopRvShareEntity> list) {
            entityList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public ShareItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (context == null) {
                return null;
            } else {
                View view = LayoutInflater.from(context.get()).inflate(R.layout.item_rv_share, parent, false);
                return new ShareItemHolder(view);
            }

        }

        @Override
        public void onBindViewHolder(ShareItemHolder holder, final int position) {
            holder.shareIcon.setImageResource(entityList.get(position).getImgResourse());
            holder.shareLabel.setText(entityList.get(position).getText());
            if (click != null) {
                holder.shareContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the value captured when the row was bound, and it is the
                        // index reported to the Click listener.
                        MLog.d("PopRvShareWin----pos is "+position);
                        // The listener runs before the popup is dismissed.
                        click.onClick(position);
                        if (popRvShareWin.get() != null){
                            popRvShareWin.get().dismiss();
                        }

                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return entityList.size();
        }

        public void addClickListener(Click click) {
            this.click = click;
        }

        static class ShareItemHolder extends RecyclerView.ViewHolder {
            private ImageView shareIcon;
            private TextView shareLabel;
            private LinearLayout shareContainer;

            public ShareItemHolder(View itemView) {
                super(itemView);
                // Looks up the icon, label and clickable container once per holder, so binding
                // does not search the view tree again.
                shareIcon = itemView.findViewById(R.id.img_share);
                shareLabel = itemView.findViewById(R.id.tv_share);
                shareContainer = itemView.findViewById(R.id.ll_share);
            }
        }
    }

}
