/*
 * Groups three nested row classes for course filters, each just an id and a name as Strings with
 * getters only.
 */
package com.apps.wanlitonghua.model;

/**
 * Course filter lists in the older shape (leibie, zpxueke, xueduan); LessonBean turns their rows
 * into id and name pairs.
 */
public class LessonTypeModel {

    /**
     * Has no fields of its own, only the three row classes.
     */
    public static class InfoBean {

        public static class LeibieBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Same shape as LeibieBean and XueduanBean: id and name.
         */
        public static class ZpxuekeBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class XueduanBean {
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
