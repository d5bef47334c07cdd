package com.briroren.PERSEUS.models;

/**
 * A content category (one tab). The list is stored as Gson JSON in the preferences, so the field
 * names are the stored keys. The name is the one at the current language position; serial is the
 * sort key and stays 0 when absent.
 */
public class ContentCategories {
    private String categoryId;
    private String categoryName;
    private int serial;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    @Override
    public String toString() {
        return "ContentCategories{" +
                "categoryId='" + categoryId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", serial=" + serial +
                '}';
    }
}
