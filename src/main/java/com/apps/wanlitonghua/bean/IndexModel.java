/*
 * Wraps IndexBean, one row of a list that mixes group headers and entry rows by an int type. A row
 * has title, subtitle, image, times, biaoqian, id and istop as strings, plus dataList of raw maps.
 * Only title, type and dataList can be read back; the other fields can only be set.
 */
package com.apps.wanlitonghua.bean;

import java.util.List;
import java.util.Map;

/**
 * 列表行：type 0 为分组标题，type 1 为一组条目 (dataList 中每项含 id、title)
 */
public class IndexModel {

    public static class IndexBean {
        private String title;
        private String subTitle;
        private String image;
        private String times;
        private String biaoqian;
        private String id;
        private String istop;
        /**
         * An int that defaults to 0, so a bean never given a type counts as a header.
         */
        private int type;
        private List<Map> dataList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public void setBiaoqian(String biaoqian) {
            this.biaoqian = biaoqian;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIstop(String istop) {
            this.istop = istop;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<Map> getDataList() {
            return dataList;
        }

        public void setDataList(List<Map> dataList) {
            this.dataList = dataList;
        }
    }
}
