/*
 * Carries only the autoid and db_i_name columns of an instruction row; tbl_instrucation's db_i_id
 * and db_i_extra have no field here.
 */
package com.mobile.waiterappforrestaurant.model;

/**
 * One row of tbl_instrucation: a cooking instruction.
 */
public class BeanInstrucation {
    private int dbautoid;
    private String db_i_name;

    public int getDbautoid() {
        return dbautoid;
    }

    public void setDbautoid(int dbautoid) {
        this.dbautoid = dbautoid;
    }

    public String getDb_i_name() {
        return db_i_name;
    }

    public void setDb_i_name(String db_i_name) {
        this.db_i_name = db_i_name;
    }
}
