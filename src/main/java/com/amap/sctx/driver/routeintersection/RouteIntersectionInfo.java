package com.amap.sctx.driver.routeintersection;

import java.util.List;

/**
 * 注释: 接驾路口数据：当前所在路段、可切换的下一段动作及默认动作序号
 */
public class RouteIntersectionInfo {
    /**
     * 数据有效（已解析且当前位置在路段附近）
     */
    public boolean isValid = false;
    private CurrentLinkInfo currLoc;
    private List<NextSectionAction> nextActions;
    private int defActionIdx = -1;

    public CurrentLinkInfo getCurrLoc() {
        return currLoc;
    }

    public void setCurrLoc(CurrentLinkInfo currLoc) {
        this.currLoc = currLoc;
    }

    public List<NextSectionAction> getNextActions() {
        return nextActions;
    }

    public void setNextActions(List<NextSectionAction> nextActions) {
        this.nextActions = nextActions;
    }

    public int getDefActionIdx() {
        return defActionIdx;
    }

    public void setDefActionIdx(int defActionIdx) {
        this.defActionIdx = defActionIdx;
    }
}
