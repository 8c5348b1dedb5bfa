/*
 * Serializes one GNSS fix together with its per-satellite status into a byte array using the
 * buffer from BufferBuilderBase. buildGnssTrack resets the buffer, writes the location and the
 * satellite list, and then wraps both offsets with the data-type byte in a track record. That
 * record becomes the root of the finished bytes. Any failure is logged and yields null.
 */
package com.amap.location.builder;

import com.amap.location.buffer.schema.LocationWriter;
import com.amap.location.buffer.schema.SatelliteWriter;
import com.amap.location.buffer.schema.TrackWriter;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.log.ALLog;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class GnssTrackBuilder extends BufferBuilderBase {

    public GnssTrackBuilder(){
        // Passes an initial buffer size of 500 bytes to the base builder.
        super(500);
    }

    public byte[] buildGnssTrack(AmapLocation location, List<AmapSatellite> satellites, byte gnssDataType) {
        AppMethodBeat.i(67983);
        byte[] final_result = null;

        super.reset();
        try {

            // A null location or a null satellite list throws inside these calls, and the catch
            // below returns null for it.
            int pos_location = encodeLocation(location);
            int pos_satellites = encodeSatellites(satellites);
            int pos_Track = TrackWriter.writeTrack(buffer, pos_location, pos_satellites, gnssDataType);

            buffer.finish(pos_Track);
            final_result = buffer.sizedByteArray();
        } catch(Throwable t) {
            ALLog.e("trackbld", t);
        }
        AppMethodBeat.o(67983);
        return final_result;
    }

    /**
     * Uses the same scaling as the fingerprint location, with coordinates ×1e6 and truncated. It
     * also writes an average SNR taken from the optional "aveSnr" attribute, defaulting to 0 and
     * narrowed to a short.
     */
    private int encodeLocation(AmapLocation location) {
        AppMethodBeat.i(67986);
        long time = location.getLocationUtcTime();
        long utcTime = location.getLocationUtcTime();
        int lon = (int) (location.getLongitude()*1e6);
        int lat = (int) (location.getLatitude()*1e6);
        int altitude = (int) location.getAltitude();
        int accuracy = (int) location.getAccuracy();
        int speed = (int) location.getSpeed();
        short bearing = (short) location.getBearing();
        byte satellite = (byte) location.getOptAttrInt("satelliteCount", 0);
        short aveSnr = (short) location.getOptAttrInt("aveSnr", 0);
        int ret = LocationWriter.writeLocation(buffer, time, utcTime, lon, lat, altitude, accuracy, speed, bearing, satellite,aveSnr);
        AppMethodBeat.o(67986);
        return ret;
    }

    /**
     * Writes one record per satellite and returns the offset of their list, keeping the input
     * order.
     */
    private int encodeSatellites(List<AmapSatellite> satellites) {
        AppMethodBeat.i(67989);
        int len=satellites.size();
        int[] satellitePositions = new int[len];
        for(int i=0;i<len;i++) {
            AmapSatellite as = satellites.get(i);
            byte svid=(byte)as.getSvid();
            // Angles and C/N0 are rounded before narrowing. For example, a C/N0 of 42.6 becomes 43
            // and an azimuth of 359.7 becomes 360, which needs the short used for azimuth.
            byte cn0=(byte)Math.round(as.getCn0());
            byte elevation=(byte)Math.round(as.getElevation());
            short azimuth=(short)Math.round(as.getAzimuth());
            byte usedInFix=(byte)(as.isUsedInFix() ? 1 : 0);
            int wt = SatelliteWriter.writeSatellite(buffer,svid,cn0,elevation,azimuth,usedInFix);
            satellitePositions[i] = wt;
        }
        int sv = TrackWriter.writeSatellites(buffer,satellitePositions);
        AppMethodBeat.o(67989);
        return sv;
    }
}
