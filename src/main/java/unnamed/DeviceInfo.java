package unnamed;

import android.content.Context;
import android.location.Location;
import android.telephony.TelephonyManager;

/**
 * Device facts kept for requests that have no fix from the location SDK: the last position the
 * system knows (in millionths of a degree, 0 when none) and the SIM carrier.
 */
public class DeviceInfo {
    private static volatile DeviceInfo instance;

    public final Context context;
    /** The carrier as load() read it; null until then. */
    public volatile String carrierName;
    public volatile String carrierCode;

    public DeviceInfo(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo(context);
                }
            }
        }
        return instance;
    }

    public static DeviceInfo from(Context context) {
        return getInstance(context);
    }

    public int getLongitudeE6() {
        Location location = AppInfo.getLastLocation(false);
        return location == null ? 0 : (int) (location.getLongitude() * 1000000);
    }

    public int getLatitudeE6() {
        Location location = AppInfo.getLastLocation(false);
        return location == null ? 0 : (int) (location.getLatitude() * 1000000);
    }

    /**
     * Reads the SIM carrier once, off the main thread (AppStartupTask runs it on TaskExecutor3),
     * so later requests need not ask the telephony service again.
     */
    public void load() {
        carrierName = readCarrierName();
        carrierCode = readCarrierCode();
    }

    public String getCarrierName() {
        String name = carrierName;
        return name != null ? name : readCarrierName();
    }

    public String readCarrierName() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = manager == null ? null : manager.getSimOperatorName();
        return name == null ? "" : name;
    }

    /**
     * MCC+MNC of the SIM, e.g. "46000".
     */
    public String getCarrierCode() {
        String code = carrierCode;
        return code != null ? code : readCarrierCode();
    }

    public String readCarrierCode() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = manager == null ? null : manager.getSimOperator();
        return code == null ? "" : code;
    }
}
