package com.belmenix.zimanduo.module_zm.main_ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmenix.zimanduo.AppConfigFlag;
import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.database.MeTabBean;
import com.belmenix.zimanduo.bean.zmentity.user.UserInfoBean;
import com.belmenix.zimanduo.module_zm.ActivityPageZm;
import com.belmenix.zimanduo.module_zm.activity.LoginEnterActivity;
import com.belmenix.zimanduo.module_zm.common_ui.MessageListFragment;
import com.belmenix.zimanduo.module_zm.main_ui.adapter.MineTabAdapter;
import com.belmenix.zimanduo.module_zm.mine_ui.AuthenticationFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.MyBuyAnyTabFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.MyEnsureInfoActivity;
import com.belmenix.zimanduo.module_zm.mine_ui.MyInfoPlatformActivity;
import com.belmenix.zimanduo.module_zm.mine_ui.SystemSettingFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.TradingConfirmListFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.TradingRuleFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.TransportationSendFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.bidding_ui.MyBiddingListCareFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.bidding_ui.MyBiddingListFailFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.bidding_ui.MyBiddingListIssueFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.bidding_ui.MyBiddingListOkFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.bidding_ui.MyBiddingRecordFragment;
import com.bumptech.glide.Glide;
import com.dykj.module.base.FaAppContentFragment;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.net.HttpListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的（主页第4个标签，需登录）
 */
public class MineZmFragment extends FaAppContentPage {

    //MainActivity 切换到本标签时发送的标签名（"我的" + 下标）
    private static final String TAB_TAG = "我的3";

    //宫格：名称、图标、打开的页面（Fragment 在 ActivityPageZm 中打开，Activity 直接打开）
    private static final String[] TAB_NAMES = {"我的发布", "竞拍成功", "竞拍失败", "我的关注", "竞拍记录",
            "随时购", "保证金", "确认单", "认证信息", "消息", "交易规则", "运输说明", "关于我们", "设置"};
    private static final int[] TAB_ICONS = {R.mipmap.ic_jp, R.drawable.zm_ic_tag_success, R.drawable.common_ic_del,
            R.mipmap.btn_guanz_pre, R.mipmap.btn_xuanfq1, R.mipmap.ic_suisgxq, R.mipmap.ic_zhifubpay, R.mipmap.btn_xz,
            R.mipmap.btn_gouxz, R.mipmap.icon_message, R.mipmap.ic_xzdiqu, R.drawable.zm_tab_tab2_s,
            R.mipmap.ic_launcher, R.drawable.zm_tab_me_s};
    private static final Class<?>[] TAB_PAGES = {MyBiddingListIssueFragment.class, MyBiddingListOkFragment.class,
            MyBiddingListFailFragment.class, MyBiddingListCareFragment.class, MyBiddingRecordFragment.class,
            MyBuyAnyTabFragment.class, MyEnsureInfoActivity.class, TradingConfirmListFragment.class,
            AuthenticationFragment.class, MessageListFragment.class, TradingRuleFragment.class,
            TransportationSendFragment.class, MyInfoPlatformActivity.class, SystemSettingFragment.class};
    //"消息" 宫格的下标（显示未读角标）
    private static final int TAB_MESSAGE = 9;

    private ImageView mIvPhoto;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvCertification;
    private TextView mTvMoney;
    private MineTabAdapter mAdapter;

    @Override
    protected int intiLayout() {
        return R.layout.zm_main_mine_fragment;
    }

    @Override
    protected void onViewReallyCreated(View view) {
        mIvPhoto = view.findViewById(R.id.mine_iv_photo);
        mTvName = view.findViewById(R.id.mine_tv_name);
        mTvPhone = view.findViewById(R.id.mine_tv_phone);
        mTvCertification = view.findViewById(R.id.mine_tv_certification);
        mTvMoney = view.findViewById(R.id.mine_tv_money);

        List<MeTabBean> tabs = new ArrayList<>();
        for (int i = 0; i < TAB_NAMES.length; i++) {
            tabs.add(new MeTabBean(TAB_NAMES[i], TAB_ICONS[i]));
        }
        mAdapter = new MineTabAdapter();
        mAdapter.setList(tabs);
        mAdapter.setOnItemClickListener((adapter, v, position) -> openTab(position));
        RecyclerView recyclerView = view.findViewById(R.id.mine_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);

        EventBus.getDefault().register(this);
    }

