/*
 * Carries a category as the server sends it, with every field a string. Being Serializable is what
 * lets it be put into an Intent as an extra.
 */
package com.mobile.waiterappforrestaurant.model;

import java.io.Serializable;

/**
 * A category from the server. It travels as the "category" extra.
 */
public class CategoryModel implements Serializable {
    /**
     * This is the server's id as a string. It is not the integer autoid that CatModel carries for
     * a row of tbl_category.
     */
    private String category_id;
    private String categoryname;
    private String categoryimage;
    /**
     * Has only a setter, so this value is accepted but never read back from the model.
     */
    private String dateandtime;
    private String company_id;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getCategoryimage() {
        return categoryimage;
    }

    public void setCategoryimage(String categoryimage) {
        this.categoryimage = categoryimage;
    }

    public void setDateandtime(String dateandtime) {
        this.dateandtime = dateandtime;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }
}
