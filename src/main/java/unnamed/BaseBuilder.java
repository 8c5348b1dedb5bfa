/*
 * Holds a builder's settings: a concurrent extras map keyed by string, an optional SdkHost, and a
 * stat pair of event name and string map. Chained setters return the builder cast to its own
 * generic type, so subclasses keep fluent calls. setStat passes "stat" to notifyChange, and
 * StatCallback copies the stat of a builder it receives into the enclosing builder.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.uc.webview.export.annotations.Reflection;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class BaseBuilder<RETURN_TYPE extends BaseBuilder<RETURN_TYPE, CALLBACK_TYPE>, CALLBACK_TYPE extends BaseBuilder<RETURN_TYPE, CALLBACK_TYPE>> extends ConfigBuilder<RETURN_TYPE, CALLBACK_TYPE> {
    /**
     * Never holds null values: putExtra removes the key instead, because ConcurrentHashMap rejects
     * null keys and values.
     */
    public ConcurrentHashMap<String, Object> extras;
    public SdkHost config;
    public Pair<String, HashMap<String, String>> stat;

    @Reflection
    public final Pair<String, HashMap<String, String>> getStat() {
        return this.stat;
    }

    public final void setStat(Pair<String, HashMap<String, String>> stat) {
        AppMethodBeat.i(18054);
        this.stat = stat;
        // Called after the assignment, so whatever notifyChange triggers reads the new stat.
        this.notifyChange("stat");
        AppMethodBeat.o(18054);
    }

    public final Object getExtra(String key) {
        AppMethodBeat.i(18044);
        Object value = this.extras.get(key);
        AppMethodBeat.o(18044);
        return value;
    }

    public RETURN_TYPE putExtra(String key, Object value) {
        AppMethodBeat.i(18031);
        if (value == null) {
            this.extras.remove(key);
        } else {
            this.extras.put(key, value);
        }
        AppMethodBeat.o(18031);
        return (RETURN_TYPE)this;
    }

    public RETURN_TYPE setExtras(ConcurrentHashMap<String, Object> values) {
        AppMethodBeat.i(18041);
        // Copies into a fresh map, so later changes to the caller's map do not reach this builder;
        // a null argument throws from putAll.
        ConcurrentHashMap<String, Object> concurrentHashMap = new ConcurrentHashMap<String, Object>();
        concurrentHashMap.putAll(values);
        this.extras = concurrentHashMap;
        AppMethodBeat.o(18041);
        return (RETURN_TYPE)this;
    }

    public final Context getContext() {
        AppMethodBeat.i(18048);
        // Returns null when CONTEXT is absent; a non-Context value makes the cast throw
        // ClassCastException.
        Context context = (Context)this.getExtra("CONTEXT");
        AppMethodBeat.o(18048);
        return context;
    }

    public SdkHost getConfig() {
        return this.config;
    }

    public final RETURN_TYPE setConfig(SdkHost config) {
        this.config = config;
        return (RETURN_TYPE)this;
    }

    public BaseBuilder() {
        super((Runnable) null);
        AppMethodBeat.i(18004);
        this.extras = new ConcurrentHashMap<String, Object>();
        AppMethodBeat.o(18004);
    }

    public final class StatCallback<CB_TYPE extends BaseBuilder<CB_TYPE, CB_TYPE>>
    implements ValueCallback {
        public StatCallback() {
            AppMethodBeat.i(15595);
            AppMethodBeat.o(15595);
        }

        @Override
        public final void onReceiveValue(Object value) {
            AppMethodBeat.i(15596);
            // The value must be a BaseBuilder, or the cast throws.
            BaseBuilder builder = (BaseBuilder) value;
            BaseBuilder.this.setStat(builder.getStat());
            AppMethodBeat.o(15596);
        }
    }
}
