/*
 * Defines a protobuf-lite message on the protobuf runtime shaded inside Tink, with field number 1
 * for an int version and 2 for an int keySize. parseFrom decodes bytes against the shared default
 * instance. The runtime calls dynamicMethod to get that instance, a lazily built parser, the field
 * layout and new instances or builders. The default instance is created and registered with the
 * runtime in the static initializer.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

public  final class KeyFormat extends
        GeneratedMessageLite<
        KeyFormat, KeyFormat.Builder> implements
        MessageLiteOrBuilder {
    private KeyFormat() {
    }
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    /**
     * Written by the protobuf runtime through the message info. This class declares no setter, so
     * a message parsed without the field reads as 0.
     */
    private int keySize_;

    public int getKeySize() {
        return keySize_;
    }

    public static final int VERSION_FIELD_NUMBER = 1;
    // Read and written by the protobuf runtime through the message info below.
    private int version_;

    /**
     * Delegates to GeneratedMessageLite, which uses DEFAULT_INSTANCE to create and fill a new
     * message. Malformed data raises InvalidProtocolBufferException.
     */
    public static KeyFormat parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking. The volatile PARSER is read once without a lock and
                // again inside it, so concurrent first calls create at most one parser.
                Parser<KeyFormat> parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Always reports 1, meaning initialized, so no initialization check on this
                // message can fail.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            case BUILD_MESSAGE_INFO: {
                // Field names that the runtime binds to by reflection, so renaming version_ or
                // keySize_ requires changing these strings too.
                Object[] objects = {
                        "version_",
                        "keySize_",
                };
                String info =
                        "";
                return newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case NEW_MUTABLE_INSTANCE: {
                return new KeyFormat();
            }
            case NEW_BUILDER: {
                return new KeyFormat.Builder();
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final KeyFormat DEFAULT_INSTANCE;
    static {
        // Registered with the runtime so the default instance can be found by class.
        KeyFormat defaultInstance = new KeyFormat();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                KeyFormat.class, defaultInstance);
    }

    private static volatile Parser<KeyFormat> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<
            KeyFormat, KeyFormat.Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
