/*
 * Reads and writes text files in the app's private file storage through a Context, plus one reader
 * that takes a plain path. All public methods are static synchronized, so calls run one at a time
 * and share the static counters recordIndex and recordSeed, which each method steps modulo 128 and
 * some test for parity to pick a branch. readLines records in readFailed whether an IOException
 * occurred, and replaceInFile and replaceLines check that flag after readLinesArray before
 * rewriting the whole file through writeLinesDecoded. Read and write errors are printed and
 * swallowed, so readers return whatever text was gathered.
 */
package com.velvetec.util;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.IndexHolder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for reading/writing text files.
 */
public final class FileUtil {

  /**
   * Input to decodeString, which XORs keyChars[offset + i] with these constants; keyChars has one
   * element, so only offset 0 with length at most 1 stays in bounds.
   */
  private static char[] keyChars = { '\u23df' };
  private static long keySeed = -7332829354744332855L;
  private static int opCounter;
  private static int opIndex = 1;
  /**
   * Shared counters; every update is a sum of non-negative values taken % 128, so both stay in
   * 0..127.
   */
  private static int recordIndex = 1;
  private static int recordSeed;
  /**
   * Set false at the start of readLines and true only when it catches an IOException; the replace
   * methods read it right after their read.
   */
  private static boolean readFailed;

  /**
   * Returns File.lastModified of the private file, which is 0 when the file is missing; for
   * example with recordIndex 1 the counters step to recordSeed 36, then recordIndex 53.
   */
  public static synchronized long getLastModified(Context context, String filename) {
    recordSeed = (35 + recordIndex);
    recordSeed = recordSeed % 128;
    long lastModified = context.getFileStreamPath(filename).lastModified();
    recordIndex = recordSeed + 17;
    recordIndex = recordIndex % 128;
    return lastModified;
  }
  
  /**
   * Builds a String of length chars into out[0]; the caller reads the result from that one-element
   * array, and a length of 0 gives an empty string.
   */
  private static void decodeString(char key, int offset, int length, Object[] out)
  {
    IndexHolder holder = new IndexHolder();
    long[] values = new long[length];
    holder.index = 0;
    while (true)
    {
      if (holder.index >= length)
      {
        char[] chars = new char[length];
        holder.index = 0;
        opIndex = (23 + opCounter);
        opIndex = opIndex % 128;
        while (holder.index < length)
        { 
          // Casting back to char keeps only the low 16 bits of each mixed long.
          chars[holder.index] = (char)(int)values[holder.index];
          holder.index += 1;
        }
        out[0] = new String(chars);
        return;
      }
      opIndex = (15 + opCounter);
      opIndex = opIndex % 128;
      // Each char is mixed with a constant, an index-dependent term and the caller's key; going
      // past the end of keyChars throws ArrayIndexOutOfBoundsException.
      values[holder.index] = ((char)(int)(keyChars[(offset + holder.index)]
              ^ 0x9B29DDFDB0A623D5L)
              ^ (holder.index * (0x9B29DDFDB0A623D5L ^ keySeed))
              ^ key);
      holder.index += 1;
    }
  }

  /**
   * MODE_PRIVATE replaces any existing content with string; no newline is added.
   */
  public static synchronized void writeFile(Context ctx, String filename, String string) {
      BufferedWriter writer = null;
      FileOutputStream fos = null;

    try {
      fos = ctx.openFileOutput(filename, Context.MODE_PRIVATE);
      writer = new BufferedWriter(new OutputStreamWriter(fos));
      writer.write(string);
      recordIndex = 69 + recordSeed;
      recordIndex = recordIndex % 128;
    } catch (FileNotFoundException fnfe) {
        fnfe.printStackTrace();
    } catch (IOException ie) {
        ie.printStackTrace();
    } finally {
        // Closing the writer first lets its buffer reach fos before the stream itself is closed.
        StreamUtil.closeQuietly(writer);
        StreamUtil.closeQuietly(fos);
    }
  }

  /**
   * Each line gets a '\n' appended, so "a\r\nb" comes back as "a\nb\n"; a missing or unreadable
   * file yields the text read so far, possibly "".
   */
  public static synchronized String readFileText(Context context, String filename) {
    StringBuilder builder = new StringBuilder();
    FileInputStream fis = null;
    BufferedReader reader = null;

    try {
      fis = context.openFileInput(filename);
      reader = new BufferedReader(new InputStreamReader(fis));
      recordIndex = 7 + recordSeed;
      recordIndex = recordIndex % 128;
      String line;
      while ((line = reader.readLine()) != null) {
        recordSeed = 1 + recordIndex;
        recordSeed = recordSeed % 128;
        builder.append(line).append('\n');
      }
    }
    catch (FileNotFoundException fnfe) {
      fnfe.printStackTrace();
    }
    catch (IOException ie) {
      ie.printStackTrace();
    }
    finally {
      StreamUtil.closeQuietly(reader);
      StreamUtil.closeQuietly(fis);
    }
    return builder.toString();
  }

