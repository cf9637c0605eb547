/*
 * Keeps a table of Android sensors keyed by sensor type, fills it from a settings object,
 * registers one shared listener for the stored entries and passes each reading to the matching
 * SensorRecord. dispatchRebind reads four sensor configurations (accelerometer, gyroscope,
 * pressure, magnetic field) from its argument through cached reflective calls and stores the
 * enabled ones. registerAll then gets a SensorManager, builds the listener and registers each
 * stored sensor, and stop unregisters it. The table must be filled before registerAll, since only
 * the entries present at that point get registered. Failures are not thrown; they are passed, with
 * a decoded message, to a static method loaded by reflection, and most methods also advance the
 * shared static counters guardA and guardB.
 */
package com.velvetec.util;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ClassProvider;
import com.velvetec.core.SensorReading;
import com.velvetec.core.SensorRecord;
import com.velvetec.internal.CharCipher;
import com.velvetec.internal.IndexHolder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One instance owns its table, its manager and its listener, so registerAll and stop must be
 * called on the same instance.
 */
public final class SensorCollector {
  /**
   * Scratch counters that the two decode methods rewrite mod 128; they carry no sensor data.
   */
  private static int stateIndex;
  private static int stateToggle = 1;
  /**
   * keyLow feeds decodeChars and keyHigh feeds decodeString; each is XORed with a fixed constant
   * before use, so changing either one changes every string decoded from it.
   */
  private static long keyLow = -8963425931068466427L;
  private static long keyHigh = -2231577908363425808L;
  /**
   * Shared counters that most methods update mod 128; their parity selects between several
   * branches below, so they depend on the order of earlier calls.
   */
  private static int guardA;
  private static int guardB = 1;
  /**
   * Source characters for decodeChars, read from each caller's start position for its length.
   */
  private static char[] encodedChars = {};
  /**
   * Set by registerAll and read by stop; it stays null until registerAll has run, and in that case
   * stop returns early.
   */
  private SensorManager sensorManager;
  /**
   * Entries are keyed by the Android sensor type constant (1 accelerometer, 2 magnetic field, 4
   * gyroscope, 6 pressure); a later put for the same type replaces the earlier record.
   */
  private final SparseArray<SensorRecord> sensorsByType = new SparseArray<>();
  /**
   * Created by createListener during registerAll; the same instance is passed to every
   * registerListener call and to unregisterListener in stop.
   */
  private SensorEventListener sensorListener = null;

  /**
   * Stores the pressure entry (type 6), which carries a result callback and value bounds instead
   * of a single value, under the same rule as addSensor: enabled must be true and rate and period
   * must both be positive. For example, rate 0 or period 0 leaves the table unchanged, and a
   * second accepted call replaces the earlier type 6 entry.
   */
  private void registerSensor(String label, long period, int rate, boolean enabled, SensorRecord.ResultCallback callback, SensorRecord.Bounds bounds) {
    int counter = guardB + 87;
    guardA = counter % 128;
    if (counter % 2 == 0) {
      if (enabled && rate > 0 && period > 0L) {
        this.sensorsByType.put(6, new SensorRecord(6, label, period, rate, callback, bounds));
        int next = guardA + 87;
        guardB = next % 128;
      }
      return;
    }
    throw null;
  }

  // Decodes an obfuscated string into out[0].
  private static void decodeString(String value, int seed, Object[] out) {
    // Turns the input into chars and runs CharCipher.decrypt with a key derived from keyHigh and
    // the caller's seed. From position 4 onward, each char is then XORed with one of the first
    // four chars (index % 4) and with (index - 4) times the same key. The first four chars serve
    // only as mixing material and are left out of the result.
    Object source = value;
    int counter = stateToggle + 121;
    stateIndex = counter % 128;
    if (counter % 2 == 0) {
      if (value != null) {
        source = value.toCharArray();
        int next = stateIndex + 125;
        stateToggle = next % 128;
      }
      char[] chars = (char[]) source;
      CharCipher cipher = new CharCipher();
      char[] decoded = CharCipher.decrypt(keyHigh ^ 0xFD2D512A23D846B8L, chars, seed);
      cipher.index = 4;
      while (true) {
        int index = cipher.index;
        if (index >= decoded.length) {
          break;
        }
        int step = stateToggle + 33;
        stateIndex = step % 128;
        int shift = cipher.shift = index - 4;
        // Example: at index 6 the char is XORed with decoded[2] and with 2 times the key, and the
        // char cast then keeps the low 16 bits.
        long mixed = decoded[index] ^ decoded[index % 4];
        decoded[index] = (char) (int) (shift * (keyHigh ^ 0xFD2D512A23D846B8L) ^ mixed);
        index++;
        cipher.index = index;
      }
      // The result is decoded.length - 4 chars long, taken from position 4 onward.
      out[0] = new String(decoded, 4, decoded.length - 4);
      return;
    }
    throw null;
  }

