/*
 * Wraps license text given at construction as a license source. loadLicense turns the stored text
 * into a LicenseDocument, and parse turns such a document into a DOM Element by passing a new XML
 * Document and the license to a method that is looked up by reflection and cached in ClientCache.
 * getFormatName returns a 9-character name built by the local character decoder. Each method also
 * steps the static counters indexA and indexB modulo 128, and several paths choose between
 * returning and throwing by the parity of that sum, so results depend on earlier calls across all
 * instances.
 */
package com.velvetec.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.velvetec.client.ClientCache;
import com.velvetec.core.LicenseDocument;

import java.lang.reflect.Method;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class TextLicense extends LicenseBase {
    /**
     * Stores the license text unchanged and passes the request to the LicenseBase constructor.
     */
    public TextLicense(LicenseRequest licenseRequest, String fileContent) {
        super(licenseRequest);
        this.licenseText = fileContent;
    }

    @Override
    public final Object loadLicense(Context context) {
        // With indexA at its initial 0, next is 39, which is odd, so the document is returned. An
        // even sum builds the document and then throws a NullPointerException through throw null.
        int next = indexA + 39;
        indexB = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return toLicenseDocument();
        }
        toLicenseDocument();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final Element parse(Object obj) {
        // With indexA at 0, next is 77, which is odd, so branch is 1 and only parseXml runs. An
        // even sum parses and then raises an ArithmeticException from the division by zero.
        int next = indexA + 77;
        indexB = next % 128;
        int branch = next % 2 == 0 ? 0 : 1;
        // The cast throws ClassCastException unless obj is a LicenseDocument, such as the value
        // loadLicense returns.
        LicenseDocument licenseDocument = (LicenseDocument) obj;
        Element element;
        if (branch != 0) {
            element = parseXml(licenseDocument);
        } else {
            element = parseXml(licenseDocument);
            try {
                int trap = 4 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return element;
    }

    @Override
    @NonNull
    public final String getFormatName() {
        int next = indexB + 87;
        indexA = next % 128;
        int parity = next % 2;
        // The key is the calling thread's priority plus 20, shifted right by 6. For Android's
        // priority range of -20 to 19 this gives 0.
        char key = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        // Color.alpha(0) and combineMeasuredStates(0, 0) are both 0, so decode reads 9 characters
        // starting at offset 0.
        int offset = Color.alpha(0);
        int length = View.combineMeasuredStates(0, 0) + 9;
        Object[] out = new Object[1];
        decode(key, offset, length, out);
        // Interning returns the canonical String instance, so repeated calls share one object.
        String name = ((String) out[0]).intern();
        int next2 = indexA + 81;
        indexB = next2 % 128;
        int parity2 = next2 % 2;
        return name;
    }

    private LicenseDocument toLicenseDocument() {
        // With indexA at 0, next is 115 (branch 33) and next2 is 59 (odd), so the parsed document
        // is returned. If either sum is even, the text is parsed and then a NullPointerException
        // is thrown.
        int next = indexA + 115;
        indexB = next % 128;
        int branch = next % 2 == 0 ? 75 : 33;
        String str = this.licenseText;
        if (branch == 33) {
            LicenseDocument fromString = LicenseDocument.fromString(str);
            int next2 = indexA + 59;
            indexB = next2 % 128;
            if ((next2 % 2 == 0 ? 15 : 21) != 15) {
                return fromString;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        LicenseDocument.fromString(str);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static Element parseXml(LicenseDocument licenseDocument) {
        try {
            int next = indexA + 103;
            indexB = next % 128;
            int parity = next % 2;
            Document newDocument = XmlDocuments.newDocument();
            Element element;
            try {
                Object[] args = new Object[2];
                args[1] = licenseDocument;
                args[0] = newDocument;
                // The Method is resolved on the first miss and stored under a fixed integer key in
                // the shared ClientCache map, and later calls reuse it.
                Map<Integer, Object> cache = ClientCache.methodCache;
                Object method = cache.get(-1626492889);
                if (method == null) {
                    method = ((Class) ClientCache.resolveClass((ViewConfiguration.getLongPressTimeout()
                            >> 16) + 51, 6371 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            (char) KeyEvent.getDeadChar(0, 0)))
                            .getMethod("ResultCallback", Document.class, LicenseDocument.class);
                    cache.put(-1626492889, method);
                }
                // Invoked as a static method (null receiver) with the new document first and the
                // license second, matching the parameter types given to getMethod.
                element = (Element) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                // Reflection wraps exceptions from the target in InvocationTargetException.
                // Rethrowing the cause lets callers see the original exception type.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int next2 = indexB + 109;
            indexA = next2 % 128;
            int parity2 = next2 % 2;
            return element;
        } catch (Throwable error) {
            // sneakyThrow lets checked reflective exceptions leave this method without a throws
            // clause.
            throw sneakyThrow(error);
        }
    }

    /**
     * Raw text from the constructor. It is parsed again on each loadLicense call instead of being
     * cached.
     */
    private final String licenseText;
    /**
     * indexA and indexB are static counters shared by every instance, and the modulo keeps each
     * one in 0..127.
     */
    private static int indexB = 1;
    private static int indexA;
    private static int decodeIndexA;
    private static int decodeIndexB = 1;
    /**
     * Combined with a fixed constant inside decode to form the multiplier applied to each index.
     */
    private static long decodeKey = 6411150591293410954L;
    private static char[] encodedChars = {};

    /**
     * Decodes {@code length} characters of {@link #encodedChars} starting at {@code offset} into {@code out[0]}.
     */
    private static void decode(char key, int offset, int length, Object[] out) {
        // DecodeState only carries the loop index through the two passes.
        DecodeState state = new DecodeState();
        long[] values = new long[length];
        state.index = 0;
        while (true) {
            int index = state.index;
            if (index < length) {
                int next = decodeIndexA + 9;
                decodeIndexB = next % 128;
                int parity = next % 2;
                // First pass: each encoded char is XORed with a constant, then with its index
                // times the derived multiplier, then with key. The second pass narrows each long
                // to a char and keeps its low 16 bits.
                values[index] = (char) (int) (encodedChars[offset + index] ^ 0x9b29ddfdb0a623d5L)
                        ^ index * (0x9b29ddfdb0a623d5L ^ decodeKey) ^ key;
                index++;
                state.index = index;
                continue;
            }
            char[] chars = new char[length];
            state.index = 0;
            while (true) {
                int index2 = state.index;
                if ((index2 < length ? 0 : 1) != 0) {
                    String result = new String(chars);
                    int next = decodeIndexA + 97;
                    decodeIndexB = next % 128;
                    if (next % 2 != 0) {
                        out[0] = result;
                        return;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                chars[index2] = (char) (int) values[index2];
                index2++;
                state.index = index2;
                int next = decodeIndexB + 77;
                decodeIndexA = next % 128;
                int parity = next % 2;
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(e), so the compiler
        // treats the call as ending the method.
        throw (T) thrown;
    }
}
