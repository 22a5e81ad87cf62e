package com.mobile.waiterappforrestaurant.model.newmodel;

import java.io.Serializable;

/**
 * One row of tbl_category; catid is its autoid. It travels as the "category" extra.
 */
public class CatModel implements Serializable {
    private int catid;
    private String catname;
    private String catimage;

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

    public void setCatimage(String catimage) {
        this.catimage = catimage;
    }
}
