/*
 * Holds one placed order, with fields that mirror the columns of tbl_order. The items are kept
 * together as one JSON string, and BeanOrderItem holds a single entry of that list. All values
 * except the row key are strings.
 */
package com.mobile.waiterappforrestaurant.model;

/**
 * One row of tbl_order. dbitemdescription holds the items as JSON ({"items":[...]}) and dbitemprice the total.
 */
public class BeanOrder {
    /**
     * The row key of tbl_order. Only a setter exists for it.
     */
    private int autoid;
    private String dbitem_id;
    private String dborderid;
    private String dbtablename;
    private String dbitemname;
    /**
     * The whole item list is a single string, so changing one item means parsing the JSON, editing
     * it and writing the full string back.
     */
    private String dbitemdescription;
    /**
     * The total as text, so it must be parsed before any sum or comparison.
     */
    private String dbitemprice;
    /**
     * The time is stored as text, in the same form as the dbdatetime column.
     */
    private String dbdatetime;
    /**
     * Text like the column it mirrors; it stores one quantity even though the order can list
     * several items.
     */
    private String dbcartqty;
    private String dbextra1;
    private String dbextra2;
    private String dbextra3;
    private String dbextra4;

    public void setAutoid(int autoid) {
        this.autoid = autoid;
    }

    public void setDbitem_id(String dbitem_id) {
        this.dbitem_id = dbitem_id;
    }

    public String getDborderid() {
        return dborderid;
    }

    public void setDborderid(String dborderid) {
        this.dborderid = dborderid;
    }

    public String getDbtablename() {
        return dbtablename;
    }

    public void setDbtablename(String dbtablename) {
        this.dbtablename = dbtablename;
    }

    public void setDbitemname(String dbitemname) {
        this.dbitemname = dbitemname;
    }

    public String getDbitemdescription() {
        return dbitemdescription;
    }

    public void setDbitemdescription(String dbitemdescription) {
        this.dbitemdescription = dbitemdescription;
    }

    public String getDbitemprice() {
        return dbitemprice;
    }

    public void setDbitemprice(String dbitemprice) {
        this.dbitemprice = dbitemprice;
    }

    public String getDbdatetime() {
        return dbdatetime;
    }

    public void setDbdatetime(String dbdatetime) {
        this.dbdatetime = dbdatetime;
    }

    public String getDbcartqty() {
        return dbcartqty;
    }

    public void setDbcartqty(String dbcartqty) {
        this.dbcartqty = dbcartqty;
    }

    public void setDbextra1(String dbextra1) {
        this.dbextra1 = dbextra1;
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
