/*
 * Describes one selectable download quality. The id and label are set at construction, and a
 * resolution can be set later. toString renders the object as JSON through GsonUtils.
 */
package com.briroren.PERSEUS.models;

import com.briroren.PERSEUS.utils.GsonUtils;

public class DownLoadQuality {
    private String qualityId;
    private String downloadQuality;
    /**
     * The constructor does not set this field, so it stays null until setResolution is called.
     */
    private String resolution;

    public DownLoadQuality(String qualityId, String downloadQuality) {
        this.qualityId=qualityId;
        this.downloadQuality=downloadQuality;
    }

    public void setQualityId(String qualityId) {
        this.qualityId = qualityId;
    }
    public void setDownloadQuality(String downloadQuality) {
        this.downloadQuality = downloadQuality;
    }

    public String getQualityId() {
        return qualityId;
    }

    public String getDownloadQuality() {
        return downloadQuality;
    }


    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    @Override
    public String toString() {
        return GsonUtils.convertToJSON(this);
    }

}
