/*
 * Wraps a native library, loaded in the static initializer, that encodes and decodes strings and
 * reports check results back to Java. getInstance lazily creates one shared instance under a lock
 * and passes it to native code through setCallBack, then stores the listener. Native code later
 * calls checkCallBack, which forwards the result to that listener. Only the first call's listener
 * and context are used; later calls ignore their arguments.
 */
package com.sg;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class SGImp
{
	static
	{
		AppMethodBeat.i(3533);
		// The library has to be loaded before any native method here can run, so loading it in the
		// static initializer ties it to first use of the class.
		System.loadLibrary("sg");
		AppMethodBeat.o(3533);
	}

	private static SGImp m_oSG = null;

	public static int CHECK_SIMULATOR = 1;
	public static int CHECK_JAVAHOOK = 2;
	public static int CHECK_DEBUG = 3;
	private SGCheckListener m_oListener = null;

	private native void setCallBack(Object listener, Object ctx);

	private native String encryptData(String data, int flag, int offset);

	private native String decryptData(String data);

	public static SGImp getInstance(SGCheckListener listener, Context ctx)
	{
		AppMethodBeat.i(3510);
		if (m_oSG == null)
		{
			synchronized (SGImp.class)
			{
				if (m_oSG == null)
				{
					m_oSG = new SGImp();
					// The instance registers itself so native code can reach checkCallBack; the
					// listener is stored only afterwards, so a callback made during this call
					// finds it null and is dropped.
					m_oSG.setCallBack(m_oSG, ctx);
					m_oSG.m_oListener = listener;
				}
			}
		}
		SGImp sGImp = m_oSG;
		AppMethodBeat.o(3510);
		return sGImp;
	}

	public String getEn(String data, int flag, int offset)
	{
		AppMethodBeat.i(3512);
		String encryptData = encryptData(data, flag, offset);
		AppMethodBeat.o(3512);
		return encryptData;
	}

	public String getDe(String data)
	{
		AppMethodBeat.i(3518);
		String decryptData = decryptData(data);
		AppMethodBeat.o(3518);
		return decryptData;
	}

	// Invoked from native code to report a check result.
	private void checkCallBack(int result, Object context)
	{
		AppMethodBeat.i(3521);
		if (this.m_oListener != null)
		{
			this.m_oListener.getCheckResult(result, context);
		}
		AppMethodBeat.o(3521);
	}
}
