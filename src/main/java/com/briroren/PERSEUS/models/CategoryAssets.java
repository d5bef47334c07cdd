/*
 * Plain holder pairing a category id with a SHA digest string. It is filled through setters and
 * printed field by field in toString.
 */
package com.briroren.PERSEUS.models;

public class CategoryAssets {

    private String categoryId;
    private String shaDigest;

    /**
     * The accessors are named getContentId and setContentId, like the other asset holders, but
     * they read and write the categoryId field.
     */
    public String getContentId() {
        return categoryId;
    }

    public void setContentId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getShaDigest() {
        return shaDigest;
    }

    public void setShaDigest(String shaDigest) {
        this.shaDigest = shaDigest;
    }

    @Override
    public String toString() {
        return "CategoryAssets{" +
                "categoryId='" + categoryId + '\'' +
                ", shaDigest='" + shaDigest + '\'' +
                '}';
    }
}
