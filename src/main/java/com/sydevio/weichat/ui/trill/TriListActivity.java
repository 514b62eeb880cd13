/*
 * Takes its list from UserInfoActivity.urlList, so that list must be filled before this screen
 * starts. It shows one JcvTrillVideo per message in a vertical RecyclerView that snaps to whole
 * pages, and each bind passes the video the comment URL and token from coreManager.
 */
package com.sydevio.weichat.ui.trill;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevio.weichat.bean.circle.PublicMessage;
import com.sydevio.weichat.ui.base.BaseActivity;
import com.sydevio.weichat.ui.other.UserInfoActivity;

import java.util.List;

// Videos one a page, from "position" on; a page plays as it comes into view.
public class TriListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come first: it sets coreManager, which the adapter reads while binding.
        super.onCreate(savedInstanceState);
        // Mode 1: the list of the profile that loaded last.
        final List<PublicMessage> list = UserInfoActivity.urlList;
        RecyclerView pager = new RecyclerView(this);
        pager.setLayoutManager(new LinearLayoutManager(this));
        // PagerSnapHelper settles every fling on one item, so full-height rows behave like pages.
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                JcvTrillVideo video = new JcvTrillVideo(TriListActivity.this, null);
                // Full-height rows mean one video fills the screen.
                video.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(video) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                JcvTrillVideo video = (JcvTrillVideo) holder.itemView;
                video.updateDatas(list.get(position), coreManager.getSelf(), coreManager.getConfig().MSG_COMMENT_ADD,
                        coreManager.getSelfStatus().accessToken);
                video.setPosiont(position);
            }

            // Playback starts when a page is attached, which happens as soon as part of it scrolls
            // into view, not when it settles.
            @Override
            public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
                ((JcvTrillVideo) holder.itemView).startVideo();
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
        // Opens at the tapped item, or 0 without the extra; it is set before the content is shown,
        // so the list starts there.
        pager.scrollToPosition(getIntent().getIntExtra("position", 0));
        setContentView(pager);
    }
}
