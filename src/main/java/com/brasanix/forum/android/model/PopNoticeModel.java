package com.brasanix.forum.android.model;

import java.io.Serializable;

/**
 * A pop-up notice: type 1 for one app version (0 for all), type 2 for versions newer than the app.
 */
public class PopNoticeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    /**
     * For type 1, the one version the notice targets, with 0 meaning every version. For type 2,
     * versions newer than the app's see it.
     */
    private int version;
    private String content;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
