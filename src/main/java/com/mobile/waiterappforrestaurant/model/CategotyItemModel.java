/*
 * Holds one menu item from the server, with every field a string. Except for purchase_rate, each
 * field has a column of matching name in tbl_cart, such as item_id for dbitem_id and itemtaxrate
 * for dbitemtaxrate.
 */
package com.mobile.waiterappforrestaurant.model;

/**
 * An item of a category from the server.
 */
public class CategotyItemModel {
    /**
     * A string id from the server, unlike the integer itemid that ItemModel takes from tbl_items.
     */
    private String item_id;
    private String itemname;
    private String itemdescription;
    private String itemimage;
    /**
     * Text as received; it must be parsed before it is used with itemtaxrate or a quantity.
     */
    private String itemprice;
    private String itemtaxrate;
    private String baseunit;
    private String baseqty;
    /**
     * The only field with no tbl_cart counterpart and the only one without a getter.
     */
    private String purchase_rate;
    /**
     * A string here, while ItemModel keeps its category id as an int.
     */
    private String category_id;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getItemdescription() {
        return itemdescription;
    }

    public void setItemdescription(String itemdescription) {
        this.itemdescription = itemdescription;
    }

    public String getItemimage() {
        return itemimage;
    }

    public void setItemimage(String itemimage) {
        this.itemimage = itemimage;
    }

    public String getItemprice() {
        return itemprice;
    }

    public void setItemprice(String itemprice) {
        this.itemprice = itemprice;
    }

    public String getItemtaxrate() {
        return itemtaxrate;
    }

    public void setItemtaxrate(String itemtaxrate) {
        this.itemtaxrate = itemtaxrate;
    }

    public String getBaseunit() {
        return baseunit;
    }

    public void setBaseunit(String baseunit) {
        this.baseunit = baseunit;
    }

    public String getBaseqty() {
        return baseqty;
    }

    public void setBaseqty(String baseqty) {
        this.baseqty = baseqty;
    }

    public void setPurchase_rate(String purchase_rate) {
        this.purchase_rate = purchase_rate;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }
}
