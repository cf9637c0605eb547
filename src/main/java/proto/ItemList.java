/*
 * A protocol buffer lite message that holds a repeated list of Item messages under field number 1,
 * plus any unknown fields kept as raw bytes. Parsing goes through PARSER, which runs the stream
 * constructor. The Builder collects items by merging other messages or parsed input, and
 * buildPartial hands its list to a new ItemList. Lists are shared between builder and message
 * where possible: bit 0 of bitField0_ (and of mutableBits while parsing) records whether the
 * current list is a private mutable copy, and the list is wrapped as unmodifiable before it is
 * handed out. The serialized size and the initialization check are memoized, with -1 meaning not
 * yet computed.
 */
package proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.AbstractMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser;
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLiteOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class ItemList extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final AbstractParser PARSER;
    public static final ItemList DEFAULT_INSTANCE;

    /**
     * -1 means unchecked, 0 false and 1 true. isInitialized sets it to 1 on its first call, so
     * build never throws here.
     */
    public byte memoizedIsInitialized;
    /**
     * This stays -1 until getSerializedSize first runs, and every later call reuses the stored
     * value.
     */
    public int memoizedSerializedSize;
    public final ByteString unknownFields;
    public List<Item> items_;

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        public int bitField0_;
        /**
         * The list starts as the shared immutable empty list. Bit 0 clear means the builder does
         * not own a mutable copy, so it must copy before adding.
         */
        public List<Item> itemsList = Collections.emptyList();

        @Override
        public final AbstractMessageLite.Builder b_6(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            mergeFrom(input, extensionRegistry);
            return this;
        }

        @Override
        public final GeneratedMessageLite.Builder c_5() {
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final Object clone() throws CloneNotSupportedException {
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final MessageLite build() {
            ItemList result = buildPartial();
            if (!result.isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return result;
        }

        public final ItemList buildPartial() {
            ItemList result = new ItemList(this);
            // Once the list is handed to the message it is wrapped and marked not owned, so a
            // later merge on this builder copies it instead of changing the built message's items.
            if ((bitField0_ & 1) == 1) {
                itemsList = Collections.unmodifiableList(itemsList);
                bitField0_ = bitField0_ & ~1;
            }
            result.items_ = itemsList;
            return result;
        }

        @Override
        public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
            mergeFrom((ItemList) other);
            return this;
        }

        public final void mergeFrom(ItemList other) {
            // Merging the default instance is an identity check and a no-op; its unknown fields
            // are not concatenated either.
            if (other == ItemList.DEFAULT_INSTANCE) {
                return;
            }
            if (!other.items_.isEmpty()) {
                // An empty builder adopts the other list without copying. For example, after
                // merging [a, b] into an empty builder and then [c], the second merge copies [a,
                // b] into an ArrayList, sets bit 0 and appends c, giving [a, b, c].
                if (itemsList.isEmpty()) {
                    itemsList = other.items_;
                    bitField0_ = bitField0_ & ~1;
                } else {
                    if ((bitField0_ & 1) != 1) {
                        itemsList = new ArrayList<>(itemsList);
                        bitField0_ = bitField0_ | 1;
                    }
                    itemsList.addAll(other.items_);
                }
            }
            // The other message's unknown bytes are appended after this builder's own.
            setUnknownFields(getUnknownFields().concat(other.unknownFields));
        }

        public final void mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            ItemList parsedMessage = null;
            try {
                parsedMessage = (ItemList) ItemList.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException exception) {
                // On malformed input, the partial message is still merged in finally before the
                // exception propagates, so items read before the error stay in the builder.
                parsedMessage = (ItemList) exception.getUnfinishedMessage();
                throw exception;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
        }

        @Override
        public final MessageLite.Builder q(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            mergeFrom(input, extensionRegistry);
            return this;
        }
    }

    public ItemList(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    public ItemList() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteString.EMPTY;
    }

    public ItemList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // This default gives a message with no field-1 entries an empty list rather than null.
        this.items_ = Collections.emptyList();
        ByteString.Output unknownFields2 = ByteString.newOutput();
        CodedOutputStream unknownFieldsOutput = CodedOutputStream.newInstance(unknownFields2, 1);
        boolean done = false;
        int mutableBits = 0;
        try {
            while (!done) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    done = true;
                } else if (readTag == 10) {
                    if ((mutableBits & 1) != 1) {
                        this.items_ = new ArrayList<>();
                        mutableBits |= 1;
                    }
                    ((List) this.items_).add(input.readMessage(Item.PARSER, extensionRegistry));
                } else if (!input.skipField(readTag, unknownFieldsOutput)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException exception) {
            exception.setUnfinishedMessage(this);
            throw exception;
        } catch (IOException ioe) {
            // Other IOExceptions are rewrapped so callers only ever see
            // InvalidProtocolBufferException, carrying the partial message.
            InvalidProtocolBufferException exception2 = new InvalidProtocolBufferException(ioe.getMessage());
            exception2.setUnfinishedMessage(this);
            throw exception2;
        } finally {
            // Only a list created during this parse is wrapped; otherwise the empty list set above
            // remains.
            if ((mutableBits & 1) == 1) {
                this.items_ = Collections.unmodifiableList(this.items_);
            }
            try {
                // The flush must happen before the bytes are read out, or buffered unknown-field
                // bytes would be missing. A flush failure is ignored, and unknownFields is still
                // assigned.
                unknownFieldsOutput.flush();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFields2.toByteString();
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // The size is computed first, which memoizes this message's size and each item's size
        // before writeMessage writes the length prefixes.
        getSerializedSize();
        for (int i = 0; i < this.items_.size(); i++) {
            output.writeMessage(1, this.items_.get(i));
        }
        // Unknown fields are written raw after the items, so they survive a parse-and-write round
        // trip.
        output.writeRawBytes(this.unknownFields);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < this.items_.size(); i++) {
            // Each entry counts its tag, its length prefix and its body. For example, an item
            // whose body is 3 bytes adds 1 + 1 + 3 = 5.
            size += CodedOutputStream.computeMessageSize(1, this.items_.get(i));
        }
        size += this.unknownFields.size();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        // The new builder adopts this message's unmodifiable list without copying, and copies it
        // only when items are added.
        Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }

    static {
        PARSER = new AbstractParser() {
            @Override
            public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ItemList(input, extensionRegistry);
            }
        };
        // The no-argument constructor leaves items_ unset, so it is set here. mergeFrom compares
        // against this exact instance by identity.
        DEFAULT_INSTANCE = new ItemList();
        DEFAULT_INSTANCE.items_ = Collections.emptyList();
    }
}
