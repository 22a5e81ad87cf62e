/*
 * Maps one entry of an order's JSON items array to strings: its id, name, image, price, quantity
 * and cooking instruction.
 */
package com.mobile.waiterappforrestaurant.model;

/**
 * One item of an order, read from the order's JSON.
 */
public class BeanOrderItem {
    private String item_id;
    private String item_image;
    /**
     * The price stays a string as it arrives, so a line total needs this and itemquantity parsed
     * first.
     */
    private String item_price;
    private String item_name;
    /**
     * A quantity kept as text; it must be parsed before it is multiplied by item_price.
     */
    private String itemquantity;
    private String instrucation;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_image() {
        return item_image;
    }

    public void setItem_image(String item_image) {
        this.item_image = item_image;
    }

    public String getItem_price() {
        return item_price;
    }

    public void setItem_price(String item_price) {
        this.item_price = item_price;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItemquantity() {
        return itemquantity;
    }

    public void setItemquantity(String itemquantity) {
        this.itemquantity = itemquantity;
    }

    public String getInstrucation() {
        return instrucation;
    }

    public void setInstrucation(String instrucation) {
        this.instrucation = instrucation;
    }
}