  // Decodes length chars of encodedChars starting at start into out[0].
  private static void decodeChars(int start, char key, int length, Object[] out) {
    // Runs two passes. The first builds each value from encodedChars[start + i], XORed with a
    // fixed constant, with i times (that constant XOR keyLow), and with key, then narrows it to a
    // char. The second copies those values into a char array. A caller must keep start + length
    // within encodedChars, or the read throws ArrayIndexOutOfBoundsException.
    IndexHolder holder = new IndexHolder();
    long[] values = new long[length];
    holder.index = 0;
    int counter = stateToggle + 101;
    stateIndex = counter % 128;
    while (true) {
      int index = holder.index;
      if (index >= length) {
        break;
      }
      // Example: for i = 0 the position term is zero, so only the constant and the key are mixed
      // in; each later position adds i times the mixed key.
      values[index] = (char) (int) (encodedChars[start + index] ^ 0x9B29DDFDB0A623D5L)
          ^ index * (0x9B29DDFDB0A623D5L ^ keyLow) ^ key;
      index++;
      holder.index = index;
      counter = stateToggle + 47;
      stateIndex = counter % 128;
    }

    char[] chars = new char[length];
    holder.index = 0;
    while (true) {
      int index = holder.index;
      if (index >= length) {
        break;
      }
      int step = stateToggle + 111;
      stateIndex = step % 128;
      // The first pass already cast each value to char range, so this narrowing leaves the numbers
      // unchanged.
      chars[index] = (char) (int) values[index];
      index++;
      holder.index = index;
    }

    out[0] = new String(chars);
  }

  /**
   * Static access to a collector's table, used by the listener to find the record for an incoming
   * event's sensor type. It returns the live SparseArray, not a copy.
   */
  public static SparseArray getSensorMap(SensorCollector collector) {
    int counter = guardA + 37;
    guardB = counter % 128;
    boolean even = counter % 2 == 0;
    SparseArray<SensorRecord> sensors = collector.sensorsByType;
    if (!even) {
      return sensors;
    }
    throw null;
  }

  private void createListener() {
    // Captured so the anonymous listener can reach this collector's table through getSensorMap.
    final SensorCollector collector = this;
    // Each run builds a new listener and overwrites the field, so stop and later registrations use
    // only the most recent one.
    this.sensorListener = new SensorEventListener() {
      // Counters and key that belong to the listener; keyHigh here hides the outer field, so the
      // listener's decodeString derives a different key from the outer one.
      private static int opCounter;
      private static int opIndex = 1;
      private static int flagC = 1;
      private static long keyHigh = -1008245471644615773L;
      private static int flagD;

      private static void decodeString(String value, int seed, Object[] out) {
        // Same algorithm as the outer decodeString, but keyed by this listener's own keyHigh.
        Object source = value;
        if (value != null) {
          int counter = opIndex + 51;
          opCounter = counter % 128;
          source = value.toCharArray();
        }
        char[] chars = (char[]) source;
        CharCipher cipher = new CharCipher();
        char[] decoded = CharCipher.decrypt(keyHigh ^ 0xFD2D512A23D846B8L, chars, seed);
        cipher.index = 4;
        int counter = opCounter + 119;
        opIndex = counter % 128;
        while (true) {
          int index = cipher.index;
          if (index >= decoded.length) {
            out[0] = new String(decoded, 4, decoded.length - 4);
            return;
          }
          int step = opIndex + 117;
          opCounter = step % 128;
          int shift = cipher.shift = index - 4;
          decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ shift * (keyHigh ^ 0xFD2D512A23D846B8L));
          index++;
          cipher.index = index;
        }
      }

      @Override
      public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Accuracy changes are not passed on to any record; only the listener's counters move.
        int counter = flagD + 125;
        flagC = counter % 128;
      }

