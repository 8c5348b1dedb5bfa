/*
 * Runs background work on one shared, lazily created thread pool. The pool has one core thread per
 * available processor and a maximum of twice that. It uses a LinkedBlockingQueue, lets idle core
 * threads time out, and rejects overflow with AbortPolicy. Callers get the single instance from
 * getInstance and submit work through execute2, which never lets a submission failure escape.
 */
package com.amap.sctx.utils;

import com.amap.api.col.gather.ThreadPool;
import com.amap.api.col.gather.ThreadPoolConfig;
import com.amap.api.col.gather.ThreadPoolManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskExecutor2 {
	/**
	 * Volatile so that other threads see the fully built pool once the double-checked lock in
	 * getInstance has published it.
	 */
	private static volatile TaskExecutor2 instance = null;
    private BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();

	private ThreadPoolManager threadPool = null;
	private TaskExecutor2(){
		AppMethodBeat.i(103009);
		int cpuNums = Runtime.getRuntime().availableProcessors();
		threadPool = ThreadPoolManager.create(new ThreadPoolConfig.Builder()
				.setCorePoolSize(cpuNums)
				.setMaxPoolSize(cpuNums*2)
				.enableCoreTimeout()
				.setWorkQueue(workQueue)
				.setThreadName("amap-sctx-threadPool")
				.build());
		// AbortPolicy makes a rejected task throw RejectedExecutionException, which execute2
		// catches and prints instead of passing it back to the caller.
		threadPool.setRejectedExecutionHandler(new ThreadPoolExecutor.AbortPolicy());
		AppMethodBeat.o(103009);
	}
	
	public static TaskExecutor2 getInstance() {
		AppMethodBeat.i(103008);
		if (instance == null) {
			synchronized (TaskExecutor2.class) {
				try {
					if (instance == null) {
						instance = new TaskExecutor2();
					}
				} catch (Throwable throwable) {
					AppMethodBeat.o(103008);
					throw throwable;
				}
			}
		}
		TaskExecutor2 result = instance;
		AppMethodBeat.o(103008);
		return result;
	}

	public final void execute2(Runnable command) {
		AppMethodBeat.i(103010);
		try {
			ThreadPool pool = threadPool;
			// If the pool is null the command is dropped silently, and a failure inside execute is
			// only printed, so callers get no sign that their task did not run.
			if (pool != null) {
				ExecutorService executor = pool.getExecutor();
				executor.execute(command);
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
		AppMethodBeat.o(103010);
	}

}
