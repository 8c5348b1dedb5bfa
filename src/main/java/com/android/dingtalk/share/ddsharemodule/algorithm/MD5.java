/*
 * Computes MD5 digests of byte arrays, streams, files, paths and byte ranges of a file, as
 * hexadecimal text or, in getRawDigest, as raw bytes. The File and path overloads check that the
 * file exists, open a FileInputStream, hand it to a stream overload and close it themselves. The
 * stream overloads read chunks into a MessageDigest and leave closing to the caller. Bad arguments
 * and caught exceptions come back as null.
 */
package com.android.dingtalk.share.ddsharemodule.algorithm;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class MD5
{
  /**
   * Skips offset bytes from the stream's current position, then hashes at most length bytes; if
   * the stream ends first, only the bytes actually read are hashed. Invalid arguments, a short
   * skip or an exception give null.
   */
  public static final String getMD5(FileInputStream stream, int bufferSize, int offset, int length)
  {
    AppMethodBeat.i(39119);
    if ((stream == null) || (bufferSize <= 0) || (offset < 0) || (length <= 0))
    {
      AppMethodBeat.o(39119);
      return null;
    }
    try
    {
      if (stream.skip(offset) < offset)
      {
        AppMethodBeat.o(39119);
        return null;
      }
      MessageDigest digest = MessageDigest.getInstance("MD5");
      StringBuilder builder = new StringBuilder(32);
      byte[] buffer = new byte[bufferSize];
      int total = 0;
      while (true)
      {
        int read = stream.read(buffer);
        // The length check comes after the read, so once total reaches length one more chunk is
        // read and discarded before the loop ends.
        if ((read == -1) || (total >= length)) {
          break;
        }
        // Example with length 250000 and bufferSize 102400: two full reads bring total to 204800,
        // so the third read would overshoot. Only 45200 bytes of it are hashed, and total is
        // pinned at length.
        if (total + read > length)
        {
          // hash only up to the requested length
          digest.update(buffer, 0, length - total);
          total = length;
        }
        else
        {
          digest.update(buffer, 0, read);
          total += read;
        }
      }
      byte[] result = digest.digest();
      for (int i = 0; i < result.length; i++) {
        // Adding 256 forces three hex digits so that substring(1) keeps the leading zero: byte
        // 0x0A gives 266, printed as 10a and trimmed to 0a.
        builder.append(Integer.toString((result[i] & 0xFF) + 256, 16).substring(1));
      }
      String md5 = builder.toString();
      AppMethodBeat.o(39119);
      return md5;
    }
    catch (Exception e)
    {
      AppMethodBeat.o(39119);
      return null;
    }
  }
  
  /**
   * Hashes from the current position to end of stream; the caller owns the stream and must close
   * it.
   */
  public static final String getMD5(FileInputStream stream, int bufferSize)
  {
    AppMethodBeat.i(39137);
    if ((stream == null) || (bufferSize <= 0))
    {
      AppMethodBeat.o(39137);
      return null;
    }
    try
    {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      StringBuilder builder = new StringBuilder(32);
      byte[] buffer = new byte[bufferSize];
      int read;
      while ((read = stream.read(buffer)) != -1) {
        digest.update(buffer, 0, read);
      }
      byte[] result = digest.digest();
      int i = 0;
      while (i < result.length)
      {
        builder.append(Integer.toString((result[i] & 0xFF) + 256, 16).substring(1));
        i++;
      }
      String md5 = builder.toString();
      AppMethodBeat.o(39137);
      return md5;
    }
    catch (Exception e)
    {
      AppMethodBeat.o(39137);
    }
    return null;
  }
  
  /**
   * Writes each digest byte as two characters, high nibble first, each chosen by its 4-bit value
   * from the sixteen-entry table filled below.
   */
  public static final String getMessageDigest(byte[] data)
  {
    AppMethodBeat.i(39082);
    char[] hexDigits = new char[16];
    hexDigits[0] = 48;
    hexDigits[1] = 49;
    hexDigits[2] = 50;
    hexDigits[3] = 51;
    hexDigits[4] = 52;
    hexDigits[5] = 53;
    hexDigits[6] = 54;
    hexDigits[7] = 55;
    hexDigits[8] = 56;
    hexDigits[9] = 57;
    hexDigits[10] = 97;
    hexDigits[11] = 98;
    hexDigits[12] = 99;
    hexDigits[13] = 100;
    hexDigits[14] = 101;
    hexDigits[15] = 102;
    try
    {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      digest.update(data);
      byte[] result = digest.digest();
      int count = result.length;
      char[] hex = new char[count * 2];
      int pos = 0;
      for (int i = 0; i < count; i++)
      {
        byte b = result[i];
        // The byte is sign-extended to int before >>>, so the & 0xF mask is what keeps the index
        // within 0 to 15; byte 0xA7 yields indices 10 and 7.
        hex[pos++] = hexDigits[(b >>> 4 & 0xF)];
        hex[pos++] = hexDigits[(b & 0xF)];
      }
      String text = new String(hex);
      AppMethodBeat.o(39082);
      return text;
    }
    catch (Exception e)
    {
      AppMethodBeat.o(39082);
      return null;
    }
  }
  
  /**
   * Assigning the digest to the parameter only rebinds the local, so the caller's array is left
   * untouched.
   */
  public static final byte[] getRawDigest(byte[] data)
  {
    AppMethodBeat.i(39090);
    try
    {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      digest.update(data);
      data = digest.digest();
      AppMethodBeat.o(39090);
      return data;
    }
    catch (Exception e)
    {
      AppMethodBeat.o(39090);
      return null;
    }
  }
  
  public static String getMD5(File file)
  {
    AppMethodBeat.i(39148);
    String md5 = getMD5(file, 102400);
    AppMethodBeat.o(39148);
    return md5;
  }
  
  /**
   * Closes the stream it opens on every path: caught Exceptions return null, and any other
   * Throwable is rethrown after closing.
   */
  public static String getMD5(File file, int bufferSize)
  {
    AppMethodBeat.i(39183);
    FileInputStream stream = null;
    if ((file == null) || (bufferSize <= 0) || (!file.exists()))
    {
      AppMethodBeat.o(39183);
      return null;
    }
    String md5;
    try
    {
      stream = new FileInputStream(file);
      // The comparison is done as long so it copes with files past the int range, and the chosen
      // value never exceeds bufferSize, so the cast cannot overflow. An empty file yields 0, which
      // the stream overload answers with null.
      long size = bufferSize;
      // never allocate a buffer larger than the file itself
      md5 = getMD5(stream, (int) (size > file.length() ? file.length() : size));
      stream.close();
    }
    catch (Exception e)
    {
      if (stream != null)
      {
        try
        {
          stream.close();
        }
        catch (IOException closeError) {}
      }
      AppMethodBeat.o(39183);
      return null;
    }
    catch (Throwable t)
    {
      if (stream != null)
      {
        try
        {
          stream.close();
        }
        catch (IOException closeError) {}
      }
      AppMethodBeat.o(39183);
      throw t;
    }
    try
    {
      stream.close();
    }
    catch (IOException e) {}
    AppMethodBeat.o(39183);
    return md5;
  }
  
  /**
   * Checks offset and length before opening the file, hashes that range with a 102400-byte buffer,
   * and closes the stream on every path.
   */
  public static String getMD5(File file, int offset, int length)
  {
    AppMethodBeat.i(39226);
    FileInputStream stream = null;
    if ((file == null) || (!file.exists()) || (offset < 0) || (length <= 0))
    {
      AppMethodBeat.o(39226);
      return null;
    }
    String md5;
    try
    {
      stream = new FileInputStream(file);
      md5 = getMD5(stream, 102400, offset, length);
      stream.close();
    }
    catch (Exception e)
    {
      if (stream != null)
      {
        try
        {
          stream.close();
        }
        catch (IOException closeError) {}
      }
      AppMethodBeat.o(39226);
      return null;
    }
    catch (Throwable t)
    {
      if (stream != null)
      {
        try
        {
          stream.close();
        }
        catch (IOException closeError) {}
      }
      AppMethodBeat.o(39226);
      throw t;
    }
    try
    {
      stream.close();
    }
    catch (IOException e) {}
    AppMethodBeat.o(39226);
    return md5;
  }
  
  public static String getMD5(String path)
  {
    AppMethodBeat.i(39144);
    String str = null;
    if (path != null)
    {
      File file = new File(path);
      if (file.exists()) {
        str = getMD5(file, 102400);
      }
    }
    AppMethodBeat.o(39144);
    return str;
  }
  
  public static String getMD5(String path, int offset, int length)
  {
    AppMethodBeat.i(39191);
    String str = null;
    if (path != null)
    {
      File file = new File(path);
      if (file.exists()) {
        str = getMD5(file, offset, length);
      }
    }
    AppMethodBeat.o(39191);
    return str;
  }
}
