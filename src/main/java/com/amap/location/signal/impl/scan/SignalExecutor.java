/*
 * Holds one lazily built single-worker executor for signal work and two helpers that turn a
 * wrapped looper into an Android Looper. toAndroidLooper may return null, which orMainLooper
 * replaces with the main looper.
 */
package com.amap.location.signal.impl.scan;

import android.os.Looper;

import com.amap.location.support.handler.AmapLooper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Signal build-in executor
 */
public class SignalExecutor {
	/**
	 * Volatile so that the double-checked creation in getExecutor publishes a fully built pool to
	 * threads that skip the lock.
	 */
	private static volatile Executor executor;
	private static Object lock;

	static {
		AppMethodBeat.i(67782);
		lock = new Object();
		AppMethodBeat.o(67782);
	}

	public static Looper toAndroidLooper(AmapLooper looper) {
		AppMethodBeat.i(67775);
		// Null is returned both for a null wrapper and for a wrapper whose object is not an
		// Android Looper.
		if (null != looper && looper.getAndroidLooperObject() instanceof Looper) {
			Looper androidLooper = (Looper) looper.getAndroidLooperObject();
			AppMethodBeat.o(67775);
			return androidLooper;
		}
		AppMethodBeat.o(67775);
		return null;
	}

	public static Looper orMainLooper(Looper looper) {
		AppMethodBeat.i(67777);
		if (null != looper) {
			AppMethodBeat.o(67777);
			return looper;
		}
		Looper mainLooper = Looper.getMainLooper();
		AppMethodBeat.o(67777);
		return mainLooper;
	}

	public static Executor getExecutor() {
		AppMethodBeat.i(67780);
		if (executor == null) {
			try {
				synchronized (lock) {
					if (executor == null) {
						// One worker thread and up to 2048 waiting tasks. Once the queue is full,
						// DiscardOldestPolicy drops the longest-waiting task to admit the new one,
						// so a burst of submits neither blocks nor throws.
						executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
								new LinkedBlockingQueue(2048), new ThreadFactory() {
							@Override
							public final Thread newThread(Runnable runnable) {
								AppMethodBeat.i(67773);
								Thread thread = new Thread(runnable, "SignalAync");
								AppMethodBeat.o(67773);
								return thread;
							}
						}, new ThreadPoolExecutor.DiscardOldestPolicy());
					}
				}
			} catch (Throwable t) {
				AppMethodBeat.o(67780);
				throw t;
			}
		}
		Executor executor2 = executor;
		AppMethodBeat.o(67780);
		return executor2;
	}
}
