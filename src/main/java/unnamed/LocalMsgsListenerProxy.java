/*
 * Receives the outcome of a previous-messages load and hands IMMessageModel lists to a
 * MessageLoadCallback. On failure, when the cursor is -1, it replays the first cached batch
 * through the success path with isFromCache true. Otherwise it reports an IMException. The cursor
 * defaults to 0, so the cache fallback only happens after setCursor(-1).
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMMessage;
import com.alibaba.android.ark.AIMMsgListPreviousMsgsListener;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Adapts previous-message loads into MessageLoadCallback results, and records each loaded message's
 * localid-to-mid pair in the shared idMap.
 */
public class LocalMsgsListenerProxy extends AIMMsgListPreviousMsgsListener {
  private static transient IpChange $ipChange;

  /**
   * Supplied by the caller, so every holder of the map sees entries written here. A later message
   * with the same local id overwrites the earlier mid.
   */
  public ConcurrentHashMap<String, String> idMap;

  public long cursor;
  public MessageLoadCallback callback;

  public LocalMsgsListenerProxy(@NonNull ConcurrentHashMap<String, String> idMap, MessageLoadCallback callback) {
    this.idMap = idMap;
    this.callback = callback;
  }

  @Override
  public void OnSuccess(ArrayList<AIMMessage> msgs, boolean isFromCache) {
    AppMethodBeat.i(85470);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15529807")) {
      ipChange.ipc$dispatch("15529807", new Object[]{this, msgs, isFromCache});
      AppMethodBeat.o(85470);
      return;
    }
    // A null or empty list still reaches the callback, as an empty list.
    ArrayList<IMMessageModel> messages = new ArrayList<>();
    if (msgs != null && !msgs.isEmpty()) {
      for (AIMMessage msg : msgs) {
        messages.add(new IMMessageModel(msg));
        this.idMap.put(msg.localid, msg.mid);
      }
    }
    MessageLoadCallback loadCallback = this.callback;
    if (loadCallback != null) {
      loadCallback.onMessagesLoaded(messages, isFromCache);
    }
    AppMethodBeat.o(85470);
  }

  @Override
  public void OnFailure(ArrayList<ArrayList<AIMMessage>> cacheResults, AIMError aimError) {
    AppMethodBeat.i(85471);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1796538942")) {
      ipChange.ipc$dispatch("-1796538942", new Object[]{this, cacheResults, aimError});
      AppMethodBeat.o(85471);
      return;
    }
    // With a cursor of -1, fall back to the cached messages when there are any
    if (this.cursor == -1 && cacheResults != null && !cacheResults.isEmpty()) {
      ArrayList<AIMMessage> msgs = cacheResults.get(0);
      if (msgs != null && !msgs.isEmpty()) {
        // Going through OnSuccess means cached messages also update idMap and are wrapped the same
        // way. Batches after the first in cacheResults are ignored.
        OnSuccess(msgs, true);
        Logger3.logWarn("AIMLoadLocalMsgsListenerProxy", "remote fetch fail, callback cache data.");
        AppMethodBeat.o(85471);
        return;
      }
    }
    // Reached when the cursor is not -1, when there is no cache, or when the first cached batch is
    // empty.
    MessageLoadCallback loadCallback = this.callback;
    if (loadCallback != null) {
      loadCallback.onError(new IMException(aimError));
    }
    Logger3.logDebug("AIMLoadLocalMsgsListenerProxy", aimError.toString());
    AppMethodBeat.o(85471);
  }

  public void setCursor(long cursor) {
    AppMethodBeat.i(85469);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1073384280")) {
      ipChange.ipc$dispatch("1073384280", new Object[]{this, cursor});
    } else {
      this.cursor = cursor;
    }
    AppMethodBeat.o(85469);
  }
}