    @Override
    public void doBusiness() {
        showUser(MyApp.getUser_2());
    }

    @Override
    public void onResume() {
        super.onResume();
        initNetDataUser();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    //MainActivity 的标签切换（"我的3"）与未读消息（"messageCount1" 有未读 / "messageCount0" 无未读）
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String tag) {
        if (TextUtils.equals(TAB_TAG, tag)) {
            initNetDataUser();
        } else if (TextUtils.equals("messageCount1", tag)) {
            setMessageBadge(MyApp.getUser_2() != null ? MyApp.getUser_2().getMessageCount() : 1);
        } else if (TextUtils.equals("messageCount0", tag)) {
            setMessageBadge(0);
        }
    }

    //刷新用户信息
    private void initNetDataUser() {
        if (!MyApp.isLogin()) {
            showUser(null);
            return;
        }
        loadingApiQuiet(LoaderAppZmApi.getInstance().userInfo(), new HttpListener<DyResponseObjBean<UserInfoBean>>() {
            @Override
            public void success(DyResponseObjBean<UserInfoBean> data) {
                if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, data.getStatus()) && data.getInfo() != null) {
                    MyApp.setUser(data.getInfo());
                    showUser(data.getInfo());
                } else {
                    toastError(data.getMessage());
                }
            }

            @Override
            public void error(Throwable e) {
            }
        });
    }

    private void showUser(UserInfoBean user) {
        if (mTvName == null) {
            return;
        }
        if (user == null || !MyApp.isLogin()) {
            mTvName.setText("");
            mTvPhone.setText("");
            mTvCertification.setText("");
            mTvMoney.setText("");
            mIvPhoto.setImageResource(R.mipmap.btn_toux);
            setMessageBadge(0);
            return;
        }
        mTvName.setText(strNull(user.getUser_name()));
        mTvPhone.setText(strNull(user.getUser_phone()));
        String certification = user.getUser_certification();
        if (TextUtils.equals("1", certification)) {
            mTvCertification.setText("已认证");
        } else if (TextUtils.equals("2", certification)) {
            mTvCertification.setText("认证驳回");
        } else {
            mTvCertification.setText("未认证");
        }
        mTvMoney.setText("¥" + (TextUtils.isEmpty(strNull(user.getUser_money())) ? "0.00" : user.getUser_money()));
        if (TextUtils.isEmpty(strNull(user.getUser_photo()))) {
            mIvPhoto.setImageResource(R.mipmap.btn_toux);
        } else {
            Glide.with(this).load(user.getUser_photo()).placeholder(R.mipmap.btn_toux)
                    .error(R.mipmap.btn_toux).into(mIvPhoto);
        }
        setMessageBadge(user.getMessageCount());
    }

    //消息角标，0 不显示
    private void setMessageBadge(int count) {
        if (mAdapter == null || mAdapter.getData().size() <= TAB_MESSAGE) {
            return;
        }
        String num = count > 0 ? (count > 99 ? "99+" : String.valueOf(count)) : "";
        MeTabBean tab = mAdapter.getData().get(TAB_MESSAGE);
        if (!TextUtils.equals(num, tab.getMsgNum() == null ? "" : tab.getMsgNum())) {
            tab.setMsgNum(num);
            mAdapter.notifyItemChanged(TAB_MESSAGE);
        }
    }

    @SuppressWarnings("unchecked")
    private void openTab(int position) {
        if (!MyApp.isLogin()) {
            startAct(LoginEnterActivity.class, null);
            return;
        }
        Class<?> page = TAB_PAGES[position];
        if (FaAppContentFragment.class.isAssignableFrom(page)) {
            startFaAppContentNew(ActivityPageZm.class, TAB_NAMES[position],
                    (Class<? extends FaAppContentFragment>) page, null, -1);
        } else {
            startAct(page, null);
        }
    }
}
