/*
 * Flattens several kinds of source bean list into one shape, an id and a name per entry. Each
 * static tra method walks its input in order, copies two values into a new LessonBean and returns
 * a new ArrayList, so callers get one type whatever the source list was.
 */
package com.apps.wanlitonghua.model;

import java.util.ArrayList;
import java.util.List;

public class LessonBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A null or empty input returns an empty list, never null; a null element inside the list
     * throws NullPointerException at bean.getId(). Example: two beans with ids 3 and 7 give two
     * LessonBeans, ids 3 then 7.
     */
    public static List<LessonBean> traCategory(List<LessonTypeModel.InfoBean.LeibieBean> dataList) {
        List<LessonBean> resultList = new ArrayList<>();
        if (dataList != null && dataList.size() > 0) {
            for (LessonTypeModel.InfoBean.LeibieBean bean : dataList) {
                LessonBean lessonBean = new LessonBean();
                lessonBean.setId(bean.getId());
                lessonBean.setName(bean.getName());
                resultList.add(lessonBean);
            }
        }
        return resultList;
    }

    /**
     * Same walk as traCategory, reading id and name from each ZpxuekeBean.
     */
    public static List<LessonBean> traXk(List<LessonTypeModel.InfoBean.ZpxuekeBean> dataList) {
        List<LessonBean> resultList = new ArrayList<>();
        if (dataList != null && dataList.size() > 0) {
            for (LessonTypeModel.InfoBean.ZpxuekeBean bean : dataList) {
                LessonBean lessonBean = new LessonBean();
                lessonBean.setId(bean.getId());
                lessonBean.setName(bean.getName());
                resultList.add(lessonBean);
            }
        }
        return resultList;
    }
    /**
     * Same walk over XueduanBean entries, copying getId and getName.
     */
    public static List<LessonBean> traXd(List<LessonTypeModel.InfoBean.XueduanBean> dataList) {
        List<LessonBean> resultList = new ArrayList<>();
        if (dataList != null && dataList.size() > 0) {
            for (LessonTypeModel.InfoBean.XueduanBean bean : dataList) {
                LessonBean lessonBean = new LessonBean();
                lessonBean.setId(bean.getId());
                lessonBean.setName(bean.getName());
                resultList.add(lessonBean);
            }
        }
        return resultList;
    }
    /**
     * Unlike the three methods above, this one takes the id from getOrderby, so each result's id
     * is that bean's orderby value.
     */
    public static List<LessonBean> traOrder(List<FenXiangLieBiaoModel.OrderbyarrBean> dataList) {
        List<LessonBean> resultList = new ArrayList<>();
        if (dataList != null && dataList.size() > 0) {
            for (FenXiangLieBiaoModel.OrderbyarrBean bean : dataList) {
                LessonBean lessonBean = new LessonBean();
                lessonBean.setId(bean.getOrderby());
                lessonBean.setName(bean.getName());
                resultList.add(lessonBean);
            }
        }
        return resultList;
    }
    /**
     * Here the id comes from getCategoryId, while the name still comes from getName.
     */
    public static List<LessonBean> traFenlei(List<FenXiangLieBiaoModel.CategoryIdarrBean> dataList) {
        List<LessonBean> resultList = new ArrayList<>();
        if (dataList != null && dataList.size() > 0) {
            for (FenXiangLieBiaoModel.CategoryIdarrBean bean : dataList) {
                LessonBean lessonBean = new LessonBean();
                lessonBean.setId(bean.getCategoryId());
                lessonBean.setName(bean.getName());
                resultList.add(lessonBean);
            }
        }
        return resultList;
    }
}
