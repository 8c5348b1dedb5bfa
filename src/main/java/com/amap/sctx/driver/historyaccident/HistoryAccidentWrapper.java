package com.amap.sctx.driver.historyaccident;

import java.util.List;

/**
 * 注释: 历史事故查询结果：错误码（成功为 0）、错误信息与各路线的事故数据
 */
public class HistoryAccidentWrapper {
    private int errorCode = -1;
    private String errMsg;
    private String errDetail;
    private List<HistoryAccidentData> historyAccidentDataList;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrDetail() {
        return errDetail;
    }

    public void setErrDetail(String errDetail) {
        this.errDetail = errDetail;
    }

    public List<HistoryAccidentData> getHistoryAccidentDataList() {
        return historyAccidentDataList;
    }

    public void setHistoryAccidentDataList(List<HistoryAccidentData> historyAccidentDataList) {
        this.historyAccidentDataList = historyAccidentDataList;
    }
}
