/*
 * Serializable record of a privacy info field name and how often it was collected, with dataType
 * set to "2" by its initializer and never changed here.
 */
package com.talvovo.app.privacy;

import java.io.Serializable;

public class PrivacyInfoField implements Serializable {
    /**
     * The initializer value is always overwritten by the constructor.
     */
    public int collectCount = 0;
    public String dataType = "2";
    public String infoField;

    public PrivacyInfoField(String infoField, int collectCount) {
        this.infoField = infoField;
        this.collectCount = collectCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public String getDataType() {
        return dataType;
    }

    public String getInfoField() {
        return infoField;
    }
}
