/*
 * Shows the detail of one auction resource as a list of title/value rows, with one layout for the
 * "发的" page type and another for every other value. The goods id and page type come from the
 * fragment arguments. doBusiness registers this fragment as the refresh listener and starts a
 * refresh, which resets page and calls initNetDataGetInfo. On success the response is turned into
 * ordered row maps built by getData and handed, with the gallery, to MyBiddingInfoAdapter through
 * SmartRefreshUtils.loadMore. On failure an empty load is reported and a dialog is shown, while
 * tapping a picture in the adapter opens a photo preview.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.resource_ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

/**
 * 竞拍资源详情页，我出价 和我发布的详情
 */

public class MyBiddingInfoFragment extends FaAppContentPage implements OnRefreshLoadMoreListener, OnItemClickListener {
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.recycler_info)
    RecyclerView mRecyclerInfo;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Page type from the "dataPage" argument; the value "发的" switches the header text and shows
     * buyer rows instead of seller rows.
     */
    private String mPageType;

    /**
     * Goods id from the "dataCode" argument, sent to resourceInfo on every refresh.
     */
    String mGoodsId;
    /**
     * Page number passed to SmartRefreshUtils.loadMore; it is set back to 1 before each request
     * because the detail is loaded as a single page.
     */
    private int page = 1;
    /**
     * Total page count passed alongside page; nothing in this class changes it from 0.
     */
    private int mPageAll = 0;

    private MyBiddingInfoAdapter mAdapter1;

    @Override
    protected int intiLayout() {
        // Without arguments both mGoodsId and mPageType stay null, and TextUtils.equals then
        // treats the page as not being "发的".
        if (getArguments() != null) {
            mGoodsId = getArguments().getString("dataCode");
            mPageType = getArguments().getString("dataPage");
        }
        return R.layout.zm_my_bidding_info;
    }

    @Override
    protected void onViewReallyCreated(@NonNull View rootView) {
        mAdapter1 = new MyBiddingInfoAdapter();
        mAdapter1.setOnItemClickListener(this);
        mRecyclerInfo.setAdapter(mAdapter1);

        if (TextUtils.equals(mPageType, "发的")) {
            mTvState.setText("我发布的");
        } else {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_jp);
            if (drawable != null) {
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its minimum size first; a null drawable is passed on as is and leaves
                // the left slot empty.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            mTvState.setText("竞拍资源");
            mTvState.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    public void doBusiness() {
        // The listener is set before autoRefresh so that the refresh it starts reaches onRefresh
        // and loads the data.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.autoRefresh();

        // The adapter supplies the list of picture urls, and the preview is given that whole list
        // rather than only the clicked position.
        mAdapter1.setOnPictureItemClickListener(new OnPictureItemClickListener() {
            @Override
            public void onClick(int position, List<String> mUrls) {
                WinPreviewPhoto photo = new WinPreviewPhoto(mContext, getActivity());
                photo.setDataPicture(mUrls);
                photo.show(true);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof MyBiddingInfoAdapter) {

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The detail is one page, so load-more ends at once and is marked as having no more data.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        initDataParentRefresh();
    }

    private void initDataParentRefresh() {
        // Every refresh reloads from the first page and replaces the rows.
        page = 1;
        initNetDataGetInfo(mGoodsId);
    }

    /**
     * Each row is a map with the keys "title" and "value"; a null value is stored as is.
     */
    private HashMap<String, String> getData(String title, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("value", value);
        return map;
    }

    /**
     * 请求详情数据信息
     *
     * @param goodsId 商品id
     */
    private void initNetDataGetInfo(String goodsId) {
        loadingApi(LoaderAppZmApi.getInstance().resourceInfo(goodsId), new HttpListener<DyResponseObjBean<ResourceInfoBean>>() {

            @Override
            public void success(DyResponseObjBean<ResourceInfoBean> response) {
                ResourceInfoBean.InfoBean info = response.getInfo().getInfo();
                List<String> gallery = info.getGallery();
                // The picture row uses the first gallery url, or the certificate image when the
                // gallery is null or empty.
                String imgUrl = "";
                if (gallery != null && info.getGallery().size() > 0) {
                    imgUrl = info.getGallery().get(0);
                } else if (info != null) {
                    imgUrl = info.getCertificateImg();
                }
                // The unit text is appended to the weight and to each per-unit price: with a price
                // of 200 and a unit text of 吨, the row reads 200元/吨.
                String strNull = strNull(info.getGoodsUnit());

                List<HashMap<String, String>> dataInfo = new ArrayList<>();
                dataInfo.add(getData("资源类别", info.getGoodsCatNames()));
                dataInfo.add(getData("资源名称", info.getGoodsName()));
                dataInfo.add(getData("资源重量", info.getGoodsStock() + strNull));
                dataInfo.add(getData("起拍价", info.getGoodsPrice() + "元/" + strNull));
                dataInfo.add(getData("加价梯度", info.getGoodsAddPrice() + "元/" + strNull));

                // A loading fee of "0" or "0.00" counts as included and adds one row. Any other
                // text, for example "15", adds the not-included row plus a fee row of 15元/
                // followed by the unit text.
                String money = strNull(info.getCarMoney());
                if (TextUtils.equals(money, "0") || TextUtils.equals(money, "0.00")) {
                    dataInfo.add(getData("是否包含装车费", "包含装车费"));
                } else {
                    dataInfo.add(getData("是否包含装车费", "不包含装车费"));
                    dataInfo.add(getData("装车费", money + "元/" + strNull));
                }

                dataInfo.add(getData("预交保证金", info.getFrozenMoney() + "元"));
                dataInfo.add(getData("开始时间", info.getStartTime()));
                dataInfo.add(getData("结束时间", info.getEndTime()));
                // Attributes from the server go between the end time and the warehouse rows, one
                // row each in list order; a null list adds none.
                if (info.getGoodsAttr() != null) {
                    for (int i = 0; i < info.getGoodsAttr().size(); i++) {
                        ResourceInfoBean.InfoBean.GoodsAttrBean bean = info.getGoodsAttr().get(i);
                        dataInfo.add(getData(bean.getAttrName(), bean.getAttrVal()));
                    }
                }
                // Province and city are joined with no separator.
                dataInfo.add(getData("仓库省市", info.getProvince() + info.getCity()));
                dataInfo.add(getData("交货仓库", info.getStorehouse()));
                dataInfo.add(getData("最晚提货期限", info.getLateTime()));
                dataInfo.add(getData("资源介绍", info.getGoodsDesc()));
                dataInfo.add(getData("资源图片", imgUrl));
                // For "发的", buyer name and phone rows are added only when a buyer name is present;
                // otherwise seller rows are added only when a seller name is present.
                if (TextUtils.equals(mPageType, "发的")) {
                    if (!TextUtils.isEmpty(info.getBuyUserName())) {
                        dataInfo.add(getData("买家姓名", strNull(info.getBuyUserName())));
                        dataInfo.add(getData("买家电话", strNull(info.getBuyUserPhone())));
                    }
                } else {
                    if (!TextUtils.isEmpty(info.getUser_name())) {
                        dataInfo.add(getData("卖家姓名", info.getUser_name()));
                        dataInfo.add(getData("卖家电话", info.getUser_phone()));
                    }
                }
                // The full gallery list goes to the adapter separately from the single url in the
                // picture row.
                mAdapter1.setGalleryInfo(info.getGallery());
                // Hands the rows to the adapter and ends the refresh state, using page 1.
                SmartRefreshUtils.loadMore(mAdapter1, page, mPageAll, dataInfo, mRefreshLayout);
            }

            @Override
            public void error(Throwable throwable) {
                // A null list is passed so the refresh state still ends. A dialog then reports the
                // network error, and its callback calls setResult(1, null).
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
