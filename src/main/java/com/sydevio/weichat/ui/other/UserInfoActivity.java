/*
 * Shows another user's profile. It reads userId, nickName, oUrl and msgId from the intent, fetches
 * the profile from USER_GET_NEW, then fills the header views, a two-column grid of the user's
 * posts, and a video player at the top. userInfo stays null until that response arrives, and the
 * translate toggle, the call button and playTopVideo all read from it. From here a user can report
 * the profile, toggle a Youdao translation of the bio, send a gift checked against the cached
 * balance, or start a video call. BEGIN_VIDEO returns an Agora token and channel, a follow request
 * may run first, and then sendVideo posts a type 110 invite and opens Jitsi_pre.
 */
package com.sydevio.weichat.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevio.weichat.adapter.UserInfoVideoAdapter;
import com.sydevio.weichat.bean.AddAttentionResult;
import com.sydevio.weichat.bean.Area;
import com.sydevio.weichat.bean.Friend;
import com.sydevio.weichat.bean.NewUser;
import com.sydevio.weichat.bean.Report;
import com.sydevio.weichat.bean.VideoTokenInfoBean;
import com.sydevio.weichat.bean.circle.PublicMessage;
import com.sydevio.weichat.bean.message.ChatMessage;
import com.sydevio.weichat.bean.message.NewFriendMessage;
import com.sydevio.weichat.bean.redpacket.Balance;
import com.sydevio.weichat.call.Jitsi_pre;
import com.sydevio.weichat.call.MessageEventSipEVent;
import com.sydevio.weichat.call.MessageEventSipPreview;
import com.sydevio.weichat.db.dao.FriendDao;
import com.sydevio.weichat.db.dao.NewFriendDao;
import com.sydevio.weichat.helper.AvatarHelper;
import com.sydevio.weichat.helper.DialogHelper;
import com.sydevio.weichat.ui.base.BaseActivity;
import com.sydevio.weichat.ui.live.bean.Gift;
import com.sydevio.weichat.ui.live.bean.GiftS;
import com.sydevio.weichat.ui.live.view.FragmentGiftDialog;
import com.sydevio.weichat.ui.live.view.FragmentPayDialog;
import com.sydevio.weichat.ui.me.redpacket.TranPackTopUpActivity;
import com.sydevio.weichat.ui.me.redpacket.WxPayAddH5;
import com.sydevio.weichat.ui.trill.JcvTrillVideo;
import com.sydevio.weichat.ui.trill.TriListActivity;
import com.sydevio.weichat.util.PreferenceUtils;
import com.sydevio.weichat.util.StringUtils;
import com.sydevio.weichat.util.TimeUtils;
import com.sydevio.weichat.util.ToastUtil;
import com.sydevio.weichat.view.ReportDialog;
import com.sydevio.weichat.view.SelectionFrame;
import com.kuailian.chat.R;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.callback.ListCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ArrayResult;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;
import com.xuan.xuanhttplibrary.okhttp.result.Result;
import com.youdao.sdk.app.Language;
import com.youdao.sdk.ydonlinetranslate.Translator;
import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;
import com.youdao.sdk.ydtranslate.TranslateParameters;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.VideotillManager;

import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

