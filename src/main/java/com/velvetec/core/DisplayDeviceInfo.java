/*
 * Collects the product details (product ID, manufacture year and week, PnP manufacturer ID) of
 * each display the system display manager reports, and holds them as immutable instances in a
 * static list. getDisplayInfos is the entry point: it returns the cached list when it is
 * non-empty, otherwise it needs a context, fetches the display service by a name produced by
 * decode, and builds a new list. Null context, a missing service and exceptions during collection
 * are each reported through a method that ReflectionRegistry loads and caches, after which null is
 * returned if that call completes. The static counters are read and written by every method, so
 * which branch a call takes depends on earlier calls.
 */
package com.velvetec.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.display.DeviceProductInfo;
import android.hardware.display.DisplayManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ReflectionRegistry;
import com.velvetec.internal.CipherState;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * DeviceProductInfo and Display.getDeviceProductInfo exist only from API 31, so the class must not
 * be loaded on older platforms.
 */
@RequiresApi(api = Build.VERSION_CODES.S)
public final class DisplayDeviceInfo {
  // Counters driving the opaque branch predicates of decode().
  private static int decodeState = 0;
  /**
   * Every update adds a positive constant and reduces modulo 128, so both counters stay within 0
   * to 127.
   */
  private static int decodeBranch = 1;
  // Masks mixed into every decoded character.
  private static int maskInt = 110549579;
  private static char maskChar = '\u26f4';
  private static long maskLong = -4619804897928861964L;
  // Counters driving the opaque branch predicates of the accessors.
  private static int flowState;
  private static int flowBranch = 1;

  /**
   * Shared across all callers and written only after a full pass over the displays succeeds; a
   * failed pass leaves the previous value in place.
   */
  private static List<DisplayDeviceInfo> cachedInfos;
  private final String productId;
  private final int manufactureYear;
  private final int manufactureWeek;
  private final String manufacturerPnpId;

  /**
   * Copies the four values once, so an instance never reflects later changes to the display.
   */
  private DisplayDeviceInfo(DeviceProductInfo deviceProductInfo) {
    productId = deviceProductInfo.getProductId();
    manufactureYear = deviceProductInfo.getManufactureYear();
    manufactureWeek = deviceProductInfo.getManufactureWeek();
    manufacturerPnpId = deviceProductInfo.getManufacturerPnpId();
  }

  // Decodes an obfuscated string and stores it in result[0].
  private static void decode(String seed, int offset, String data, String key, char mask, Object[] result) {
    // Each decode call moves the shared decode counters forward, whichever strings it is given.
    int step = decodeState + 41;
    decodeBranch = step % 128;
    if (step % 2 != 0) {
      char[] keyChars;
      if (key == null) {
        keyChars = null;
      } else {
        keyChars = key.toCharArray();
        int next = decodeBranch + 81;
        decodeState = next % 128;
        int parity = next % 2;
      }
      char[] dataChars;
      if (data != null) {
        int next = decodeBranch + 113;
        decodeState = next % 128;
        int parity = next % 2;
        dataChars = data.toCharArray();
      } else {
        dataChars = null;
      }
      // The key, data and seed strings are turned into arrays; the key and seed buffers are
      // indexed modulo 4 below, so both need at least four characters.
      char[] seedChars = seed != null ? seed.toCharArray() : null;
      CipherState state = new CipherState();
      // Working copies are taken because the loop overwrites key and seed slots as it produces
      // each character.
      int keyLength = keyChars.length;
      char[] keyBuffer = new char[keyLength];
      int seedLength = seedChars.length;
      char[] seedBuffer = new char[seedLength];
      System.arraycopy(keyChars, 0, keyBuffer, 0, keyLength);
      System.arraycopy(seedChars, 0, seedBuffer, 0, seedLength);
      // XORing the first key character with mask and shifting the third seed character by offset
      // lets the same strings yield different output at different call sites.
      keyBuffer[0] ^= mask;
      seedBuffer[2] += (char) offset;
      int dataLength = dataChars.length;
      char[] output = new char[dataLength];
      // The position and the last keystream character are kept in CipherState as the loop runs.
      state.position = 0;
      while (true) {
        int index = state.position;
        if (index >= dataLength) {
          result[0] = new String(output);
          return;
        }
        int next = decodeBranch + 69;
        decodeState = next % 128;
        int parity = next % 2;
        // For index 5 the keystream uses key slot 1 and seed slot 3, then writes slot 0 of both
        // buffers: the key slot gets the new keystream character, and the seed slot gets the
        // integer quotient of (key slot 0 times 32718 plus the seed character) by 65535.
        int seedIndex = (index + 2) % 4;
        int targetIndex = (index + 3) % 4;
        int product = keyBuffer[index % 4] * 32718;
        char seedChar = seedBuffer[seedIndex];
        char keyChar = (char) ((product + seedChar) % 65535);
        state.lastKey = keyChar;
        seedBuffer[targetIndex] = (char) ((keyBuffer[targetIndex] * 32718 + seedChar) / 65535);
        keyBuffer[targetIndex] = keyChar;
        // Each output character is the data character XORed with the keystream character and with
        // the three masks, each mask combined with the same 64-bit constant first; the cast keeps
        // the low 16 bits.
        output[index] = (char) (int) (dataChars[index] ^ keyChar
            ^ (maskLong ^ 0xbfe327ec0f5726f4L)
            ^ (int) (maskInt ^ 0xbfe327ec0f5726f4L)
            ^ (char) (int) (maskChar ^ 0xbfe327ec0f5726f4L));
        index++;
        state.position = index;
      }
    }
    throw null;
  }

