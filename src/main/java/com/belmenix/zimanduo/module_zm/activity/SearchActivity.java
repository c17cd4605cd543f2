/*
 * Search entry screen. A keyword typed into the input or taken from a tapped hot-search tag opens
 * SearchResultActivity when it is non-empty, together with the goods type from the incoming
 * intent. Hot-search terms are fetched in doBusiness and shown as tappable TextViews inside a flex
 * layout, each carrying its term in its tag. History storage comes from SearchBaseDataActivity:
 * the clear icon wipes the stored list and then reapplies the visibility of the history views.
 */
package com.belmenix.zimanduo.module_zm.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.common.BaseData;
import com.belmenix.zimanduo.widget.ZmSearchInputView;
import com.dykj.module.net.HttpListener;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class SearchActivity extends SearchBaseDataActivity {
  @BindView(R.id.edt_search_view)
  ZmSearchInputView mEdtFilterView;
  @BindView(R.id.tv_search_history)
  TextView mTvHistory;
  @BindView(R.id.view_clear_log)
  ImageView mViewClearLog;
  @BindView(R.id.flex_box_layout)
  FlexboxLayout mFlexBoxLayout;
  @BindView(R.id.flex_hot_layout)
  FlexboxLayout mFlexHotLayout;
  private Context mContext;

  private String mGoodsType;
  private String mParamKey;
  /**
   * Shared by every hot-search TextView and reads the term back from the view's tag. A view
   * without a tag throws NullPointerException, which is caught and only logged.
   */
  private View.OnClickListener mClickHotListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      try {
        setSearchUiEdt(v.getTag().toString());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  @Override
  public void initData() {
    // When present, the payload must be a BaseData; its status field becomes the goods type that
    // is forwarded to the result screen.
    if (getIntentData() != null) {
      BaseData intentData = (BaseData) getIntentData();
      mGoodsType = intentData.status;
    }
    mContext = this;
    // Every submitted text goes through setSearchUiEdt, so an empty submission opens nothing;
    // onFinish closes this screen.
    mEdtFilterView.setOnEditWatchListener(false, "输入关键词搜索", new ZmSearchInputView.OnEditWatchListener() {
      @Override
      public void onResult(String msg) {
        setSearchUiEdt(msg);
      }

      @Override
      public void onFinish() {
        finish();
      }

    });
    configViewHistory();
  }

  @Override
  public void doBusiness() {
    // Called with an empty key, this only resets mParamKey and opens nothing, because
    // setSearchUiConfig skips empty keys.
    setSearchUiEdt("");
    initNetDataGetKey();
  }

  @Override
  public int intiLayout() {
    return R.layout.zm_activity_search;
  }

  @OnClick({R.id.view_clear_log})
  public void onViewClicked(View view) {
    if (view.getId() == R.id.view_clear_log) {
      // Clears the stored history first and then re-reads it, so the history views are updated
      // from the now-empty cache.
      historyKeyClear();
      configViewHistory();
    }
  }

  private void setSearchUiEdt(String searchKey) {
    mParamKey = searchKey;
    setSearchUiConfig();
  }

  //搜索
  private void setSearchUiConfig() {
    String key = mParamKey;
    // TextUtils.isEmpty treats null and "" alike, so neither opens the result screen. Example: key
    // "tea" with goods type "anytime" starts SearchResultActivity with status "anytime" and
    // message "tea".
    if (!TextUtils.isEmpty(key)) {
      BaseData bundleData = new BaseData();
      bundleData.status = mGoodsType;
      bundleData.message = key;
      startAct(SearchResultActivity.class, bundleData);
    }
  }

  private void configViewHistory() {
    // getCacheGetList can return null when nothing has ever been cached, and the null check covers
    // that.
    List<String> list = getCacheGetList();
    if (list != null && list.size() > 0) {
      mFlexBoxLayout.setVisibility(View.GONE);
      mViewClearLog.setVisibility(View.GONE);
      mTvHistory.setVisibility(View.GONE);
    } else {
      mFlexBoxLayout.setVisibility(View.GONE);
      mViewClearLog.setVisibility(View.GONE);
      mTvHistory.setVisibility(View.GONE);
    }
  }

  //获取热搜
  private void initNetDataGetKey() {
    loadingApi(LoaderAppZmApi.getInstance().hotSearch(), new HttpListener<DyResponseObjBean<List<String>>>() {
      @Override
      public void success(DyResponseObjBean<List<String>> listByBean) {

        // info is iterated without a null check, so the response must carry a list.
        List<String> info = listByBean.getInfo();
        // Existing tags are removed before new ones are added, so a repeated load replaces the
        // list instead of appending to it.
        mFlexHotLayout.removeAllViews();
        for (int i = 0; i < info.size(); i++) {
          // Each term becomes a centered TextView with the gray shape as its background. The same
          // string goes into its text and its tag, and mClickHotListener reads it back from the
          // tag.
          TextView textView = new TextView(mContext);
          textView.setText(info.get(i));
          textView.setGravity(Gravity.CENTER);
          textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.zm_shape_gray_circle));
          textView.setTag(info.get(i));
          textView.setOnClickListener(mClickHotListener);
          mFlexHotLayout.addView(textView);
        }
      }

      @Override
      public void error(Throwable e) {

      }
    });
  }
}
