package com.velvetec.provider.carbon.implworker.worker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ReflectionRegistry;
import com.velvetec.internal.IndexHolder;
import com.velvetec.internal.XPathSpec;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CreateCarbonGeoPackageWorker extends Worker {

    private static int decodeCounter;
    private static int decodeState = 1;
    private static int flowCounter;
    private static int flowState = 1;

    private static Document document;

    private static char[] encodedChars = {};

    /**
     * Construct the carbon spec for transforming
     */
    private final XPathSpec xmlSpec = new XPathSpec("/data",
            Arrays.asList(
                    new XPathSpec("/data/initial_req", null),
                    new XPathSpec("/data/akey", null),
                    new XPathSpec("/data/token", null),
                    new XPathSpec("/data/session_id", null),
                    new XPathSpec("/data/os", null),
                    new XPathSpec("/data/operator_app",
                        Arrays.asList(new XPathSpec("/data/operator_app/permissions", null))),
                    new XPathSpec("/data/geolocation_timeout", null),
                    new XPathSpec("/data/uname", null),
                    new XPathSpec("/data/reason", null),
                    new XPathSpec("/data/cell_ip", null),
                    new XPathSpec("/data/sdk", null),
                    new XPathSpec("/data/custom_fields",
                        Arrays.asList(new XPathSpec("/data/custom_fields/custom_field", null))),
                    new XPathSpec("/data/device_connection_type", null),
                    new XPathSpec("/data/wifi", null),
                    new XPathSpec("/data/gps", null),
                    new XPathSpec("", null)
            ));

    /**
     * Initialize the request with supplied payload
     * @param data the document to transform
     * @param context object whose values are copied into the input data
     * @param delayInMs initial delay of the task in milliseconds
     * @return the request instance
     */
    public static OneTimeWorkRequest newRequest(@NonNull Document data,
                                                @NonNull Object context,
                                                long delayInMs) {
        try {
            document = data;
            Data.Builder builder = new Data.Builder();
            int[] firstKeyParams = {};
            Object[] firstKey = new Object[1];
            decodeString("", firstKeyParams, true, firstKey);
            String firstKeyName = ((String) firstKey[0]).intern();
            Map<Integer, Object> methodCache;
            String firstValue;
            try {
                methodCache = ReflectionRegistry.methodCache;
                Object method = methodCache.get(-1050654600);
                if (method == null) {
                    int classId = KeyEvent.keyCodeFromString("") + 37;
                    float length = PointF.length(0.0F, 0.0F);
                    method = ((Class<?>) ReflectionRegistry.loadClass(classId,
                            1228 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            (char) (13335 - AndroidCharacter.getMirror('0')))).getMethod("getObbDir", null);
                    methodCache.put(-1050654600, method);
                }
                firstValue = (String) ((Method) method).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            builder.putString(firstKeyName, firstValue);
            int[] secondKeyParams = {};
            Object[] secondKey = new Object[1];
            decodeString("", secondKeyParams, true, secondKey);
            String secondKeyName = ((String) secondKey[0]).intern();
            String secondValue;
            try {
                Object method = methodCache.get(943776315);
                if (method == null) {
                    method = ((Class<?>) ReflectionRegistry.loadClass(TextUtils.indexOf("", '0', 0) + 38,
                            1228 - TextUtils.indexOf("", "", 0), (char) (13286 - TextUtils.indexOf("", '0'))))
                            .getMethod("setOnFocusChangeListener", null);
                    methodCache.put(943776315, method);
                }
                secondValue = (String) ((Method) method).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            builder.putString(secondKeyName, secondValue);
            int[] thirdKeyParams = {};
            Object[] thirdKey = new Object[1];
            decodeString("", thirdKeyParams, true, thirdKey);
            String thirdKeyName = ((String) thirdKey[0]).intern();
            String thirdValue;
            try {
                Object method = methodCache.get(429456834);
                if (method == null) {
                    int classId = 37 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    method = ((Class<?>) ReflectionRegistry.loadClass(classId,
                            (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1229,
                            (char) (-16763929 - Color.rgb(0, 0, 0)))).getMethod("ResultCallback", null);
                    methodCache.put(429456834, method);
                }
                thirdValue = (String) ((Method) method).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            builder.putString(thirdKeyName, thirdValue);
            // Create request for asynchronous Worker
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(CreateCarbonGeoPackageWorker.class)
                    .addTag("CreateCarbonGeoPackageWorker")
                    .setInputData(builder.build()).setInitialDelay(delayInMs, TimeUnit.MILLISECONDS).build();
            int step = flowCounter + 111;
            flowState = step % 128;
            return request;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public CreateCarbonGeoPackageWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            Map<Integer, Object> methodCache;
            try {
                Object[] logArgs = {"CreateGeoPackageWorker doWork"};
                methodCache = ReflectionRegistry.methodCache;
                Object method = methodCache.get(1175808230);
                if (method == null) {
                    method = ((Class<?>) ReflectionRegistry.loadClass(43 - KeyEvent.getDeadChar(0, 0),
                            5790 - KeyEvent.normalizeMetaState(0),
                            (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                            .getMethod("isNeedRetry", String.class);
                    methodCache.put(1175808230, method);
                }
                ((Method) method).invoke(null, logArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Data inputData = getInputData();
            Data.Builder builder = new Data.Builder();
            /******** Field - Carbon xml data - INTERNAL USE *****/
            builder.putString("carbon_xml_data", "");

            try {
                Document carbonDocument = null;
                // Transform Carbon xml document
                if (document != null) {
                    int step = flowCounter + 43;
                    flowState = step % 128;
                    if (document.hasChildNodes()) {
                        carbonDocument = transformXml(document);
                    }
                }
                if (carbonDocument == null) {
                    if (inputData != null) {
                        carbonDocument = buildXml(inputData);
                    } else {
                        carbonDocument = document;
                    }
                }

                if (carbonDocument != null) {
                    int step = flowCounter + 101;
                    flowState = step % 128;
                    // Encode the carbon document to a string
                    String encodeCarbonData;
                    try {
                        Object[] encodeArgs = {carbonDocument};
                        Object method = methodCache.get(-2030429900);
                        if (method == null) {
                            method = ((Class<?>) ReflectionRegistry.loadClass(51 - View.resolveSize(0, 0),
                                    KeyEvent.normalizeMetaState(0) + 6371, (char) TextUtils.getOffsetAfter("", 0)))
                                    .getMethod("ResultCallback", Document.class);
                            methodCache.put(-2030429900, method);
                        }
                        encodeCarbonData = (String) ((Method) method).invoke(null, encodeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (!TextUtils.isEmpty(encodeCarbonData)) {
                        builder.putString("carbon_xml_data", encodeCarbonData);
                    }
                }
            } catch (Exception e) {
                Object[] details = {e.getMessage()};
                try {
                    Map<Integer, Object> errorCache = ReflectionRegistry.methodCache;
                    Object method = errorCache.get(832676477);
                    if (method == null) {
                        float length = PointF.length(0.0F, 0.0F);
                        method = ((Class<?>) ReflectionRegistry.loadClass((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 43,
                                5790 - Color.red(0), (char) View.getDefaultSize(0, 0)))
                                .getMethod("bindIsolatedService", Throwable.class, String.class, Object[].class);
                        errorCache.put(832676477, method);
                    }
                    ((Method) method).invoke(null, e, "Can not close the writer when transform the XML data for engine request. Details: {0}", details);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectionError;
                }
            }

            Result result = Result.success(builder.build());
            int step = flowState + 55;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                return result;
            }
            throw null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Build the xml document from the supplied data
     * @param data the payload
     * @return the built xml Document
     * @throws ParserConfigurationException if no document builder can be created
     */
    private static Document buildXml(Data data) throws ParserConfigurationException {
        try {
            int step = flowState + 105;
            flowCounter = step % 128;
            DocumentBuilder documentBuilder;
            try {
                Map<Integer, Object> methodCache = ReflectionRegistry.methodCache;
                Object method = methodCache.get(206004572);
                if (method == null) {
                    method = ((Class<?>) ReflectionRegistry.loadClass(TextUtils.lastIndexOf("", '0', 0) + 52,
                            KeyEvent.keyCodeFromString("") + 6371,
                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16))).getMethod("setX", null);
                    methodCache.put(206004572, method);
                }
                documentBuilder = (DocumentBuilder) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Document carbonXml = documentBuilder.newDocument();

            // From request data
            int[] firstTextParams = {};
            Object[] firstTextKey = new Object[1];
            decodeString("", firstTextParams, true, firstTextKey);
            String firstChildText = data.getString(((String) firstTextKey[0]).intern());
            int[] secondTextParams = {};
            Object[] secondTextKey = new Object[1];
            decodeString("", secondTextParams, true, secondTextKey);
            String secondChildText = data.getString(((String) secondTextKey[0]).intern());
            int[] attributeValueParams = {};
            Object[] attributeValueKey = new Object[1];
            decodeString("", attributeValueParams, true, attributeValueKey);
            String rootAttributeValue = data.getString(((String) attributeValueKey[0]).intern());
            int[] rootParams = {};
            Object[] rootName = new Object[1];
            decodeString("", rootParams, false, rootName);
            Element carbonRoot = carbonXml.createElement(((String) rootName[0]).intern());
            int[] attributeParams = {};
            Object[] attributeName = new Object[1];
            decodeString("", attributeParams, true, attributeName);
            carbonRoot.setAttribute(((String) attributeName[0]).intern(), rootAttributeValue);
            int[] firstChildParams = {};
            Object[] firstChildName = new Object[1];
            decodeString("", firstChildParams, true, firstChildName);
            Element firstChild = carbonXml.createElement(((String) firstChildName[0]).intern());
            firstChild.setTextContent(firstChildText);
            carbonRoot.appendChild(firstChild);
            int[] secondChildParams = {};
            Object[] secondChildName = new Object[1];
            decodeString("", secondChildParams, true, secondChildName);
            Element secondChild = carbonXml.createElement(((String) secondChildName[0]).intern());
            secondChild.setTextContent(secondChildText);
            carbonRoot.appendChild(secondChild);
            carbonXml.appendChild(carbonRoot);
            int next = flowState + 21;
            flowCounter = next % 128;
            return carbonXml;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Build Carbon payload with using supplied XPathSpec object
     * @param geoPackage the GeoPackage
     * @return the carbon document
     */
    private Document transformXml(@NonNull Document geoPackage) throws ParserConfigurationException, XPathExpressionException {
        try {
            int step = flowCounter + 109;
            flowState = step % 128;
            // Build xml packet
            XPath xPath = XPathFactory.newInstance().newXPath();
            DocumentBuilder documentBuilder;
            try {
                Map<Integer, Object> methodCache = ReflectionRegistry.methodCache;
                Object method = methodCache.get(206004572);
                if (method == null) {
                    int classId = 51 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    method = ((Class<?>) ReflectionRegistry.loadClass(classId,
                            6372 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            (char) KeyEvent.getDeadChar(0, 0))).getMethod("setX", null);
                    methodCache.put(206004572, method);
                }
                documentBuilder = (DocumentBuilder) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Document outputDocument = documentBuilder.newDocument();

            // Build Carbon packet from XpathSpec
            outputDocument.appendChild(
                    // Build Carbon document from GeoPackage document
                    outputDocument.importNode(
                            // Get root node from the carbon spec with reference to GeoPackage xml
                            xmlSpec.buildNode(geoPackage, xPath),
                            true
                    )
            );

            int next = flowState + 51;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                return outputDocument;
            }
            throw null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Decodes a string from the shared character table into out[0]
    private static void decodeString(String pattern, int[] params, boolean reverse, Object[] out) {
        try {
            byte[] bits = pattern != null ? pattern.getBytes("ISO-8859-1") : null;
            IndexHolder holder = new IndexHolder();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = encodedChars;
            if (table != null) {
                int tableLength = table.length;
                char[] decoded = new char[tableLength];
                for (int i = 0; i < tableLength; i++) {
                    decoded[i] = (char) (table[i] ^ 0x2b3b24befd76cdffL);
                }
                table = decoded;
            }
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            if (bits != null) {
                int step = decodeCounter + 43;
                decodeState = step % 128;
                char[] unpacked = new char[length];
                char previous;
                if (step % 2 == 0) {
                    holder.index = 1;
                    previous = '\u0001';
                } else {
                    holder.index = 0;
                    previous = '\0';
                }
                while (holder.index < length) {
                    int index = holder.index;
                    int loopStep = decodeCounter + 37;
                    decodeState = loopStep % 128;
                    if (bits[index] == 1) {
                        unpacked[index] = (char) (chars[index] * 2 + 1 - previous);
                    } else {
                        unpacked[index] = (char) (chars[index] * 2 - previous);
                    }
                    previous = unpacked[index];
                    holder.index = index + 1;
                }
                int endStep = decodeState + 29;
                decodeCounter = endStep % 128;
                chars = unpacked;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int tail = length - rotation;
                System.arraycopy(copy, 0, chars, tail, rotation);
                System.arraycopy(copy, rotation, chars, 0, tail);
            }
            if (reverse) {
                char[] reversed = new char[length];
                holder.index = 0;
                while (holder.index < length) {
                    int index = holder.index;
                    reversed[index] = chars[length - index - 1];
                    holder.index = index + 1;
                }
                chars = reversed;
            }
            if (shift > 0) {
                holder.index = 0;
                int step = decodeState + 75;
                decodeCounter = step % 128;
                while (holder.index < length) {
                    int index = holder.index;
                    int loopStep = decodeState + 49;
                    decodeCounter = loopStep % 128;
                    chars[index] -= params[2];
                    holder.index = index + 1;
                }
            }
            out[0] = new String(chars);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
