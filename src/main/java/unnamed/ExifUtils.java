package unnamed;

import android.media.ExifInterface;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;

/**
 * Utilities for the Exif classes in the platform.
 * 
 */
public final class ExifUtils {
	private static transient IpChange $ipChange;

	static {
		AppMethodBeat.i(20778);
		AppMethodBeat.o(20778);
	}

	/**
	 * Creates the platform ExifInterface for the given image file.
	 *
	 * @param filename
	 *            The path for the image file
	 * @return The ExifInterface instance for the file
	 */
	public static ExifInterface createExifInterface(final String filename)
			throws IOException {
		AppMethodBeat.i(20754);
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1079656400")) {
			ExifInterface result = (ExifInterface) change.ipc$dispatch(
					"-1079656400", new Object[] { filename });
			AppMethodBeat.o(20754);
			return result;
		}
		// Fails early with a named message instead of letting the platform constructor see null.
		if (filename == null) {
			NullPointerException e = new NullPointerException("filename should not be null");
			AppMethodBeat.o(20754);
			throw e;
		}
		// Reads the file's Exif data now; an unreadable file surfaces as the IOException declared
		// above.
		ExifInterface result = new ExifInterface(filename);
		AppMethodBeat.o(20754);
		return result;
	}
}
