/*
 * Shows the details of one resource as a list of title/value rows. The fragment arguments give the
 * resource id and a page type, and the page type picks the header and which contact rows appear.
 * Each refresh, including the automatic one started in doBusiness, resets page to 1 and requests
 * the details. The response is turned into rows and passed, together with the gallery, to
 * MyBiddingInfoAdapter. Load-more is closed at once.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.resource_ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.zmentity.user.ResourceInfoBean;
import com.belmenix.zimanduo.module_zm.mine_ui.adapter.MyBiddingInfoAdapter;
import com.belmenix.zimanduo.utils.OnPictureItemClickListener;
import com.belmenix.zimanduo.widget.WinPreviewPhoto;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.SmartRefreshUtils;
import com.dykj.module.view.DialogInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyBuyAnyInfoFragment extends FaAppContentPage implements OnRefreshLoadMoreListener, OnItemClickListener {


    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.recycler_info)
    RecyclerView mRecyclerInfo;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Resource id sent with the details request. It stays null when the fragment has no arguments.
     */
    String mGoodsId;
    /**
     * page is reset to 1 on each refresh and mPageAll stays 0. Both are only passed through to
     * SmartRefreshUtils.loadMore.
     */
    private int page = 1, mPageAll = 0;
    private MyBiddingInfoAdapter mAdapter1;
    /**
     * Page type. "随时购" shows the buyer contact rows and a header without an icon, "购买" shows the
     * seller rows, and any other value, null included, shows neither contact pair.
     */
    private String mPageType;

    @Override
    protected int intiLayout() {
        // Without arguments both fields stay null, so TextUtils.equals matches neither page type.
        if (getArguments() != null) {
            mGoodsId = getArguments().getString("dataCode");
            mPageType = getArguments().getString("dataPage");
        }
        return R.layout.zm_my_bidding_info;
    }

    @Override
    protected void onViewReallyCreated(View view) {
        mAdapter1 = new MyBiddingInfoAdapter();
        mAdapter1.setOnItemClickListener(this);
        mRecyclerInfo.setAdapter(mAdapter1);

        if (TextUtils.equals("随时购", mPageType)) {

            mTvState.setText("我发布的");
        } else {
            if (TextUtils.equals("购买", mPageType)) {

                showLog("");
            }

            // setCompoundDrawables draws nothing unless the drawable has bounds, so its own
            // minimum size is used here. A null drawable leaves the text without an icon.
            Drawable b = ContextCompat.getDrawable(mContext, R.mipmap.ic_suisgxq);
            if (b != null) {
                b.setBounds(0, 0, b.getMinimumWidth(), b.getMinimumHeight());
            }
            mTvState.setText("随时购资源");
            mTvState.setCompoundDrawables(b, null, null, null);
        }
    }

    @Override
    public void doBusiness() {
        // The listener is set before autoRefresh so that the automatic refresh reaches onRefresh
        // and sends the request.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.autoRefresh();
        // Each tap on a picture opens a new preview window over the whole list that the adapter
        // passes.
        mAdapter1.setOnPictureItemClickListener(new OnPictureItemClickListener() {
            @Override
            public void onClick(int dataPosition, List<String> dataList) {

                WinPreviewPhoto mWinPreviewPhoto = new WinPreviewPhoto(mContext, getActivity());
                mWinPreviewPhoto.setDataPicture(dataList);
                mWinPreviewPhoto.show(true);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // All details arrive in one response, so paging ends at once and later load-more events
        // stop.
        refreshLayout.finishLoadMoreWithNoMoreData();//设置之后，将不会再触发加载事件
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initDataParentRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * 重新加载详情数据
     */
    private void initDataParentRefresh() {
        page = 1;
        initNetDataGetInfo(mGoodsId);
    }

    /**
     * 封装一行标题与值
     */
    private HashMap<String, String> getData(String title, String value) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("title", title);
        map.put("value", value);
        return map;
    }

    /**
     * 详情接口
     */
    private void initNetDataGetInfo(String id) {

        loadingApi(LoaderAppZmApi.getInstance().resourceInfo(id), new HttpListener<DyResponseObjBean<ResourceInfoBean>>() {
            @Override
            public void success(DyResponseObjBean<ResourceInfoBean> result) {
                ResourceInfoBean.InfoBean infoBean = result.getInfo().getInfo();
                // The unit is appended to weight, price and loading fee. For example, stock 20
                // with unit "t" gives "20t", and price 35 gives "35元/t".
                String mUnit = strNull(infoBean.getGoodsUnit());
                List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
                data.add(getData("资源类别", infoBean.getGoodsCatNames()));
                data.add(getData("资源名称", infoBean.getGoodsName()));
                data.add(getData("资源重量", infoBean.getGoodsStock() + mUnit));
                data.add(getData("单价", infoBean.getGoodsPrice() + "元/" + mUnit));
                String carMoney = strNull(infoBean.getCarMoney());
                // The fee counts as included only when it is exactly "0" or "0.00". A value such
                // as "0.0" or "15" adds the "not included" row plus a fee row, for example
                // "15元/t".
                if (TextUtils.equals(carMoney, "0") || TextUtils.equals(carMoney, "0.00")) {
                    data.add(getData("是否包含装车费", "包含装车费"));
                } else {
                    data.add(getData("是否包含装车费", "不包含装车费"));
                    data.add(getData("装车费", carMoney + "元/" + mUnit));
                }
                data.add(getData("预交保证金", infoBean.getFrozenMoney() + "元"));
                List<ResourceInfoBean.InfoBean.GoodsAttrBean> goodsAttr = infoBean.getGoodsAttr();
                // Each attribute becomes its own row, in list order. A null list adds no rows.
                if (goodsAttr != null) {
                    for (int i = 0; i < goodsAttr.size(); i++) {
                        ResourceInfoBean.InfoBean.GoodsAttrBean bean = goodsAttr.get(i);
                        data.add(getData(bean.getAttrName(), bean.getAttrVal()));
                    }
                }
                data.add(getData("仓库省市", infoBean.getProvince() + infoBean.getCity()));
                data.add(getData("交货仓库", infoBean.getStorehouse()));
                data.add(getData("最晚提货期限", infoBean.getLateTime()));
                data.add(getData("资源介绍", infoBean.getGoodsDesc()));
                // When a certificate image exists, that string fills both the certificate row and
                // the picture row. Otherwise the picture row takes the first gallery entry, or an
                // empty string when the gallery is null or empty.
                if (!TextUtils.isEmpty(infoBean.getCertificateImg())) {
                    data.add(getData("证书图片", infoBean.getCertificateImg()));
                    data.add(getData("资源图片", infoBean.getCertificateImg()));
                } else {
                    String img = "";
                    if (infoBean.getGallery() != null && infoBean.getGallery().size() > 0) {
                        img = (String) infoBean.getGallery().get(0);
                    }
                    data.add(getData("资源图片", img));
                }
                if (TextUtils.equals("随时购", mPageType)) {
                    data.add(getData("买家姓名", infoBean.getBuyUserName()));
                    data.add(getData("买家电话", infoBean.getBuyUserPhone()));
                } else if (TextUtils.equals("购买", mPageType)) {
                    data.add(getData("卖家姓名", infoBean.getUser_name()));
                    data.add(getData("卖家电话", infoBean.getUser_phone()));
                }
                // The full gallery is given to the adapter apart from the rows, before the rows
                // are loaded.
                mAdapter1.setGalleryInfo(infoBean.getGallery());
                SmartRefreshUtils.loadMore(mAdapter1, page, mPageAll, data, mRefreshLayout);
            }

            @Override
            public void error(Throwable ex) {

                // On failure the refresh is ended with null data. A dialog is then shown, and its
                // callback calls setResult(1, null).
                SmartRefreshUtils.loadMore(mAdapter1, page, mPageAll, null, mRefreshLayout);
                toastDialogRemind("网络异常", new DialogInterface() {
                    @Override
                    public void callBack() {
                        setResult(1, null);
                    }
                });
            }
        });
    }

}
