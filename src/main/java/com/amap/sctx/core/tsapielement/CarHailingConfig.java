package com.amap.sctx.core.tsapielement;

import com.amap.sctx.trace.SCTXTraceLocation;

import java.util.List;
import java.util.Locale;

/**
 * 注释: 网约车订单的导航设置，toString 生成交给导航引擎的 XML
 */
public class CarHailingConfig {
    private String orderId;
    private boolean fromAMap = false;
    private int bizScene = 0;
    private int option = 0;
    private boolean disableFerry = false;
    private int routeUserType = 0;
    private boolean disableEndDispatch = false;
    private int firstOnBoard = 0;
    private int pickupPointType = 0;
    private List<SCTXTraceLocation> historyPoints;
    private String ehStrategy;
    private String routeId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setFromAMap(boolean fromAMap) {
        this.fromAMap = fromAMap;
    }

    public void setBizScene(int bizScene) {
        this.bizScene = bizScene;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public void setDisableFerry(boolean disableFerry) {
        this.disableFerry = disableFerry;
    }

    public void setRouteUserType(int routeUserType) {
        this.routeUserType = routeUserType;
    }

    public void setDisableEndDispatch(boolean disableEndDispatch) {
        this.disableEndDispatch = disableEndDispatch;
    }

    public void setFirstOnBoard(int firstOnBoard) {
        this.firstOnBoard = firstOnBoard;
    }

    public void setPickupPointType(int pickupPointType) {
        this.pickupPointType = pickupPointType;
    }

    public void setHistoryPoints(List<SCTXTraceLocation> historyPoints) {
        this.historyPoints = historyPoints;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setEhStrategy(String ehStrategy) {
        this.ehStrategy = ehStrategy;
    }

    /**
     * 订单结束时丢掉历史轨迹点
     */
    public void release() {
        this.historyPoints = null;
    }

    /**
     * 形如 &lt;carhailing orderid="..." fromamap="0" ...&gt;&lt;history&gt;lng,lat,time;...&lt;/history&gt;&lt;/carhailing&gt;，
     * 没有订单ID时为空串
     */
    @Override
    public String toString() {
        if (orderId == null || orderId.length() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<carhailing orderid=\"").append(orderId.replace("\"", "&quot;")).append('"')
                .append(" fromamap=\"").append(fromAMap ? 1 : 0).append('"')
                .append(" bizscene=\"").append(bizScene).append('"')
                .append(" option=\"").append(option).append('"')
                .append(" disableferry=\"").append(disableFerry ? 1 : 0).append('"')
                .append(" routeusertype=\"").append(routeUserType).append('"')
                .append(" disableenddispatch=\"").append(disableEndDispatch ? 1 : 0).append('"')
                .append(" firstonboard=\"").append(firstOnBoard).append('"')
                .append(" pickuppointtype=\"").append(pickupPointType).append('"');
        if (routeId != null) {
            sb.append(" routeid=\"").append(routeId.replace("\"", "&quot;")).append('"');
        }
        if (ehStrategy != null) {
            sb.append(" ehstrategy=\"").append(ehStrategy.replace("\"", "&quot;")).append('"');
        }
        sb.append('>');
        if (historyPoints != null && !historyPoints.isEmpty()) {
            sb.append("<history>");
            for (SCTXTraceLocation point : historyPoints) {
                if (point == null || point.getLocation() == null) {
                    continue;
                }
                sb.append(String.format(Locale.US, "%.6f,%.6f,%d;", point.getLocation().longitude,
                        point.getLocation().latitude, point.getLocatetime()));
            }
            sb.append("</history>");
        }
        sb.append("</carhailing>");
        return sb.toString();
    }
}
