/*
 * Protocol Buffers lite message holding an int version as field 1 and a byte string keyValue as
 * field 3. The shared DEFAULT_INSTANCE is registered with GeneratedMessageLite when the class
 * loads. Builders, parsing and schema lookup all go through dynamicMethod, which the protobuf
 * runtime calls with a MethodToInvoke. The static clearVersion and setKeyValue change an existing
 * instance in place rather than building a new one.
 */
package uz.myid.android.sdk;

public final class VersionedKeyValue extends GeneratedMessageLite<VersionedKeyValue, VersionedKeyValue.Builder> implements MessageLiteOrBuilder {
    private static final VersionedKeyValue DEFAULT_INSTANCE = new VersionedKeyValue();
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    /**
     * Created lazily by the GET_PARSER case; volatile so that its double-checked locking publishes
     * a fully built parser to other threads.
     */
    private static volatile Parser<VersionedKeyValue> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Starts as the empty byte string, and version_ as 0, so the getters of an unset message
     * return these defaults rather than null.
     */
    private ByteString keyValue_ = ByteString.EMPTY;
    private int version_;

    /**
     * Builders take the default instance as their starting prototype.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<VersionedKeyValue, Builder> implements MessageLiteOrBuilder {
        @Override
        public final GeneratedMessageLite F() {
            return h();
        }

        @Override
        public final GeneratedMessageLite getDefaultInstanceForType() {
            return this.defaultInstance;
        }

        public Builder() {
            super(VersionedKeyValue.getDefaultInstance());
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue.class, DEFAULT_INSTANCE);
    }

    public static VersionedKeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearVersion(VersionedKeyValue versionedKeyValue) {
        versionedKeyValue.version_ = 0;
    }

    /**
     * getClass() throws NullPointerException for a null message before the field is written;
     * byteStringField itself is stored without any check.
     */
    public static void setKeyValue(VersionedKeyValue versionedKeyValue, ByteString.f byteStringField) {
        versionedKeyValue.getClass();
        versionedKeyValue.keyValue_ = byteStringField;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Parses against DEFAULT_INSTANCE; malformed bytes raise InvalidProtocolBufferException.
     */
    public static VersionedKeyValue parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final GeneratedMessageLite.Builder c() {
        return u();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return p();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKeyValue();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Lists the backing fields in field-number order: version_ for 1, then keyValue_
                // for 3.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<VersionedKeyValue> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            // Returns 1, which reports the message as initialized; the SET case below has nothing
            // to store.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
