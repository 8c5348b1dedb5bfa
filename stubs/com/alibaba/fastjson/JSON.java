// Stand-in for fastjson (com.alibaba.fastjson.JSON): parses with the platform's org.json tokenizer
// into JSONObject/JSONArray, writes JSON text, and maps between JSON and Java objects (maps,
// lists, arrays, boxed values, enums, and beans through their setters/getters and public fields).
package com.alibaba.fastjson;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class JSON {

    public static Object parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            org.json.JSONTokener tokener = new org.json.JSONTokener(text);
            Object value = tokener.nextValue();
            // org.json reads bare words as strings and stops at the first value; JSON does neither
            if (value instanceof String && text.trim().charAt(0) != '"' || tokener.nextClean() != 0) {
                throw new JSONException("not JSON: " + text);
            }
            return fromOrgJson(value);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage(), e);
        }
    }

    public static JSONObject parseObject(String text) {
        Object value = parse(text);
        if (value == null || value instanceof JSONObject) {
            return (JSONObject) value;
        }
        throw new JSONException("not a JSON object: " + text);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return castTo(parse(text), clazz);
    }

    public static <T> T parseObject(String text, TypeReference<T> typeReference) {
        return castTo(parse(text), typeReference.getType());
    }

    public static JSONArray parseArray(String text) {
        Object value = parse(text);
        if (value == null || value instanceof JSONArray) {
            return (JSONArray) value;
        }
        throw new JSONException("not a JSON array: " + text);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        JSONArray array = parseArray(text);
        if (array == null) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (Object item : array) {
            list.add(castTo(item, clazz));
        }
        return list;
    }

    public static String toJSONString(Object object) {
        StringBuilder sb = new StringBuilder();
        write(sb, toJSON(object));
        return sb.toString();
    }

    public static String toJSONString(Object object, SerializerFeature... features) {
        return toJSONString(object);
    }

    public String toJSONString() {
        return toJSONString(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }

    /**
     * Turns maps, collections, arrays and beans into JSONObject/JSONArray; plain values stay.
     */
    public static Object toJSON(Object object) {
        if (object == null || object instanceof JSON || object instanceof String || object instanceof Number
                || object instanceof Boolean || object instanceof Character) {
            return object;
        }
        if (object instanceof Enum) {
            return ((Enum<?>) object).name();
        }
        if (object instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                json.put(String.valueOf(entry.getKey()), toJSON(entry.getValue()));
            }
            return json;
        }
        if (object instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) object) {
                array.add(toJSON(item));
            }
            return array;
        }
        if (object.getClass().isArray()) {
            JSONArray array = new JSONArray();
            int length = Array.getLength(object);
            for (int i = 0; i < length; i++) {
                array.add(toJSON(Array.get(object, i)));
            }
            return array;
        }
        JSONObject json = new JSONObject();
        for (Field field : object.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                try {
                    json.put(field.getName(), toJSON(field.get(object)));
                } catch (IllegalAccessException e) {
                }
            }
        }
        for (Method method : object.getClass().getMethods()) {
            String name = method.getName();
            if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                    || method.getDeclaringClass() == Object.class) {
                continue;
            }
            String key = null;
            if (name.startsWith("get") && name.length() > 3 && !name.equals("getClass")) {
                key = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class) {
                key = name.substring(2);
            }
            if (key != null) {
                key = Character.toLowerCase(key.charAt(0)) + key.substring(1);
                try {
                    json.put(key, toJSON(method.invoke(object)));
                } catch (Exception e) {
                }
            }
        }
        return json;
    }

    static Object fromOrgJson(Object value) {
        if (value == null || value == org.json.JSONObject.NULL) {
            return null;
        }
        if (value instanceof org.json.JSONObject) {
            org.json.JSONObject source = (org.json.JSONObject) value;
            JSONObject json = new JSONObject();
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                json.put(key, fromOrgJson(source.opt(key)));
            }
            return json;
        }
        if (value instanceof org.json.JSONArray) {
            org.json.JSONArray source = (org.json.JSONArray) value;
            JSONArray array = new JSONArray();
            for (int i = 0; i < source.length(); i++) {
                array.add(fromOrgJson(source.opt(i)));
            }
            return array;
        }
        return value;
    }

    static void write(StringBuilder sb, Object value) {
        if (value == null) {
            sb.append("null");
        } else if (value instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                sb.append(org.json.JSONObject.quote(String.valueOf(entry.getKey()))).append(':');
                write(sb, toJSON(entry.getValue()));
            }
            sb.append('}');
        } else if (value instanceof Collection) {
            sb.append('[');
            boolean first = true;
            for (Object item : (Collection<?>) value) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                write(sb, toJSON(item));
            }
            sb.append(']');
        } else if (value instanceof Number || value instanceof Boolean) {
            sb.append(value);
        } else {
            sb.append(org.json.JSONObject.quote(String.valueOf(value)));
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T castTo(Object value, Type type) {
        if (value == null) {
            return null;
        }
        if (type instanceof Class) {
            return (T) castToClass(value, (Class<?>) type, null);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            return (T) castToClass(value, (Class<?>) pt.getRawType(), pt.getActualTypeArguments());
        }
        if (type instanceof GenericArrayType) {
            Type component = ((GenericArrayType) type).getGenericComponentType();
            List<?> list = (List<?>) value;
            Class<?> raw = component instanceof Class ? (Class<?>) component : Object.class;
            Object array = Array.newInstance(raw, list.size());
            for (int i = 0; i < list.size(); i++) {
                Array.set(array, i, castTo(list.get(i), component));
            }
            return (T) array;
        }
        return (T) value;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object castToClass(Object value, Class<?> clazz, Type[] args) {
        if (clazz == Object.class || (clazz.isInstance(value) && args == null && !(value instanceof JSON && !JSON.class.isAssignableFrom(clazz)))) {
            return value;
        }
        if (clazz == String.class) {
            return value instanceof JSON ? ((JSON) value).toJSONString() : String.valueOf(value);
        }
        if (clazz == int.class || clazz == Integer.class) {
            return toNumber(value).intValue();
        }
        if (clazz == long.class || clazz == Long.class) {
            return toNumber(value).longValue();
        }
        if (clazz == double.class || clazz == Double.class) {
            return toNumber(value).doubleValue();
        }
        if (clazz == float.class || clazz == Float.class) {
            return toNumber(value).floatValue();
        }
        if (clazz == short.class || clazz == Short.class) {
            return toNumber(value).shortValue();
        }
        if (clazz == byte.class || clazz == Byte.class) {
            return toNumber(value).byteValue();
        }
        if (clazz == BigDecimal.class) {
            return new BigDecimal(String.valueOf(value));
        }
        if (clazz == BigInteger.class) {
            return new BigInteger(String.valueOf(value));
        }
        if (clazz == boolean.class || clazz == Boolean.class) {
            return value instanceof Boolean ? value : Boolean.valueOf(String.valueOf(value));
        }
        if (clazz.isEnum()) {
            return Enum.valueOf((Class) clazz, String.valueOf(value));
        }
        if (clazz.isArray()) {
            List<?> list = (List<?>) value;
            Object array = Array.newInstance(clazz.getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++) {
                Array.set(array, i, castTo(list.get(i), clazz.getComponentType()));
            }
            return array;
        }
        if (Collection.class.isAssignableFrom(clazz)) {
            Type itemType = args != null ? args[0] : collectionItemType(clazz);
            Collection collection;
            try {
                collection = clazz.isInterface() || Modifier.isAbstract(clazz.getModifiers())
                        ? new ArrayList() : (Collection) clazz.newInstance();
            } catch (Exception e) {
                throw new JSONException("cannot create " + clazz, e);
            }
            for (Object item : (Collection<?>) value) {
                collection.add(castTo(item, itemType));
            }
            return collection;
        }
        if (Map.class.isAssignableFrom(clazz)) {
            Type valueType = args != null ? args[1] : mapValueType(clazz);
            Map map;
            try {
                map = clazz.isInterface() || Modifier.isAbstract(clazz.getModifiers())
                        ? new LinkedHashMap() : (Map) clazz.newInstance();
            } catch (Exception e) {
                throw new JSONException("cannot create " + clazz, e);
            }
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(entry.getKey(), castTo(entry.getValue(), valueType));
            }
            return map;
        }
        if (value instanceof Map) {
            return toBean((Map<?, ?>) value, clazz);
        }
        if (value instanceof String && !((String) value).isEmpty()) {
            return castToClass(parse((String) value), clazz, args);
        }
        throw new JSONException("cannot cast " + value.getClass().getName() + " to " + clazz.getName());
    }

    static Number toNumber(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        String text = String.valueOf(value);
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException e) {
            try {
                return Double.valueOf(text);
            } catch (NumberFormatException e2) {
                throw new JSONException("not a number: " + text);
            }
        }
    }

    static Type mapValueType(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && Map.class.isAssignableFrom((Class<?>) ((ParameterizedType) superType).getRawType())) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                if (args.length == 2) {
                    return args[1];
                }
            }
        }
        return Object.class;
    }

    static Type collectionItemType(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && Collection.class.isAssignableFrom((Class<?>) ((ParameterizedType) superType).getRawType())) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    static Object toBean(Map<?, ?> map, Class<?> clazz) {
        Object bean;
        try {
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (Exception e) {
            throw new JSONException("cannot create " + clazz.getName(), e);
        }
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            String key = String.valueOf(entry.getKey());
            if (key.isEmpty()) {
                continue;
            }
            String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
            boolean done = false;
            for (Method method : clazz.getMethods()) {
                if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                    try {
                        Object arg = castTo(entry.getValue(), method.getGenericParameterTypes()[0]);
                        method.invoke(bean, arg);
                        done = true;
                    } catch (Exception e) {
                        throw new JSONException("cannot set " + key, e);
                    }
                    break;
                }
            }
            if (!done) {
                for (Class<?> c = clazz; c != null && c != Object.class && !done; c = c.getSuperclass()) {
                    try {
                        Field field = c.getDeclaredField(key);
                        if (Modifier.isStatic(field.getModifiers())) {
                            break;
                        }
                        field.setAccessible(true);
                        field.set(bean, castTo(entry.getValue(), field.getGenericType()));
                        done = true;
                    } catch (NoSuchFieldException e) {
                    } catch (IllegalAccessException e) {
                        throw new JSONException("cannot set " + key, e);
                    }
                }
            }
        }
        return bean;
    }
}
