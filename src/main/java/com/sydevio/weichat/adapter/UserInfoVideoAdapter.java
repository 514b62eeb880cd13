/*
 * Shows a list of messages as fixed-height text rows, each a play marker followed by the message
 * text, and reports taps by adapter position to the listener from setOnItemClickListener. Of the
 * constructor's arguments, only the list is kept.
 */
package com.sydevio.weichat.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevio.weichat.bean.circle.PublicMessage;

import java.util.List;

public class UserInfoVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<PublicMessage> list;
    /**
     * Called from every row's click handler, so it must be set before a row can be tapped.
     */
    private OnItemClickListener listener;

    public UserInfoVideoAdapter(Context context, List<PublicMessage> list, boolean isSelf) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        // Row height is 120 dp converted to pixels, e.g. 360 px at density 3.0.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (120 * parent.getResources().getDisplayMetrics().density)));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null text shows only the marker.
        PublicMessage.Body body = list.get(position).getBody();
        ((TextView) holder.itemView).setText("\u25B6 " + (body.getText() == null ? "" : body.getText()));
        // The position is read at click time rather than captured at bind, so the index stays
        // right after items move.
        holder.itemView.setOnClickListener(v -> listener.onClickListener(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onClickListener(int pos);
    }
}
