/*
 * Runs a single Runnable on a chosen looper after a delay, through a handler-backed delegate
 * created in the constructor. The public methods only forward to that delegate; schedule restarts
 * the delay instead of queuing a second run, while cancel and reset both drop whatever run is
 * pending.
 */
package com.amap.location.networklocator.utils;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class DelayedRunner {

  private DelayedRunnerBase delegate;

  public DelayedRunner(AmapLooper looper, Runnable runnable) {
    AppMethodBeat.i(76750);
    delegate = new HandlerDelayedRunner(looper, runnable);
    AppMethodBeat.o(76750);
  }

  /**
   * Schedules a run after delay.
   */
  public void schedule(long delay) {
    AppMethodBeat.i(76751);
    delegate.schedule(delay);
    AppMethodBeat.o(76751);
  }

  /**
   * Cancels the scheduled run.
   */
  public void cancel() {
    AppMethodBeat.i(76754);
    delegate.cancel();
    AppMethodBeat.o(76754);
  }

  /**
   * Removes the pending run without scheduling it again.
   */
  public void reset() {
    AppMethodBeat.i(76753);
    delegate.reset();
    AppMethodBeat.o(76753);
  }

  /**
   * Delegates share the runnable through this public field, and the handler subclass uses the same
   * instance for posting and for removal. Replacing it while a run is pending would leave that run
   * unreachable by cancel.
   */
  public abstract static class DelayedRunnerBase {
    public Runnable runnable;

    public DelayedRunnerBase(Runnable runnable) {
      this.runnable = runnable;
    }

    public abstract void schedule(long delay);

    public abstract void cancel();

    public abstract void reset();
  }

  public static class HandlerDelayedRunner extends DelayedRunnerBase {

    private AmapHandler handler;

    public HandlerDelayedRunner(AmapLooper looper, Runnable runnable) {
      super(runnable);
      AppMethodBeat.i(76740);
      this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
      AppMethodBeat.o(76740);
    }

    @Override
    public void schedule(long delay) {
      AppMethodBeat.i(76741);
      // Removing first keeps at most one pending run: schedule(1000) followed 200 ms later by
      // schedule(500) runs once, about 700 ms after the first call.
      handler.removeCallbacks(runnable);
      handler.postDelayed(runnable, delay);
      AppMethodBeat.o(76741);
    }

    @Override
    public void cancel() {
      AppMethodBeat.i(76745);
      handler.removeCallbacks(runnable);
      AppMethodBeat.o(76745);
    }

    @Override
    public void reset() {
      AppMethodBeat.i(76743);
      // Same effect as cancel in this delegate.
      handler.removeCallbacks(runnable);
      AppMethodBeat.o(76743);
    }
  }

}
