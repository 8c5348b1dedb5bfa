/*
 * Accepts names that start with libkernel and end with _uc.so, so libkernelX_uc.so passes and
 * libkernel.so fails; the directory argument is ignored.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FilenameFilter;

public final class KernelLibFilter implements FilenameFilter {
	@Override
	public final boolean accept(File file, String str) {
		AppMethodBeat.i(27383);
		boolean startsWith = str.startsWith("libkernel");
		boolean endsWith = str.endsWith("_uc.so");
		AppMethodBeat.o(27383);
		return startsWith && endsWith;
	}
}
