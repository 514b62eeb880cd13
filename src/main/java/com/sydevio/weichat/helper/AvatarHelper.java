/*
 * Loads a user's avatar asynchronously from the avatar URL plus the user id and sets it on the
 * view. nickName and isThumb are not used.
 */
package com.sydevio.weichat.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.sydevio.weichat.ui.base.CoreManager;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class AvatarHelper {
    private static final AvatarHelper instance = new AvatarHelper();

    public static AvatarHelper getInstance() {
        return instance;
    }

    public void displayAvatar(String nickName, String userId, ImageView view, boolean isThumb) {
        String url = CoreManager.get(view.getContext()).getConfig().AVATAR_URL + userId;
        // enqueue runs the callbacks off the main thread; on failure the view is left unchanged.
        HttpUtils.CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                // Views may only be touched on the UI thread, so the bitmap is posted back to it.
                // A null bitmap from undecodable data clears the image.
                view.post(() -> view.setImageBitmap(bitmap));
            }
        });
    }
}
