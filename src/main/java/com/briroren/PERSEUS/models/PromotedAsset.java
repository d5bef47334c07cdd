/*
 * Holder pairing a promoted content id with its SHA digest string. It is filled by setters and
 * printed field by field in toString.
 */
package com.briroren.PERSEUS.models;

public class PromotedAsset {
    private String contentId;
    private String shaDigest;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getShaDigest() {
        return shaDigest;
    }

    public void setShaDigest(String shaDigest) {
        this.shaDigest = shaDigest;
    }

    @Override
    public String toString() {
        return "PromotedAsset{" +
                "contentId='" + contentId + '\'' +
                ", shaDigest='" + shaDigest + '\'' +
                '}';
    }
}
