/*
 * Holds the paper list reply as two lists, moni and zhenti, each grouped by year with papers that
 * have an id and a name. The two groups have the same fields but separate paper types,
 * TestpapersBean and TestpapersBeanX. Because of that, a List of one type cannot be passed where a
 * List of the other is expected without copying.
 */
package com.apps.wanlitonghua.model;

import java.util.List;

/**
 * 模考与真题试卷，按年份分组 (testMode/list)
 */
public class ZhenTiModel {

    private int success;
    private List<MoniBean> moni;
    private List<ZhentiBean> zhenti;

    public int getSuccess() {
        return success;
    }

    public List<MoniBean> getMoni() {
        return moni;
    }

    public List<ZhentiBean> getZhenti() {
        return zhenti;
    }

    public static class MoniBean {
        /**
         * The year is kept as text. Groups keep the reply's order, and nothing here sorts them.
         */
        private String year;
        private List<TestpapersBean> testpapers;

        public String getYear() {
            return year;
        }

        public List<TestpapersBean> getTestpapers() {
            return testpapers;
        }

        public static class TestpapersBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    public static class ZhentiBean {
        private String year;
        private List<TestpapersBeanX> testpapers;

        public String getYear() {
            return year;
        }

        public List<TestpapersBeanX> getTestpapers() {
            return testpapers;
        }

        public static class TestpapersBeanX {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
