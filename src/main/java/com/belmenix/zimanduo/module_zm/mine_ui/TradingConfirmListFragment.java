/*
 * Lists trade confirmation contracts from the server one page at a time, optionally filtered by a
 * keyword, and lets the user download a row's contract and open it as a PDF. Typing stores the
 * keyword in mParamKey and shows the search button, and clearing the box hides the button and
 * reloads. Pull-to-refresh, the search button, onResume's autoRefresh and clearing the box all go
 * through initDataRefresh, which resets page to 1. Load-more advances page first. Both paths end
 * in initNetDataGetList, which hands results or failures to SmartRefreshUtils.loadMore together
 * with page and mPageAll.
 */
package com.belmenix.zimanduo.module_zm.mine_ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.zmentity.user.ResourceContractBean;
import com.belmenix.zimanduo.module_zm.activity.PdfPreviewActivity;
import com.belmenix.zimanduo.module_zm.mine_ui.adapter.TradingConfirmAdapter;
import com.belmenix.zimanduo.widget.Tools;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.net.HttpListener;
import com.dykj.module.net_api.RetrofitDownloadUtil;
import com.dykj.module.net_api.download.ProgressListener;
import com.dykj.module.util.SmartRefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TradingConfirmListFragment extends FaAppContentPage {
    @BindView(R.id.input_sift_view)
    EditText mInputSiftView;
    @BindView(R.id.sift_do_view)
    TextView mSiftDoView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private TradingConfirmAdapter mAdapter;
    /**
     * Keyword sent with every list request; it is empty whenever the search box is empty.
     */
    private String mParamKey = "";
    /**
     * 1-based page number of the next request; load-more raises it before asking and a failed
     * request lowers it again.
     */
    private int page = 1;
    /**
     * Total page count from the last successful response, or 1 when the response carries no
     * readable count.
     */
    private int mPageAll = 0;

    @Override
    protected int intiLayout() {
        return R.layout.fragment_recycler_refresh_filter;
    }

    @Override
    protected void onViewReallyCreated(View view) {
        // Start with the button hidden and no keyword, so the first load is unfiltered.
        mSiftDoView.setVisibility(View.GONE);
        mParamKey = "";
        // The text is cleared before the watcher is attached, so this reset does not run the
        // watcher's clear-and-reload branch.
        mInputSiftView.setText("");
        mInputSiftView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text only stores the keyword and shows the button; the search itself
                // waits for a tap on mSiftDoView.
                if (editable.length() > 0) {
                    mSiftDoView.setVisibility(View.VISIBLE);
                    mParamKey = editable.toString();
                } else {
                    // 没有内容时候恢复成正常
                    mSiftDoView.setVisibility(View.GONE);
                    mParamKey = "";
                    // 搜索内容清空后自动查询
                    initDataRefresh();
                }
            }
        });
        // 初始化适配器
        mAdapter = new TradingConfirmAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's current data, so this is the bean of the row
                // whose child view was tapped.
                ResourceContractBean.ListBean item = mAdapter.getData().get(position);
                // Both storage permissions are requested, and the download starts only from ok();
                // a refusal only shows a toast.
                Tools.askPermissions(
                        getActivity(), new Tools.PermissionInterface() {
                            @Override
                            public void ok() {
                                download(item.getContractImages());
                            }

                            @Override
                            public void error() {
                                toastError("缺少必要的读写权限");
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    // 下载合同文件并打开
    private void download(final String url) {
        // The hint stays up for the whole request and is dismissed in both onResponse and
        // onFailure.
        loadingHint("下载中");
        RetrofitDownloadUtil.getInstance()
                .downloadFileProgress(url, new ProgressListener() {
                    @Override
                    public void onProgress(long totalBytes, long remainingBytes, boolean done) {
                    }
                }, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        loadingHintDismiss();
                        // Only HTTP 200 writes and opens the file; any other code just closes the
                        // hint without a message.
                        if (response.code() == 200) {
                            toastSuccess("已下载成功");
                            // The file name is the last path segment of the URL, e.g. "a/b/c.pdf"
                            // splits into ["a","b","c.pdf"] and gives "c.pdf"; a query string
                            // would stay part of the name.
                            String[] split = url.split("/");
                            String fileName = "" + split[split.length - 1];
                            File file = RetrofitDownloadUtil.getInstance().
                                    writeResponseBodyFile(getActivity(), response.body(), fileName);
                            // The saved file opens through an app chooser for application/pdf.
                            startActivity(getPdfFileIntent(file));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        toastError("更新下载失败");
                        loadingHintDismiss();
                        // When the request itself fails, the same URL is handed to a browser
                        // instead.
                        openPDFInBrowser(url);
                    }
                });
    }

    // 浏览器打开
    public void openPDFInBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Tags the view request with this app's package name.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, mContext.getPackageName());
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            toastAndroid("系统未找到浏览器");
            startAct(PdfPreviewActivity.class, url);
            showLog("error+Activity was not found for intent, " + intent.toString());
        }
    }

    /**
     * 查看pdf
     */
    public Intent getPdfFileIntent(File param) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // NEW_TASK lets the viewer start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(param);
        intent.setDataAndType(uri, "application/pdf");
        // Wrapped in a chooser so the user picks a PDF viewer each time.
        return Intent.createChooser(intent, "Open File");
    }

    @OnClick(R.id.sift_do_view)
    public void onViewClicked(View view) {
        initDataRefresh();
    }

    @Override
    public void doBusiness() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page advances before the request; error() steps it back if the load fails.
                page++;
                initNetDataGetList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initDataRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 界面恢复自动刷新数据
        mRefreshLayout.autoRefresh();
    }

    // 重新刷新数据
    private void initDataRefresh() {
        page = 1;
        initNetDataGetList();
    }

    // 分页获取数据
    private void initNetDataGetList() {
        loadingApi(LoaderAppZmApi.getInstance()
                .resourceContract(page, mParamKey), new HttpListener<DyResponseObjBean<ResourceContractBean>>() {
            @Override
            public void success(DyResponseObjBean<ResourceContractBean> result) {
                try {
                    // A null info makes getInfo().getPage() throw, which the catch turns into a
                    // single page.
                    mPageAll = result.getInfo().getPage();
                } catch (Exception e) {
                    mPageAll = 1; // 获取总页数错误,仅加载一页
                }
                // A null info passes a null list, the same as the error path.
                SmartRefreshUtils.loadMore(mAdapter, page, mPageAll, result.getInfo() == null ? null : result.getInfo().getList(), mRefreshLayout);
            }

            @Override
            public void error(Throwable e) {
                SmartRefreshUtils.loadMore(mAdapter, page, mPageAll, null, mRefreshLayout);
                // Rolls back a failed load-more, e.g. a failed page 3 resets page to 2 so the next
                // load-more asks for 3 again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
    }
}
