/*
 * Plain holder for a face value and a unit price, both kept as strings exactly as given, plus a
 * selected flag that callers can change. The constructor sets all three fields, and nothing here
 * parses or checks the strings.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity;

public class PhonePay {

    private String faceValue;
    private boolean selected;
    private String unitPrice;

    public PhonePay(String faceValue, boolean selected, String unitPrice) {
        this.faceValue = faceValue;
        this.selected = selected;
        this.unitPrice = unitPrice;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}
