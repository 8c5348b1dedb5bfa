/*
 * Keeps a single eagerly created clock that tracks the gap between server time and the device
 * clock and reports the corrected time. setServerTime stores server time minus local time, and
 * getCurrentTime adds that offset back to the local clock. Until setServerTime is called, the
 * offset is zero and local time is returned.
 */
package com.ta.time;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ServerClock {
	private Context mContext = null;

	// Difference between server time and local time, in milliseconds.
	private long timeOffset = 0;

	private static final ServerClock INSTANCE;
	static
	{
		AppMethodBeat.i(56149);
		INSTANCE = new ServerClock();
		AppMethodBeat.o(56149);
	}

	private ServerClock() {
	}

	public static ServerClock getInstance()
	{
		return INSTANCE;
	}

	public Context getContext() {
		return this.mContext;
	}

	public synchronized void setContext(Context context)
	{
		AppMethodBeat.i(56142);
		// Only the first non-null context is kept, preferring its application context; later calls
		// change nothing.
		if (this.mContext == null) {
			if (context == null)
			{
				AppMethodBeat.o(56142);
				return;
			}

			if (context.getApplicationContext() != null) {
				this.mContext = context.getApplicationContext();
			}
			else {
				this.mContext = context;
			}
		}
		AppMethodBeat.o(56142);
	}

	public void setServerTime(long serverTime) {
		AppMethodBeat.i(56144);
		// For example, server time 1,000,500 against local 1,000,000 gives an offset of 500, so
		// later reads run 500 ms ahead of the device clock.
		this.timeOffset = (serverTime - System.currentTimeMillis());
		AppMethodBeat.o(56144);
	}

	public long getCurrentTime() {
		AppMethodBeat.i(56145);
		long currentTime = System.currentTimeMillis() + this.timeOffset;
		AppMethodBeat.o(56145);
		return currentTime;
	}
	public String getCurrentTimeString() {
		AppMethodBeat.i(56147);
		String str = ""+getCurrentTime();
		AppMethodBeat.o(56147);
		return str;
	}
}
