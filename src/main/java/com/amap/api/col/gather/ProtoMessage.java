package com.amap.api.col.gather;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.AbstractList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 消息基类
 *
 * 子类通过 dynamicMethod 提供实例、构建器和字段表。字段表中的每个字段名依次对应字段号 1、2、3……，
 * 紧跟在 repeated 消息字段后的 Class 为其元素类型；字段名为空或子类未声明该字段时，该字段号的数据被跳过。
 * 字段的类型取自子类声明：int/long/boolean 为 varint，String 为 UTF-8 串，ProtoBytes 为字节串，
 * ProtoList 为 repeated 字段（有元素类型时为消息，否则为字符串）。
 */
public abstract class ProtoMessage<M extends ProtoMessage<M, B>, B extends ProtoMessage.MessageBuilder<M, B>>
        implements ProtoMessageOrBuilder {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Map<Class<?>, ProtoMessage<?, ?>> defaultInstances = new ConcurrentHashMap<>();
    private static final ProtoInternal.ProtoList<Object> EMPTY_LIST = new EmptyList();

    /**
     * dynamicMethod 的操作码
     */
    public static final class Operation {
        public static final int NEW_MUTABLE_INSTANCE = 1;
        public static final int NEW_BUILDER = 2;
        public static final int BUILD_MESSAGE_INFO = 3;
        public static final int GET_DEFAULT_INSTANCE = 4;
        public static final int GET_PARSER = 5;
        public static final int GET_MEMOIZED_IS_INITIALIZED = 6;
        public static final int SET_MEMOIZED_IS_INITIALIZED = 7;

        private Operation() {
        }

        public static int[] values() {
            return new int[]{NEW_MUTABLE_INSTANCE, NEW_BUILDER, BUILD_MESSAGE_INFO, GET_DEFAULT_INSTANCE,
                    GET_PARSER, GET_MEMOIZED_IS_INITIALIZED, SET_MEMOIZED_IS_INITIALIZED};
        }
    }

    public abstract Object dynamicMethod(int operation);

    /**
     * 字段表
     */
    static final class MessageInfo {
        final Object[] objects;

        MessageInfo(Object[] objects) {
            this.objects = objects;
        }
    }

    /**
     * 构建器基类
     */
    public abstract static class MessageBuilder<M extends ProtoMessage<M, B>, B extends MessageBuilder<M, B>>
            implements ProtoMessageOrBuilder {
        protected final M defaultInstance;

        protected MessageBuilder(M defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }

    /**
     * 按默认实例解析消息的解析器
     */
    public static final class DefaultParser<T extends ProtoMessage<T, ?>> implements MessageParser<T> {
        private final T defaultInstance;

        public DefaultParser(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }

        @Override
        public T parseFrom(byte[] data) throws InvalidProtoException {
            return ProtoMessage.parseFrom(defaultInstance, data);
        }
    }

    @SuppressWarnings("unchecked")
    public static <E> ProtoInternal.ProtoList<E> emptyList() {
        return (ProtoInternal.ProtoList<E>) EMPTY_LIST;
    }

    public static Object newMessageInfo(ProtoMessage<?, ?> defaultInstance, String info, Object[] objects) {
        return new MessageInfo(objects);
    }

    public static <T extends ProtoMessage<?, ?>> void registerDefaultInstance(Class<T> clazz, T defaultInstance) {
        defaultInstances.put(clazz, defaultInstance);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ProtoMessage<T, ?>> T parseFrom(T defaultInstance, byte[] bytes) throws InvalidProtoException {
        if (bytes == null) {
            throw new InvalidProtoException("data is null");
        }
        return (T) parseMessage(defaultInstance, bytes, 0, bytes.length);
    }

    private static ProtoMessage<?, ?> defaultInstanceOf(Class<?> clazz) throws InvalidProtoException {
        ProtoMessage<?, ?> instance = defaultInstances.get(clazz);
        if (instance == null) {
            try {
                // 类初始化时登记默认实例
                Class.forName(clazz.getName(), true, clazz.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new InvalidProtoException(e.getMessage());
            }
            instance = defaultInstances.get(clazz);
        }
        if (instance == null) {
            throw new InvalidProtoException("no default instance of " + clazz.getName());
        }
        return instance;
    }

    private static ProtoMessage<?, ?> parseMessage(ProtoMessage<?, ?> defaultInstance, byte[] data, int start, int end)
            throws InvalidProtoException {
        ProtoMessage<?, ?> message = (ProtoMessage<?, ?>) defaultInstance.dynamicMethod(Operation.NEW_MUTABLE_INSTANCE);
        MessageInfo info = (MessageInfo) defaultInstance.dynamicMethod(Operation.BUILD_MESSAGE_INFO);
        Reader reader = new Reader(data, start, end);
        while (!reader.atEnd()) {
            long tag = reader.readVarint();
            int number = (int) (tag >>> 3);
            int wireType = (int) (tag & 7);
            int index = 0;
            String name = null;
            Class<?> elementType = null;
            for (int i = 0; i < info.objects.length; i++) {
                if (info.objects[i] instanceof String) {
                    index++;
                    if (index == number) {
                        name = (String) info.objects[i];
                        if (i + 1 < info.objects.length && info.objects[i + 1] instanceof Class) {
                            elementType = (Class<?>) info.objects[i + 1];
                        }
                        break;
                    }
                }
            }
            Field field = null;
            if (name != null && name.length() > 0) {
                try {
                    field = message.getClass().getDeclaredField(name);
                    field.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    field = null;
                }
            }
            if (field == null) {
                reader.skip(wireType);
                continue;
            }
            try {
                readField(message, field, elementType, wireType, reader);
            } catch (IllegalAccessException e) {
                throw new InvalidProtoException(e.getMessage());
            }
        }
        return message;
    }

    @SuppressWarnings("unchecked")
    private static void readField(ProtoMessage<?, ?> message, Field field, Class<?> elementType, int wireType, Reader reader)
            throws InvalidProtoException, IllegalAccessException {
        Class<?> type = field.getType();
        if (type == int.class) {
            field.setInt(message, (int) reader.readScalar(wireType));
        } else if (type == long.class) {
            field.setLong(message, reader.readScalar(wireType));
        } else if (type == boolean.class) {
            field.setBoolean(message, reader.readScalar(wireType) != 0);
        } else if (type == String.class) {
            int[] range = reader.readRange(wireType);
            field.set(message, new String(reader.data, range[0], range[1] - range[0], UTF8));
        } else if (type == ProtoBytes.class) {
            int[] range = reader.readRange(wireType);
            field.set(message, ProtoBytes.copyFrom(reader.data, range[0], range[1] - range[0]));
        } else if (ProtoInternal.ProtoList.class.isAssignableFrom(type)) {
            ProtoInternal.ProtoList<Object> list = (ProtoInternal.ProtoList<Object>) field.get(message);
            if (list == null || list == EMPTY_LIST) {
                list = new ProtoInternal.ArrayProtoList<>();
                field.set(message, list);
            }
            int[] range = reader.readRange(wireType);
            if (elementType != null) {
                list.add(parseMessage(defaultInstanceOf(elementType), reader.data, range[0], range[1]));
            } else {
                list.add(new String(reader.data, range[0], range[1] - range[0], UTF8));
            }
        } else {
            reader.skip(wireType);
        }
    }

    /**
     * 读取线格式数据
     */
    private static final class Reader {
        final byte[] data;
        private int pos;
        private final int end;

        Reader(byte[] data, int start, int end) {
            this.data = data;
            this.pos = start;
            this.end = end;
        }

        boolean atEnd() {
            return pos >= end;
        }

        long readVarint() throws InvalidProtoException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) {
                    throw new InvalidProtoException("truncated varint");
                }
                byte b = data[pos++];
                result |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new InvalidProtoException("malformed varint");
        }

        long readFixed(int size) throws InvalidProtoException {
            if (end - pos < size) {
                throw new InvalidProtoException("truncated fixed value");
            }
            long result = 0;
            for (int i = 0; i < size; i++) {
                result |= (long) (data[pos++] & 0xFF) << (8 * i);
            }
            return result;
        }

        long readScalar(int wireType) throws InvalidProtoException {
            switch (wireType) {
                case 0:
                    return readVarint();
                case 1:
                    return readFixed(8);
                case 5:
                    return readFixed(4);
                default:
                    throw new InvalidProtoException("wire type " + wireType + " is not a scalar");
            }
        }

        int[] readRange(int wireType) throws InvalidProtoException {
            if (wireType != 2) {
                throw new InvalidProtoException("wire type " + wireType + " is not length-delimited");
            }
            long length = readVarint();
            if (length < 0 || length > end - pos) {
                throw new InvalidProtoException("truncated message");
            }
            int start = pos;
            pos += (int) length;
            return new int[]{start, pos};
        }

        void skip(int wireType) throws InvalidProtoException {
            switch (wireType) {
                case 0:
                    readVarint();
                    break;
                case 1:
                    readFixed(8);
                    break;
                case 2:
                    readRange(2);
                    break;
                case 5:
                    readFixed(4);
                    break;
                default:
                    throw new InvalidProtoException("invalid wire type " + wireType);
            }
        }
    }

    private static final class EmptyList extends AbstractList<Object> implements ProtoInternal.ProtoList<Object> {
        @Override
        public Object get(int index) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
        }

        @Override
        public int size() {
            return 0;
        }
    }
}
