/*
 * Holds the book/info reply as nested beans: a success flag and data.book with the book's details.
 * Every detail is a String, numbers and the sale end time included, so callers must convert them.
 */
package com.apps.wanlitonghua.model;

/**
 * Reply of book/info: data.book.
 */
public class BookDetailModel {

    /**
     * An int flag only; unlike replies with an error field, this model keeps no error text.
     */
    private int success;
    private DataBean data;

    public int getSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private BookBean book;

        public BookBean getBook() {
            return book;
        }

        public static class BookBean {
            private String id;
            private String title;
            private String type;
            private String price;
            /**
             * studentNum and maxStudentNum are counts held as text; parse them before comparing or
             * adding.
             */
            private String studentNum;
            private String maxStudentNum;
            /** End of sale in unix seconds. */
            private String endShopTime;
            private String about;
            private String largePicture;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            /**
             * The price arrives as text and is returned unchanged, with no number formatting.
             */
            public String getPrice() {
                return price;
            }

            public String getStudentNum() {
                return studentNum;
            }

            public String getMaxStudentNum() {
                return maxStudentNum;
            }

            public String getEndShopTime() {
                return endShopTime;
            }

            public String getAbout() {
                return about;
            }

            public String getLargePicture() {
                return largePicture;
            }
        }
    }
}
