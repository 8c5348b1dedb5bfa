/*
 * Turns a raw v5.5 server reply into the app-facing result model in two passes. decode runs the
 * ResponseInfo payload through ResponseEncoder with the reply's version and header and the
 * converter's codec parameter, reads an ApsPayload from the output with a WireReader, and stores
 * it with a state in a V55Response. toResult then copies the header values and, when a body is
 * present, lets six fill helpers each map one part of the payload onto the same result object,
 * finishing with the decode state. getInstance and every private method first offer the call to
 * $ipChange through AndroidInstantRuntime.
 */
package com.autonavi.aps.protocol.aps.impl.v55.converter;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.common.codec2.BytesUtil;
import com.autonavi.aps.protocol.aps.common.codec2.ResponseEncoder;
import com.autonavi.aps.protocol.aps.common.enums.ResultCode;
import com.autonavi.aps.protocol.aps.common.response.ApsBaseConverter;
import com.autonavi.aps.protocol.aps.common.response.ApsRequestParams;
import com.autonavi.aps.protocol.aps.common.response.ApsResponseBase;
import com.autonavi.aps.protocol.aps.impl.v55.message.ApsPayload;
import com.autonavi.aps.protocol.aps.impl.v55.message.ApsPayload.ApsCellRecord;
import com.autonavi.aps.protocol.aps.impl.v55.message.ApsPayload.ApsDeviceInfo;
import com.autonavi.aps.protocol.aps.impl.v55.message.ApsPayload.ApsNameValue;
import com.autonavi.aps.protocol.aps.impl.v55.message.ApsPayload.ApsRangeRecord;
import com.autonavi.aps.protocol.aps.impl.v55.message.ApsPayload.ApsStatus;
import com.autonavi.aps.protocol.aps.impl.v56.encoder.WireReader;
import com.autonavi.aps.protocol.aps.impl.v55.vo.V55Response;
import com.autonavi.aps.protocol.aps.response.model.raw.ResponseInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.ResponseModel;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.AddressDetail;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.AddressInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.CellIdentity;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.PositionInfo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Converts v5.5 responses: decode turns a ResponseInfo into a V55Response, and toResult flattens
 * that into a com.autonavi.aps.protocol.aps.response.model.core.ResponseModel. It holds no instance fields, so one shared object serves all
 * callers.
 */
public final class ResponseConverter extends ApsBaseConverter {

  /**
   * Static, so shared by all instances; when AndroidInstantRuntime reports support for a method's
   * key string, that method hands its arguments to this object and returns its result instead of
   * running its own body.
   */
  private static transient IpChange $ipChange;

  public ResponseConverter() {
  }

  /**
   * get instance.
   *
   * @return instance of holder.
   */
  public static ResponseConverter getInstance() {
    if (AndroidInstantRuntime.support($ipChange, "461508335")) {
      return (ResponseConverter) $ipChange.ipc$dispatch("461508335", new Object[0]);
    }
    // Holder builds the single instance, so repeated calls return the same object.
    return Holder.get();
  }

  @Override
  public final ApsResponseBase decode(ApsRequestParams parm) {
    // Precondition: parm must be a ResponseInfo, otherwise the cast throws ClassCastException; the
    // private overload does the work.
    return decode((ResponseInfo) parm);
  }

  @Override
  public final com.autonavi.aps.protocol.aps.response.model.core.ResponseModel parse(ResponseModel response) {
    // The model must be a V55Response, as produced by decode, or the cast throws
    // ClassCastException.
    return toResult((V55Response) response);
  }

  /**
   * build request.
   *
   * @param param0 the response.
   * @return the request params.
   */
  @Override
  public final ApsRequestParams convertCell(ApsResponseBase param0) {
    // Returns null for every input.
    return null;
  }

