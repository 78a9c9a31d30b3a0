/*
 * Gathers the lists and flags of one index payload: ad and banner strings, several lists of item
 * beans, a popup bean, a success code and a hides string. Each field has a plain getter and
 * setter, and nothing is computed, checked or copied. A getter therefore returns the very list
 * that was set, and a field that was never set reads as null, or 0 for success. Four nested static
 * classes hold the entries for the popup, category, live-class and hot-class data.
 */
package com.apps.wanlitonghua.bean;

import java.util.List;

public class NewIndex {
    /**
     * ads and newbanners are lists of plain strings rather than beans, so each entry is a single
     * value.
     */
    private List<String> ads;
    private List<String> newbanners;
    /**
     * dianzijiaocai and jingpinkecheng both hold ZigezhengBean elements, while gonggao and kaodian
     * both hold News.
     */
    private List<ZigezhengBean> dianzijiaocai;
    private List<ZhaopinBean> rementuijian;
    private List<News> gonggao;
    private List<ZigezhengBean> jingpinkecheng;
    private List<CategoriesBean> categories;
    /**
     * hides is a single String, not a list or a boolean; this class gives it no meaning.
     */
    private String hides;
    private TanchuangBean tanchuang;
    /**
     * Kept as a primitive int, so it reads 0 when never set rather than null.
     */
    private int success;
    private List<CateBean> cate;
    private List<News> kaodian;
    private List<HotClassBean> hot;
    private List<LiveClassBean> liveclassroom;

    public List<HotClassBean> getHot() {
        return hot;
    }

    public void setHot(List<HotClassBean> hot) {
        this.hot = hot;
    }

    public List<News> getKaodian() {
        return kaodian;
    }

    public void setKaodian(List<News> kaodian) {
        this.kaodian = kaodian;
    }

    public List<LiveClassBean> getLiveclassroom() {
        return liveclassroom;
    }

    public void setLiveclassroom(List<LiveClassBean> liveclassroom) {
        this.liveclassroom = liveclassroom;
    }

    public List<CateBean> getCate() {
        return cate;
    }

    public void setCate(List<CateBean> cate) {
        this.cate = cate;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public TanchuangBean getTanchuang() {
        return tanchuang;
    }

    public void setTanchuang(TanchuangBean tanchuang) {
        this.tanchuang = tanchuang;
    }

    /**
     * Single popup entry rather than a list; ist is an int that defaults to 0, while id, imgurl
     * and type default to null.
     */
    public static class TanchuangBean {
        private String id;
        private String imgurl;
        private int ist;
        private String type;

        public int getIst() {
            return ist;
        }

        public void setIst(int ist) {
            this.ist = ist;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }

    public String getHides() {
        return hides;
    }

    public void setHides(String hides) {
        this.hides = hides;
    }

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoriesBean> categories) {
        this.categories = categories;
    }

    public List<String> getAds() {
        return ads;
    }

    public void setAds(List<String> ads) {
        this.ads = ads;
    }

    public List<String> getNewbanners() {
        return newbanners;
    }

    public void setNewbanners(List<String> newbanners) {
        this.newbanners = newbanners;
    }


    public List<ZigezhengBean> getDianzijiaocai() {
        return dianzijiaocai;
    }

    public List<ZhaopinBean> getRementuijian() {
        return rementuijian;
    }

    public List<News> getGonggao() {
        return gonggao;
    }

    public List<ZigezhengBean> getJingpinkecheng() {
        return jingpinkecheng;
    }

    public void setDianzijiaocai(List<ZigezhengBean> dianzijiaocai) {
        this.dianzijiaocai = dianzijiaocai;
    }


    public void setGonggao(List<News> gonggao) {
        this.gonggao = gonggao;
    }

    public void setJingpinkecheng(List<ZigezhengBean> jingpinkecheng) {
        this.jingpinkecheng = jingpinkecheng;
    }

    public void setRementuijian(List<ZhaopinBean> rementuijian) {
        this.rementuijian = rementuijian;
    }


    /**
     * Category entry with id, name and icon, all Strings; it keeps Object's equality, so two
     * entries with the same id are still different objects to collections.
     */
    public static class CateBean {
        private String id;
        private String name;
        private String icon;

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * Live-class entry whose six fields are all Strings, including recommendedSeq and startTime,
     * so sorting them as text compares character by character; for example, "10" sorts before "9".
     */
    public static class LiveClassBean {
        private String id;
        private String title;
        private String recommendedSeq;
        private String startTime;
        private String teacherimg;
        private String zhujiang;

        public void setId(String id) {
            this.id = id;
        }

        public void setRecommendedSeq(String recommendedSeq) {
            this.recommendedSeq = recommendedSeq;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTeacherimg(String teacherimg) {
            this.teacherimg = teacherimg;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setZhujiang(String zhujiang) {
            this.zhujiang = zhujiang;
        }

        public String getId() {
            return id;
        }

        public String getRecommendedSeq() {
            return recommendedSeq;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTeacherimg() {
            return teacherimg;
        }

        public String getTitle() {
            return title;
        }

        public String getZhujiang() {
            return zhujiang;
        }
    }

    /**
     * Hot-class entry; price and studentNum are Strings that need parsing before any sum or
     * numeric comparison, and type is a String here, unlike the int ist of TanchuangBean.
     */
    public static class HotClassBean {
        private String title;
        private String id;
        private String largePicture;
        private String price;
        private String studentNum;
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }

        public String getLargePicture() {
            return largePicture;
        }

        public String getPrice() {
            return price;
        }

        public String getStudentNum() {
            return studentNum;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLargePicture(String largePicture) {
            this.largePicture = largePicture;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStudentNum(String studentNum) {
            this.studentNum = studentNum;
        }
    }
}
