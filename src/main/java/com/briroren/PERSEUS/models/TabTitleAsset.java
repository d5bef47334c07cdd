/*
 * Holder pairing a tab title id with its SHA digest string, with a readable toString.
 */
package com.briroren.PERSEUS.models;

public class TabTitleAsset {
    private String id;
    private String shaDigest;

    /**
     * Named getContentId and setContentId like the other asset holders, but backed by the field
     * id, which toString labels as id.
     */
    public String getContentId() {
        return id;
    }

    public void setContentId(String id) {
        this.id = id;
    }

    public String getShaDigest() {
        return shaDigest;
    }

    public void setShaDigest(String shaDigest) {
        this.shaDigest = shaDigest;
    }

    @Override
    public String toString() {
        return "TabTitleAsset{" +
                "id='" + id + '\'' +
                ", shaDigest='" + shaDigest + '\'' +
                '}';
    }
}
