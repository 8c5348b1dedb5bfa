/*
 * Keeps named values of mixed types in an ArrayMap, with put methods for each type and typed
 * getters that fall back to a default when a key is missing or holds another type. It also carries
 * plain fields for a name, a version, two flags and an offset/limit range. Every method first asks
 * AndroidInstantRuntime whether $ipChange supports that method's string id. If it does, the method
 * passes its receiver and boxed arguments to ipc$dispatch and returns that result instead of
 * running its own body. Each method also brackets its work with AppMethodBeat.i and
 * AppMethodBeat.o under one id, and the shared INSTANCE is built once in the static initializer.
 */
package unnamed;

import androidx.collection.ArrayMap;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ValueStore {

    /**
     * Shared store created once when the class loads, so every caller that uses it reads and
     * writes the same map.
     */
    public static final ValueStore INSTANCE;
    /**
     * Read at the start of every method, and it decides whether that method's local body runs at
     * all.
     */
    private static transient IpChange $ipChange;
    public ClassLoader classLoader;
    public boolean enabled = false;
    public String name;
    public boolean checkValues = true;
    /**
     * Set only through setRange and read through getOffset and getLimit; the copy constructor does
     * not carry it over, so a copy starts at 0.
     */
    public int offset = 0;
    public int limit = 0;
    /**
     * Backing map for all put and get methods, built empty by the default constructor. It is null
     * only in a copy made from a store whose map was null, and then every map-backed method throws
     * NullPointerException.
     */
    public ArrayMap<String, Object> values = null;
    public String version;

    static {
        // Each exit path in this class calls AppMethodBeat.o with the same id that was passed to
        // AppMethodBeat.i, and any new return path must keep that pairing.
        AppMethodBeat.i(88522);
        INSTANCE = new ValueStore();
        // Replaces the map made by the constructor with a fresh empty one, so the shared store
        // starts with no entries.
        INSTANCE.values = new ArrayMap<>();
        AppMethodBeat.o(88522);
    }

    public ValueStore() {
        AppMethodBeat.i(88379);
        this.values = new ArrayMap<>();
        // Defaults to the loader that loaded ValueStore; the copy constructor takes the source's
        // loader instead.
        this.classLoader = ValueStore.class.getClassLoader();
        AppMethodBeat.o(88379);
    }

    public ValueStore(ValueStore valueStore) {
        AppMethodBeat.i(88386);
        if (valueStore.values != null) {
            // This is a shallow copy: the new store gets its own entries, so later puts and
            // removes on one store don't reach the other. The stored objects themselves, such as
            // String arrays, are still shared.
            this.values = new ArrayMap<>(valueStore.values);
        } else {
            this.values = null;
        }
        // The flags and class loader are copied, but offset and limit keep their default of 0 in
        // the new store.
        this.enabled = valueStore.enabled;
        this.checkValues = valueStore.checkValues;
        this.classLoader = valueStore.classLoader;
        // Reads through the getters, so a forwarded getName or getVersion decides what the copy
        // receives.
        this.name = valueStore.getName();
        this.version = valueStore.getVersion();
        AppMethodBeat.o(88386);
    }

    @Override
    public Object clone() {
        AppMethodBeat.i(88399);
        IpChange ipChange = $ipChange;
        // When dispatch is supported, the object it returns becomes the clone and the copy
        // constructor is not run.
        if (AndroidInstantRuntime.support(ipChange, "-1879190355")) {
            Object object = ipChange.ipc$dispatch("-1879190355", new Object[]{this});
            AppMethodBeat.o(88399);
            return object;
        }
        // The clone comes from the copy constructor, not super.clone, so it follows the same
        // shallow-copy and reset-range rules.
        ValueStore valueStore = new ValueStore(this);
        AppMethodBeat.o(88399);
        return valueStore;
    }

    public boolean contains(String key) {
        AppMethodBeat.i(88403);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "509917040")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("509917040", new Object[]{this, key})).booleanValue();
            AppMethodBeat.o(88403);
            return booleanValue;
        }
        // This is true for a key stored with null, while get then returns null, so it is the only
        // way to tell an absent key from a stored null.
        boolean containsKey = this.values.containsKey(key);
        AppMethodBeat.o(88403);
        return containsKey;
    }

    public Object get(String key) {
        AppMethodBeat.i(88405);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1905201316")) {
            Object result = ipChange.ipc$dispatch("-1905201316", new Object[]{this, key});
            AppMethodBeat.o(88405);
            return result;
        }
        // Returns the raw stored object with no type check, the same lookup as getObject.
        Object obj = this.values.get(key);
        AppMethodBeat.o(88405);
        return obj;
    }

    public void remove(String key) {
        AppMethodBeat.i(88407);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "106690222")) {
            ipChange.ipc$dispatch("106690222", new Object[]{this, key});
            AppMethodBeat.o(88407);
            return;
        }
        this.values.remove(key);
        AppMethodBeat.o(88407);
    }

    public void putBoolean(String key, boolean value) {
        AppMethodBeat.i(88409);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1899429691")) {
            ipChange.ipc$dispatch("1899429691", new Object[]{this, key, Boolean.valueOf(value)});
            AppMethodBeat.o(88409);
            return;
        }
        // Stores a boxed Boolean, and put replaces any earlier value under the key whatever its
        // type was.
        this.values.put(key, Boolean.valueOf(value));
        AppMethodBeat.o(88409);
    }

    public void putInt(String key, int value) {
        AppMethodBeat.i(88415);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1597221617")) {
            ipChange.ipc$dispatch("1597221617", new Object[]{this, key, Integer.valueOf(value)});
            AppMethodBeat.o(88415);
            return;
        }
        this.values.put(key, Integer.valueOf(value));
        AppMethodBeat.o(88415);
    }

    public void putString(String key, String value) {
        AppMethodBeat.i(88421);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1154319050")) {
            ipChange.ipc$dispatch("-1154319050", new Object[]{this, key, value});
            AppMethodBeat.o(88421);
            return;
        }
        this.values.put(key, value);
        AppMethodBeat.o(88421);
    }

    public void putStringArray(String key, String[] array) {
        AppMethodBeat.i(88441);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1615347558")) {
            ipChange.ipc$dispatch("1615347558", new Object[]{this, key, array});
            AppMethodBeat.o(88441);
            return;
        }
        // Stores the array reference itself, so changes the caller later makes to the array show
        // up through getObject and in any copies.
        this.values.put(key, array);
        AppMethodBeat.o(88441);
    }

    public boolean getBoolean(String key) {
        AppMethodBeat.i(88444);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1295074948")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1295074948", new Object[]{this, key})).booleanValue();
            AppMethodBeat.o(88444);
            return booleanValue;
        }
        // A missing key, a stored null and a value of another type all give false, so a false
        // result can't be told apart from a stored false without contains.
        boolean result = getBooleanOrDefault(key, false);
        AppMethodBeat.o(88444);
        return result;
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        AppMethodBeat.i(88447);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1492663384")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1492663384", new Object[]{this, key, Boolean.valueOf(defaultValue)})).booleanValue();
            AppMethodBeat.o(88447);
            return booleanValue;
        }
        Object obj = this.values.get(key);
        // A missing key and a key stored with null both land here and return the default without
        // logging.
        if (obj == null) {
            AppMethodBeat.o(88447);
            return defaultValue;
        }
        try {
            // Only a stored Boolean passes this cast; an Integer 1 under the key throws
            // ClassCastException, and the caller gets the default, not true.
            boolean booleanValue2 = ((Boolean) obj).booleanValue();
            AppMethodBeat.o(88447);
            return booleanValue2;
        } catch (ClassCastException e) {
            logTypeMismatchWithDefault(key, obj, "Boolean", Boolean.valueOf(defaultValue), e);
            AppMethodBeat.o(88447);
            return defaultValue;
        }
    }

    public int getInt(String key) {
        AppMethodBeat.i(88456);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1430276492")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("1430276492", new Object[]{this, key})).intValue();
            AppMethodBeat.o(88456);
            return intValue;
        }
        // As with getBoolean, 0 is returned for a missing key, a stored null or a wrong type, as
        // well as for a stored 0.
        int result = getIntOrDefault(key, 0);
        AppMethodBeat.o(88456);
        return result;
    }

    public int getIntOrDefault(String key, int defaultValue) {
        AppMethodBeat.i(88458);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1388928125")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("1388928125", new Object[]{this, key, Integer.valueOf(defaultValue)})).intValue();
            AppMethodBeat.o(88458);
            return intValue;
        }
        Object obj = this.values.get(key);
        if (obj == null) {
            AppMethodBeat.o(88458);
            return defaultValue;
        }
        try {
            // No parsing or widening takes place, so a stored String "5" or a Long 5L fails the
            // cast and the default is returned instead of 5.
            int intValue2 = ((Integer) obj).intValue();
            AppMethodBeat.o(88458);
            return intValue2;
        } catch (ClassCastException e) {
            logTypeMismatchWithDefault(key, obj, "Integer", Integer.valueOf(defaultValue), e);
            AppMethodBeat.o(88458);
            return defaultValue;
        }
    }

    public String getString(String key) {
        AppMethodBeat.i(88466);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-593866373")) {
            String dispatched = (String) ipChange.ipc$dispatch("-593866373", new Object[]{this, key});
            AppMethodBeat.o(88466);
            return dispatched;
        }
        // Casting null to String succeeds, so a missing key returns null without reaching the
        // catch; only a non-null value of another type throws.
        Object obj = this.values.get(key);
        try {
            String value = (String) obj;
            AppMethodBeat.o(88466);
            return value;
        } catch (ClassCastException e) {
            // A wrong type gives null, the same result as a missing key.
            logTypeMismatch(key, obj, "String", e);
            AppMethodBeat.o(88466);
            return null;
        }
    }

    /**
     * Logging path for getters that have no default value, used by getString.
     */
    public final void logTypeMismatch(String key, Object obj, String expectedType, ClassCastException classCastException) {
        AppMethodBeat.i(88446);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1327905325")) {
            ipChange.ipc$dispatch("-1327905325", new Object[]{this, key, obj, expectedType, classCastException});
            AppMethodBeat.o(88446);
            return;
        }
        // Passes the text <null> as the default so the message has the same form as the one built
        // for the typed getters.
        logTypeMismatchWithDefault(key, obj, expectedType, "<null>", classCastException);
        AppMethodBeat.o(88446);
    }

    /**
     * Called only from catches of ClassCastException, and a cast throws that only for a non-null
     * value, so obj.getClass() below is never reached with null.
     */
    public final void logTypeMismatchWithDefault(String key, Object obj, String expectedType, Object defaultValue, ClassCastException classCastException) {
        AppMethodBeat.i(88445);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1776359249")) {
            ipChange.ipc$dispatch("-1776359249", new Object[]{this, key, obj, expectedType, defaultValue, classCastException});
            AppMethodBeat.o(88445);
            return;
        }
        // The message is built but never emitted.
        String message = "Key " + key + " expected " + expectedType + " but value was a " + obj.getClass().getName()
                + ".  The default value " + defaultValue + " was returned.";
        AppMethodBeat.o(88445);
    }

    public void putObject(String key, Object obj) {
        AppMethodBeat.i(88493);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1754392666")) {
            ipChange.ipc$dispatch("1754392666", new Object[]{this, key, obj});
            AppMethodBeat.o(88493);
            return;
        }
        // Accepts any object, including null, and contains then reports the key as present.
        this.values.put(key, obj);
        AppMethodBeat.o(88493);
    }

    public Object getObject(String key) {
        AppMethodBeat.i(88494);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-928717637")) {
            Object result = ipChange.ipc$dispatch("-928717637", new Object[]{this, key});
            AppMethodBeat.o(88494);
            return result;
        }
        Object obj = this.values.get(key);
        AppMethodBeat.o(88494);
        return obj;
    }

    public String getName() {
        AppMethodBeat.i(88496);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1532786966")) {
            String dispatched = (String) ipChange.ipc$dispatch("-1532786966", new Object[]{this});
            AppMethodBeat.o(88496);
            return dispatched;
        }
        // Null on a store made with the default constructor until the public field is set
        // directly.
        String result = this.name;
        AppMethodBeat.o(88496);
        return result;
    }

    public String getVersion() {
        AppMethodBeat.i(88498);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-79930637")) {
            String dispatched = (String) ipChange.ipc$dispatch("-79930637", new Object[]{this});
            AppMethodBeat.o(88498);
            return dispatched;
        }
        String result = this.version;
        AppMethodBeat.o(88498);
        return result;
    }

    public int getOffset() {
        AppMethodBeat.i(88502);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-508079702")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-508079702", new Object[]{this})).intValue();
            AppMethodBeat.o(88502);
            return intValue;
        }
        int result = this.offset;
        AppMethodBeat.o(88502);
        return result;
    }

    public int getLimit() {
        AppMethodBeat.i(88509);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "883244215")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("883244215", new Object[]{this})).intValue();
            AppMethodBeat.o(88509);
            return intValue;
        }
        int result = this.limit;
        AppMethodBeat.o(88509);
        return result;
    }

    /**
     * Stores both values as given with no check, so setRange(20, 10) keeps an offset of 20 and a
     * limit of 10, and negative values are kept too.
     */
    public void setRange(int offset, int limit) {
        AppMethodBeat.i(88506);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2136764003")) {
            ipChange.ipc$dispatch("2136764003", new Object[]{this, Integer.valueOf(offset), Integer.valueOf(limit)});
            AppMethodBeat.o(88506);
            return;
        }
        this.offset = offset;
        this.limit = limit;
        AppMethodBeat.o(88506);
    }
}
