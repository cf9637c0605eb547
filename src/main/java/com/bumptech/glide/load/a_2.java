/*
 * Asks an ordered list of image header parsers for an image's orientation or type and returns the
 * first answer that is not "unknown" (-1 or UNKNOWN). The stream versions mark the stream once and
 * reset it after every parser, so each parser reads from the same starting byte. The buffer
 * version rewinds the buffer after every parser for the same reason.
 */
package com.bumptech.glide.load;

import static com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class a_2 {
    public static int a(
            @NonNull ArrayPool byteArrayPool,
            @Nullable InputStream is,
            @NonNull List<ImageHeaderParser> parsers) throws IOException {
        // A null stream gives -1 without asking any parser.
        if (is == null) {
            return -1;
        }

        // The loop depends on mark and reset, so a stream without them is wrapped in a pooled
        // buffered stream. Only the local reference changes; the caller's stream is read through
        // the wrapper.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // 5 * 1024 * 1024 = 5,242,880 bytes. Under the InputStream contract, reset is only
        // guaranteed if no parser reads further than this past the mark.
        final int MARK_POSITION = 5 * 1024 * 1024;
        is.mark(MARK_POSITION);
        int orientation = -1;

        for (int i = 0, size = parsers.size(); i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            //Wrap the ImageHeaderParser call in a try/finally to ensure that errors propagate
            //while preserving the reset call to the input stream.
            try {
                orientation = parser.getOrientation(is, byteArrayPool);
            } finally {
                is.reset();
            }

            // -1 means the parser could not tell, so the next parser is asked. For example, if the
            // parsers return -1 and then 6, the result is 6 and a third parser is never called.
            if (orientation != -1) {
                break;
            }
        }

        return orientation;
    }

    @NonNull
    public static ImageHeaderParser.ImageType b(
            @NonNull ArrayPool byteArrayPool,
            @Nullable InputStream is,
            @NonNull List<ImageHeaderParser> parsers) throws IOException {
        if (is == null) {
            return UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        final int MARK_POSITION = 5 * 1024 * 1024;
        is.mark(MARK_POSITION);

        for (int i = 0, size = parsers.size(); i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            //Wrap the ImageHeaderParser call in a try/finally to ensure that errors propagate
            //while preserving the reset call to the input stream.
            final ImageHeaderParser.ImageType type;
            try {
                type = parser.getType(is);
            } finally {
                is.reset();
            }

            // The first known type wins, and any later parsers are skipped.
            if (type != UNKNOWN) {
                return type;
            }
        }

        return UNKNOWN;
    }

    @NonNull
    public static ImageHeaderParser.ImageType c(
            @NonNull List<ImageHeaderParser> parsers,
            @Nullable ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return UNKNOWN;
        }

        for (int i = 0, size = parsers.size(); i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);

            final ImageHeaderParser.ImageType type;
            try {
                type = parser.getType(buffer);
            } finally {
                // Rewinding in finally restores the start position for the next parser, even if
                // getType throws.
                com.bumptech.glide.util.ByteBufferUtil.rewind(buffer);
            }

            if (type != UNKNOWN) {
                return type;
            }
        }

        return UNKNOWN;
    }
}