  public static synchronized boolean fileExists(Context context, String filename) {
    recordIndex = 69 + recordSeed;
    recordIndex = recordIndex % 128;
    if (recordIndex%2==0)
    {
      context.getFileStreamPath(filename).exists();
      int i = 73/0;
    }

    // True only when the named file exists in the app's private files directory.
    boolean bool = context.getFileStreamPath(filename).exists();
    return bool;
  }

  /**
   * A null context does nothing; the result of File.delete is not checked, so a failed delete goes
   * unreported.
   */
  public static synchronized void deleteFile(@Nullable Context context, String filename) {
    recordIndex = (7 + recordSeed);
    recordIndex = recordIndex % 128;
    if (context != null) {
      recordIndex = 115 + recordSeed;
      recordIndex = recordIndex % 128;
      File file = context.getFileStreamPath(filename);
      if (file != null) {
        if (file.exists()) {
          recordSeed = 117 + recordIndex;
          recordSeed = recordSeed % 128;
          if (recordSeed%2!=0) {
            file.delete();
            throw null;
          }
          else
          {
            file.delete();
          }
        }
      }
    }

  }

  /**
   * Returns lines without terminators; a missing file gives an empty list with readFailed left
   * false.
   */
  public static synchronized List<String> readLines(Context context, String filename) {
    List<String> lines = new ArrayList<>();
    FileInputStream fis = null;
    BufferedReader bufferedReader = null;
    // Reset here so the flag reflects only this call, which the replace methods depend on.
    readFailed = false;

    try {
      fis = context.openFileInput(filename);
      bufferedReader = new BufferedReader(new InputStreamReader(fis));
      recordIndex = 39 + recordSeed;
      recordIndex = recordIndex % 128;
      String line;
      while ((line = bufferedReader.readLine()) != null) {
        recordSeed = 45 + recordIndex;
        recordSeed = recordSeed % 128;
        lines.add(line);
        if (recordSeed%2!=0)
        {
          throw null;
        }
      }
    }
    catch (FileNotFoundException fnfe) {
      fnfe.printStackTrace();
    }
    catch (IOException ie) {
      readFailed = true;
      ie.printStackTrace();
    }
    catch (Exception ie) {
      ie.printStackTrace();
    }
    finally {
      StreamUtil.closeQuietly(bufferedReader);
      StreamUtil.closeQuietly(fis);
    }
    return lines;
  }

  /**
   * Replaces every literal occurrence in each line, with no regex, so with "." and "-" the line
   * "a.b" becomes "a-b"; the file is then rewritten through writeLinesDecoded, not writeLines.
   */
  public static synchronized void replaceInFile(Context context, String filename, String strToFind, String replaceWithStr) {
    String[] lines = readLinesArray(context, filename);
    // Stops only on an IOException; a missing file passes this check with an empty array, and the
    // write below then creates an empty file.
    if (readFailed) {
      return;
    }
    recordSeed = 79 + recordIndex;
    recordSeed = recordSeed % 128;
    for (int i = 0; i < lines.length; i++) {
      recordSeed = 27 + recordIndex;
      recordSeed = recordSeed % 128;
      lines[i] = lines[i].replace(strToFind, replaceWithStr);
    }
    writeLinesDecoded(context, filename, lines);
    recordIndex = 123 + recordSeed;
    recordIndex = recordIndex % 128;
    if (recordIndex%2==0) {
      throw null;
    }
  }
  
  /**
   * Mode 32768 is Context.MODE_APPEND, so each line plus '\n' is added after the existing content
   * instead of replacing it.
   */
  public static synchronized void writeLines(Context context, String filename, String[] lines)
  {
    BufferedWriter writer = null;
    FileOutputStream fos = null;
    try
    {
      fos = context.openFileOutput(filename, 32768);
      writer = new BufferedWriter(new OutputStreamWriter(fos));
      int count = lines.length;
      int j = 0;
      while (true)
      {
        if (j >= count)
        {
          // Flushes the buffered text before returning; the finally block still closes both
          // streams.
          writer.flush();
          return;
        }
        recordSeed = 103 + recordIndex;
        recordSeed = recordSeed % 128;
        writer.write(lines[j]);
        writer.write('\n');
        j += 1;
        recordIndex = 5 + recordSeed;
        recordIndex = recordIndex % 128;
      }
    }
    catch (FileNotFoundException fnfe)
    {
      fnfe.printStackTrace();
    }
    catch (IOException ie)
    {
      ie.printStackTrace();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      StreamUtil.closeQuietly(writer);
      StreamUtil.closeQuietly(fos);
    }
  }
  
