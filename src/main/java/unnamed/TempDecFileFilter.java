/*
 * Filename filter that accepts only names starting with "uc_temp_dec_"; the directory argument is
 * ignored, and the match is case-sensitive.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FilenameFilter;

public final class TempDecFileFilter
  implements FilenameFilter
{
  @Override
  public final boolean accept(File paramFile, String paramString)
  {
    AppMethodBeat.i(24595);
    boolean bool = paramString.startsWith("uc_temp_dec_");
    AppMethodBeat.o(24595);
    return bool;
  }
}
