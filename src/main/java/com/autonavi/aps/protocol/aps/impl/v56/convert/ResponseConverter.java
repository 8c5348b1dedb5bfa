/*
 * Decodes a v56 response payload into a LocationResponse and maps it onto the ResponseModel that
 * is returned to upper layers. decode casts the request to ResponseInfo and runs its payload
 * through ResponseEncoder.encodePayload with the version, header and the base class's codec
 * parameters, then parses the result with WireReader. Any failure in those steps is recorded as
 * RES_DEC_ERROR instead of being thrown. parse casts to V56Response and copies each non-null
 * section of the body into a new ResponseModel, while status type, header and result code are
 * copied even when there is no body. One shared instance is handed out through SingletonHolder.
 */
package com.autonavi.aps.protocol.aps.impl.v56.convert;

import com.autonavi.aps.protocol.aps.common.codec2.BytesUtil;
import com.autonavi.aps.protocol.aps.common.codec2.ResponseEncoder;
import com.autonavi.aps.protocol.aps.common.enums.ResultCode;
import com.autonavi.aps.protocol.aps.common.response.ApsBaseConverter;
import com.autonavi.aps.protocol.aps.common.response.ApsRequestParams;
import com.autonavi.aps.protocol.aps.common.response.ApsResponseBase;
import com.autonavi.aps.protocol.aps.impl.v56.encoder.LocationResponse;
import com.autonavi.aps.protocol.aps.impl.v56.encoder.WireReader;
import com.autonavi.aps.protocol.aps.impl.v56.vo.V56Response;
import com.autonavi.aps.protocol.aps.response.model.core.ResponseModel;
import com.autonavi.aps.protocol.aps.response.model.raw.ResponseInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.AddressDetail;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.AddressInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.CellIdentity;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.LocationInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.PositionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @brief 56协议编码ResponseConverter
 *
 */
public final class ResponseConverter extends ApsBaseConverter {

    /**
     * 单例
     */
    public static ResponseConverter getInstance() {
        // The instance is built when SingletonHolder is initialized, which the JVM does on the
        // first call here.
        return SingletonHolder.getInstance();
    }

    @Override
    public ApsRequestParams convertCell(ApsResponseBase data) {
        // Returns null for every input, so callers must not rely on a converted cell from this
        // method.
        return null;
    }

    @Override
    public ApsResponseBase decode(ApsRequestParams data) {

        // The cast selects the private decryptResponse taking ResponseInfo. A request of any other
        // type throws ClassCastException here.
        return decryptResponse((ResponseInfo) data);
    }

    @Override
    public ResponseModel parse(com.autonavi.aps.protocol.aps.response.model.vo.ResponseModel data) {
        // The cast picks the v56 model; any other model type throws ClassCastException here.
        return convertToResult((V56Response) data);
    }

    /**
     * 调用解码方法
     *
     */
    private V56Response decryptResponse(ResponseInfo responseInfo) {
        // Created before the try so that the same object is returned on both the success and the
        // error path.
        V56Response response = new V56Response();
        byte[] data = responseInfo.getPayload();
        try {
            // The payload is replaced by the transformed bytes, which are what the wire reader
            // parses next.
            data = ResponseEncoder.encodePayload(data,
                    responseInfo.getVersion(), responseInfo.getHeader(), getCodecParam());

            WireReader wireReader = WireReader.newInstance(data, data.length);
            response.setBody((LocationResponse) new LocationResponse().mergeFrom(wireReader));
            // SUCCESS is set only after both the transform and mergeFrom return; if either throws,
            // the body stays unset and convertToResult skips all body mapping.
            response.setState(ResultCode.SUCCESS);
        } catch (Exception e) {
            response.setState(ResultCode.RES_DEC_ERROR);
        }
        return response;
    }

    /**
     * 将56响应解析model转换成返回给上层的ResponseModel
     *
     * @param aps56Response 56响应解析结果
     * @return 返回给上层的ResponseModel
     */
    private static ResponseModel convertToResult(V56Response aps56Response) {
        ResponseModel resultModel = new ResponseModel();
        // Status type and header are copied whether or not decoding produced a body.
        resultModel.setStatusType(aps56Response.getErrorType());
        resultModel.setCellResult(aps56Response.getHeader());
        LocationResponse body = aps56Response.getBody();
        if (null != body) {
            // Each apply method writes a different set of ResponseModel setters, so their order
            // does not change the result.
            applyPositionInfo(resultModel, body);
            applyLocation(resultModel, body);
            applyNetworkInfo(resultModel, body);
            applyDeviceStatus(resultModel, body);
            applyServiceInfo(resultModel, body);
            applyCells(resultModel, body);
            applyRawBytes(resultModel, body);
        }
        // Carries SUCCESS or RES_DEC_ERROR from decryptResponse through to the caller.
        resultModel.setResultCode(aps56Response.getState());
        return resultModel;
    }

