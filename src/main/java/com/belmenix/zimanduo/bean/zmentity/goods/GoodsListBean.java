/*
 * One page of goods: the page number and the ItemGoodsBean entries returned for it.
 */
package com.belmenix.zimanduo.bean.zmentity.goods;

import java.util.List;

public class GoodsListBean {
    private int page;
    private List<ItemGoodsBean> list;
    public int getPage() { return page; }
    public List<ItemGoodsBean> getList() { return list; }
}