/**
 * Handles its own clicks for the translate, call and gift buttons, and also receives grid item
 * taps from UserInfoVideoAdapter.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, UserInfoVideoAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private UserInfoVideoAdapter adapter;
    private TextView tvName;
    private TextView tvAge;
    private LinearLayout llAgeAndSex;
    private ImageView imgSex;
    /**
     * Public and static, so it outlives this screen and keeps the posts of the last profile
     * loaded. getUserInfo replaces it with that profile's msgs, which is never null after the
     * replacement and is an empty list when the server sent none. initDate and the grid adapter
     * both read it.
     */
    public static List<PublicMessage> urlList;

    private RtcEngine mRtcEngine;
    public JcvTrillVideo mp_video;
    private String mUserId;
    private String nickName;
    /**
     * Video shown at the top, taken from the oUrl extra. initDate replaces it, together with
     * msgId, by the profile's index video when either extra is empty.
     */
    private String videoUrl;
    private NewUser userInfo;
    private TextView tvAddress;
    private TextView tvVip;
    private TextView tvDesc;
    private ImageView mIvInco;
    private TextView tvFanyi;
    private String msgId;
    /**
     * Flipped on every tap of the translate button. When true, tvDesc holds translated text; when
     * false, it holds the profile description.
     */
    private boolean isFanyi;
    /**
     * Read only in beginVideo, as the call end time for callers whose own sex is 0.
     */
    private int endTime;
    private ArrayList<String> gifts;
    private ArrayList<String> giftsForMe;
    /**
     * Backing list for the gift dialog. It starts empty, so a dialog opened before GetGiftS
     * answers gets an empty list.
     */
    private ArrayList<Gift> gift;
    private String fromContent;
    private String fanyiContent;
    private Translator translator;
    /**
     * Set to true once mUserId is found in the recent-friend list and never set back to false in
     * this instance. After that, later calls from this screen skip the follow request.
     */
    private Boolean isAddFriend = false;
    /**
     * Built by beginVideo just before the follow-or-call decision. doAddAttention reads it to
     * address the follow message.
     */
    private Friend mFriend;
    /**
     * Created on the thread that constructs the activity, so posts to it run there. fanYi uses it
     * to bring translator callbacks back to that thread before touching views.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        // Missing extras leave these fields null. Only the video pair has a fallback, in initDate.
        if (getIntent() != null) {
            mUserId = getIntent().getStringExtra("userId");
            nickName = getIntent().getStringExtra("nickName");
            videoUrl = getIntent().getStringExtra("oUrl");
            msgId = getIntent().getStringExtra("msgId");
        }
        initActionBar();
        // initView already starts the gift and profile requests. Their responses arrive later on
        // callbacks, so registering with EventBus after it is not a race for those results.
        initView();
        EventBus.getDefault().register(this);
    }

    private void initActionBar() {
        // The layout supplies its own back and more buttons, so the system action bar is hidden.
        getSupportActionBar().hide();

        findViewById(R.id.user_info_back).setOnClickListener(v -> finish());
        // The report callback always reports the profile being viewed, mUserId, not the signed-in
        // user.
        findViewById(R.id.user_info_more).setOnClickListener(v -> new ReportDialog(UserInfoActivity.this, false, report -> report(mUserId, report)).show());
    }

    private void initView() {
        recyclerView = findViewById(R.id.video_list);
        tvName = findViewById(R.id.tv_user_name);
        imgSex = findViewById(R.id.user_info_sex_img);
        tvAge = findViewById(R.id.tv_user_info_age);
        mp_video = findViewById(R.id.mp_video);
        llAgeAndSex = findViewById(R.id.ll_age_sex);
        tvAddress = findViewById(R.id.tv_address);
        tvVip = findViewById(R.id.tv_vip);
        tvDesc = findViewById(R.id.tv_desc);
        mIvInco = findViewById(R.id.user_info_head);
        tvFanyi = findViewById(R.id.user_info_fanyi);
        // Two posts per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        tvFanyi.setOnClickListener(this);
        findViewById(R.id.user_info_send_video).setOnClickListener(this);
        findViewById(R.id.user_info_send_gift).setOnClickListener(this);
        gift = new ArrayList<>();
        // Both requests are sent independently and either may finish first; nothing here depends
        // on their order.
        GetGiftS();
        getUserInfo();
    }

    //调用礼物列表
    public void GetGiftS() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("pageIndex", String.valueOf(0));
        params.put("pageSize", String.valueOf(50));

        HttpUtils.get().url(coreManager.getConfig().GET_LIVE_GIFT_LIST).params(params).build()
                .execute(new ListCallback<Gift>(Gift.class) {
                    @Override
                    public void onResponse(ArrayResult<Gift> result) {
                        if (Result.checkSuccess(mContext, result)) {
                            gift = (ArrayList<Gift>) result.getData();
                            for (int i = 0; i < gift.size(); i++) {
                                PreferenceUtils.putString(UserInfoActivity.this, gift.get(i).getGiftId(), gift.get(i).getName());
                            }
                            for (int i = 0; i < gift.size(); i++) {
                                PreferenceUtils.putString(UserInfoActivity.this, gift.get(i).getName(), gift.get(i).getPhoto());
                            }
                        }
                    }


                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure the list keeps its earlier value, which is empty on first
                        // load, and the dialog opens with no gifts.
                        ToastUtil.showErrorData(UserInfoActivity.this);
                    }
                });
    }

    //举报
    private void report(String userId, Report report) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("roomId", userId);
        params.put("reason", String.valueOf(report.getReportId()));
        DialogHelper.showDefaulteMessageProgressDialog(UserInfoActivity.this);
        HttpUtils.get().url(coreManager.getConfig().USER_REPORT)
                .params(params)
                .build()
                .execute(new BaseCallback<Void>(Void.class) {
                    @Override
                    public void onResponse(ObjectResult<Void> result) {
                        DialogHelper.dismissProgressDialog();
                        if (result.getResultCode() == 1) {
                            ToastUtil.showToast(UserInfoActivity.this, R.string.report_success);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        DialogHelper.dismissProgressDialog();
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_fanyi:
                // Toggling first means the first tap translates and the next tap restores the
                // original.
                isFanyi = !isFanyi;
                if (isFanyi) {
                    // Picks the target from the text currently shown: text containing Chinese goes
                    // to English, and anything else goes to Chinese, with the source
                    // auto-detected. Because it reads tvDesc as displayed, it always starts from
                    // the profile description, since the other branch restores it.
                    if (StringUtils.isContainChinese(tvDesc.getText().toString())) {
                        fanYi(tvDesc, tvDesc.getText().toString().trim(), "自动", "英文");
                    } else {
                        fanYi(tvDesc, tvDesc.getText().toString().trim(), "自动", "中文");
                    }
                } else {
                    // Restores from the profile rather than a saved copy, so this needs userInfo
                    // to be loaded.
                    tvDesc.setText(userInfo.user.getDescription());
                }
                break;
            case R.id.user_info_send_video:
                // A videoStatus of 2 is answered with a do-not-disturb toast and no request. Any
                // other value goes on to BEGIN_VIDEO.
                if (userInfo.user.getVideoStatus() == 2) {
                    ToastUtil.showToast(UserInfoActivity.this, "对方为勿扰模式");
                } else {
                    realDial();
                }
                break;
            case R.id.user_info_send_gift:
                FragmentGiftDialog
                        .newInstance()
                        .setOnGridViewClickListener(gift, new FragmentGiftDialog.setOnDialogGridViewItemListener() {
                            @Override
                            public void onItemClick(Gift gift) {
                                // The cached balance is truncated to int before comparing. For
                                // example, a balance of 9.9 becomes 9, so a gift priced 10 opens
                                // the pay dialog instead of sending.
                                int balance = (int) coreManager.getSelf().getBalance();
                                if (balance >= gift.getPrice()) {
                                    // The server still decides whether the charge goes through;
                                    // SendGift shows a toast when it refuses.
                                    SendGift(gift);
                                } else {
                                    FragmentPayDialog
                                            .newInstance(new FragmentPayDialog.OnClickBottomListener() {
                                                @Override
                                                public void onPositiveClick() {
                                                    // Opens the recharge page. The cached balance is
                                                    // only refreshed by updateMoney after a successful
                                                    // gift, not on return from this page.
                                                    startActivity(new Intent(UserInfoActivity.this, WxPayAddH5.class));
                                                }

                                                @Override
                                                public void onNegativeClick() {

                                                }
                                            }).show(getSupportFragmentManager(), "dialog");
                                }
                            }
                        }).show(getSupportFragmentManager(), "dialog");
                break;
        }
    }

    /**
     * Sends one gift to the viewed user with roomId fixed to "1", count 1 and the gift's unit
     * price. On success it re-reads the balance from the server. Any non-success result shows the
     * not-enough-balance message, whatever the server's actual reason was.
     */
    public void SendGift(Gift gift) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("roomId", "1");
        params.put("userId", coreManager.getSelf().getUserId());
        params.put("toUserId", mUserId);
        params.put("giftId", gift.getGiftId());
        params.put("count", String.valueOf(1));
        params.put("price", String.valueOf(gift.getPrice()));
        HttpUtils.get().url(coreManager.getConfig().LIVE_ROOM_GIFT)
                .params(params)
                .build()
                .execute(new BaseCallback<GiftS>(GiftS.class) {

                    @Override
                    public void onResponse(ObjectResult<GiftS> result) {
                        if (Result.checkSuccess(mContext, result)) {
                            updateMoney();
                            ToastUtil.showToast(UserInfoActivity.this, "打赏成功");
                        } else {
                            Toast.makeText(UserInfoActivity.this, getString(R.string.title_balance_not_enough), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showErrorNet(mContext);
                    }
                });
    }

    //查询余额
    public void updateMoney() {

        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        HttpUtils.get().url(coreManager.getConfig().RECHARGE_GET)
                .params(params)
                .build()
                .execute(new BaseCallback<Balance>(Balance.class) {

                    @Override
                    public void onResponse(ObjectResult<Balance> result) {
                        if (result.getResultCode() == 1 && result.getData() != null) {
                            coreManager.getSelf().setBalance(result.getData().getBalance());
                        } else {
                            ToastUtil.showErrorData(mContext);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showErrorNet(mContext);
                    }
                });
    }

    /**
     * Only forwards to beginVideo.
     */
    private void realDial() {
        beginVideo();
    }

    /**
     * Loads the viewed profile. Only resultCode 1 with a non-null body is applied; every other
     * outcome leaves userInfo null and the header unfilled.
     */
    private void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("userId", mUserId);
        HttpUtils.get().url(coreManager.getConfig().USER_GET_NEW)
                .params(params)
                .build()
                .execute(new BaseCallback<NewUser>(NewUser.class) {
                    @Override
                    public void onResponse(ObjectResult<NewUser> result) {
                        if (result.getResultCode() == 1 && result.getData() != null) {
                            userInfo = result.getData();
                            // Replacing null with an empty list lets initDate, playTopVideo and
                            // onResume call size() without null checks.
                            if (userInfo.msgs == null) {
                                userInfo.msgs = new ArrayList<>();
                            }
                            urlList = userInfo.msgs;
                            // On one's own profile the call, gift and more buttons are hidden; on
                            // anyone else's they are shown.
                            if (mUserId.equals(coreManager.getSelf().getUserId())) {
                                findViewById(R.id.user_info_send_video).setVisibility(View.GONE);
                                findViewById(R.id.user_info_send_gift).setVisibility(View.GONE);
                                findViewById(R.id.user_info_more).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.user_info_send_video).setVisibility(View.VISIBLE);
                                findViewById(R.id.user_info_send_gift).setVisibility(View.VISIBLE);
                                findViewById(R.id.user_info_more).setVisibility(View.VISIBLE);
                            }
                            // The account 10000319 can't call or send gifts on any profile. For
                            // everyone else the own-profile rule above stands.
                            if (coreManager.getSelf().getUserId().equals("10000319")){
                                findViewById(R.id.user_info_send_video).setVisibility(View.GONE);
                                findViewById(R.id.user_info_send_gift).setVisibility(View.GONE);
                            }

                            // Runs only after a successful response, so initDate can rely on
                            // userInfo and urlList being non-null.
                            initDate();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showErrorNet(mContext);
                    }
                });
    }


    private void initDate() {
        // The post section is hidden when the profile has no posts.
        if (urlList != null && urlList.size() > 0) {
            findViewById(R.id.ll_video_rv).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_video_rv).setVisibility(View.GONE);
        }
        // The name comes from the intent extra, not from the fetched profile.
        tvName.setText(nickName);
        // Both values are replaced together when either is empty, so the top video's url and
        // message id always come from the same source.
        if (TextUtils.isEmpty(videoUrl) || TextUtils.isEmpty(msgId)) {
            videoUrl = userInfo.user.getIndexVideo();
            msgId = userInfo.user.getIndexMsgId();
        }
        // Looks for the post whose id equals msgId and has non-empty text, to use as the player's
        // caption. If several match, the last one wins. If none match, fromContent keeps its
        // previous value, which is null on first load.
        for (int i = 0; i < urlList.size(); i++) {
            if (urlList.get(i).getMessageId().equals(msgId) && urlList.get(i).getBody() != null && !TextUtils.isEmpty(urlList.get(i).getBody().getText())) {
                fromContent = urlList.get(i).getBody().getText();
            }
        }
        AvatarHelper.getInstance().displayAvatar(nickName, mUserId, mIvInco, false);

        // Sex 0 gets the woman_color set of backgrounds and text colors; every other value gets
        // the man_color set.
        if (userInfo.user.getSex() == 0) {
            llAgeAndSex.setBackgroundResource(R.drawable.user_info_sex_bg);
            tvAddress.setBackgroundResource(R.drawable.user_info_sex_bg);
            tvVip.setBackgroundResource(R.drawable.user_info_sex_bg);
            imgSex.setImageResource(R.mipmap.info_sex);
            tvAge.setTextColor(getResources().getColor(R.color.woman_color));
            tvAddress.setTextColor(getResources().getColor(R.color.woman_color));
            tvVip.setTextColor(getResources().getColor(R.color.woman_color));
        } else {
            llAgeAndSex.setBackgroundResource(R.drawable.user_info_address_bg);
            tvAddress.setBackgroundResource(R.drawable.user_info_address_bg);
            tvVip.setBackgroundResource(R.drawable.user_info_address_bg);
            imgSex.setImageResource(R.mipmap.user_man);
            tvAge.setTextColor(getResources().getColor(R.color.man_color));
            tvAddress.setTextColor(getResources().getColor(R.color.man_color));
            tvVip.setTextColor(getResources().getColor(R.color.man_color));
        }
        tvAddress.setVisibility(View.VISIBLE);
        tvAddress.setText(Area.getProvinceCityString(this, userInfo.user.getCountryId(), userInfo.user.getCityId(), userInfo.user.getAreaId()));
        // fanyiEndTime is compared with the current time in milliseconds. The VIP tag shows only
        // while that end time is still in the future.
        if (userInfo.user.getFanyiEndTime() > System.currentTimeMillis()) {
            tvVip.setVisibility(View.VISIBLE);
        } else {
            tvVip.setVisibility(View.GONE);
        }
        tvDesc.setText(userInfo.user.getDescription());
        tvAge.setText(String.valueOf(getAge()));
        // The adapter is rebuilt each time initDate runs, on the current urlList.
        adapter = new UserInfoVideoAdapter(this, urlList, false);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // playTopVideo repeats this check itself, so the guard here only skips the call.
        if (userInfo.msgs.size() > 0) {
            playTopVideo();
        }
    }

    //获取年龄
    private int getAge() {
        // 取年份
        String time = TimeUtils.sk_time_s_long_2_str(userInfo.user.getBirthday());
        // Age counts calendar years only and ignores month and day. A birth year 30 years before
        // the current year gives 30 at any point in that year.
        int year = TimeUtils.getYear(time);

        String currentTime = TimeUtils.sk_time_s_long_2_str(TimeUtils.sk_time_current_time());
        int currentYear = TimeUtils.getYear(currentTime);
        return currentYear - year;
    }

    /**
     * Clears the player listener, releases and restarts the shared video manager, then replays the
     * top video if the profile is loaded. On the first resume the profile request is usually still
     * pending, so initDate starts playback instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JCMediaManager.addOnJcvdListener(null);
        VideotillManager.instance().releaseVideo();
        VideotillManager.instance().play();
        if (userInfo != null) {
            playTopVideo();
        }
    }

    /**
     * Builds a strict Youdao translator from the language names and looks up the text. Results are
     * posted through handler before any view is touched. The translation is shown if present,
     * otherwise the dictionary meanings; if both are empty the text stays as it was. Errors are
     * only logged, and isFanyi has already flipped, so the next tap restores the description.
     */
    private void fanYi(final TextView tvFrom, final String from, String fanyiFrom, String fanyiTo) {
        final Language fromLangs = Language.getLanguageByName(fanyiFrom);
        final Language toLangs = Language.getLanguageByName(fanyiTo);
        TranslateParameters tps1 = new TranslateParameters.Builder()
                .source("youdao")
                .from(fromLangs)
                .to(toLangs)
                .strict("true")
                .build();
        translator = Translator.getInstance(tps1);
        // The request id is a fixed string, so separate lookups cannot be told apart by it.
        translator.lookup(from, "requestId", new TranslateListener() {
            @Override
            public void onResult(final Translate result, String input, String requestId) {
                handler.post(() -> {
                    final TranslateData data = new TranslateData(System.currentTimeMillis(), result);
                    //获取翻译结果
                    try {
                        if (TextUtils.isEmpty(data.translates()) && TextUtils.isEmpty(data.means())) {
                            return;
                        }
                        // Exceptions while reading the result are swallowed, leaving the previous
                        // text on screen.
                        tvFrom.setText(TextUtils.isEmpty(data.translates()) ? data.means() : data.translates());
                    } catch (Exception e) {
                    }

                });

            }

            @Override
            public void onResult(List<Translate> results, List<String> inputs, List<TranslateErrorCode> errors, String requestId) {

            }

            @Override
            public void onError(TranslateErrorCode error, String requestId) {
                handler.post(() -> {
                    Log.i("aaa", "查询错误:" + error.getCode());
                });

            }
        });
    }

    /**
     * Wraps videoUrl, fromContent and msgId in a one-video PublicMessage and hands it to the
     * player with the comment endpoint and token, then starts from position 0. It does nothing
     * when the profile has no posts, even if a video url arrived through the intent.
     */
    public void playTopVideo() {
        if (userInfo.msgs.size() > 0) {
            PublicMessage me = new PublicMessage();
            PublicMessage.Body body = new PublicMessage.Body();
            List<PublicMessage.Resource> list = new ArrayList<>();
            PublicMessage.Resource resource = new PublicMessage.Resource();
            resource.setOriginalUrl(videoUrl);
            list.add(resource);
            body.setVideos(list);
            body.setText(fromContent);
            me.setBody(body);
            me.setMessageId(msgId);
            mp_video.updateDatas(me, coreManager.getSelf(),
                    coreManager.getConfig().MSG_COMMENT_ADD,
                    coreManager.getSelfStatus().accessToken);
            mp_video.setPosiont(0);
            mp_video.startVideo();

        }
    }

    @Override
    protected void onDestroy() {
        // The isRegistered guard keeps unregister from running for an instance that is not
        // registered.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        JCMediaManager.addOnJcvdListener(null);
        // Releases the shared video manager so playback does not continue after this screen is
        // gone.
        VideotillManager.instance().releaseVideo();

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(MessageEventSipEVent message) {
        // mFriend is only set once a video call has been started from this page
        if (mFriend == null) {
            return;
        }
        // Only message types 102, 112 and 142 are forwarded as a preview event carrying mFriend;
        // all other types are ignored.
        if (message.message.getType() == 102 || message.message.getType() == 112 || message.message.getType() == 142) {
            EventBus.getDefault().post(new MessageEventSipPreview(mFriend.getUserId(), mFriend, message.message));
        }
    }


    /**
     * Asks the server for an Agora token and channel for a call to the viewed user, with lenTime
     * fixed to "0". A caller whose own sex is 0 dials at once using endTime. Anyone else needs a
     * zsExpTime of 0 or more, or else gets the buy-package dialog. They may then be followed to
     * the callee before dialling with userMoney * 1000 as the end time, for example userMoney 60
     * gives 60000.
     */
    private void beginVideo() {

        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("fromUserId", coreManager.getSelf().getUserId());
        params.put("toUserId", mUserId);
        params.put("lenTime", "0");
        //调取声网的Token和频道名称
        HttpUtils.get().url(coreManager.getConfig().BEGIN_VIDEO).params(params).build().execute(
                new BaseCallback<VideoTokenInfoBean>(VideoTokenInfoBean.class) {

                    @Override
                    public void onResponse(ObjectResult<VideoTokenInfoBean> result) {
                        DialogHelper.dismissProgressDialog();
                        if (result.getResultCode() == 1) {
                            VideoTokenInfoBean data = result.getData();
                            if (data != null) {
                                if (coreManager.getSelf().getSex() == 0) {
                                    sendVideo(data.token, data.channelName, endTime);
                                } else {
                                    if (data.zsExpTime < 0) {
                                        noBalanceDialog("", getString(R.string.please_buy_package));
                                    } else {
                                        // Scans the whole recent-friend list with no early exit
                                        // and only sets the flag; the flag stays set for later
                                        // calls.
                                        List<Friend> nearlyFriendMsg = FriendDao.getInstance().getNearlyFriendMsg(coreManager.getSelf().getUserId());
                                        mFriend = new Friend();
                                        mFriend.setUserId(mUserId);
                                        mFriend.setNickName(nickName);
                                        for (int i = 0; i < nearlyFriendMsg.size(); i++) {
                                            if (nearlyFriendMsg.get(i).getUserId().equals(mUserId)) {
                                                isAddFriend = true;
                                            }
                                        }

                                        // A callee not in the recent list is followed first, and
                                        // the call starts only if that follow succeeds.
                                        if (!isAddFriend) {
                                            doAddAttention(mUserId, data);

                                        } else {
                                            sendVideo(data.token, data.channelName, data.userMoney * 1000);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Any result code other than 1 shows the server's message and starts
                            // no call.
                            Toast.makeText(UserInfoActivity.this, "" + result.getResultMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        DialogHelper.dismissProgressDialog();
                        Toast.makeText(mContext, R.string.tip_hello_failed, Toast.LENGTH_SHORT).show();
                        ToastUtil.showErrorNet(mContext);
                    }
                });

    }

    private void showDialog(String s1, String s, String s2, final int type) {
        SelectionFrame mSF = new SelectionFrame(this);
        mSF.setSomething("建议购买翻译包，视频聊天无障碍！", s1, new SelectionFrame.OnSelectionFrameClickListener() {
            @Override
            public void cancelClick() {

            }

            @Override
            public void confirmClick() {

            }
        });
        mSF.show();
    }

    /**
     * Shows a two-button frame. Confirm opens the package top-up screen, and the cancel handler is
     * empty.
     */
    private void noBalanceDialog(String title, String message) {
        SelectionFrame selectionFrame = new SelectionFrame(this);
        selectionFrame.setSomething(title, message, new SelectionFrame.OnSelectionFrameClickListener() {
            @Override
            public void confirmClick() {
                startActivity(new Intent(UserInfoActivity.this, TranPackTopUpActivity.class));
            }

            @Override
            public void cancelClick() {

            }
        });
        selectionFrame.show();
    }

    /**
     * Sends a type 110 invite chat message to the viewed user, then opens Jitsi_pre with type 2,
     * both user ids, the callee's name, the Agora token, the channel and the end time. The message
     * goes out before the call screen starts, so it is sent even if that screen fails to open.
     */
    public void sendVideo(String token, String channelName, long time) {
        ChatMessage message = new ChatMessage();
        message.setType(110);
        message.setContent(getString(R.string.sip_invite) + " " + getString(R.string.video_call));
        message.setFromUserId(coreManager.getSelf().getUserId());
        message.setFromUserName(coreManager.getSelf().getNickName());
        message.setToUserId(mUserId);
        // A random UUID with its four dashes removed gives a 32-character packet id.
        message.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        message.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        coreManager.sendChatMessage(mUserId, message);
        Intent intent = new Intent(this, Jitsi_pre.class);
        intent.putExtra("type", 2);
        intent.putExtra("fromuserid", coreManager.getSelf().getUserId());
        intent.putExtra("touserid", mUserId);
        intent.putExtra("username", nickName);
        intent.putExtra("token", token);
        intent.putExtra("channelName", channelName);
        intent.putExtra("endTime", time);
        startActivity(intent);
    }

    /**
     * Follows the user with fromAddType 6. On success it builds a type 508 new-friend message
     * addressed to mFriend, stores and raises it in the local new-friend table, marks the friend's
     * state 2, sends the message, and then starts the call with the same token. This depends on
     * beginVideo having set mFriend first. On failure the server message or a network error is
     * shown and no call starts.
     */
    private void doAddAttention(String mUserId, VideoTokenInfoBean tokenInfoBean) {

        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("toUserId", mUserId);
        params.put("fromAddType", "6");

        HttpUtils.get().url(coreManager.getConfig().FRIENDS_ATTENTION_ADD)
                .params(params)
                .build()
                .execute(new BaseCallback<AddAttentionResult>(AddAttentionResult.class) {

                    @Override
                    public void onResponse(ObjectResult<AddAttentionResult> result) {
                        DialogHelper.dismissProgressDialog();
                        if (result.getResultCode() == 1 && result.getData() != null) {

                            //将本地的关注列表中更新数据
                            NewFriendMessage message = NewFriendMessage.createWillSendMessage(coreManager.getSelf(),
                                    508, null, mFriend
                            );
                            NewFriendDao.getInstance().createOrUpdateNewFriend(message);
                            NewFriendDao.getInstance().ascensionNewFriend(message, 2);
                            NewFriendDao.getInstance().changeNewFriendState(mFriend.getUserId(), 2);
                            coreManager.sendNewFriendMessage(mFriend.getUserId(), message);
                            sendVideo(tokenInfoBean.token, tokenInfoBean.channelName, tokenInfoBean.userMoney * 1000);
                        } else {
                            Toast.makeText(UserInfoActivity.this, "" + result.getResultMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        DialogHelper.dismissProgressDialog();
                        Toast.makeText(mContext, R.string.tip_hello_failed, Toast.LENGTH_SHORT)
                                .show();
                        ToastUtil.showErrorNet(mContext);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player; onResume later releases it and plays again.
        VideotillManager.instance().pause();
    }

    /**
     * Opens TriListActivity at the tapped grid position. The intent carries only the position and
     * fixed flags, not the posts themselves.
     */
    @Override
    public void onClickListener(int pos) {
        Intent intent = new Intent(this, TriListActivity.class);
        intent.putExtra("position", pos);
        intent.putExtra("pagerIndex", 0);
        intent.putExtra("tab_lable", 0);
        intent.putExtra("mode", 1);
        startActivity(intent);
    }
}
