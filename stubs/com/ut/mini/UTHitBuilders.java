// Stand-in for the UT analytics SDK's hit builders (com.ut.mini.UTHitBuilders): each builds the
// map of properties of one hit; the event and page go in under their own keys.
package com.ut.mini;

import java.util.HashMap;
import java.util.Map;

public class UTHitBuilders {

    public static class UTHitBuilder {
        protected final Map<String, String> properties = new HashMap<>();

        public UTHitBuilder setProperty(String key, String value) {
            if (key != null) {
                properties.put(key, value);
            }
            return this;
        }

        public UTHitBuilder setProperties(Map<String, String> map) {
            if (map != null) {
                properties.putAll(map);
            }
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(properties);
        }
    }

    public static class UTControlHitBuilder extends UTHitBuilder {
        public UTControlHitBuilder(String page, String control) {
            setProperty("_field_page", page);
            setProperty("_field_arg1", control);
        }

        @Override
        public UTControlHitBuilder setProperties(Map<String, String> map) {
            super.setProperties(map);
            return this;
        }
    }

    public static class UTPageHitBuilder extends UTHitBuilder {
        public UTPageHitBuilder(String page) {
            setProperty("_field_page", page);
        }

        @Override
        public UTPageHitBuilder setProperties(Map<String, String> map) {
            super.setProperties(map);
            return this;
        }
    }

    public static class UTCustomHitBuilder extends UTHitBuilder {
        public UTCustomHitBuilder(String eventLabel) {
            setProperty("_field_arg1", eventLabel);
        }

        public UTCustomHitBuilder setEventPage(String page) {
            setProperty("_field_page", page);
            return this;
        }

        @Override
        public UTCustomHitBuilder setProperties(Map<String, String> map) {
            super.setProperties(map);
            return this;
        }
    }
}
