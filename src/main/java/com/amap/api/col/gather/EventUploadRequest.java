/*
 * Builds the JSON body for reporting a traffic abnormality event. The location samples are
 * flattened into parallel comma-separated strings and combined with event fields and an optional
 * picture URL. setEventInfo must be called before getEntityBytes, which builds the body once and
 * caches the UTF-8 bytes. getURL joins the base URL with this class's path, and that path also
 * decides which host is used.
 */
package com.amap.api.col.gather;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.feedback.model.EventLocationInfo;
import com.amap.api.feedback.model.TrafficAbnormalInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import org.json.JSONObject;

public final class EventUploadRequest extends BaseTsapiRequest {

    private TrafficAbnormalInfo trafficInfo;
    private String picUrl;
    /**
     * Cache of the encoded body; once it is set, later calls return it without reading trafficInfo
     * or picUrl again.
     */
    public byte[] entityBytes;

    public EventUploadRequest(Context context) {
        super(context);
    }

    public final void setEventInfo(TrafficAbnormalInfo trafficInfo, String picUrl) {
        this.trafficInfo = trafficInfo;
        this.picUrl = picUrl;
    }

    @Override
    public final byte[] getEntityBytes() {
        AppMethodBeat.i(101001);
        // The body is built only on the first successful call; a later setEventInfo does not
        // change what is returned.
        if (entityBytes != null) {
            byte[] bytes = entityBytes;
            AppMethodBeat.o(101001);
            return bytes;
        }
        try {
            JSONObject entityObj = new JSONObject();
            List<EventLocationInfo> eventLocationInfos = trafficInfo.getEventLocationInfos();
            // With no location samples there is no body: null is returned and nothing is cached,
            // so a later call tries again.
            if ((eventLocationInfos == null) || (eventLocationInfos.size() == 0)) {
                AppMethodBeat.o(101001);
                return null;
            }
            // each field is sent as a comma separated list over all locations
            StringBuilder gpsX = new StringBuilder();
            StringBuilder gpsY = new StringBuilder();
            StringBuilder speed = new StringBuilder();
            StringBuilder direction = new StringBuilder();
            StringBuilder gpsTime = new StringBuilder();
            StringBuilder accuracy = new StringBuilder();
            // Each sample adds one value to every list, so the six lists stay index-aligned; two
            // samples give a gpsX such as "116.1,116.2" after trimming.
            for (EventLocationInfo locationInfo : eventLocationInfos) {
                gpsX.append(locationInfo.getLatLng().longitude).append(",");
                gpsY.append(locationInfo.getLatLng().latitude).append(",");
                speed.append(locationInfo.getSpeed()).append(",");
                direction.append(locationInfo.getDirection()).append(",");
                gpsTime.append(locationInfo.getLocationTime()).append(",");
                accuracy.append(locationInfo.getAccuracy()).append(",");
            }
            // Drops the trailing comma; the list was checked to be non-empty above, so every
            // builder holds at least one character.
            gpsX.deleteCharAt(gpsX.length() - 1);
            gpsY.deleteCharAt(gpsY.length() - 1);
            speed.deleteCharAt(speed.length() - 1);
            direction.deleteCharAt(direction.length() - 1);
            gpsTime.deleteCharAt(gpsTime.length() - 1);
            accuracy.deleteCharAt(accuracy.length() - 1);
            entityObj.put("gpsX", gpsX.toString());
            entityObj.put("gpsY", gpsY.toString());
            entityObj.put("speed", speed.toString());
            entityObj.put("direction", direction.toString());
            entityObj.put("gpsTime", gpsTime.toString());
            entityObj.put("accuracy", accuracy.toString());
            entityObj.put("mainRoad", trafficInfo.getMainRoad());
            entityObj.put("navi", trafficInfo.getOnNavi());
            entityObj.put("driveway", trafficInfo.getDriveway());
            entityObj.put("eventType", trafficInfo.getEventType());
            entityObj.put("label", trafficInfo.getEventLabel());
            if (!TextUtils.isEmpty(trafficInfo.getContent())) {
                // Content is cut to its first 256 characters, and the shortened text is written
                // back into trafficInfo itself.
                if (trafficInfo.getContent().length() > 256) {
                    trafficInfo.setContent(trafficInfo.getContent().substring(0, 256));
                }
                entityObj.put("content", trafficInfo.getContent());
            }
            if (!TextUtils.isEmpty(picUrl)) {
                entityObj.put("picUrl", picUrl);
            }
            // If anything above throws, including a null trafficInfo, the catch only prints the
            // trace, entityBytes stays null and null is returned.
            entityBytes = entityObj.toString().getBytes("utf-8");
        } catch (Throwable th) {
            th.printStackTrace();
        }
        AppMethodBeat.o(101001);
        return entityBytes;
    }

    @Override
    public final String getURL() {
        AppMethodBeat.i(101002);
        String url = super.buildBaseUrl().append(getPath()).toString();
        AppMethodBeat.o(101002);
        return url;
    }

    @Override
    public final String getPath() {
        // buildBaseUrl also reads this path to choose the host.
        return "v1/transportation/event/upload";
    }

}
