/*
 * Gathers incoming byte chunks into one fixed-size array and publishes the filled part whenever
 * the next chunk would not fit or recording stops. onChunk appends, and flushBuffer stores a copy
 * in ByteCache under a fresh handle, passes that handle to the JS callback and logs the event.
 * stopRecord publishes the remainder marked as last. All three share buffer and writeOffset.
 */
package unnamed;

import android.util.ArrayMap;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

public class AudioRecordBuffer
  implements DataChunkListener
{
  private static transient IpChange $ipChange;
  /**
   * Count of valid bytes at the start of buffer; the next chunk is written from here, and a flush
   * covers buffer[0..writeOffset).
   */
  public volatile int writeOffset;
  /**
   * Must be set through setListener before any flush that is not the last, because flushBuffer
   * calls onComplete on it without a null check.
   */
  public ByteSink listener;
  /**
   * May be null; flushes still cache and log the bytes, but nothing is called back.
   */
  public JsFunctionCallback callback;
  public final int frames;
  public final byte[] buffer;
  
  public AudioRecordBuffer(int paramInt, JsFunctionCallback paramJsFunctionCallback)
  {
    AppMethodBeat.i(81634);
    // Clamp the requested size to the range 10..60
    if (paramInt > 60) {
      paramInt = 60;
    } else if (paramInt < 10) {
      paramInt = 10;
    }
    this.callback = paramJsFunctionCallback;
    // For example, a requested 20 gives 1000 frames and a 32000-byte buffer, 10 or less gives
    // 16000 bytes, and anything above 60 gives 96000 bytes.
    this.frames = (paramInt * 50);
    this.buffer = new byte[this.frames * 32];
    AppMethodBeat.o(81634);
  }
  
  @Override
  public void onChunk(byte[] paramArrayOfByte, int paramInt)
  {
    AppMethodBeat.i(81635);
    IpChange $ipChange = AudioRecordBuffer.$ipChange;
    if (AndroidInstantRuntime.support($ipChange, "-519677721")) {
      $ipChange.ipc$dispatch("-519677721", new Object[] { this, paramArrayOfByte, paramInt });
      AppMethodBeat.o(81635);
      return;
    }
    byte[] arrayOfByte = new byte[paramInt];
    System.arraycopy(paramArrayOfByte, 0, arrayOfByte, 0, paramInt);
    // Free space is capacity minus writeOffset, and a chunk that exactly fills it is still
    // appended: with 32000 capacity and offset 31000, a 1000-byte chunk fits.
    if (this.frames * 32 - this.writeOffset >= paramInt)
    {
      System.arraycopy(arrayOfByte, 0, this.buffer, this.writeOffset, paramInt);
      this.writeOffset += paramInt;
    }
    else
    {
      // Buffer is full: hand it over and start again with the new chunk
      byte[] fullBuffer = this.buffer;
      // flushBuffer copies the bytes out before the next line overwrites them, which is why the
      // same array can be reused at once; a chunk longer than the whole buffer would make that
      // copy throw.
      flushBuffer(fullBuffer, this.writeOffset, false);
      System.arraycopy(arrayOfByte, 0, this.buffer, 0, paramInt);
      this.writeOffset = paramInt;
    }
    AppMethodBeat.o(81635);
  }
  
  public final void flushBuffer(byte[] paramArrayOfByte, int paramInt, boolean paramBoolean)
  {
    AppMethodBeat.i(81638);
    IpChange $ipChange = AudioRecordBuffer.$ipChange;
    if (AndroidInstantRuntime.support($ipChange, "2031271158")) {
      $ipChange.ipc$dispatch("2031271158", new Object[] { this, paramArrayOfByte, paramInt, paramBoolean });
      AppMethodBeat.o(81638);
      return;
    }
    Map localMap = new ArrayMap<>();
    localMap.put("action", "notifyJs");
    localMap.put("isLast", "" + paramBoolean);
    byte[] arrayOfByte = new byte[paramInt];
    System.arraycopy(paramArrayOfByte, 0, arrayOfByte, 0, paramInt);
    int handle = ByteCache.getInstance().getShortSequence();
    // Only the handle reaches the callback; the byte copy itself stays in ByteCache under that
    // key.
    ByteCache.getInstance().putBuffer(handle, arrayOfByte);
    localMap.put("handle", "" + handle);
    if (this.callback != null)
    {
      localMap.put("callback", "success");
      this.callback.callback(handle, paramBoolean);
    }
    // Intermediate flushes, with isLast false, notify the listener; the final flush from
    // stopRecord does not.
    if (!paramBoolean) {
      this.listener.onComplete();
    }
    EventLogger.logMap("native", "audio_record", localMap);
    AppMethodBeat.o(81638);
  }
  
  public void setListener(ByteSink paramByteSink)
  {
    AppMethodBeat.i(81639);
    IpChange $ipChange = AudioRecordBuffer.$ipChange;
    if (AndroidInstantRuntime.support($ipChange, "-511732855")) {
      $ipChange.ipc$dispatch("-511732855", new Object[] { this, paramByteSink });
      AppMethodBeat.o(81639);
      return;
    }
    this.listener = paramByteSink;
    AppMethodBeat.o(81639);
  }
  
  public void stopRecord()
  {
    AppMethodBeat.i(81640);
    IpChange $ipChange = AudioRecordBuffer.$ipChange;
    if (AndroidInstantRuntime.support($ipChange, "294404782")) {
      $ipChange.ipc$dispatch("294404782", new Object[] { this });
      AppMethodBeat.o(81640);
      return;
    }
    Map localMap = new ArrayMap<>();
    localMap.put("action", "ajx.os.stopRecord");
    localMap.put("msg", "prepare call back");
    localMap.put("buffer length", "" + this.buffer.length);
    localMap.put("bufferSize", "" + this.writeOffset);
    EventLogger.logMap("native", "audio_record", localMap);
    // Flushes even when nothing is buffered, so the callback always gets a last-marked handle,
    // possibly for an empty array.
    if (this.writeOffset >= 0)
    {
      flushBuffer(this.buffer, this.writeOffset, true);
      this.writeOffset = 0;
    }
    AppMethodBeat.o(81640);
  }
}