  private V55Response decode(ResponseInfo responseInfo) {
    if (AndroidInstantRuntime.support($ipChange, "-171721685")) {
      return (V55Response) $ipChange.ipc$dispatch("-171721685", new Object[] {this, responseInfo});
    }
    // Created before decoding so that a state can be returned even when decoding throws; its body
    // stays unset on failure.
    V55Response responseMsg = new V55Response();

    // 1. 解密响应
    byte[] payload = responseInfo.getPayload();

    // Only the steps inside this try are mapped to RES_DEC_ERROR; a failure in getPayload above
    // propagates to the caller.
    try {
      byte[] decPayload =
          ResponseEncoder.encodePayload(
              payload, responseInfo.getVersion(), responseInfo.getHeader(), getCodecParam());

      // 2. 解析解密后的aps协议包
      WireReader ds = WireReader.newInstance(decPayload, decPayload.length);
      ApsPayload apsv2 = new ApsPayload();
      // The object returned by readFrom is the one kept as the body, not necessarily the instance
      // it was called on.
      apsv2 = (ApsPayload) apsv2.readFrom(ds);
      responseMsg.setBody(apsv2);
      // SUCCESS is set only after the body is stored, so a throw at any earlier step leads to the
      // catch instead.
      responseMsg.setState(ResultCode.SUCCESS);
    } catch (Exception e) {
      // Any exception from decoding or parsing is swallowed; the caller sees only this state and a
      // null body, which makes toResult skip every fill helper.
      responseMsg.setState(ResultCode.RES_DEC_ERROR);
    }
    return responseMsg;
  }

  /**
   * 将v5.5响应转换为结果模型
   *
   * @param response 解析后的响应
   * @return 结果模型
   */
  private static com.autonavi.aps.protocol.aps.response.model.core.ResponseModel toResult(V55Response response) {
    if (AndroidInstantRuntime.support($ipChange, "2102443970")) {
      return (com.autonavi.aps.protocol.aps.response.model.core.ResponseModel) $ipChange.ipc$dispatch("2102443970", new Object[] {response});
    }
    com.autonavi.aps.protocol.aps.response.model.core.ResponseModel res = new com.autonavi.aps.protocol.aps.response.model.core.ResponseModel();
    // The protocol version and header are copied even when decoding failed, so a failed result
    // still carries them.
    res.setStatusType(response.getErrorType());
    res.setCellResult(response.getHeader());
    ApsPayload payload = response.getBody();
    // A null body means decode failed; the result then holds only the header values and the error
    // state.
    if (payload != null) {
      fillCell(res, payload);
      // Point
      fillPoint(res, payload);
      // Extra
      fillExtra(res, payload);
      // Station
      fillStation(res, payload);
      // Summary
      fillSummary(res, payload);
      // Raw Data
      fillRaw(res, payload);
    }
    // Set last from the decode state; from decode this is SUCCESS or RES_DEC_ERROR.
    res.setResultCode(response.getState());
    return res;
  }

  private static void fillSummary(com.autonavi.aps.protocol.aps.response.model.core.ResponseModel res, ApsPayload payload) {
    if (AndroidInstantRuntime.support($ipChange, "-1785269989")) {
      $ipChange.ipc$dispatch("-1785269989", new Object[] {res, payload});
      return;
    }
    ApsStatus status = payload.status;
    if (status != null) {
      /* 状态明细码 */
      String detail = status.detail;
      if (detail != null) {
        // split takes a regex, so the star is escaped; trailing empty pieces are dropped, so "3*"
        // yields one piece and is kept as is.
        String[] detailCdItem = detail.split("\\*");
        // Example: "3*7*9" becomes "eab:3*ctl:7*suc:1"; pieces after the second are discarded, and
        // a detail with no star passes through unchanged.
        if (detailCdItem.length >= 2) {
          /* 特殊处理: 获取状态码的前两个 */
          detail = "eab:" + detailCdItem[0] + "*ctl:" + detailCdItem[1] + "*suc:1";
        }
      }
      /* 设置状态码 */
      res.setDistrict(detail);
      // enabled is copied whenever a status exists, even when detail is null, in which case
      // district is set to null.
      res.setEnabled(status.enabled);
    }
  }

  private static void fillRaw(com.autonavi.aps.protocol.aps.response.model.core.ResponseModel res, ApsPayload payload) {
    if (AndroidInstantRuntime.support($ipChange, "-832068356")) {
      $ipChange.ipc$dispatch("-832068356", new Object[] {res, payload});
      return;
    }
    /* raw数据 */
    byte[] rawData = payload.payload;
    // An empty raw payload leaves the result's raw payload unset rather than storing a zero-length
    // array.
    if (rawData.length != 0) {
      res.setRawPayload(rawData);
    }
  }

