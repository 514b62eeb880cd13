/*
 * A vertical view that plays a message's first video, shows its caption, and posts the comment box
 * text when the keyboard action fires. updateDatas must run before startVideo or a send, because
 * both read the message, URL and token it stores. TriListActivity calls it on every bind.
 */
package com.sydevio.weichat.ui.trill;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.kuailian.chat.R;
import com.sydevio.weichat.bean.User;
import com.sydevio.weichat.bean.circle.PublicMessage;
import com.sydevio.weichat.util.ToastUtil;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;
import com.xuan.xuanhttplibrary.okhttp.result.Result;

import java.util.HashMap;
import java.util.Map;

import fm.jiecao.jcvideoplayer_lib.VideotillManager;
import okhttp3.Call;

// A message's video, its caption, and a comment box: the comment is posted against the message.
public class JcvTrillVideo extends LinearLayout {
    private final VideoView videoView;
    private final TextView tvText;
    private final EditText etComment;
    private PublicMessage message;
    private String commentUrl;
    private String token;

    public JcvTrillVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        videoView = new VideoView(context);
        // Zero height with weight 1 lets the video take whatever space the caption and the box
        // leave.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tvText = new TextView(context);
        addView(tvText);
        etComment = new EditText(context);
        etComment.setHint(R.string.comment_hint);
        // A single line makes the keyboard show the send action instead of a newline key.
        etComment.setSingleLine();
        etComment.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // Any editor action, not only send, posts the comment; returning true stops further
        // handling of the key.
        etComment.setOnEditorActionListener((v, actionId, event) -> {
            sendComment();
            return true;
        });
        addView(etComment);
    }

    /**
     * self is accepted but not stored.
     */
    public void updateDatas(PublicMessage message, User self, String commentUrl, String token) {
        this.message = message;
        this.commentUrl = commentUrl;
        this.token = token;
        tvText.setText(message.getBody().getText());
    }

    // The message's place in its list; nothing here depends on it.
    public void setPosiont(int position) {
    }

    public void startVideo() {
        // Playback goes through the shared VideotillManager instance, using the first video's
        // original URL.
        VideotillManager.instance().start(videoView, message.getBody().getVideos().get(0).getOriginalUrl());
    }

    private void sendComment() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", token);
        params.put("messageId", message.getMessageId());
        // The text is sent as it is, even when empty. It is cleared only after the server reports
        // success, so a failed post keeps it for another try.
        params.put("body", etComment.getText().toString());
        // Sent as a GET, with the token, message id and body as parameters.
        HttpUtils.get().url(commentUrl).params(params).build().execute(new BaseCallback<Void>(Void.class) {
            @Override
            public void onResponse(ObjectResult<Void> result) {
                if (Result.checkSuccess(getContext(), result)) {
                    etComment.setText("");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showErrorNet(getContext());
            }
        });
    }
}