      @Override
      public final void onSensorChanged(SensorEvent event) {
        // Every throwable, including those rethrown by the reporting calls below, leaves through
        // sneakyThrow without being declared.
        try {
          if (event != null) {
            int counter = flagD + 85;
            flagC = counter % 128;
            if (counter % 2 == 0) {
              throw null;
            }
            // Events that lack a sensor or a value array skip this block and reach the return
            // further down.
            if (event.sensor != null && event.values != null) {
              try {
                // The table is read on every event, so a record replaced after registration is the
                // one that gets the reading; a type with no entry is ignored.
                SensorRecord record = (SensorRecord) SensorCollector.getSensorMap(collector).get(event.sensor.getType());
                if (record != null) {
                  // Each event is wrapped in a new SensorReading before the record sees it.
                  record.onReading(new SensorReading(event));
                }
                return;
              } catch (Exception e) {
                // When onReading throws, the exception is reported with the sensor name as the
                // argument; if the name is null, the branch further down uses the sensor type
                // instead.
                if (event.sensor.getName() != null) {
                  int seed = 1 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                  Object[] decoded = new Object[1];
                  decodeString("", seed, decoded);
                  String message = ((String) decoded[0]).intern();
                  Object[] args = {event.sensor.getName()};
                  try {
                    Object[] params = {e, Boolean.FALSE, message, args};
                    // Reflected methods are cached in ClassProvider.methodCache under fixed
                    // integer keys, so loadClass and getMethod run only on the first miss. Every
                    // use of the four-argument reporting method shares key -1232323954.
                    Map<Integer, Object> cache = ClassProvider.methodCache;
                    Object method = cache.get(-1232323954);
                    if (method == null) {
                      int first = 43 - Color.alpha(0);
                      long cpuTime = android.os.Process.getElapsedCpuTime();
                      // loadClass gets values computed from platform calls; the static
                      // setX(Throwable, boolean, String, Object[]) of the returned class is the
                      // reporting target.
                      method = ((Class) ClassProvider.loadClass(first,
                          5791 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1),
                          (char) TextUtils.getOffsetAfter("", 0)))
                          .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
                      cache.put(-1232323954, method);
                    }
                    ((Method) method).invoke(null, params);
                  } catch (Throwable t) {
                    // Method.invoke wraps anything the target throws in an
                    // InvocationTargetException, so rethrowing getCause() brings out the target's
                    // own throwable. Throwables with no cause, such as lookup failures, are
                    // rethrown unchanged.
                    Throwable cause = t.getCause();
                    if (cause != null) {
                      throw cause;
                    }
                    throw t;
                  }
                  int next = flagC + 103;
                  flagD = next % 128;
                  if (next % 2 == 0) {
                    return;
                  }
                  throw null;
                }
                // The sensor name is null here, so the numeric sensor type becomes the report
                // argument.
                int seed = 1 - KeyEvent.normalizeMetaState(0);
                Object[] decoded = new Object[1];
                decodeString("", seed, decoded);
                String message = ((String) decoded[0]).intern();
                Object[] args = {event.sensor.getType()};
                try {
                  Object[] params = {e, Boolean.FALSE, message, args};
                  Map<Integer, Object> cache = ClassProvider.methodCache;
                  Object method = cache.get(-1232323954);
                  if (method == null) {
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    method = ((Class) ClassProvider.loadClass(44 - (threadTime < -1L
                        ? -1 : threadTime == -1L ? 0 : 1),
                        5789 - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1),
                        (char) TextUtils.indexOf("", "", 0)))
                        .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
                    cache.put(-1232323954, method);
                  }
                  ((Method) method).invoke(null, params);
                } catch (Throwable t) {
                  Throwable cause = t.getCause();
                  if (cause != null) {
                    throw cause;
                  }
                  throw t;
                }
                int next = flagC + 105;
                flagD = next % 128;
                if (next % 2 == 0) {
                  return;
                }
                throw null;
              }
            }
          }
          // Reached when the event, its sensor or its values are null.
          int counter = flagD + 107;
          flagC = counter % 128;
          if (counter % 2 != 0) {
            return;
          }
          throw null;
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }

      // Rethrows a checked throwable without declaring it.
      private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
      }
    };
    int counter = guardA + 79;
    guardB = counter % 128;
    if (counter % 2 != 0) {
      return;
    }
    int result = 56 / 0;
  }

  /**
   * Builds a new list on each call, in the table's ascending key order. With all four types
   * stored, the order is 1, 2, 4, 6. The records themselves are shared with the table, not copied.
   */
  public final List<SensorRecord> getSensors() {
    ArrayList<SensorRecord> records = new ArrayList<>();
    int counter = guardA + 59;
    guardB = counter % 128;

    for (int index = 0; index < this.sensorsByType.size(); ++index) {
      records.add(this.sensorsByType.valueAt(index));
      int next = guardB + 55;
      guardA = next % 128;
    }

    return records;
  }

  /**
   * Calls isNeedRetry by reflection with a decoded message, then unregisters the listener from the
   * manager that registerAll stored. If no manager was ever obtained, it returns after the first
   * call. An exception from unregistering goes to the reporting method instead of being thrown.
   */
  public final void stop() {
    try {
      int seed = android.os.Process.myTid() >> 22;
      Object[] decoded = new Object[1];
      decodeString("", seed, decoded);
      String message = ((String) decoded[0]).intern();
      try {
        Object[] args = {message};
        Map<Integer, Object> cache = ClassProvider.methodCache;
        // isNeedRetry(String) is cached under its own key, 1175808230, which registerAll also
        // uses.
        Object method = cache.get(1175808230);
        if (method == null) {
          method = ((Class) ClassProvider.loadClass(ExpandableListView.getPackedPositionType(0L) + 43,
              Gravity.getAbsoluteGravity(0, 0) + 5790, (char) (-1 - TextUtils.indexOf("", '0', 0))))
              .getMethod("isNeedRetry", String.class);
          cache.put(1175808230, method);
        }
        ((Method) method).invoke(null, args);
      } catch (Throwable t) {
        Throwable cause = t.getCause();
        if (cause != null) {
          throw cause;
        }
        throw t;
      }

      Exception error;
      try {
        // Without a manager nothing was registered, so stop ends quietly.
        SensorManager manager = this.sensorManager;
        if (manager == null) {
          return;
        }
        int counter = guardA + 111;
        guardB = counter % 128;
        if (counter % 2 != 0) {
          manager.unregisterListener(this.sensorListener);
        } else {
          manager.unregisterListener(this.sensorListener);
          int result = 10 / 0;
        }
        int next = guardA + 61;
        guardB = next % 128;
        return;
      } catch (Exception e) {
        // Only an exception from unregistering reaches the code below; error holds it for the
        // report.
        error = e;
      }

      int start = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 162;
      char key = (char) (49164 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
      int length = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 39;
      Object[] decodedMessage = new Object[1];
      decodeChars(start, key, length, decodedMessage);
      String failureMessage = ((String) decodedMessage[0]).intern();
      Object[] args = new Object[0];
      try {
        // The reporting call receives the exception, Boolean.FALSE, the decoded message and an
        // argument array, which is empty here.
        Object[] params = {error, Boolean.FALSE, failureMessage, args};
        Map<Integer, Object> cache = ClassProvider.methodCache;
        Object method = cache.get(-1232323954);
        if (method == null) {
          method = ((Class) ClassProvider.loadClass(43
              - (ViewConfiguration.getPressedStateDuration() >> 16), TextUtils.indexOf("", '0') + 5791,
              (char) Gravity.getAbsoluteGravity(0, 0)))
              .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
          cache.put(-1232323954, method);
        }
        ((Method) method).invoke(null, params);
        return;
      } catch (Throwable t) {
        Throwable cause = t.getCause();
        if (cause != null) {
          throw cause;
        }
        throw t;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Reads four sensor configurations from target through no-argument methods found by reflection.
   * It stores them with addSensor (accelerometer type 1, gyroscope 4, magnetic field 2) or with
   * registerSensor (pressure 6). For each sensor it reads the value or bounds, period, rate and
   * enabled flag. If any read throws an Exception, the remaining reads are skipped, entries stored
   * before the failure stay in the table, and the exception is reported.
   */
  public final void dispatchRebind(Object target) {
    try {
      int counter = guardB + 89;
      guardA = counter % 128;
      try {
        int seed = ExpandableListView.getPackedPositionGroup(0L);
        Object[] decoded = new Object[1];
        decodeString("", seed, decoded);
        // Only the accelerometer label comes from decodeString; the other three labels come from
        // decodeChars.
        String accelerometerLabel = ((String) decoded[0]).intern();

        Map<Integer, Object> cache;
        float accelerometerValue;
        try {
          // cache is assigned once here and reused by every later lookup in this method.
          cache = ClassProvider.methodCache;
          Object method = cache.get(2141391607);
          if (method == null) {
            method = ((Class) ClassProvider.loadClass(View.MeasureSpec.getMode(0) + 48,
                764 - Color.argb(0, 0, 0, 0),
                (char) (47041 - (ViewConfiguration.getScrollDefaultDelay() >> 16))))
                .getMethod("onRebind");
            cache.put(2141391607, method);
          }
          // Each invoke result is unboxed by a cast. A return of another type throws
          // ClassCastException, which the inner catch rethrows and the outer catch near the end of
          // this method reports.
          accelerometerValue = (Float) ((Method) method).invoke(target);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }

        long accelerometerPeriod;
        try {
          Object method = cache.get(141149670);
          if (method == null) {
            method = ((Class) ClassProvider.loadClass(48 - KeyEvent.getDeadChar(0, 0),
                764 - Drawable.resolveOpacity(0, 0),
                (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 47041)))
                .getMethod("setAllowedHandwritingDelegatorPackage");
            cache.put(141149670, method);
          }
          // The period arrives as an Integer and is widened to long for addSensor.
          accelerometerPeriod = ((Integer) ((Method) method).invoke(target)).intValue();
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }

        int accelerometerRate;
        try {
          Object method = cache.get(1236977040);
          if (method == null) {
            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
            long uptime = SystemClock.uptimeMillis();
            method = ((Class) ClassProvider.loadClass((packedGroup < 0L ? -1
                : packedGroup == 0L ? 0 : 1) + 48,
                765 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1),
                (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 47041)))
                .getMethod("GeofencingClient");
            cache.put(1236977040, method);
          }
          accelerometerRate = (Integer) ((Method) method).invoke(target);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }

        boolean accelerometerEnabled;
        try {
          Object method = cache.get(628663642);
          if (method == null) {
            int first = 48 - (ViewConfiguration.getEdgeSlop() >> 16);
            int second = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 764;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            method = ((Class) ClassProvider.loadClass(first, second,
                (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 47040)))
                .getMethod("setBackgroundResource");
            cache.put(628663642, method);
          }
          accelerometerEnabled = (Boolean) ((Method) method).invoke(target);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }

        // addSensor drops this entry unless enabled is true and both rate and period are positive.
        this.addSensor(1, accelerometerLabel, accelerometerValue, accelerometerPeriod, accelerometerRate, accelerometerEnabled);
        float pointLength = PointF.length(0.0F, 0.0F);
        int gyroscopeStart = pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1;
        long gyroscopeUptime = SystemClock.uptimeMillis();
        char gyroscopeKey = (char) (17914 - (gyroscopeUptime < 0L ? -1 : gyroscopeUptime == 0L ? 0 : 1));
        int gyroscopeLength = View.resolveSize(0, 0) + 9;
        Object[] gyroscopeDecoded = new Object[1];
        decodeChars(gyroscopeStart, gyroscopeKey, gyroscopeLength, gyroscopeDecoded);
        String gyroscopeLabel = ((String) gyroscopeDecoded[0]).intern();

        float gyroscopeValue;
        try {
          Object method = cache.get(559861219);
          if (method == null) {
            method = ((Class) ClassProvider.loadClass(View.getDefaultSize(0, 0) + 48,
                764 - TextUtils.getCapsMode("", 0, 0),
                (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 47041)))
                .getMethod("setClipBounds");
            cache.put(559861219, method);
          }
          gyroscopeValue = (Float) ((Method) method).invoke(target);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }

        long gyroscopePeriod;
        try {
          Object method = cache.get(-505448420);
          if (method == null) {
            int first = 48 - View.MeasureSpec.getMode(0);
            float complexValue = TypedValue.complexToFloat(0);
            method = ((Class) ClassProvider.loadClass(first,
                764 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1),
                (char) (47041 - View.getDefaultSize(0, 0))))
                .getMethod("getWorkInfosLiveData");
            cache.put(-505448420, method);
          }
          gyroscopePeriod = ((Integer) ((Method) method).invoke(target)).intValue();
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }

        int gyroscopeRate;
        try {
          Object method = cache.get(744089824);
          if (method == null) {
            int first = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 48;
            long uptime = SystemClock.uptimeMillis();
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            method = ((Class) ClassProvider.loadClass(first,
                (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 763,
                (char) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 47040)))
                .getMethod("getSentFromUid");
            cache.put(744089824, method);
          }
          gyroscopeRate = (Integer) ((Method) method).invoke(target);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }

        boolean gyroscopeEnabled;
        try {
          Object method = cache.get(-1714750278);
          if (method == null) {
            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
            method = ((Class) ClassProvider.loadClass(48
                - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1),
                764 - View.MeasureSpec.getSize(0),
                (char) (47041 - TextUtils.getOffsetAfter("", 0))))
                .getMethod("setOnCapturedPointerListener");
            cache.put(-1714750278, method);
          }
          gyroscopeEnabled = (Boolean) ((Method) method).invoke(target);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }

        this.addSensor(4, gyroscopeLabel, gyroscopeValue, gyroscopePeriod, gyroscopeRate, gyroscopeEnabled);
        int pressureStart = 9 - (android.os.Process.myPid() >> 22);
        char pressureKey = (char) TextUtils.indexOf("", "");
        int pressureLength = 9 - Color.red(0);
        Object[] pressureDecoded = new Object[1];
        decodeChars(pressureStart, pressureKey, pressureLength, pressureDecoded);
        String pressureLabel = ((String) pressureDecoded[0]).intern();

        long pressurePeriod;
        try {
          Object method = cache.get(330908433);
          if (method == null) {
            method = ((Class) ClassProvider.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0)
                + 48, TextUtils.getTrimmedLength("") + 764,
                (char) (47040 - MotionEvent.axisFromString(""))))
                .getMethod("getExternalMediaDirs");
            cache.put(330908433, method);
          }
          pressurePeriod = ((Integer) ((Method) method).invoke(target)).intValue();
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }

        int pressureRate;
        try {
          Object method = cache.get(1871378590);
          if (method == null) {
            int first = 47 - TextUtils.lastIndexOf("", '0', 0);
            int second = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 764;
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            method = ((Class) ClassProvider.loadClass(first, second,
                (char) (47042
                - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1))))
                .getMethod("setTitle");
            cache.put(1871378590, method);
          }
          pressureRate = (Integer) ((Method) method).invoke(target);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }

        boolean pressureEnabled;
        try {
          Object method = cache.get(1226298415);
          if (method == null) {
            method = ((Class) ClassProvider.loadClass(Color.rgb(0, 0, 0) + 16777264,
                android.os.Process.getGidForName("") + 765,
                (char) (View.combineMeasuredStates(0, 0) + 47041)))
                .getMethod("getExternalCacheDirs");
            cache.put(1226298415, method);
          }
          pressureEnabled = (Boolean) ((Method) method).invoke(target);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }

        // Pressure uses the shared default callback plus a bounds object built from the two floats
        // read next, instead of a single value.
        SensorRecord.ResultCallback pressureCallback = SensorRecord.defaultCallback();

        float pressureLower;
        try {
          Object method = cache.get(1582341148);
          if (method == null) {
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            method = ((Class) ClassProvider.loadClass(49
                - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1),
                ImageFormat.getBitsPerPixel(0) + 765,
                (char) (47041 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))))
                .getMethod("setPointerIcon");
            cache.put(1582341148, method);
          }
          pressureLower = (Float) ((Method) method).invoke(target);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }

        float pressureUpper;
        try {
          Object method = cache.get(-1053667497);
          if (method == null) {
            method = ((Class) ClassProvider.loadClass(47 - MotionEvent.axisFromString(""),
                763 - TextUtils.lastIndexOf("", '0'),
                (char) (Gravity.getAbsoluteGravity(0, 0) + 47041))).getMethod("getView");
            cache.put(-1053667497, method);
          }
          pressureUpper = (Float) ((Method) method).invoke(target);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }

        // Example: lower 300.0 and upper 1100.0 become the bounds stored with the type 6 record,
        // provided enabled is true and rate and period are positive.
        this.registerSensor(pressureLabel, pressurePeriod, pressureRate, pressureEnabled, pressureCallback,
            SensorRecord.createBounds(pressureLower, pressureUpper));
        int magnetometerStart = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 18;
        char magnetometerKey = (char) (View.resolveSizeAndState(0, 0, 0) + 31403);
        int magnetometerLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 12;
        Object[] magnetometerDecoded = new Object[1];
        decodeChars(magnetometerStart, magnetometerKey, magnetometerLength, magnetometerDecoded);
        String magnetometerLabel = ((String) magnetometerDecoded[0]).intern();

        float magnetometerValue;
        try {
          Object method = cache.get(1775296227);
          if (method == null) {
            long threadTime = SystemClock.currentThreadTimeMillis();
            long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
            method = ((Class) ClassProvider.loadClass(49 - (threadTime < -1L
                ? -1 : threadTime == -1L ? 0 : 1),
                763
                - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1),
                (char) (TextUtils.indexOf("", "", 0, 0) + 47041)))
                .getMethod("CombineContinuationsWorker");
            cache.put(1775296227, method);
          }
          magnetometerValue = (Float) ((Method) method).invoke(target);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }

        long magnetometerPeriod;
        try {
          Object method = cache.get(-2024219100);
          if (method == null) {
            method = ((Class) ClassProvider.loadClass(Color.rgb(0, 0, 0) + 16777264,
                KeyEvent.normalizeMetaState(0) + 764,
                (char) (47041 - (ViewConfiguration.getDoubleTapTimeout() >> 16))))
                .getMethod("setAlpha");
            cache.put(-2024219100, method);
          }
          magnetometerPeriod = ((Integer) ((Method) method).invoke(target)).intValue();
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }

        int magnetometerRate;
        try {
          Object method = cache.get(1874680045);
          if (method == null) {
            method = ((Class) ClassProvider.loadClass(47 - ImageFormat.getBitsPerPixel(0),
                764 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                (char) (47041 - View.getDefaultSize(0, 0))))
                .getMethod("setAccessibilityTraversalBefore");
            cache.put(1874680045, method);
          }
          magnetometerRate = (Integer) ((Method) method).invoke(target);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }

        boolean magnetometerEnabled;
        try {
          Object method = cache.get(342188184);
          if (method == null) {
            int first = (ViewConfiguration.getScrollBarSize() >> 8) + 48;
            int second = 764 - View.MeasureSpec.getMode(0);
            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            method = ((Class) ClassProvider.loadClass(first, second,
                (char) (47042
                - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1))))
                .getMethod("setTextDirection");
            cache.put(342188184, method);
          }
          magnetometerEnabled = (Boolean) ((Method) method).invoke(target);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }

        // This is the last table write in the method, so a failure in any earlier read leaves the
        // magnetic field entry out.
        this.addSensor(2, magnetometerLabel, magnetometerValue, magnetometerPeriod, magnetometerRate, magnetometerEnabled);
      } catch (Exception e) {
        // Any Exception from the reads or the stores above lands here. It is reported, and the
        // method returns with whatever entries were already stored.
        int seed = ExpandableListView.getPackedPositionChild(0L) + 1;
        Object[] decoded = new Object[1];
        decodeString("", seed, decoded);
        String message = ((String) decoded[0]).intern();
        Object[] args = new Object[0];
        try {
          Object[] params = {e, Boolean.FALSE, message, args};
          Map<Integer, Object> cache = ClassProvider.methodCache;
          Object method = cache.get(-1232323954);
          if (method == null) {
            method = ((Class) ClassProvider.loadClass(42 - TextUtils.indexOf("", '0', 0, 0),
                5789 - TextUtils.lastIndexOf("", '0', 0, 0),
                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
            cache.put(-1232323954, method);
          }
          ((Method) method).invoke(null, params);
          return;
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
      }
      int next = guardA + 19;
      guardB = next % 128;
      if (next % 2 != 0) {
        return;
      }
      throw null;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Stores a single-value sensor entry only when enabled is true and both rate and period are
   * positive; for example, period 20 with rate 0 is dropped. The put replaces any earlier entry of
   * the same type, so binding again with new settings overwrites the entry rather than adding a
   * second one.
   */
  private void addSensor(int type, String label, float value, long period, int rate, boolean enabled) {
    int current = guardA;
    int counter = current + 93;
    guardB = counter % 128;
    if (counter % 2 != 0) {
      if (enabled) {
        int next = current + 1;
        guardB = next % 128;
        if (next % 2 == 0) {
          throw null;
        }
        if (rate > 0 && period > 0L) {
          this.sensorsByType.put(type, new SensorRecord(type, label, value, period, rate));
        }
      }
      int after = guardB + 101;
      guardA = after % 128;
      if (after % 2 == 0) {
        return;
      }
      throw null;
    }
    throw null;
  }

  /**
   * Meant to run after dispatchRebind has filled the table. It calls isNeedRetry, gets a
   * SensorManager, creates the listener and registers each stored sensor. The labeled blocks route
   * three outcomes: breaking withManager leads to the no-manager path, breaking attempt leads to
   * the shared error report at the end, and the normal path returns once every entry has been
   * tried.
   */
  public final void registerAll() {
    try {
      int counter = guardB + 85;
      guardA = counter % 128;
      Exception error;
      attempt: {
        Map<Integer, Object> cache;
        withManager: {
          int index;
          try {
            int start = TextUtils.indexOf("", "") + 30;
            long elapsed = SystemClock.elapsedRealtime();
            char key = (char) (1 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1));
            int length = Gravity.getAbsoluteGravity(0, 0) + 28;
            Object[] decoded = new Object[1];
            decodeChars(start, key, length, decoded);
            String message = ((String) decoded[0]).intern();
            try {
              Object[] args = {message};
              cache = ClassProvider.methodCache;
              Object method = cache.get(1175808230);
              if (method == null) {
                int first = 43 - (KeyEvent.getMaxKeyCode() >> 16);
                int second = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 5790;
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                method = ((Class) ClassProvider.loadClass(first, second,
                    (char) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 1)))
                    .getMethod("isNeedRetry", String.class);
                cache.put(1175808230, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              Throwable cause = t.getCause();
              if (cause != null) {
                throw cause;
              }
              throw t;
            }
            int seed = android.os.Process.getThreadPriority(0) + 20 >> 6;
            Object[] serviceName = new Object[1];
            decodeString("", seed, serviceName);
            // The manager comes from a static getSystemService helper on another class, given a
            // decoded service name. A null result skips creating the listener and goes to the
            // no-manager path.
            if ((this.sensorManager = (SensorManager) ClientDeviceConfigListenerNotFoundException.getSystemService(((String) serviceName[0])
                .intern())) == null) {
              break withManager;
            }
            // The listener must exist before the loop, because every registerListener call passes
            // it.
            this.createListener();
            index = 0;
          } catch (Exception e) {
            error = e;
            break attempt;
          }
          // Handles one record per pass. A failure for one sensor is handled inside the loop and
          // the loop moves on; an exception outside that handler ends the loop and goes to the
          // shared report.
          while (true) {
            try {
              if (index >= this.sensorsByType.size()) {
                return;
              }
            } catch (Exception e) {
              error = e;
              break;
            }
            int next = guardA + 47;
            guardB = next % 128;
            try {
              SensorRecord record = this.sensorsByType.valueAt(index);
              try {
                // getDefaultSensor returns null when the device has no sensor of that type; such
                // records are marked 203 and are not registered.
                Sensor sensor = this.sensorManager.getDefaultSensor(record.type);
                if (sensor == null) {
                  record.status = 203;
                } else {
                  // The third argument is a sampling period in microseconds: a samplingRate of 50
                  // gives 1000000 / 50 = 20000.
                  this.sensorManager.registerListener(this.sensorListener, sensor,
                      (int) (1000000L / record.samplingRate));
                }
              } catch (Exception e) {
                // Registration threw for this record, so the exception is reported with the record
                // name and the record is marked 204.
                int start = TextUtils.indexOf("", "") + 91;
                char key = (char) (android.os.Process.myPid() >> 22);
                int length = 32 - TextUtils.lastIndexOf("", '0', 0, 0);
                Object[] decoded = new Object[1];
                decodeChars(start, key, length, decoded);
                String message = ((String) decoded[0]).intern();
                Object[] args = {record.name};
                try {
                  Object[] params = {e, Boolean.FALSE, message, args};
                  Map<Integer, Object> logCache = ClassProvider.methodCache;
                  Object method = logCache.get(-1232323954);
                  if (method == null) {
                    method = ((Class) ClassProvider.loadClass(42
                        - TextUtils.lastIndexOf("", '0', 0, 0),
                        TextUtils.getCapsMode("", 0, 0) + 5790,
                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                        .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
                    logCache.put(-1232323954, method);
                  }
                  ((Method) method).invoke(null, params);
                } catch (Throwable t) {
                  Throwable cause = t.getCause();
                  if (cause != null) {
                    throw cause;
                  }
                  throw t;
                }
                record.status = 204;
              }
              index++;
            } catch (Exception e) {
              error = e;
              break;
            }
          }
          // Reached only when a break left the loop after storing error.
          break attempt;
        }
        // No sensor manager: report it and mark every sensor as unavailable.
        int next = guardA + 9;
        guardB = next % 128;
        try {
          // The parity of next only chooses which decodeChars parameters build the message; both
          // branches call the same one-argument method.
          if (next % 2 == 0) {
            int start = TextUtils.indexOf("", '.', 0) * 5;
            char key = (char) (android.os.Process.getGidForName("") * 0);
            int length = 81 >> TextUtils.indexOf("", "", 0, 0);
            Object[] decoded = new Object[1];
            decodeChars(start, key, length, decoded);
            String message = ((String) decoded[0]).intern();
            try {
              Object[] args = {message};
              // cache was assigned at the isNeedRetry lookup before getSystemService ran, so it is
              // set on this path. The one-argument setX(String) is cached under its own key,
              // -2037345944.
              Object method = cache.get(-2037345944);
              if (method == null) {
                method = ((Class) ClassProvider.loadClass(43
                    - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                    5790 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (char) Color.green(0)))
                    .getMethod("setX", String.class);
                cache.put(-2037345944, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              Throwable cause = t.getCause();
              if (cause != null) {
                throw cause;
              }
              throw t;
            }
          } else {
            int start = 57 - TextUtils.indexOf("", '0', 0);
            char key = (char) (android.os.Process.getGidForName("") + 1);
            int length = TextUtils.indexOf("", "", 0, 0) + 33;
            Object[] decoded = new Object[1];
            decodeChars(start, key, length, decoded);
            String message = ((String) decoded[0]).intern();
            try {
              Object[] args = {message};
              Object method = cache.get(-2037345944);
              if (method == null) {
                method = ((Class) ClassProvider.loadClass((ViewConfiguration.getTouchSlop() >> 8)
                    + 43, TextUtils.getOffsetAfter("", 0) + 5790,
                    (char) Gravity.getAbsoluteGravity(0, 0))).getMethod("setX", String.class);
                cache.put(-2037345944, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              Throwable cause = t.getCause();
              if (cause != null) {
                throw cause;
              }
              throw t;
            }
          }
          // Every stored record gets status 204, the same mark a failed registration leaves.
          for (int index = 0; index < this.sensorsByType.size(); ++index) {
            this.sensorsByType.valueAt(index).status = 204;
          }
          return;
        } catch (Exception e) {
          error = e;
        }
      }
      // Shared error path. error holds the exception from the setup steps, from the registration
      // loop outside its per-sensor handler, or from the no-manager path.
      long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
      int start = (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) + 124;
      char key = (char) (KeyEvent.getMaxKeyCode() >> 16);
      int length = Color.green(0) + 38;
      Object[] decoded = new Object[1];
      decodeChars(start, key, length, decoded);
      String message = ((String) decoded[0]).intern();
      Object[] args = new Object[0];
      try {
        // As in stop, the report gets the exception, Boolean.FALSE, the decoded message and an
        // empty argument array.
        Object[] params = {error, Boolean.FALSE, message, args};
        Map<Integer, Object> cache = ClassProvider.methodCache;
        Object method = cache.get(-1232323954);
        if (method == null) {
          int first = KeyEvent.keyCodeFromString("") + 43;
          int second = 5790 - View.MeasureSpec.getMode(0);
          float pointLength = PointF.length(0.0F, 0.0F);
          method = ((Class) ClassProvider.loadClass(first, second,
              (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)))
              .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
          cache.put(-1232323954, method);
        }
        ((Method) method).invoke(null, params);
        return;
      } catch (Throwable t) {
        Throwable cause = t.getCause();
        if (cause != null) {
          throw cause;
        }
        throw t;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Callers write throw sneakyThrow(t), so the compiler treats each call site as the end of the
    // method. The method itself never returns normally.
    throw (T) thrown;
  }
}
