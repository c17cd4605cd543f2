/*
 * Fetches province, city and county lists from an address API by parent code, caches the province
 * tree in MMKV as JSON, and turns province, city and county names into area codes. One shared
 * instance holds all state. mProvinces is built by a top-level request and then filled in by index
 * from child responses. mListArea is the copy handed to callers. Every request subscribes,
 * observes and unsubscribes on the io scheduler, so each callback and listener runs off the main
 * thread. The same instance also caches a category list and uses a loading flag so that only one
 * category request is in flight.
 */
package com.belmenix.zimanduo.widget;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.LogUtils;
import com.belmenix.zimanduo.AppConfigFlag;
import com.belmenix.zimanduo.api.LoaderAppByApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.common.AddressAreasBean;
import com.belmenix.zimanduo.bean.common.IndexAreaCityBean;
import com.belmenix.zimanduo.bean.common.IndexAreaProvinceBean;
import com.belmenix.zimanduo.bean.entity2.index.AllAreaCodeBean;
import com.belmenix.zimanduo.bean.entity2.index.CateAllListBean;
import com.dykj.module.util.MyLogger;
import com.dykj.module.view.bean.AreaBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地址 选择
 */
public class LocationAreaListUtil implements LifecycleObserver {
    /**
     * Built in the province callbacks; replaced with a new list and reused by getAreaCode, so its order
     * must match the indexes passed to the city and county requests.
     */
    private List<IndexAreaProvinceBean> mProvinces;
    /**
     * Comes from the cache in getCityList, and after each county response it is cleared and
     * refilled from mProvinces. A caller keeps seeing updates only if it received a non-null list.
     * If the caller got null, the list created later is a different object.
     */
    private List<IndexAreaProvinceBean> mListArea;
    private static LocationAreaListUtil instance;

    /**
     * Lazily creates the one shared instance. The area tree, the lookup codes and the category
     * cache live on it for as long as the process runs.
     */
    public static LocationAreaListUtil getInstance() {
        if (instance == null) {
            instance = new LocationAreaListUtil();
        }
        return instance;
    }

    /**
     * 注册生命周期观察
     */
    public void setLifecycle(Lifecycle lifecycle) {
        // After registration, destroy runs when that lifecycle reaches ON_DESTROY. The instance is
        // shared, so the destroy of any registered owner clears the area-code listener for every
        // caller.
        lifecycle.addObserver(this);
    }

    /**
     * The area-code listener and the held owner are dropped here; the category listener is cleared by cateStop.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    void destroy() {
        MyLogger.dLog().e("Lifecycle.Event：ON_DESTROY");

        // A lookup answer that arrives after this finds no listener and is dropped. The three code
        // fields keep their values.
        mResultAreaCodeListener = null;
        mLifecycleOwner = null;
    }

    private LifecycleOwner mLifecycleOwner;

    /**
     * 获取 地址部分
     */
    public List<IndexAreaProvinceBean> getCityList(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
        // With a usable cache the stored tree is returned at once. Otherwise null is returned, and
        // the province request started below fills mProvinces rather than the returned value.
        mListArea = getCacheGetList();

        if (mListArea == null) {
            netDataAreaLevel0();
        } else {
            netLoadingChild2();
        }

        return mListArea;
    }


    /**
     * 本地 缓存中的 地址 数据
     */
    private List<IndexAreaProvinceBean> getCacheGetList() {

        MMKV kv = MMKV.defaultMMKV();
        // Reads the string that setCacheToJson writes under the same key. Gson maps its "province"
        // array onto AreaProvinceBean.
        String cachedJson = kv.decodeString("kybAreaList");
        List<IndexAreaProvinceBean> province = null;
        if (cachedJson != null) {
            Gson gson = new Gson();
            AreaProvinceBean cached = gson.fromJson(cachedJson, AreaProvinceBean.class);
            province = cached.getProvince();
        }

        // A missing key, a missing array or an empty one such as {"province":[]} all give null, so
        // callers test only for null.
        if (province == null || province.size() < 1) {
            return null;
        }
        return province;
    }