  /**
   * Any Throwable, checked or not, leaves through sneakyThrow, so callers see the original
   * exception type without a throws clause.
   */
  public static List<DisplayDeviceInfo> getDisplayInfos(Context paramContext) {
    try {
      int step = flowBranch + 105;
      flowState = step % 128;
      if (step % 2 == 0) {
        List<DisplayDeviceInfo> cached = cachedInfos;
        // An empty cached list counts as a miss, so a device whose displays carry no product
        // information is queried again on every call.
        if (cached != null && !cached.isEmpty()) {
          int state = flowState;
          int next = state + 1;
          flowBranch = next % 128;
          int parity = next % 2;
          List<DisplayDeviceInfo> result = cachedInfos;
          int check = state + 43;
          flowBranch = check % 128;
          if (check % 2 == 0) {
            int trap = 11 / 0;
            return result;
          }
          return result;
        }
        // Without a context the display service cannot be looked up, so the failure is reported
        // instead of attempting collection.
        if (paramContext == null) {
          int nullStep = flowState + 111;
          flowBranch = nullStep % 128;
          if (nullStep % 2 == 0) {
            int offset = (ViewConfiguration.getScrollDefaultDelay() >> 62) * 1508768498;
            char mask = (char) (31785 << MotionEvent.axisFromString(""));
            Object[] decoded = new Object[1];
            decode("\0\0\0\0", offset,
                "",
                "", mask, decoded);
            String message = ((String) decoded[0]).intern();
            try {
              Object[] args = {message};
              // The reflective target is cached by integer key in ReflectionRegistry.methodCache,
              // so the class load and getMethod lookup happen only the first time this key is
              // missing.
              Map<Integer, Object> methodCache = ReflectionRegistry.methodCache;
              Object method = methodCache.get(-2037345944);
              if (method == null) {
                float maxVolume = AudioTrack.getMaxVolume();
                method = ((Class) ReflectionRegistry.loadClass((maxVolume > 0.0F ? 1
                    : maxVolume == 0.0F ? 0 : -1) + 42, Drawable.resolveOpacity(0, 0) + 5790,
                    (char) (-1 - TextUtils.indexOf("", '0', 0)))).getMethod("", String.class);
                methodCache.put(-2037345944, method);
              }
              ((Method) method).invoke(null, args);
              return null;
            } catch (Throwable invokeError) {
              // Method.invoke wraps exceptions thrown by the target in InvocationTargetException;
              // unwrapping the cause lets the target's own exception propagate, while lookup or
              // access errors with no cause are rethrown as they are.
              Throwable cause = invokeError.getCause();
              if (cause != null) {
                throw cause;
              }
              throw invokeError;
            }
          }
          // Same report as the branch above, with offset and mask derived from different framework
          // values.
          int offset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1508768498;
          char mask = (char) (17637 - MotionEvent.axisFromString(""));
          Object[] decoded = new Object[1];
          decode("\0\0\0\0", offset,
              "",
              "", mask, decoded);
          String message = ((String) decoded[0]).intern();
          try {
            Object[] args = {message};
            Map<Integer, Object> methodCache = ReflectionRegistry.methodCache;
            Object method = methodCache.get(-2037345944);
            if (method == null) {
              float minVolume = AudioTrack.getMinVolume();
              method = ((Class) ReflectionRegistry.loadClass(43
                  - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                  5790 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                  (char) (TextUtils.indexOf("", '0', 0, 0) + 1))).getMethod("", String.class);
              methodCache.put(-2037345944, method);
            }
            ((Method) method).invoke(null, args);
            return null;
          } catch (Throwable invokeError) {
            Throwable cause = invokeError.getCause();
            if (cause != null) {
              throw cause;
            }
            throw invokeError;
          }
        }
        Throwable error;
        collect: {
          ArrayList<DisplayDeviceInfo> list;
          Display[] displays;
          int count;
          int index;
          try {
            // Before the service lookup a message is passed, with false, to a two-argument method
            // taking a boolean and a String.
            int offset = -447912846 - TextUtils.indexOf("", "");
            char mask = (char) (KeyEvent.normalizeMetaState(0) + 37123);
            Object[] decoded = new Object[1];
            decode("\0\0\0\0", offset,
                "",
                "", mask, decoded);
            String message = ((String) decoded[0]).intern();
            Map<Integer, Object> methodCache;
            try {
              Object[] args = new Object[2];
              args[1] = message;
              args[0] = Boolean.FALSE;
              methodCache = ReflectionRegistry.methodCache;
              Object method = methodCache.get(525277295);
              if (method == null) {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                method = ((Class) ReflectionRegistry.loadClass((currentThreadTimeMillis
                    < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 42,
                    TextUtils.indexOf("", "", 0) + 5790,
                    (char) (ViewConfiguration.getFadingEdgeLength() >> 16)))
                    .getMethod("", boolean.class, String.class);
                methodCache.put(525277295, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable invokeError) {
              Throwable cause = invokeError.getCause();
              if (cause != null) {
                throw cause;
              }
              throw invokeError;
            }
            // The service name is decoded just before use; the result is cast to DisplayManager,
            // so a name for another service ends in a ClassCastException, which the collection
            // catch below turns into the error report.
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int serviceOffset = -1158427737 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
            char serviceMask = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            Object[] serviceName = new Object[1];
            decode("\0\0\0\0", serviceOffset, "", "", serviceMask,
                serviceName);
            DisplayManager displayManager = (DisplayManager) paramContext.getSystemService(((String) serviceName[0])
                .intern());
            // A missing display service is reported through its own cached method key and ends the
            // call with null.
            if (displayManager == null) {
              int missingOffset = KeyEvent.keyCodeFromString("");
              char missingMask = (char) (52512 - KeyEvent.keyCodeFromString(""));
              Object[] missingDecoded = new Object[1];
              decode("\0\0\0\0", missingOffset,
                  "",
                  "", missingMask, missingDecoded);
              String missingMessage = ((String) missingDecoded[0]).intern();
              try {
                Object[] args = {missingMessage};
                Object method = methodCache.get(1175808230);
                if (method == null) {
                  long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                  float pointLength = PointF.length(0.0F, 0.0F);
                  method = ((Class) ReflectionRegistry.loadClass(43
                      - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                      5790 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                      (char) (KeyEvent.getMaxKeyCode() >> 16)))
                      .getMethod("", String.class);
                  methodCache.put(1175808230, method);
                }
                ((Method) method).invoke(null, args);
                return null;
              } catch (Throwable invokeError) {
                Throwable cause = invokeError.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw invokeError;
              }
            }
            // A fresh list is built on each uncached call and is published to the cache only after
            // every display has been visited.
            list = new ArrayList<>();
            displays = displayManager.getDisplays();
            count = displays.length;
            index = 0;
          } catch (Exception collectError) {
            error = collectError;
            break collect;
          }
          while (true) {
            if (index >= count) {
              // Storing even an empty list is harmless because the check above treats an empty
              // cache as absent.
              cachedInfos = list;
              return list;
            }
            int loopStep = flowState + 67;
            flowBranch = loopStep % 128;
            int loopParity = loopStep % 2;
            next: {
              Display display;
              found: {
                try {
                  if (loopParity != 0) {
                    display = displays[index];
                    if (display != null) {
                      break found;
                    }
                    break next;
                  }
                  display = displays[index];
                } catch (Exception displayError) {
                  error = displayError;
                  break;
                }
                try {
                  int trap = 4 / 0;
                } catch (Exception trapError) {
                  error = trapError;
                  break;
                }
                if (display == null) {
                  break next;
                }
              }
              try {
                // Displays without product information are skipped rather than added with empty
                // fields.
                DeviceProductInfo deviceProductInfo = display.getDeviceProductInfo();
                if (deviceProductInfo == null) {
                  break next;
                }
                list.add(new DisplayDeviceInfo(deviceProductInfo));
              } catch (Exception infoError) {
                error = infoError;
                break;
              }
              int addStep = flowBranch + 31;
              flowState = addStep % 128;
              int addParity = addStep % 2;
            }
            index++;
          }
        }
        // Reached when any step of collection throws; the partly built list is dropped and the
        // cache is left unchanged.
        float maxVolume = AudioTrack.getMaxVolume();
        int offset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1;
        char mask = (char) (5848 - View.MeasureSpec.getMode(0));
        Object[] decoded = new Object[1];
        decode("\0\0\0\0", offset,
            "",
            "", mask, decoded);
        String message = ((String) decoded[0]).intern();
        // The exception's message may be null; it is still wrapped as the single format argument
        // passed with the exception, false and the decoded text to the four-argument report
        // method.
        Object[] formatArgs = {error.getMessage()};
        try {
          Object[] args = new Object[4];
          args[3] = formatArgs;
          args[2] = message;
          args[1] = Boolean.FALSE;
          args[0] = error;
          Map<Integer, Object> methodCache = ReflectionRegistry.methodCache;
          Object method = methodCache.get(-1232323954);
          if (method == null) {
            method = ((Class) ReflectionRegistry.loadClass(43
                - Drawable.resolveOpacity(0, 0), 5790 - Color.blue(0),
                (char) (ViewConfiguration.getEdgeSlop() >> 16)))
                .getMethod("", Throwable.class, boolean.class, String.class, Object[].class);
            methodCache.put(-1232323954, method);
          }
          ((Method) method).invoke(null, args);
          return null;
        } catch (Throwable invokeError) {
          Throwable cause = invokeError.getCause();
          if (cause != null) {
            throw cause;
          }
          throw invokeError;
        }
      }
      throw null;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Advances the shared counters before handing back the year captured at construction.
   */
  public final int getManufactureYear() {
    int step = flowBranch + 115;
    flowState = step % 128;
    if (step % 2 == 0) {
      return manufactureYear;
    }
    throw null;
  }

  /**
   * Reads the PnP manufacturer ID captured at construction and moves the shared counters forward
   * twice.
   */
  public final String getPnpId() {
    int branch = flowBranch;
    int step = branch + 29;
    flowState = step % 128;
    int parity = step % 2 != 0 ? 0 : 1;
    String pnpId = manufacturerPnpId;
    if (parity == 0) {
      int trap = 48 / 0;
    }
    branch += 19;
    flowState = branch % 128;
    int nextParity = branch % 2;
    return pnpId;
  }

  /**
   * Updates flowBranch twice from flowState before returning the product ID captured at
   * construction.
   */
  public final String getProductId() {
    int state = flowState;
    int step = state + 31;
    flowBranch = step % 128;
    if (step % 2 != 0) {
      String id = productId;
      state += 107;
      flowBranch = state % 128;
      if (state % 2 != 0) {
        return id;
      }
      throw null;
    }
    throw null;
  }

  /**
   * Advances both shared counters and returns the week captured at construction.
   */
  public final int getManufactureWeek() {
    int step = flowBranch + 111;
    int state = flowState = step % 128;
    int parity = step % 2;
    int week = manufactureWeek;
    int next = state + 27;
    flowBranch = next % 128;
    if (next % 2 == 0) {
      int trap = 77 / 0;
      return week;
    }
    return week;
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the throwable is rethrown unchanged; the
    // RuntimeException return type only lets callers write throw sneakyThrow(...) so the compiler
    // sees the path end.
    throw (T) thrown;
  }
}