  /**
   * Mode 0 is MODE_PRIVATE, so the file is truncated and rebuilt from lines; each line is written
   * with no separator of its own.
   */
  private static synchronized void writeLinesDecoded(Context context, String filename, String[] lines)
  {
    BufferedWriter writer = null;
    FileOutputStream fos = null;
    try
    {
      fos = context.openFileOutput(filename, 0);
      writer = new BufferedWriter(new OutputStreamWriter(fos));
      int count = lines.length;
      for (int i = 0; i < count; i += 1)
      {
        recordSeed = 99 + recordIndex;
        recordSeed = recordSeed % 128;
        String str = lines[i];
        String suffix;
        // Both branches compute a key, offset and length from runtime values, decode a string with
        // decodeString and intern it as the suffix to test for.
        if (recordSeed%2==0)
        {
          long uptime = SystemClock.uptimeMillis();
          char c = (char)((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 1);
          int k = ViewConfiguration.getLongPressTimeout() >> 16;
          int len = 1 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
          Object[] decoded = new Object[1];
          decodeString(c, k, len, decoded);
          suffix = ((String)decoded[0]).intern();
        }
        else
        {
          long uptime = SystemClock.uptimeMillis();
          char c = (char)(-1 >> (uptime < 1L ? -1 : uptime == 1L ? 0 : 1));
          int k = ViewConfiguration.getLongPressTimeout() + 104;
          int len = 0 % (ViewConfiguration.getMinimumFlingVelocity() << 22);
          Object[] decoded = new Object[1];
          decodeString(c, k, len, decoded);
          suffix = ((String)decoded[0]).intern();
        }
        // Lines that already end with the suffix are written unchanged; others get a second
        // decoded string appended.
        if (str.endsWith(suffix))
        {
          recordSeed = 67 + recordIndex;
          recordSeed = recordSeed % 128;
        }
        else
        {
          char c = (char)(-1 - ExpandableListView.getPackedPositionChild(0L));
          long cpuTime = android.os.Process.getElapsedCpuTime();
          int k = 1 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
          int len = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1;
          Object[] decoded = new Object[1];
          decodeString(c, k, len, decoded);
          str = str + ((String)decoded[0]).intern();
        }
        writer.write(str);
        recordSeed = 29 + recordIndex;
        recordSeed = recordSeed % 128;
      }
    }
    catch (FileNotFoundException fnfe)
    {
      fnfe.printStackTrace();
    }
    catch (IOException ie)
    {
      ie.printStackTrace();
    }
    finally
    {
      StreamUtil.closeQuietly(writer);
      StreamUtil.closeQuietly(fos);
    }
  }
  
  /**
   * Converts the result of readLines to an array; readFailed keeps the value readLines set, so
   * callers can check it after this returns.
   */
  public static synchronized String[] readLinesArray(Context context, String filename)
  {
    recordSeed = 17 + recordIndex;
    recordSeed = recordSeed % 128;
    String[] lines = readLines(context, filename).toArray(new String[0]);
    recordSeed = 65 + recordIndex;
    recordSeed = recordSeed % 128;
    return lines;
  }
  
  /**
   * Replaces each whole line that starts with prefix, so with prefix "key=" the line "key=1"
   * becomes replacement; the result is written back through writeLinesDecoded.
   */
  public static synchronized void replaceLines(Context context, String filename, String prefix, String replacement)
  {
    String[] lines = readLinesArray(context, filename);
    if (readFailed) {
      return;
    }
    int i = 0;
    for (;;)
    {
      if (i >= lines.length)
      {
        // Reached once every line has been checked, so the file is rewritten in a single pass
        // after all replacements.
        writeLinesDecoded(context, filename, lines);
        return;
      }
      recordIndex = 85 + recordSeed;
      recordIndex = recordIndex % 128;
      if (recordIndex%2==0)
      {
        lines[i].startsWith(prefix);
        throw null;
      }

      if (lines[i].startsWith(prefix))
      {
        lines[i] = replacement;
        recordIndex = 37 + recordSeed;
        recordIndex = recordIndex % 128;
      }
      i += 1;
      recordIndex = 65 + recordSeed;
      recordIndex = recordIndex % 128;
    }
  }
  
  /**
   * Opens an arbitrary file path rather than the app's private storage and never touches
   * readFailed.
   */
  public static synchronized String readFileFromPath(String path)
  {
    FileInputStream fis = null;
    BufferedReader reader = null;
    StringBuilder builder = new StringBuilder();
    try
    {
      fis = new FileInputStream(path);
      reader = new BufferedReader(new InputStreamReader(fis));
      String line;
      for (;;)
      {
        line = reader.readLine();
        if (line != null)
        {
          recordSeed = 117 + recordIndex;
          recordSeed = recordSeed % 128;
          // The parity of recordSeed picks the separator appended after each line: '\020' when
          // odd, '\n' when even; for example recordIndex 10 gives recordSeed 127, which is odd.
          if (recordSeed%2!=0)
          {
            builder.append(line).append('\020');
          }
          else
          {
            builder.append(line);
            builder.append('\n');
          }
        }
        else
        {
          break;
        }
      }
      recordIndex = 23 + recordSeed;
      recordIndex = recordIndex % 128;
    }
    catch (FileNotFoundException fnfe) {
      fnfe.printStackTrace();
    }
    catch (IOException ie) {
      ie.printStackTrace();
    }
    finally {
      StreamUtil.closeQuietly(reader);
      StreamUtil.closeQuietly(fis);
    }

    // Missing or unreadable files give the text read before the failure, possibly "".
    return builder.toString();
  }


}
