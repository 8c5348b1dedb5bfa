package com.alibaba.security.ccrc.service.build;

import java.io.Serializable;

/**
 * 一条端上风险
 */
public class RiskItem implements Serializable {

    public String mode;

    public String category;

    public String id;

    public String extra;

    public RiskItem(String mode, String category, String id, String extra) {
        this.mode = mode;
        this.category = category;
        this.id = id;
        this.extra = extra;
    }

    public String getMode() {
        return mode;
    }

    public String getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public String getExtra() {
        return extra;
    }
}