  private static void fillStation(com.autonavi.aps.protocol.aps.response.model.core.ResponseModel res, ApsPayload payload) {
    if (AndroidInstantRuntime.support($ipChange, "1556495674")) {
      $ipChange.ipc$dispatch("1556495674", new Object[] {res, payload});
      return;
    }
    ApsCellRecord cell = payload.cell;
    if (cell != null) {
      // The narrowing casts keep only the low bits of each value: an int lac of 300 becomes 44 as
      // a byte, and ints above 32767 wrap when cast to short.
      res.setCellResultCode((short) cell.mcc);
      res.setSignal((byte) cell.lac);
      res.setCellResultType((byte) cell.mnc);
      res.setErrorCode((short) cell.networkType);
      // rawData becomes the result payload only when BytesUtil.isNotEmpty accepts it; otherwise
      // the payload stays unset.
      if (BytesUtil.isNotEmpty(cell.rawData)) {
        res.setPayload(cell.rawData);
      }
    }
  }

  private static void fillExtra(com.autonavi.aps.protocol.aps.response.model.core.ResponseModel res, ApsPayload payload) {
    if (AndroidInstantRuntime.support($ipChange, "603294041")) {
      $ipChange.ipc$dispatch("603294041", new Object[] {res, payload});
      return;
    }
    ApsNameValue account = payload.account;
    // Key and value are checked separately, so one can be set without the other; each goes in only
    // when BytesUtil.isNotEmpty accepts it.
    if (account != null) {
      /* key */
      if (BytesUtil.isNotEmpty(account.key)) {
        res.setAddress(account.key);
      }
      /* value */
      if (BytesUtil.isNotEmpty(account.value)) {
        res.setStreet(account.value);
      }
    }
  }

  private static void fillPoint(com.autonavi.aps.protocol.aps.response.model.core.ResponseModel res, ApsPayload payload) {
    if (AndroidInstantRuntime.support($ipChange, "-349907592")) {
      $ipChange.ipc$dispatch("-349907592", new Object[] {res, payload});
      return;
    }
    // Only the first record is used; later records are ignored, and an empty list leaves entries
    // unset.
    if (payload.records.size() > 0) {
      ApsRangeRecord range = payload.records.get(0);
      PositionInfo pos = new PositionInfo();
      // Coordinates arrive scaled by a million: a startTime of 39904200 gives latitude 39.9042 and
      // an endTime of 116397400 gives longitude 116.3974.
      pos.setLatitude(range.startTime / 1E06);
      pos.setLongitude(range.endTime / 1E06);
      pos.setRadius(range.interval);
      // singletonList is immutable, so nothing can be added to the entries list afterwards.
      res.setEntries(Collections.singletonList(pos));
    }
  }

  private static void fillCell(com.autonavi.aps.protocol.aps.response.model.core.ResponseModel res, ApsPayload payload) {
    if (AndroidInstantRuntime.support($ipChange, "-1303109225")) {
      $ipChange.ipc$dispatch("-1303109225", new Object[] {res, payload});
      return;
    }
    // device
    if (payload.device != null) {
      // Each AddressInfo setter takes the device field written beside it, and their names do not
      // match, so the pairing has to be changed line by line.
      AddressInfo device = new AddressInfo();
      ApsDeviceInfo deviceInfo = payload.device;
      device.setProvince(deviceInfo.label);
      device.setDistrict(deviceInfo.domain);
      device.setRoad(deviceInfo.token);
      device.setNumber(deviceInfo.region);
      device.setCity(deviceInfo.carrier);
      device.setZipCode(deviceInfo.locale);
      device.setPoi(deviceInfo.vendor);
      device.setSource(deviceInfo.country);
      device.setArea(deviceInfo.name);
      device.setType(deviceInfo.model);

      /* 地址详情信息 */
      AddressDetail deviceAddressDetail = new AddressDetail();
      // Only serial goes into the address detail, as its name.
      deviceAddressDetail.setName(deviceInfo.serial);
      device.setDetail(deviceAddressDetail);

      ArrayList<CellIdentity> cellIdts = new ArrayList<>();
      // Each device entry yields one CellIdentity holding only its vendor as mcc, in entry order;
      // no entries gives an empty list rather than null.
      for (ApsDeviceInfo.ApsDeviceEntry deviceEntry : payload.device.entries) {
        CellIdentity address = new CellIdentity();
        address.setMcc(deviceEntry.vendor);
        cellIdts.add(address);
      }
      device.setPois(cellIdts);

      // Geo info is set only when a device record is present; otherwise it stays unset.
      res.setGeoInfo(device);
    }
  }

  /**
   * The JVM creates INSTANCE once, when Holder is first initialized, which happens at the latest
   * on the first get().
   */
  public static final class Holder {

    private static final ResponseConverter INSTANCE = new ResponseConverter();

    public static ResponseConverter get() {
      return INSTANCE;
    }
  }
}
