/*
 * Lite message with two fields, an int version at field number 1 and a byte key value at field
 * number 2. A single default instance, built and registered when the class loads, serves as the
 * prototype for builders and parsing. dynamicMethod is the generic dispatcher the base class calls
 * to create instances, builders, schema info and the parser. The static setters change a message
 * in place rather than going through the builder.
 */
package uz.myid.android.sdk;

public final class VersionedKeyValue extends LiteMessage<VersionedKeyValue, VersionedKeyValue.Builder> implements LiteMessageOrBuilder {
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    /**
     * Starts as the empty byte value, so an unset key value reads as empty rather than null.
     */
    private ByteData keyValue_ = ByteData.EMPTY;
    private static volatile MessageParser<VersionedKeyValue> PARSER;
    private int version_;
    public static final int VERSION_FIELD_NUMBER = 1;

    public static VersionedKeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearVersion(VersionedKeyValue versionedKeyValue) {
        // Changes the given message directly; resetting to 0 makes version read as unset.
        versionedKeyValue.version_ = 0;
    }

    public static void setKeyValue(VersionedKeyValue versionedKeyValue, ByteData.Literal literal) {
        // The null check covers the message only; the literal is stored as given.
        versionedKeyValue.getClass();
        versionedKeyValue.keyValue_ = literal;
    }

    public static Builder newBuilder() {
        // Builders start from the shared default instance.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedKeyValue parseFrom(ByteData byteData, ExtensionLookup extensionLookup) throws InvalidMessageException {
        // Parses with the default instance as prototype and throws InvalidMessageException on
        // malformed input.
        return LiteMessage.parseMessage(DEFAULT_INSTANCE, byteData, extensionLookup);
    }

    public final ByteData getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final LiteMessage.Builder newBuilderForType() {
        return builderForType();
    }

    @Override
    public final LiteMessage getDefaultInstanceForType() {
        return defaultForType();
    }

    static {
        VersionedKeyValue versionedKeyValue = new VersionedKeyValue();
        DEFAULT_INSTANCE = versionedKeyValue;
        // Runs when the class loads, so the default is registered before any builder, parser or
        // lookup needs it.
        LiteMessage.registerDefault(VersionedKeyValue.class, versionedKeyValue);
    }

    @Override
    public final Object dynamicMethod(LiteMessage.Operation operation) {
        switch (operation) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKeyValue();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The field names are listed in the order version_, keyValue_, matching field
                // numbers 1 and 2.
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER means only one parser is created
                // even when threads race.
                MessageParser<VersionedKeyValue> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LiteMessage.DefaultParser<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                // A memoized initialization state is not stored.
                return null;
            default:
                // Any operation not handled above throws UnsupportedOperationException.
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends LiteMessage.Builder<VersionedKeyValue, Builder> implements LiteMessageOrBuilder {
        @Override
        public final LiteMessage buildMessage() {
            // Returns buildPartial, so building does not check initialization first.
            return buildPartial();
        }

        @Override
        public final LiteMessage getDefaultInstanceForType() {
            return this.defaultInstance;
        }

        public Builder() {
            // Seeds the builder with the shared default instance.
            super(VersionedKeyValue.getDefaultInstance());
        }
    }
}
