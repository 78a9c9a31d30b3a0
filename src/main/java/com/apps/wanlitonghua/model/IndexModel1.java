/*
 * Groups three lists: ZhaopinBean entries, ZigezhengBean entries and banner strings, each null
 * until its setter runs.
 */
package com.apps.wanlitonghua.model;

import com.apps.wanlitonghua.bean.ZhaopinBean;
import com.apps.wanlitonghua.bean.ZigezhengBean;

import java.util.List;

public class IndexModel1 {

    private List<ZhaopinBean> zhaopin;
    private List<ZigezhengBean> zigezheng;
    private List<String> banners;

    public List<ZhaopinBean> getZhaopin() {
        return zhaopin;
    }

    public void setZhaopin(List<ZhaopinBean> zhaopin) {
        this.zhaopin = zhaopin;
    }

    public List<ZigezhengBean> getZigezheng() {
        return zigezheng;
    }

    public void setZigezheng(List<ZigezhengBean> zigezheng) {
        this.zigezheng = zigezheng;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made by the caller show up here.
     */
    public List<String> getBanners() {
        return banners;
    }

    public void setBanners(List<String> banners) {
        this.banners = banners;
    }
}
