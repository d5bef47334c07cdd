package com.briroren.PERSEUS.models;

/**
 * One entry of a bouquet's ContentIdwithType array. The content id stays null when the entry has
 * none; the type is VOD, LIVE or ELIVE.
 */
public class ContentType {
    private String contentID;
    private String type;

    public String getContentID() {
        return contentID;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ContentType{" +
                "contentID='" + contentID + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
