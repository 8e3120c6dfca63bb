/*
 * Holds one carousel entry: an image, a category for its caption, and what tapping it leads to,
 * either a Book or a forward URL, chosen by the type string.
 */
package com.syvaria.listenbooklibrary.bean;

import java.io.Serializable;

public class Banner implements Serializable {

    /**
     * Allowed values for type; the field comments tie "book" to the book object and "web" to a
     * network link.
     */
    public static final String BOOK = "book";
    public static final String WEB = "web";
    public static final String NONE = "none";
    /**
     * Boxed Integer, so it stays null until set, unlike a plain int.
     */
    private Integer id;
    private String category;// 轮播图分类，以便显示相应的题目
    private String imgurl; // 图片链接
    private Book book; // 书籍对象
    private String forwardurl; // 前往地址
    private String type; // book 书籍类型 web 网络链接


    public Banner() {
    }

    /**
     * This form leaves book, forwardurl and type null, so code that branches on type must handle
     * null.
     */
    public Banner(String category, String imgurl) {
        this.category = category;
        this.imgurl = imgurl;
    }

    public Banner(String category, String imgurl, Book book, String forwardurl, String type) {
        this.category = category;
        this.imgurl = imgurl;
        this.book = book;
        this.forwardurl = forwardurl;
        this.type = type;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    public String getForwardurl() {
        return forwardurl;
    }

    public void setForwardurl(String forwardurl) {
        this.forwardurl = forwardurl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
