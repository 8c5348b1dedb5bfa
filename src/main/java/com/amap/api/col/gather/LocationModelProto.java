/*
 * Defines five message types that nest into one tree. A ModelResponse holds an error code, error
 * text and a list of AlgorithmModel. Each AlgorithmModel holds a name, a list of RoadLink and a
 * list of Region, and each Region lists GeoPoint2 points. Each type builds and registers one
 * shared default instance in its static block, and builders and parsers start from that instance.
 * The ProtoMessage runtime drives every type through dynamicMethod, which uses
 * LocationModelSwitchMap.INDEX to turn an operation number into a case number. Callers decode raw
 * bytes with ModelResponse.parseFrom and read the result through the getters.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public final class LocationModelProto {
    /**
     * Each OrBuilder interface is empty; a message and its own Builder both implement the same
     * one, so code typed against the interface accepts either.
     */
    public interface ModelResponseOrBuilder extends ProtoMessageOrBuilder {}

    public interface GeoPointOrBuilder extends ProtoMessageOrBuilder {}

    public interface RegionOrBuilder extends ProtoMessageOrBuilder {}

    public interface RoadLinkOrBuilder extends ProtoMessageOrBuilder {}

    public interface AlgorithmModelOrBuilder extends ProtoMessageOrBuilder {}

    /**
     * Top-level message; parseFrom turns a byte array into one, and its algorithmModelData_ list
     * leads down to the other four types.
     */
    public static final class ModelResponse extends ProtoMessage<ModelResponse, ModelResponse.Builder> implements ModelResponseOrBuilder {
        /**
         * Shared empty message set once in the static block; builders start from it, and parseFrom
         * and the parser use it as the prototype.
         */
        private static final ModelResponse defaultInstance;
        /**
         * volatile so that a parser built under the lock in dynamicMethod case 5 is fully visible
         * to threads that read it without locking.
         */
        private static volatile MessageParser<ModelResponse> parser = null;
        private int errorCode_;
        private String errorMessage_;
        private ProtoInternal.ProtoList<AlgorithmModel> algorithmModelData_;

        /**
         * Private, so in this code instances are made only by dynamicMethod case 1 and the static
         * block; errorCode_ keeps Java's default 0, and the string and list start empty, so a
         * fresh instance returns "" and an empty list rather than null.
         */
        private ModelResponse() {
            AppMethodBeat.i(81425);
            this.errorMessage_ = "";
            this.algorithmModelData_ = ProtoMessage.emptyList();
            AppMethodBeat.o(81425);
        }

        public final int getErrorCode() {
            return this.errorCode_;
        }

        public final String getErrorMessage() {
            return this.errorMessage_;
        }

        /**
         * Number of AlgorithmModel entries; check that it is at least 1 before calling
         * getFirstAlgorithmModelData.
         */
        public final int getAlgorithmModelDataCount() {
            AppMethodBeat.i(81426);
            int size = this.algorithmModelData_.size();
            AppMethodBeat.o(81426);
            return size;
        }

        /**
         * Reads index 0 with no size check, so it has the precondition that the list is not empty;
         * the default instance, for example, has no element 0.
         */
        public final AlgorithmModel getFirstAlgorithmModelData() {
            AppMethodBeat.i(81427);
            AlgorithmModel algorithmModel = this.algorithmModelData_.get(0);
            AppMethodBeat.o(81427);
            return algorithmModel;
        }

        /**
         * Decodes the whole array against defaultInstance; bad input ends in
         * InvalidProtoException, so a caller gets either a complete message or an exception.
         */
        public static ModelResponse parseFrom(byte[] bytes) throws InvalidProtoException {
            AppMethodBeat.i(81428);
            ModelResponse modelResponse = ProtoMessage.parseFrom(defaultInstance, bytes);
            AppMethodBeat.o(81428);
            return modelResponse;
        }

        public static ModelResponse getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final Object dynamicMethod(int operation) {
            AppMethodBeat.i(81429);
            // Example: when operation is GET_PARSER, INDEX[GET_PARSER - 1] is 5, so case 5 hands
            // back the shared parser.
            switch (LocationModelSwitchMap.INDEX[operation - 1]) {
                case 1: // new mutable instance
                    ModelResponse modelResponse = new ModelResponse();
                    AppMethodBeat.o(81429);
                    return modelResponse;
                case 2: // new builder
                    Builder builder = new Builder((byte) 0);
                    AppMethodBeat.o(81429);
                    return builder;
                case 3: // message info
                    // Table the runtime reads to match encoded fields to these Java fields; the
                    // repeated message field algorithmModelData_ is followed by
                    // AlgorithmModel.class so the runtime knows what type of element to build.
                    Object[] fieldInfo = new Object[]{"errorCode_", "errorMessage_", "algorithmModelData_", AlgorithmModel.class};
                    Object newMessageInfo = ProtoMessage.newMessageInfo(defaultInstance, "", fieldInfo);
                    AppMethodBeat.o(81429);
                    return newMessageInfo;
                case 4: // default instance
                    AppMethodBeat.o(81429);
                    return defaultInstance;
                case 5: // parser, created lazily
                    // Double-checked creation: a lock-free read of the volatile field first, then
                    // a second read under the class lock, so two threads racing here end up with
                    // one shared parser.
                    MessageParser messageParser = parser;
                    if (messageParser == null) {
                        synchronized (ModelResponse.class) {
                            try {
                                messageParser = parser;
                                if (messageParser == null) {
                                    MessageParser newParser = new ProtoMessage.DefaultParser<>(defaultInstance);
                                    parser = newParser;
                                    messageParser = newParser;
                                }
                            } catch (Throwable t) {
                                AppMethodBeat.o(81429);
                                throw t;
                            }
                        }
                    }
                    AppMethodBeat.o(81429);
                    return messageParser;
                case 6: // is initialized
                    // Always reports 1, meaning initialized, without inspecting any field.
                    byte initialized = (byte) 1;
                    AppMethodBeat.o(81429);
                    return Byte.valueOf(initialized);
                case 7: // set initialized
                    // The memoized flag is not stored; case 6 returns a constant anyway.
                    AppMethodBeat.o(81429);
                    return null;
                default:
                    // Reached for any case number other than 1 to 7, including the 0 held by an
                    // unset INDEX slot.
                    UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException();
                    AppMethodBeat.o(81429);
                    throw unsupportedOperationException;
            }
        }

        static {
            // Must run before any builder or parser exists, because Builder's constructor and case
            // 5 both read defaultInstance; registration lets the runtime look the instance up by
            // class.
            AppMethodBeat.i(81430);
            defaultInstance = new ModelResponse();
            ProtoMessage.registerDefaultInstance(ModelResponse.class, defaultInstance);
            AppMethodBeat.o(81430);
        }

        /**
         * Declares no setters of its own; everything it does comes from MessageBuilder, starting
         * from the default instance.
         */
        public static final class Builder extends ProtoMessage.MessageBuilder<ModelResponse, Builder> implements ModelResponseOrBuilder {
            /**
             * Public entry used by dynamicMethod case 2 with (byte) 0; the argument is ignored and
             * only selects this overload.
             */
            public Builder(byte unused) {
                this();
            }

            private Builder() {
                super(ModelResponse.getDefaultInstance());
                AppMethodBeat.i(81424);
                AppMethodBeat.o(81424);
            }
        }
    }

    /**
     * Element type of Region.points_; it declares no Java fields or getters, only its default
     * instance and parser plumbing.
     */
    public static final class GeoPoint2 extends ProtoMessage<GeoPoint2, GeoPoint2.Builder> implements GeoPointOrBuilder {
        private static final GeoPoint2 defaultInstance;
        private static volatile MessageParser<GeoPoint2> parser = null;

        private GeoPoint2() {
        }

        public static GeoPoint2 getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final Object dynamicMethod(int operation) {
            AppMethodBeat.i(81435);
            // Same dispatch as ModelResponse.dynamicMethod, with trace id 81435 on every exit.
            switch (LocationModelSwitchMap.INDEX[operation - 1]) {
                case 1: // new mutable instance
                    GeoPoint2 geoPoint2 = new GeoPoint2();
                    AppMethodBeat.o(81435);
                    return geoPoint2;
                case 2: // new builder
                    Builder builder = new Builder((byte) 0);
                    AppMethodBeat.o(81435);
                    return builder;
                case 3: // message info
                    // No class entries appear here, unlike the tables of types that hold repeated
                    // message lists.
                    Object[] fieldInfo = new Object[]{"longitude_", "latitude_"};
                    Object newMessageInfo = ProtoMessage.newMessageInfo(defaultInstance, "", fieldInfo);
                    AppMethodBeat.o(81435);
                    return newMessageInfo;
                case 4: // default instance
                    AppMethodBeat.o(81435);
                    return defaultInstance;
                case 5: // parser, created lazily
                    MessageParser messageParser = parser;
                    if (messageParser == null) {
                        // Locks on GeoPoint2.class, so each message type guards and caches its own
                        // parser separately.
                        synchronized (GeoPoint2.class) {
                            try {
                                messageParser = parser;
                                if (messageParser == null) {
                                    MessageParser newParser = new ProtoMessage.DefaultParser<>(defaultInstance);
                                    parser = newParser;
                                    messageParser = newParser;
                                }
                            } catch (Throwable t) {
                                AppMethodBeat.o(81435);
                                throw t;
                            }
                        }
                    }
                    AppMethodBeat.o(81435);
                    return messageParser;
                case 6: // is initialized
                    byte initialized = (byte) 1;
                    AppMethodBeat.o(81435);
                    return Byte.valueOf(initialized);
                case 7: // set initialized
                    AppMethodBeat.o(81435);
                    return null;
                default:
                    UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException();
                    AppMethodBeat.o(81435);
                    throw unsupportedOperationException;
            }
        }

        static {
            AppMethodBeat.i(81437);
            // Class-load setup as in ModelResponse; GeoPoint2.Builder reads this instance in its
            // constructor.
            defaultInstance = new GeoPoint2();
            ProtoMessage.registerDefaultInstance(GeoPoint2.class, defaultInstance);
            AppMethodBeat.o(81437);
        }

        public static final class Builder extends ProtoMessage.MessageBuilder<GeoPoint2, Builder> implements GeoPointOrBuilder {
            public Builder(byte unused) {
                this();
            }

            private Builder() {
                super(GeoPoint2.getDefaultInstance());
                AppMethodBeat.i(81431);
                AppMethodBeat.o(81431);
            }
        }
    }

    /**
     * Named area: name, label and category-id text plus a list of GeoPoint2 points;
     * AlgorithmModel.yawRejectList_ holds these.
     */
    public static final class Region extends ProtoMessage<Region, Region.Builder> implements RegionOrBuilder {
        private static final Region defaultInstance;
        private static volatile MessageParser<Region> parser = null;
        private String name_;
        private String label_;
        private ProtoInternal.ProtoList<GeoPoint2> points_;
        private String categoryIds_;

        /**
         * All four fields start as "" or an empty list, so even the default instance returns
         * non-null values.
         */
        private Region() {
            AppMethodBeat.i(81451);
            this.name_ = "";
            this.label_ = "";
            this.points_ = ProtoMessage.emptyList();
            this.categoryIds_ = "";
            AppMethodBeat.o(81451);
        }

        public static Region getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final Object dynamicMethod(int operation) {
            AppMethodBeat.i(81454);
            switch (LocationModelSwitchMap.INDEX[operation - 1]) {
                case 1: // new mutable instance
                    Region region = new Region();
                    AppMethodBeat.o(81454);
                    return region;
                case 2: // new builder
                    Builder builder = new Builder((byte) 0);
                    AppMethodBeat.o(81454);
                    return builder;
                case 3: // message info
                    // points_ is followed by GeoPoint2.class, the element type the runtime builds
                    // for that list.
                    Object[] fieldInfo = new Object[]{"label_", "name_", "points_", GeoPoint2.class, "categoryIds_"};
                    Object newMessageInfo = ProtoMessage.newMessageInfo(defaultInstance, "", fieldInfo);
                    AppMethodBeat.o(81454);
                    return newMessageInfo;
                case 4: // default instance
                    AppMethodBeat.o(81454);
                    return defaultInstance;
                case 5: // parser, created lazily
                    MessageParser messageParser = parser;
                    if (messageParser == null) {
                        // Same double-checked parser creation, guarded by Region's own class lock.
                        synchronized (Region.class) {
                            try {
                                messageParser = parser;
                                if (messageParser == null) {
                                    MessageParser newParser = new ProtoMessage.DefaultParser<>(defaultInstance);
                                    parser = newParser;
                                    messageParser = newParser;
                                }
                            } catch (Throwable t) {
                                AppMethodBeat.o(81454);
                                throw t;
                            }
                        }
                    }
                    AppMethodBeat.o(81454);
                    return messageParser;
                case 6: // is initialized
                    byte initialized = (byte) 1;
                    AppMethodBeat.o(81454);
                    return Byte.valueOf(initialized);
                case 7: // set initialized
                    AppMethodBeat.o(81454);
                    return null;
                default:
                    UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException();
                    AppMethodBeat.o(81454);
                    throw unsupportedOperationException;
            }
        }

        static {
            AppMethodBeat.i(81456);
            // Registers Region so the runtime can build list elements of this type when it parses
            // an AlgorithmModel.
            defaultInstance = new Region();
            ProtoMessage.registerDefaultInstance(Region.class, defaultInstance);
            AppMethodBeat.o(81456);
        }

        /**
         * Like the other builders, it starts from Region's default instance and adds nothing.
         */
        public static final class Builder extends ProtoMessage.MessageBuilder<Region, Builder> implements RegionOrBuilder {
            public Builder(byte unused) {
                this();
            }

            private Builder() {
                super(Region.getDefaultInstance());
                AppMethodBeat.i(81444);
                AppMethodBeat.o(81444);
            }
        }
    }

    /**
     * Holds a version number, a list of id strings, model content as file text, plain text or raw
     * bytes, and a notModified flag.
     */
    public static final class RoadLink extends ProtoMessage<RoadLink, RoadLink.Builder> implements RoadLinkOrBuilder {
        private static final RoadLink defaultInstance;
        private static volatile MessageParser<RoadLink> parser = null;
        private long version_;
        private ProtoInternal.ProtoList<String> yawRejectIdList_;
        private String fileModel_;
        private String textModel_;
        /**
         * Starts as ProtoBytes.EMPTY, so getByteData on a fresh instance returns empty bytes
         * rather than null.
         */
        private ProtoBytes byteData_;
        /**
         * Not set in the constructor, so it keeps Java's default false until parsing sets it.
         */
        private boolean notModified_;

        private RoadLink() {
            AppMethodBeat.i(81419);
            this.yawRejectIdList_ = ProtoMessage.emptyList();
            this.fileModel_ = "";
            this.textModel_ = "";
            this.byteData_ = ProtoBytes.EMPTY;
            AppMethodBeat.o(81419);
        }

        /**
         * The getters below read fields directly; on the default instance they give false, 0, "",
         * "" and empty bytes.
         */
        public final boolean isNotModified() {
            return this.notModified_;
        }

        public final long getVersion() {
            return this.version_;
        }

        public final String getFileModel() {
            return this.fileModel_;
        }

        public final String getTextModel() {
            return this.textModel_;
        }

        public final ProtoBytes getByteData() {
            return this.byteData_;
        }

        public static RoadLink getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final Object dynamicMethod(int operation) {
            AppMethodBeat.i(81421);
            switch (LocationModelSwitchMap.INDEX[operation - 1]) {
                case 1: // new mutable instance
                    RoadLink roadLink = new RoadLink();
                    AppMethodBeat.o(81421);
                    return roadLink;
                case 2: // new builder
                    Builder builder = new Builder((byte) 0);
                    AppMethodBeat.o(81421);
                    return builder;
                case 3: // message info
                    // yawRejectIdList_ has no class entry after it because its elements are
                    // String, not a message type.
                    Object[] fieldInfo = new Object[]{"linkId_", "adcode_", "tileId_", "notModified_", "version_", "yawRejectIdList_", "fileModel_", "textModel_", "modelName_", "byteData_"};
                    Object newMessageInfo = ProtoMessage.newMessageInfo(defaultInstance, "", fieldInfo);
                    AppMethodBeat.o(81421);
                    return newMessageInfo;
                case 4: // default instance
                    AppMethodBeat.o(81421);
                    return defaultInstance;
                case 5: // parser, created lazily
                    MessageParser messageParser = parser;
                    if (messageParser == null) {
                        // Same double-checked parser creation, guarded by RoadLink's own class
                        // lock.
                        synchronized (RoadLink.class) {
                            try {
                                messageParser = parser;
                                if (messageParser == null) {
                                    MessageParser newParser = new ProtoMessage.DefaultParser<>(defaultInstance);
                                    parser = newParser;
                                    messageParser = newParser;
                                }
                            } catch (Throwable t) {
                                AppMethodBeat.o(81421);
                                throw t;
                            }
                        }
                    }
                    AppMethodBeat.o(81421);
                    return messageParser;
                case 6: // is initialized
                    byte initialized = (byte) 1;
                    AppMethodBeat.o(81421);
                    return Byte.valueOf(initialized);
                case 7: // set initialized
                    AppMethodBeat.o(81421);
                    return null;
                default:
                    UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException();
                    AppMethodBeat.o(81421);
                    throw unsupportedOperationException;
            }
        }

        static {
            AppMethodBeat.i(81422);
            // Class-load setup; RoadLink.Builder and the parser both depend on this instance being
            // non-null.
            defaultInstance = new RoadLink();
            ProtoMessage.registerDefaultInstance(RoadLink.class, defaultInstance);
            AppMethodBeat.o(81422);
        }

        public static final class Builder extends ProtoMessage.MessageBuilder<RoadLink, Builder> implements RoadLinkOrBuilder {
            public Builder(byte unused) {
                this();
            }

            private Builder() {
                super(RoadLink.getDefaultInstance());
                AppMethodBeat.i(81417);
                AppMethodBeat.o(81417);
            }
        }
    }

    /**
     * Holds an algorithm name and two lists: RoadLink entries in modelData_ and Region entries in
     * yawRejectList_; ModelResponse.algorithmModelData_ holds these.
     */
    public static final class AlgorithmModel extends ProtoMessage<AlgorithmModel, AlgorithmModel.Builder> implements AlgorithmModelOrBuilder {
        private static final AlgorithmModel defaultInstance;
        private static volatile MessageParser<AlgorithmModel> parser = null;
        private String algorithmName_;
        private ProtoInternal.ProtoList<RoadLink> modelData_;
        private ProtoInternal.ProtoList<Region> yawRejectList_;

        private AlgorithmModel() {
            AppMethodBeat.i(81412);
            this.algorithmName_ = "";
            this.modelData_ = ProtoMessage.emptyList();
            this.yawRejectList_ = ProtoMessage.emptyList();
            AppMethodBeat.o(81412);
        }

        /**
         * Returns the stored modelData_ list of RoadLink entries itself, with no copy made.
         */
        public final List<RoadLink> getYawRejectList() {
            return this.modelData_;
        }

        /**
         * Size of modelData_, the same list getYawRejectList returns; use it to guard
         * getFirstYawRejectList.
         */
        public final int getYawRejectListCount() {
            AppMethodBeat.i(81413);
            int size = this.modelData_.size();
            AppMethodBeat.o(81413);
            return size;
        }

        /**
         * Reads modelData_ at index 0 with no size check, so the list must hold at least one
         * RoadLink.
         */
        public final RoadLink getFirstYawRejectList() {
            AppMethodBeat.i(81414);
            RoadLink roadLink = this.modelData_.get(0);
            AppMethodBeat.o(81414);
            return roadLink;
        }

        public static AlgorithmModel getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final Object dynamicMethod(int operation) {
            AppMethodBeat.i(81415);
            switch (LocationModelSwitchMap.INDEX[operation - 1]) {
                case 1: // new mutable instance
                    AlgorithmModel algorithmModel = new AlgorithmModel();
                    AppMethodBeat.o(81415);
                    return algorithmModel;
                case 2: // new builder
                    Builder builder = new Builder((byte) 0);
                    AppMethodBeat.o(81415);
                    return builder;
                case 3: // message info
                    // modelData_ and yawRejectList_ are each followed by their element class,
                    // RoadLink and Region, which the runtime uses to build list items.
                    Object[] fieldInfo = new Object[]{"algorithmName_", "areaLevel_", "modelData_", RoadLink.class, "yawRejectList_", Region.class};
                    Object newMessageInfo = ProtoMessage.newMessageInfo(defaultInstance, "", fieldInfo);
                    AppMethodBeat.o(81415);
                    return newMessageInfo;
                case 4: // default instance
                    AppMethodBeat.o(81415);
                    return defaultInstance;
                case 5: // parser, created lazily
                    MessageParser messageParser = parser;
                    if (messageParser == null) {
                        // Same double-checked parser creation, guarded by AlgorithmModel's own
                        // class lock.
                        synchronized (AlgorithmModel.class) {
                            try {
                                messageParser = parser;
                                if (messageParser == null) {
                                    MessageParser newParser = new ProtoMessage.DefaultParser<>(defaultInstance);
                                    parser = newParser;
                                    messageParser = newParser;
                                }
                            } catch (Throwable t) {
                                AppMethodBeat.o(81415);
                                throw t;
                            }
                        }
                    }
                    AppMethodBeat.o(81415);
                    return messageParser;
                case 6: // is initialized
                    byte initialized = (byte) 1;
                    AppMethodBeat.o(81415);
                    return Byte.valueOf(initialized);
                case 7: // set initialized
                    AppMethodBeat.o(81415);
                    return null;
                default:
                    UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException();
                    AppMethodBeat.o(81415);
                    throw unsupportedOperationException;
            }
        }

        static {
            AppMethodBeat.i(81416);
            // Registered at class load so ModelResponse parsing can build AlgorithmModel elements
            // through the runtime.
            defaultInstance = new AlgorithmModel();
            ProtoMessage.registerDefaultInstance(AlgorithmModel.class, defaultInstance);
            AppMethodBeat.o(81416);
        }

        /**
         * Starts from AlgorithmModel's default instance; the byte constructor exists only for
         * dynamicMethod case 2.
         */
        public static final class Builder extends ProtoMessage.MessageBuilder<AlgorithmModel, Builder> implements AlgorithmModelOrBuilder {
            public Builder(byte unused) {
                this();
            }

            private Builder() {
                super(AlgorithmModel.getDefaultInstance());
                AppMethodBeat.i(81410);
                AppMethodBeat.o(81410);
            }
        }
    }
}
