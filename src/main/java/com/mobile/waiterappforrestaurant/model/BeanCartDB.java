/*
 * Holds one cart row with the same columns as tbl_cart, each in a field of the same name. Every
 * value is a string except the integer row key.
 */
package com.mobile.waiterappforrestaurant.model;

/**
 * One row of tbl_cart. dbextra1 holds the table name and dbextra2 the cooking instruction.
 */
public class BeanCartDB {
    /**
     * The row's autoincrement key, and the only column tbl_cart does not store as text.
     */
    private int dbautoid;
    private String dbitem_id;
    private String dbitemname;
    private String dbitemdescription;
    private String dbitemimage;
    /**
     * Kept as text, as tbl_cart stores it, so a caller must parse it before adding up a cart
     * total.
     */
    private String dbitemprice;
    private String dbitemtaxrate;
    private String dbbaseunit;
    private String dbbaseqty;
    private String dbcategory_id;
    /**
     * The quantity in the cart, stored as a string; it is a different field from dbbaseqty.
     */
    private String dbcartqty;
    /**
     * Has a setter but no getter, so this table name can be written into the bean but not read
     * back from it.
     */
    private String dbextra1;
    private String dbextra2;
    /**
     * dbextra3 and dbextra4 mirror free text columns of tbl_cart; the class comment gives them no
     * role.
     */
    private String dbextra3;
    private String dbextra4;

    public int getDbautoid() {
        return dbautoid;
    }

    public void setDbautoid(int dbautoid) {
        this.dbautoid = dbautoid;
    }

    public String getDbitem_id() {
        return dbitem_id;
    }

    public void setDbitem_id(String dbitem_id) {
        this.dbitem_id = dbitem_id;
    }

    public String getDbitemname() {
        return dbitemname;
    }

    public void setDbitemname(String dbitemname) {
        this.dbitemname = dbitemname;
    }

    public void setDbitemdescription(String dbitemdescription) {
        this.dbitemdescription = dbitemdescription;
    }

    public String getDbitemimage() {
        return dbitemimage;
    }

    public void setDbitemimage(String dbitemimage) {
        this.dbitemimage = dbitemimage;
    }

    public String getDbitemprice() {
        return dbitemprice;
    }

    public void setDbitemprice(String dbitemprice) {
        this.dbitemprice = dbitemprice;
    }

    public void setDbitemtaxrate(String dbitemtaxrate) {
        this.dbitemtaxrate = dbitemtaxrate;
    }

    public void setDbbaseunit(String dbbaseunit) {
        this.dbbaseunit = dbbaseunit;
    }

    public String getDbbaseqty() {
        return dbbaseqty;
    }

    public void setDbbaseqty(String dbbaseqty) {
        this.dbbaseqty = dbbaseqty;
    }

    public void setDbcategory_id(String dbcategory_id) {
        this.dbcategory_id = dbcategory_id;
    }

    public void setDbcartqty(String dbcartqty) {
        this.dbcartqty = dbcartqty;
    }

    public void setDbextra1(String dbextra1) {
        this.dbextra1 = dbextra1;
    }

    public String getDbextra2() {
        return dbextra2;
    }

    public void setDbextra2(String dbextra2) {
        this.dbextra2 = dbextra2;
    }

    public void setDbextra3(String dbextra3) {
        this.dbextra3 = dbextra3;
    }

    public void setDbextra4(String dbextra4) {
        this.dbextra4 = dbextra4;
    }
}