    /**
     * 缓存 地址 数据
     */
    private synchronized void setCacheToJson(List<IndexAreaProvinceBean> list) {
        // A null list writes nothing and leaves the previous cache in place.
        if (list != null) {
            Map<String, Object> map = new HashMap<>();
            // Wrapping the list under "province" gives the JSON the shape that AreaProvinceBean
            // reads back.
            map.put("province", list);
            JsonParser parser = new JsonParser();
            Gson gson = new Gson();
            String json = gson.toJson(map);
            JsonElement el = parser.parse(json);
            JsonObject jsonObj = el.getAsJsonObject();
            MMKV kv = MMKV.defaultMMKV();
            kv.encode("kybAreaList", jsonObj.toString());
        }
    }


    /**
     * 请求数据
     */
    private void initNetDataIndexArea(String areaName, DisposableObserver<DyResponseObjBean<AddressAreasBean>> disposableObserver) {

        // areaName is the parent code whose children are returned, and "0" asks for the top level.
        // observeOn(io) means that the observer passed in runs on an io thread.
        LoaderAppByApi.getInstance().addressAreas(areaName)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(disposableObserver);
    }


    /**
     * 加载省
     */
    private void netDataAreaLevel0() {

        initNetDataIndexArea("0", new DisposableObserver<DyResponseObjBean<AddressAreasBean>>() {
            @Override
            public void onNext(DyResponseObjBean<AddressAreasBean> dyResponseObjBean) {

                // The status is compared as a string with SUCCESS_OK. Any other value, including
                // null, goes to the log branch and mProvinces stays unchanged.
                if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, dyResponseObjBean.getStatus())) {

                    List<IndexAreaProvinceBean> listProvince = new ArrayList<>();

                    List<AreaBean> list = dyResponseObjBean.getInfo().getList();
                    // Each AreaBean's id and name become a province code and name, in response
                    // order. Later index-based writes depend on that order.
                    for (int i = 0; i < list.size(); i++) {
                        IndexAreaProvinceBean indexAreaProvinceBean = new IndexAreaProvinceBean();
                        indexAreaProvinceBean.setProvinceCode(list.get(i).getId());
                        indexAreaProvinceBean.setProvinceName(list.get(i).getName());
                        listProvince.add(indexAreaProvinceBean);
                    }
                    mProvinces = listProvince;

                    netLoadingChild2();

                } else {

                    toastError(dyResponseObjBean.getMessage());

                }
            }

            @Override
            public void onError(Throwable e) {
                toastError(e.getMessage());
            }

            @Override
            public void onComplete() {
                LogUtils.e("加载ds地区complete");
            }
        });

    }


    private void netLoadingChild2() {
    }


    /**
     * indexProvince is a position in mProvinces; the response is written back by that index,
     * so the list must not be rebuilt while requests are in flight.
     */
    private void netLoadingChild2Request(String code, int indexProvince) {
        // Without a province list there is nothing for indexProvince to point into, so no request
        // is made.
        if (mProvinces == null) return;

        initNetDataIndexArea(code, new DisposableObserver<DyResponseObjBean<AddressAreasBean>>() {
            @Override
            public void onNext(DyResponseObjBean<AddressAreasBean> dyResponseObjBean) {

                if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, dyResponseObjBean.getStatus())) {
                    setAddCityList(dyResponseObjBean.getInfo().getList(), indexProvince);
                } else {

                    toastError(dyResponseObjBean.getMessage());

                }

            }

            @Override
            public void onError(Throwable e) {
                toastError(e.getMessage());
            }

            @Override
            public void onComplete() {
                LogUtils.e("加载ds地区complete");
            }
        });
    }

    /**
     * Holds the same monitor as setCacheToJson, so a change to a province's cities and the cache
     * write that follows happen as one step.
     */
    private synchronized void setAddCityList(List<AreaBean> list, int indexProvince) {
        if (mProvinces == null) return;
        List<IndexAreaCityBean> listCity = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            IndexAreaCityBean indexAreaCityBean = new IndexAreaCityBean();
            indexAreaCityBean.setCityCode(list.get(j).getId());
            indexAreaCityBean.setCityName(list.get(j).getName());
            listCity.add(indexAreaCityBean);
        }
        mProvinces.get(indexProvince).setCity(listCity);
        // The whole tree is rewritten after every province's cities arrive. For example, after 3
        // province responses the cache holds every province but cities for only those 3, and
        // getCacheGetList would return that partial tree.
        setCacheToJson(mProvinces);// 市级别加载完成后 会进行 缓存目前数据
    }

    /**
     * Starts one county request per city of the given province, passing the city's position so the
     * response can be stored back by index.
     */
    private void netLoadingChild3(int indexProvince, List<IndexAreaCityBean> city) {
        //当前省 市数据获取完后，开始遍历市 获取县
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                for (int i1 = 0; i1 < city.size(); i1++) {
                    String code = city.get(i1).getCityCode();
                    //县 未加载时才请求
                    if (city.get(i1).getCity() == null) {
                        netLoadingChild3Request(code, indexProvince, i1);
                    }
                }
                // Emitted once the requests have been started, not once they have answered,
                // because each request runs asynchronously.
                emitter.onNext("完成2");
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String message) {
                        LogUtils.e("加载area" + "OnNext:" + message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("加载area" + "OnError" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                        LogUtils.e("加载area" + "OnComplete");
                    }
                });

    }

    private void netLoadingChild3Request(String code, int indexProvince, int indexCity) {
        if (mProvinces == null) return;
        initNetDataIndexArea(code, new DisposableObserver<DyResponseObjBean<AddressAreasBean>>() {
            @Override
            public void onNext(DyResponseObjBean<AddressAreasBean> dyResponseObjBean) {


                if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, dyResponseObjBean.getStatus())) {

                    if (mProvinces == null) return;
                    // The AreaBean list is stored as the city's children without conversion. This
                    // needs that province's cities to have been set by setAddCityList first, or
                    // getCity() has no list to index into. County lists reach the cache only when
                    // a later city response rewrites it.
                    mProvinces.get(indexProvince).getCity().get(indexCity).setCity(dyResponseObjBean.getInfo().getList());
                    if (mListArea == null) {
                        mListArea = new ArrayList<>();
                    } else {
                        // Clearing and refilling the same list object lets a holder of mListArea
                        // see the new tree without calling again.
                        mListArea.clear();
                    }
                    mListArea.addAll(mProvinces);

                } else {

                    toastError(dyResponseObjBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                toastError(e.getMessage());
            }

            @Override
            public void onComplete() {
                LogUtils.e("加载ds地区complete");

            }
        });
    }

    /**
     * getAreaCode and getAreaCode2 both use this listener. A second lookup started before the
     * first answers replaces it, so both answers go to the newer listener.
     */
    private OnAreaCodeListener mResultAreaCodeListener;
    /**
     * These three codes are fields; the province and county codes are not reset between lookups,
     * so a name that matches nothing leaves the code from an earlier call.
     */
    private String provinceCode;
    private String cityCode;
    private String countyCode;

    /**
     * 根据 省 市 县 文字名称 获取 code 编号
     */
    public void getAreaCode(String provinceName, String city, String town, OnAreaCodeListener result) {
        mResultAreaCodeListener = result;
        // With no provinces in memory, the top level is fetched first and stored in mProvinces, so
        // later lookups skip that request.
        if (mProvinces == null || mProvinces.size() < 1) {
            initNetDataIndexArea("0", new DisposableObserver<DyResponseObjBean<AddressAreasBean>>() {
                @Override
                public void onNext(DyResponseObjBean<AddressAreasBean> dyResponseObjBean) {
                    if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, dyResponseObjBean.getStatus())) {
                        List<IndexAreaProvinceBean> listProvince = new ArrayList<>();

                        List<AreaBean> list = dyResponseObjBean.getInfo().getList();
                        for (int i = 0; i < list.size(); i++) {
                            AreaBean area = list.get(i);
                            IndexAreaProvinceBean province = new IndexAreaProvinceBean();
                            province.setProvinceCode(area.getId());
                            province.setProvinceName(area.getName());
                            listProvince.add(province);
                        }
                        mProvinces = listProvince;
                        getAreaCodeByName(listProvince, provinceName, city, town);
                    } else {
                        toastError(dyResponseObjBean.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    toastError(e.getMessage());
                }

                @Override
                public void onComplete() {
                    LogUtils.e("加载ds地区complete");
                }
            });
        } else {
            // An existing mProvinces is matched against as it is, even if it came from an earlier
            // run.
            getAreaCodeByName(mProvinces, provinceName, city, town);

        }


    }

    private void getAreaCodeByName(List<IndexAreaProvinceBean> listArea, String provinceName, String city, String town) {

        // The loop does not stop at a match, so the last province with an equal name wins. mName
        // holds that entry's code.
        for (int i = 0; i < listArea.size(); i++) {
            IndexAreaProvinceBean indexAreaProvinceBean = listArea.get(i);
            String mName = indexAreaProvinceBean.getProvinceCode();
            if (TextUtils.equals(provinceName, indexAreaProvinceBean.getProvinceName())) {
                provinceCode = mName;
            }

        }
        // If no name has matched in this or any earlier lookup, provinceCode is empty, no request
        // is made and the listener is never called.
        if (!TextUtils.isEmpty(provinceCode)) {
            initNetDataIndexArea(provinceCode, new DisposableObserver<DyResponseObjBean<AddressAreasBean>>() {
                @Override
                public void onNext(DyResponseObjBean<AddressAreasBean> dyResponseObjBean) {
                    if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, dyResponseObjBean.getStatus())) {
                        List<AreaBean> list = dyResponseObjBean.getInfo().getList();
                        // Cleared before each city search, so the test after the loop shows
                        // whether this response held a match.
                        cityCode = null;
                        for (int j = 0; j < list.size(); j++) {
                            if (TextUtils.equals(city, list.get(j).getName())) {
                                cityCode = list.get(j).getId();
                                // Only the first city with an equal name is used. The assignment
                                // after this call ends the loop.
                                initNetDataIndexArea(cityCode, new DisposableObserver<DyResponseObjBean<AddressAreasBean>>() {
                                    @Override
                                    public void onNext(DyResponseObjBean<AddressAreasBean> dyResponseObjBean) {
                                        if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, dyResponseObjBean.getStatus())) {
                                            List<AreaBean> list = dyResponseObjBean.getInfo().getList();
                                            for (int k = 0; k < list.size(); k++) {
                                                // The first county with an equal name sets
                                                // countyCode, and setting k to the size ends the
                                                // loop. With no match, countyCode keeps its value
                                                // from an earlier lookup.
                                                if (TextUtils.equals(town, list.get(k).getName())) {
                                                    countyCode = list.get(k).getId();
                                                    k = list.size();
                                                }
                                            }
                                        } else {
                                            toastError(dyResponseObjBean.getMessage());
                                        }
                                        // The listener is called after the county response even
                                        // when its status is not SUCCESS_OK, with whatever codes
                                        // are held. For example, a province "P", a city "C" and a
                                        // matched town "T" give ("P", "C", "T").
                                        if (mResultAreaCodeListener != null) {
                                            mResultAreaCodeListener.onResult(provinceCode, cityCode, countyCode);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A network error at any level is only logged, and the
                                        // listener is not called for that lookup.
                                        toastError(e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {
                                        LogUtils.e("城市地区complete");

                                    }
                                });
                                j = list.size();
                            }
                        }
                        // With no matching city, the answer is sent at once with a null city code.
                        // The county code may be left over from an earlier lookup.
                        if (TextUtils.isEmpty(cityCode)) {
                            if (mResultAreaCodeListener != null) {
                                mResultAreaCodeListener.onResult(provinceCode, cityCode, countyCode);
                            }
                        }
                    } else {
                        toastError(dyResponseObjBean.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    toastError(e.getMessage());
                }

                @Override
                public void onComplete() {
                    LogUtils.e("城市地区complete");
                }
            });

        }
    }

    /**
     * onResult is called on an io thread, and any of the three codes may be null or empty.
     */
    public interface OnAreaCodeListener {
        void onResult(String provinceCode, String cityCode, String countyCode);
    }

    /**
     * Gson target for the {"province":[...]} object written by setCacheToJson. Because it is
     * static it can be built without an outer instance.
     */
    private static class AreaProvinceBean {
        private List<IndexAreaProvinceBean> province;

        public List<IndexAreaProvinceBean> getProvince() {
            return province;
        }

        public void setProvince(List<IndexAreaProvinceBean> province) {
            this.province = province;
        }
    }

    /**
     * Messages are only written to the log, so failures reach no caller through this method.
     */
    private void toastError(String error) {
        LogUtils.e(error);
    }

    public void onDestroy() {
    }


    private BackResultCateListener cateListener;
    /**
     * Once it is set from a successful response, every later cateGetAll call is served from this
     * list and no new request is made.
     */
    private List<CateAllListBean.ListBean> cateAllList;
    private boolean cateIsHint;
    /**
     * True from the start of the category request until onError or onComplete, and it blocks a
     * second request meanwhile.
     */
    private boolean cateIsLoading;

    public void cateStop() {
        cateListener = null;
    }

    public interface BackResultCateListener {
        void result(List<CateAllListBean.ListBean> allList);

        void toast(String message);
    }

    public void cateGetAll(BackResultCateListener backListener) {
        if (backListener == null) return;
        if (cateAllList != null) {
            // A cached list is delivered at once on the caller's thread. Results that come from
            // the network are delivered on an io thread.
            backListener.result(cateAllList);
        } else {
            if (cateIsLoading) {
                // A caller that arrives while loading gets this message and is not registered, so
                // only the first caller receives the list.
                backListener.toast("分类消息处理中");
            } else {
                cateListener = backListener;
                cateIsLoading = true;
                LoaderAppByApi.getInstance().allCate()
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new DisposableObserver<DyResponseObjBean<CateAllListBean>>() {
                            @Override
                            public void onNext(DyResponseObjBean<CateAllListBean> bean) {
                                if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, bean.getStatus())) {
                                    cateAllList = bean.getInfo().getList();
                                } else {
                                    // A failed status is handed to onError, which clears the
                                    // loading flag and reports the message. cateAllList stays
                                    // null, so no result is delivered and the next call starts a
                                    // new request.
                                    onError(new Throwable(bean.getMessage()));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                cateIsLoading = false;
                                if (cateListener != null)
                                    cateListener.toast(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                                // The list is delivered here rather than in onNext, so the
                                // listener gets it once, after the stream has ended.
                                cateIsLoading = false;
                                if (cateListener != null && cateAllList != null)
                                    cateListener.result(cateAllList);
                            }
                        });
            }


        }

    }

    /**
     * 根据 省 市 县 文字名称 获取 code 编号
     */
    public void getAreaCode2(String provinceName, String city, String town, OnAreaCodeListener result) {
        mResultAreaCodeListener = result;
        // One request returns a flat list of every area with parent ids, unlike getAreaCode's one
        // request per level.
        LoaderAppByApi.getInstance().addressAll()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DisposableObserver<DyResponseObjBean<AllAreaCodeBean>>() {
                    @Override
                    public void onNext(DyResponseObjBean<AllAreaCodeBean> bean) {
                        if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, bean.getStatus())) {
                            // A single pass does all three matches, and later matches overwrite
                            // earlier ones. For example, {id 11, name A, pid 0}, then {id 1101,
                            // name B, pid 11}, then {id 110101, name C, pid 1101}, with names A, B
                            // and C, gives (11, 1101, 110101). None of the three codes is cleared
                            // first, so names that match nothing keep earlier values.
                            for (int i = 0; i < bean.getInfo().getList().size(); i++) {
                                AllAreaCodeBean.ListBean listBean = bean.getInfo().getList().get(i);
                                if (TextUtils.equals(provinceName, listBean.getArea_name())){
                                    provinceCode = listBean.getArea_id();
                                }
                                // A city or county name can recur in other provinces, so only the one under the
                                // province or city found before it counts (the list gives parents first).
                                if (TextUtils.equals(city, listBean.getArea_name()) && TextUtils.equals(provinceCode, listBean.getPid())){
                                    cityCode = listBean.getArea_id();
                                }
                                if (TextUtils.equals(town, listBean.getArea_name()) && TextUtils.equals(cityCode, listBean.getPid())){
                                    countyCode = listBean.getArea_id();
                                }
                            }
                        } else {
                            toastError(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        toastError(e.getMessage());
                        // Unlike getAreaCode, a failure still reaches the listener, with the codes
                        // held at that point.
                        if (mResultAreaCodeListener != null){
                            mResultAreaCodeListener.onResult(provinceCode,cityCode,countyCode);
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.e("加载ds地区complete");
                        if (mResultAreaCodeListener != null){
                            mResultAreaCodeListener.onResult(provinceCode,cityCode,countyCode);
                        }
                    }
                });
    }
}
