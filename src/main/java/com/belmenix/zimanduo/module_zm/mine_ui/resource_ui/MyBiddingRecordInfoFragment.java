/*
 * Shows the detail of one auction resource as title/value rows, always with the auction header and
 * with seller rows. The goods id from the "dataCode" argument is requested on every refresh
 * started in doBusiness. The response is turned into row maps by getData and passed with the
 * gallery to MyBiddingInfoAdapter through SmartRefreshUtils.loadMore. A failed request ends the
 * refresh and shows an error dialog. It differs from the page-type detail in how it picks the
 * picture rows and in never showing buyer rows.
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
 * 竞拍资源详情页(竞拍资源的详情)
 */

public class MyBiddingRecordInfoFragment extends FaAppContentPage implements OnRefreshLoadMoreListener, OnItemClickListener {
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.recycler_info)
    RecyclerView mRecyclerInfo;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;


    /**
     * Goods id from the "dataCode" argument, or null when there are no arguments; it is sent to
     * resourceInfo on each refresh.
     */
    String mGoodsId;
    /**
     * Page number given to SmartRefreshUtils.loadMore; it is set back to 1 before each request.
     */
    private int page = 1;
    /**
     * Total page count passed alongside page; this class leaves it at 0.
     */
    private int mPageAll = 0;

    private MyBiddingInfoAdapter mAdapter1;

    @Override
    protected int intiLayout() {
        if (getArguments() != null) {
            mGoodsId = getArguments().getString("dataCode");
        }
        return R.layout.zm_my_bidding_info;
    }

    @Override
    protected void onViewReallyCreated(@NonNull View rootView) {
        mAdapter1 = new MyBiddingInfoAdapter();
        mAdapter1.setOnItemClickListener(this);
        mRecyclerInfo.setAdapter(mAdapter1);

        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_jp);
        if (drawable != null) {
            // Bounds must be set for setCompoundDrawables to draw the icon; a null drawable leaves
            // the left slot empty.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        mTvState.setText("竞拍资源");
        mTvState.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void doBusiness() {
        // The listener is registered before autoRefresh so that the first refresh reaches
        // onRefresh.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.autoRefresh();

        // Any picture tap opens a preview of the whole url list the adapter supplies.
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
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The detail is a single page, so load-more finishes at once with no more data.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        initDataParentRefresh();
    }

    private void initDataParentRefresh() {
        page = 1;
        initNetDataGetInfo(mGoodsId);
    }

    /**
     * Builds one row as a map with the keys "title" and "value".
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
                // The unit text follows the weight and each per-unit price: a start price of 200
                // with a unit text of 吨 reads 200元/吨.
                String strNull = strNull(info.getGoodsUnit());

                List<HashMap<String, String>> dataInfo = new ArrayList<>();
                dataInfo.add(getData("资源类别", info.getGoodsCatNames()));
                dataInfo.add(getData("资源名称", info.getGoodsName()));
                dataInfo.add(getData("资源重量", info.getGoodsStock() + strNull));
                dataInfo.add(getData("起拍价", info.getGoodsPrice() + "元/" + strNull));
                dataInfo.add(getData("加价梯度", info.getGoodsAddPrice() + "元/" + strNull));

                // "0" or "0.00" yields one included-fee row. Any other text, such as "15", yields
                // the not-included row plus a fee row of 15元/ followed by the unit text.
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
                // Server attributes are inserted in list order after the end time; a null list
                // adds nothing.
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

                // A non-empty certificate image yields two rows with the same url, a certificate
                // row and a picture row. Otherwise only the picture row is added, using the first
                // gallery url, or "" when the gallery is null or empty.
                if (!TextUtils.isEmpty(info.getCertificateImg())) {
                    dataInfo.add(getData("证书图片", info.getCertificateImg()));
                    dataInfo.add(getData("资源图片", info.getCertificateImg()));
                } else {
                    String imgUrl = "";
                    if (info.getGallery() != null && info.getGallery().size() > 0) {
                        imgUrl = info.getGallery().get(0);
                    }

                    dataInfo.add(getData("资源图片", imgUrl));
                }

                // Seller name and phone rows are always added, whatever their values.
                dataInfo.add(getData("卖家姓名", info.getUser_name()));
                dataInfo.add(getData("卖家电话", info.getUser_phone()));
                // The whole gallery list goes to the adapter apart from the single url in the
                // picture row.
                mAdapter1.setGalleryInfo(info.getGallery());
                SmartRefreshUtils.loadMore(mAdapter1, page, mPageAll, dataInfo, mRefreshLayout);
            }

            @Override
            public void error(Throwable throwable) {
                // Passing a null list still ends the refresh. The dialog's callback then calls
                // setResult(1, null).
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
