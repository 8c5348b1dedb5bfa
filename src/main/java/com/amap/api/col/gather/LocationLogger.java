/*
 * Adapts the service's ILog interface to LogWriter: each call joins the level letter, tag and
 * message with '#', so d("Gps", "ok") gives "d#Gps#ok". Levels d, i and w go to writeInfo, while e
 * and s go to writeError; s adds its name field between tag and message.
 */
package com.amap.api.col.gather;

import android.content.Context;

import com.amap.location.support.log.ILog;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LocationLogger
  implements ILog
{
  /**
   * Each new logger runs LogWriter.init again, rereading its settings.
   */
  public LocationLogger(Context context)
  {
    AppMethodBeat.i(101080);
    LogWriter.init(context);
    AppMethodBeat.o(101080);
  }

  public static void flush()
  {
    AppMethodBeat.i(101086);
    LogWriter.flush();
    AppMethodBeat.o(101086);
  }

  public final void d(String tag, String message)
  {
    AppMethodBeat.i(101085);
    LogWriter.writeInfo("d#" + tag + "#" + message);
    AppMethodBeat.o(101085);
  }

  public final void e(String tag, String message)
  {
    AppMethodBeat.i(101084);
    LogWriter.writeError("e#" + tag + "#" + message);
    AppMethodBeat.o(101084);
  }

  public final void i(String tag, String message)
  {
    AppMethodBeat.i(101081);
    LogWriter.writeInfo("i#" + tag + "#" + message);
    AppMethodBeat.o(101081);
  }

  public final void s(String tag, String name, String message)
  {
    AppMethodBeat.i(101082);
    LogWriter.writeError("s#" + tag + "#" + name + "#" + message);
    AppMethodBeat.o(101082);
  }

  public final void w(String tag, String message)
  {
    AppMethodBeat.i(101083);
    LogWriter.writeInfo("w#" + tag + "#" + message);
    AppMethodBeat.o(101083);
  }
}