    /**
     * 回去解析后的数据
     */
    private static void applyRawBytes(ResponseModel resultModel, LocationResponse body) {
        byte[] original = body.payload;
        // An empty array leaves the raw payload unset rather than storing zero bytes.
        if (original.length != 0) {
            resultModel.setRawPayload(original);
        }
    }

    /**
     * 解析cells数据
     *
     * @param resultModel
     * @param body        56基站列表
     */
    private static void applyCells(ResponseModel resultModel, LocationResponse body) {
        List<LocationInfo> model = null;
        List<LocationResponse.CellItem> cellList = body.cellItems;
        // A null or empty list leaves cells unset on the model instead of setting an empty list.
        if (null == cellList || cellList.size() == 0) {
            return;
        }
        model = new ArrayList<LocationInfo>();
        // One LocationInfo per cell item, in the same order as the decoded list.
        for (LocationResponse.CellItem cellItem : body.cellItems) {
            LocationInfo locationInfo = convertCell(cellItem);
            model.add(locationInfo);
        }
        resultModel.setCells(model);
    }

    /**
     * 解析体基站
     *
     * @param cell 56协议基站序列
     */
    private static LocationInfo convertCell(LocationResponse.CellItem cell) {
        LocationInfo model = new LocationInfo();
        model.setLongitude(cell.longitude);
        model.setLatitude(cell.latitude);
        model.setAddress(cell.address);
        model.setType(cell.level);
        model.setAccuracy(cell.accuracy);

        LocationInfo.RssiInfo serviceModel = new LocationInfo.RssiInfo();
        // A priority of 0 is treated as absent, so the RssiInfo keeps its default value.
        if (cell.extendedInfo != null && cell.extendedInfo.priority != 0) {
            serviceModel.setValue(cell.extendedInfo.priority);
        }
        LocationInfo.SignalInfo statusModel = new LocationInfo.SignalInfo();
        LocationInfo.CellInfo2 cellModel = new LocationInfo.CellInfo2();
        LocationInfo.WifiInfo2 wifiModel = new LocationInfo.WifiInfo2();

        // Each of the four detail sections fills its own subtype; when a section is null,
        // fillCellDetail returns null and the pre-built object is discarded.
        model.setLocationDetail(fillCellDetail(cell.extendedInfo, serviceModel));
        model.setSignalInfo(fillCellDetail(cell.locationInfo, statusModel));
        model.setCellInfo(fillCellDetail(cell.signalInfo, cellModel));
        model.setWifiInfo(fillCellDetail(cell.extraInfo, wifiModel));

        return model;
    }

    /**
     * cell详情解析
     *
     * @param cellDetail 56基站详情
     * @param data       解析返回数据
     */
    private static <T extends LocationInfo.BaseInfo> T fillCellDetail(LocationResponse.CellItem.BaseInfo cellDetail, T data) {

        // 过滤数据
        if (cellDetail == null) {
            // Returns null rather than the passed object, so a missing detail yields a null field
            // on the cell.
            return null;
        }
        // The same six fields are copied for every BaseInfo subtype.
        data.setBssid(cellDetail.macAddress);
        data.setSsid(cellDetail.ssid);
        data.setFrequency(cellDetail.heading);
        data.setSignalStrength(cellDetail.speed);
        data.setCapability(cellDetail.description);
        data.setChannel(cellDetail.channel);
        return data;
    }

    /**
     * 解析位置信息
     *
     * @param resultModel 返回数据
     * @param body        解析返回body数据
     */
    private static void applyLocation(ResponseModel resultModel, LocationResponse body) {
        // Only the first timing entry is used; any later entries are ignored.
        if (body.timings.size() > 0) {
            LocationResponse.TimingInfo time56 = body.timings.get(0);
            PositionInfo timeModel = new PositionInfo();
            // Scaled down by one million, e.g. startTime 39908692 becomes 39.908692; endTime is
            // scaled the same way for longitude.
            timeModel.setLatitude(time56.startTime / (1000.0 * 1000));
            timeModel.setLongitude(time56.endTime / (1000.0 * 1000));
            timeModel.setRadius(time56.interval);

            // Collections.singletonList is immutable, so callers cannot add entries to this list.
            resultModel.setEntries(Collections.singletonList(timeModel));
        }
    }

