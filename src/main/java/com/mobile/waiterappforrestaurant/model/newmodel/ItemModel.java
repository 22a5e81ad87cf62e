/*
 * Holds one locally stored item with integer keys for itself and its category, and its name, price
 * and image as text.
 */
package com.mobile.waiterappforrestaurant.model.newmodel;

/**
 * One row of tbl_items; itemid is its autoid.
 */
public class ItemModel {
    private int itemid;
    /**
     * An int, matching tbl_items' integer db_cat_id, even though tbl_category stores its own
     * db_cat_id as text.
     */
    private int catid;
    /**
     * The category's name is kept on the item as well as its id.
     */
    private String catname;
    private String itemname;
    /**
     * Text, as in tbl_items, so it must be parsed before any arithmetic.
     */
    private String itemprice;
    private String itemimage;

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public int getCatid() {
        return catid;
    }

    public void setCatid(int catid) {
        this.catid = catid;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getItemprice() {
        return itemprice;
    }

    public void setItemprice(String itemprice) {
        this.itemprice = itemprice;
    }

    public String getItemimage() {
        return itemimage;
    }

    public void setItemimage(String itemimage) {
        this.itemimage = itemimage;
    }
}
