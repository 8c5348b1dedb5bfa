/*
 * Thread factory that names each thread from a fixed prefix and a counter kept per factory.
 */
package com.alibaba.security.ccrc.service.build;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** 命名线程工厂 */
public class NamedThreadFactory implements ThreadFactory {

  public final String namePrefix;
  public final AtomicInteger threadCount;

  public NamedThreadFactory(String namePrefix) {
    AppMethodBeat.i(15847);
    this.namePrefix = namePrefix;
    threadCount = new AtomicInteger();
    AppMethodBeat.o(15847);
  }

  @Override
  public Thread newThread(Runnable r) {
    AppMethodBeat.i(15849);
    // getAndIncrement hands out distinct numbers from 0 even under concurrent calls, so a prefix
    // of "upload" yields upload#0, upload#1 and so on.
    Thread thread = new Thread(r, namePrefix + "#" + threadCount.getAndIncrement());
    AppMethodBeat.o(15849);
    return thread;
  }
}