    /**
     * 解析配置信息
     *
     * @param body        解析返回数据
     * @param resultModel 记录信息
     */
    private static void applyServiceInfo(ResponseModel resultModel, LocationResponse body) {
        LocationResponse.FlagInfo serviceInfo = body.flagInfo;
        if (serviceInfo != null) {
            String label = serviceInfo.label;
            if (null != label) {
                //解析出eab与ctl
                String[] infos = label.split("\\*");
                if (infos.length >= 2) {
                    String eab = infos[0];
                    String ctl = infos[1];
                    label = "eab:" + eab + "*ctl:" + ctl + "*suc:1";
                }
            }
            // District is set even when label is null, and enabled is copied whenever flagInfo
            // exists.
            resultModel.setDistrict(label);
            resultModel.setEnabled(serviceInfo.enabled);
        }
    }

    /**
     * 解析设备状态
     *
     * @param resultModel 解析结果数据
     * @param body        解析请求数据
     */
    private static void applyDeviceStatus(ResponseModel resultModel, LocationResponse body) {
        LocationResponse.Record recodeTag = body.recordInfo;
        if (recodeTag != null) {
            // These narrowing casts keep only the low bits, e.g. a sequence of 70000 becomes
            // (short) 4464 and a startCell of 300 becomes (byte) 44.
            resultModel.setCellResultCode((short) recodeTag.sequence);
            resultModel.setSignal((byte) recodeTag.endCell);
            resultModel.setCellResultType((byte) recodeTag.startCell);
            resultModel.setErrorCode((short) recodeTag.networkType);
            // The payload is set only when BytesUtil reports rawData as non-empty.
            if (BytesUtil.isNotEmpty(recodeTag.rawData)) {
                resultModel.setPayload(recodeTag.rawData);
            }
        }
    }

    /**
     * 解析network网络
     *
     * @param resultModel 解析结果数据
     * @param body        解析请求数据
     */
    private static void applyNetworkInfo(ResponseModel resultModel, LocationResponse body) {
        LocationResponse.NameInfo geoTag = body.nameInfo;
        if (geoTag != null) {
            // Each name is checked on its own, so a missing primary name still lets the secondary
            // name be set.
            if (BytesUtil.isNotEmpty(geoTag.primaryName)) {
                resultModel.setAddress(geoTag.primaryName);
            }
            if (BytesUtil.isNotEmpty(geoTag.secondaryName)) {
                resultModel.setStreet(geoTag.secondaryName);
            }
        }
    }

    /**
     * 地址解析
     *
     * @param resultModel 返回数据
     * @param body        56返回结果
     */
    private static void applyPositionInfo(ResponseModel resultModel, LocationResponse body) {
        LocationResponse.PlaceInfo placeTag = body.placeInfo;
        if (placeTag != null) {
            AddressInfo addrModel = new AddressInfo();

            addrModel.setProvince(placeTag.province);
            addrModel.setDistrict(placeTag.district);
            addrModel.setRoad(placeTag.road);
            addrModel.setNumber(placeTag.street);
            addrModel.setCity(placeTag.city);
            addrModel.setZipCode(placeTag.zipCode);
            addrModel.setPoi(placeTag.poiName);
            addrModel.setSource(placeTag.remark);
            addrModel.setArea(placeTag.country);
            addrModel.setType(placeTag.poiType);

            AddressDetail detail = new AddressDetail();
            // The adCode is carried as the name of the address detail.
            detail.setName(placeTag.adCode);
            addrModel.setDetail(detail);

            ArrayList<CellIdentity> cells = new ArrayList<CellIdentity>();
            // Reads the same object as placeTag; one CellIdentity is added per detail, in order,
            // holding only its description.
            for (LocationResponse.PlaceInfo.PlaceDetail detailTag : body.placeInfo.details) {
                CellIdentity cellDto = new CellIdentity();
                cellDto.setMcc(detailTag.description);
                cells.add(cellDto);
            }
            addrModel.setPois(cells);
            resultModel.setGeoInfo(addrModel);
        }
    }

    /**
     * 单例
     *
     */
    public static final class SingletonHolder {
        /**
         * Built once when the holder class loads; every getInstance call returns this object.
         */
        private static final ResponseConverter instance = new ResponseConverter();

        public static ResponseConverter getInstance() {
            return instance;
        }
    }

}
