package com.briroren.PERSEUS.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A metadata path (relative to the video CDN) whose JSON is fetched later. The path is the key,
 * so inserting the same path again on every refresh replaces its row.
 */
@Entity(tableName = "metadata")
public class MetaData {
    @PrimaryKey
    @NonNull
    private String metaData = "";

    @NonNull
    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(@NonNull String metaData) {
        this.metaData = metaData;
    }

    @Override
    public String toString() {
        return "MetaData{" +
                "metaData='" + metaData + '\'' +
                '}';
    }
}
