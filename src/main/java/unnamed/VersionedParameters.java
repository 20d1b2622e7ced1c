/*
 * A protobuf-lite message holding an int version and a Parameters message. GeneratedMessageLite
 * supplies parsing, building and serialising by calling dynamicMethod. That method returns new
 * instances, builders, the field layout, the shared default instance or a lazily created parser.
 * Builder edits its own copy through copyOnWrite and the private setters. The static block must
 * run first, because builders, parsing and parser creation all start from DEFAULT_INSTANCE.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class VersionedParameters extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite<VersionedParameters, VersionedParameters.Builder> implements com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static final VersionedParameters DEFAULT_INSTANCE;
    private static volatile com.google.crypto.tink.shaded.protobuf.Parser<VersionedParameters> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private Parameters params_;
    private int version_;

    private VersionedParameters() {
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedParameters();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Names of the backing fields, in field order, which the runtime uses to read and
                // write them when it builds the message info.
                Object[] objects = {"version_", "params_"};
                return com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER. The unlocked read serves the
                // common case, and the second read inside the lock keeps two threads from each
                // creating a parser.
                com.google.crypto.tink.shaded.protobuf.Parser<VersionedParameters> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedParameters.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized, so the set case has nothing to store.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<VersionedParameters, Builder> implements com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(VersionedParameters.DEFAULT_INSTANCE);
        }

        public Builder setParams(Parameters params) {
            // copyOnWrite runs first so the builder never changes a message that has already been
            // built or is the shared default instance.
            copyOnWrite();
            ((VersionedParameters) this.instance).setParams(params);
            return this;
        }

        public Builder setVersion(int version) {
            copyOnWrite();
            ((VersionedParameters) this.instance).setVersion(version);
            return this;
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Parses data against the DEFAULT_INSTANCE schema with the given extension registry. Malformed
     * input raises InvalidProtocolBufferException.
     */
    public static VersionedParameters parseFrom(com.google.crypto.tink.shaded.protobuf.i data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    private void setParams(Parameters params) {
        // getClass throws NullPointerException for a null params, so a null is never stored
        // through the builder.
        params.getClass();
        this.params_ = params;
    }

    private void setVersion(int version) {
        this.version_ = version;
    }

    public Parameters getParams() {
        Parameters params = this.params_;
        // An unset params reads as the Parameters default instance rather than null, and an unset
        // version reads as 0.
        return params == null ? Parameters.getDefaultInstance() : params;
    }

    public int getVersion() {
        return this.version_;
    }

    static {
        // Registering the default instance lets the runtime find it by class. It happens at class
        // load, before dynamicMethod or newBuilder can read DEFAULT_INSTANCE.
        VersionedParameters instance = new VersionedParameters();
        DEFAULT_INSTANCE = instance;
        com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.registerDefaultInstance(VersionedParameters.class, instance);
    }
}
