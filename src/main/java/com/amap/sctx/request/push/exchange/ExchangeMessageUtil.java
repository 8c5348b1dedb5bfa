/*
 * Builds JSON text for push exchange traffic by appending to a StringBuilder, not by using a JSON
 * library. buildMessageJson serializes a PushMessage and is the body source for
 * PushExchangeRequest.getEntityBytes. buildSelectRouteJson and buildSelectRouteJsonFull produce a
 * select-route envelope, and buildAlertJson produces an alert envelope. Values go in verbatim, so
 * a null String field becomes the quoted text "null".
 */
package com.amap.sctx.request.push.exchange;

import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.request.BaseRequest;
import com.amap.sctx.utils.GeoUtils2;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ExchangeMessageUtil {
    /**
     * 编码Push消息
     * @param message 消息
     */
    public static String buildMessageJson(PushMessage message) {
        AppMethodBeat.i(102685);
        StringBuilder jsonBuilder = new StringBuilder();

        jsonBuilder.append("{");

        // String fields are wrapped in quotes. A null appName, userId, orderId or sdkType is
        // written as "null", not as JSON null.
        jsonBuilder.append("\"appName\":").append("\"").append(message.appName).append("\"").append(",");
        jsonBuilder.append("\"userId\":").append("\"").append(message.userId).append("\"").append(",");
        jsonBuilder.append("\"orderId\":").append("\"").append(message.orderId).append("\"").append(",");
        jsonBuilder.append("\"sdkType\":").append("\"").append(message.sdkType).append("\"").append(",");
        // These four values and data are written unquoted. data must already be valid JSON text
        // (an object or a literal) for the whole string to parse.
        jsonBuilder.append("\"userType\":").append(message.userType).append(",");
        jsonBuilder.append("\"msgType\":").append(message.msgType).append(",");
        jsonBuilder.append("\"reliable\":").append(message.reliable).append(",");
        jsonBuilder.append("\"receiver\":").append(message.receiver).append(",");
        jsonBuilder.append("\"data\":").append(message.data);

        // userType 1 is the driver side, per the log text, and it adds cpProduct from productId.
        // userType 0 uses driverProductId instead. Any other userType, or an empty id, adds no
        // cpProduct.
        if (message.userType == 1 && !GeoUtils2.isEmpty(BaseRequest.productId)) {
            jsonBuilder.append(",\"cpProduct\":").append("\"").append(BaseRequest.productId).append("\"");

            Logger2.log(true, "司机端上传exchange消息，使用传入的productId: "
                            + BaseRequest.productId,
                    LogEntry.create(null,
                            new LogTag(false, "SCTXApushExChangeMessageUtil",
                                    "generateApushMessageJson")));
        }
        // The passenger side sends the driver's product id as cpProduct, not its own.
        if (message.userType == 0 && !GeoUtils2.isEmpty(BaseRequest.driverProductId)) {
            jsonBuilder.append(",\"cpProduct\":").append("\"").append(BaseRequest.driverProductId).append("\"");

            Logger2.log(true, "乘机端上传exchange消息，使用传入的司机方productId: "
                            + BaseRequest.driverProductId,
                    LogEntry.create(null, new LogTag(false, "SCTXApushExChangeMessageUtil",
                            "generateApushMessageJson")));
        }

        jsonBuilder.append("}");

        String json = jsonBuilder.toString();
        AppMethodBeat.o(102685);
        return json;
    }

    /**
     * Shorthand with no passenger location, V3 off and no extraInfo. The dataType therefore always
     * resolves to dt_selectpath.
     */
    public static String buildSelectRouteJson(String routeId, String cmdId, int customer,
                                              int errcode, String errdetail, int orderStatus) {
        AppMethodBeat.i(102686);
        String json = buildSelectRouteJsonFull(routeId, cmdId, customer, errcode, errdetail, null,
                false, orderStatus, null);
        AppMethodBeat.o(102686);
        return json;
    }

    /**
     * 构建选线的json
     *
     * @param routeId             route id
     * @param cmdId               cmd id
     * @param customer            customer
     * @param errcode             errcode
     * @param errdetail           errdetail
     * @param passengerLocation   乘客的经纬度
     * @param isPushSelectRouteV3 是否默认使用0_4类型的dataType
     * @param orderStatus orderStatus
     * @param extraInfo extraInfo
     */
    public static String buildSelectRouteJsonFull(String routeId, String cmdId, int customer,
                                                  int errcode, String errdetail,
                                                  LatLng passengerLocation,
                                                  boolean isPushSelectRouteV3, int orderStatus,
                                                  Bundle extraInfo) {
        // Reads two optional overrides from extraInfo. A null Bundle, or any throwable while
        // reading it, leaves the flag false and dataType null.
        AppMethodBeat.i(102687);
        boolean selectRouteOnBoardByPassengerSelf = false;
        String dataType = null;
        try {
            if (extraInfo != null) {
                selectRouteOnBoardByPassengerSelf = extraInfo.getBoolean(
                        "selectRouteOnBoardByPassengerSelf", false);
                dataType = extraInfo.getString("dataType", null);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        StringBuilder jsonBuilder = new StringBuilder();

        jsonBuilder.append("{");
        jsonBuilder.append("\"data\":{");
        jsonBuilder.append("\"selectRouteId\":\"").append(routeId).append("\"").append(",");

        // -1 is the sentinel for leaving orderStatus out of the data object.
        if (orderStatus != -1) {
            jsonBuilder.append("\"orderStatus\":").append(orderStatus).append(",");
        }

        // Coordinates are written as quoted strings, not as JSON numbers.
        if (passengerLocation != null) {
            jsonBuilder.append("\"passengerLat\":\"").append(passengerLocation.latitude)
                    .append("\",");
            jsonBuilder.append("\"passengerLng\":\"").append(passengerLocation.longitude)
                    .append("\",");
        }

        // errdetail is the last member, so it gets no trailing comma. It is quoted, so a null
        // becomes "null".
        jsonBuilder.append("\"errcode\":").append(errcode).append(",");
        jsonBuilder.append("\"errdetail\":\"").append(errdetail).append("\"");
        jsonBuilder.append("},");

        // The customer argument is emitted as isreply.
        jsonBuilder.append("\"isreply\":").append(customer).append(",");
        jsonBuilder.append("\"cmdid\":\"").append(cmdId).append("\",");
        // In V3, a non-empty dataType wins, otherwise 0_4, and the self-select flag is ignored.
        // Outside V3 the order is: the flag gives 0_5, then the given dataType, then
        // dt_selectpath. For example, V3 off with the flag true and dataType "x" yields "0_5".
        if (isPushSelectRouteV3) {
            if (!TextUtils.isEmpty(dataType)) {
                // Only the opening quote is written here. The closing quote and brace come after
                // the branch.
                jsonBuilder.append("\"dataType\":\"").append(dataType);
            } else {
                jsonBuilder.append("\"dataType\":\"").append("0_4");
            }
        } else {
            if (selectRouteOnBoardByPassengerSelf) {
                jsonBuilder.append("\"dataType\":\"").append("0_5");
            } else if (!TextUtils.isEmpty(dataType)) {
                jsonBuilder.append("\"dataType\":\"").append(dataType);
            } else {
                jsonBuilder.append("\"dataType\":\"").append("dt_selectpath");
            }
        }
        // Closes the dataType string and the outer object for every branch above.
        jsonBuilder.append("\"}");

        String json = jsonBuilder.toString();
        AppMethodBeat.o(102687);
        return json;
    }


    /**
     * Uses the same envelope as the select-route JSON, but with only errcode and errdetail inside
     * data, isreply fixed at 0 and dataType fixed at dt_alert.
     */
    public static String buildAlertJson(String cmdId, int errcode, String errdetail) {
        AppMethodBeat.i(102688);
        StringBuilder jsonBuilder = new StringBuilder();
        jsonBuilder.append("{");
        jsonBuilder.append("\"data\":{");

        jsonBuilder.append("\"errcode\":").append(errcode).append(",");
        jsonBuilder.append("\"errdetail\":\"").append(errdetail).append("\"");

        jsonBuilder.append("},");

        jsonBuilder.append("\"isreply\":").append(0).append(",");
        jsonBuilder.append("\"cmdid\":\"").append(cmdId).append("\",");
        jsonBuilder.append("\"dataType\":\"").append("dt_alert").append("\"");
        jsonBuilder.append("}");
        String json = jsonBuilder.toString();
        AppMethodBeat.o(102688);
        return json;
    }
}
