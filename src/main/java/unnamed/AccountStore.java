/*
 * Holds the signed-in account as process-wide static state. setCorpId stores the corp id. saveUid
 * stores a uid plus an AIMUserId that pairs it with that corp id, and reset clears both. saveUid
 * builds userId from whatever corpId holds at that moment, so setCorpId should come first;
 * changing the corp id later does not touch an existing userId. The other helpers build ids from
 * this state or compare ids against it.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.ark.AIMUserId;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AccountStore {
  private static transient IpChange $ipChange;

  public static String corpId;

  public static String uid;

  /**
   * Cached id for the saved uid. It is null before saveUid and after reset.
   */
  public static AIMUserId userId;

  public static AIMUserId createUserId(String uid) {
    AppMethodBeat.i(77450);
    IpChange ipChange = $ipChange;
    // When a runtime patch is registered for this method, the call is forwarded to it and its
    // result is returned as is. Every exit pairs the Matrix trace enter marker with
    // AppMethodBeat.o using the same id.
    if (AndroidInstantRuntime.support(ipChange, "622258514")) {
      AIMUserId id = (AIMUserId) ipChange.ipc$dispatch("622258514", new Object[]{uid});
      AppMethodBeat.o(77450);
      return id;
    }
    AIMUserId id = new AIMUserId(uid, corpId);
    AppMethodBeat.o(77450);
    return id;
  }

  public static String getUid() {
    AppMethodBeat.i(77451);
    IpChange ipChange = $ipChange;
    // A missing uid comes back as an empty string. getUserId and getCorpId, by contrast, can
    // return null.
    String result = AndroidInstantRuntime.support(ipChange, "1494069004") ? (String) ipChange.ipc$dispatch("1494069004", new Object[0]) : uid == null ? "" : uid;
    AppMethodBeat.o(77451);
    return result;
  }

  public static AIMUserId getUserId() {
    AppMethodBeat.i(77452);
    IpChange ipChange = $ipChange;
    AIMUserId result = AndroidInstantRuntime.support(ipChange, "-2097668292") ? (AIMUserId) ipChange.ipc$dispatch("-2097668292", new Object[0]) : userId;
    AppMethodBeat.o(77452);
    return result;
  }

  public static String getCorpId() {
    AppMethodBeat.i(77448);
    IpChange ipChange = $ipChange;
    String result = AndroidInstantRuntime.support(ipChange, "470540345") ? (String) ipChange.ipc$dispatch("470540345", new Object[0]) : corpId;
    AppMethodBeat.o(77448);
    return result;
  }

  /**
   * Picks the other party's uid: from.uid when it is non-empty and differs from the saved uid,
   * otherwise to.uid, otherwise an empty string. With saved uid "a", from "a" and to "b" gives
   * "b"; from "c" gives "c".
   */
  public static String getValidUid(AIMUserId from, AIMUserId to) {
    AppMethodBeat.i(77454);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1543053038")) {
      String result = (String) ipChange.ipc$dispatch("-1543053038", new Object[]{from, to});
      AppMethodBeat.o(77454);
      return result;
    } else if (from != null && !TextUtils.isEmpty(from.uid) && !from.uid.equals(uid)) {
      AppMethodBeat.o(77454);
      return from.uid;
    } else {
      if (to == null || TextUtils.isEmpty(to.uid)) {
        AppMethodBeat.o(77454);
        return "";
      }
      AppMethodBeat.o(77454);
      return to.uid;
    }
  }

  public static boolean isCurrentUser(AIMUserId targetUserId) {
    AppMethodBeat.i(77453);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-494459267")) {
      boolean result = (Boolean) ipChange.ipc$dispatch("-494459267", new Object[]{targetUserId});
      AppMethodBeat.o(77453);
      return result;
    } else if (targetUserId == null) {
      AppMethodBeat.o(77453);
      return false;
    } else {
      String targetUid = targetUserId.uid;
      // An empty target uid never matches. With no uid saved, equals(null) fails for every target.
      if (TextUtils.isEmpty(targetUid) || !targetUid.equals(uid)) {
        AppMethodBeat.o(77453);
        return false;
      }
      AppMethodBeat.o(77453);
      return true;
    }
  }

  public static void reset() {
    AppMethodBeat.i(77455);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1505126290")) {
      ipChange.ipc$dispatch("1505126290", new Object[0]);
      AppMethodBeat.o(77455);
      return;
    }
    uid = null;
    userId = null;
    Logger3.logWarn("UserUtil", "reset uid.");
    AppMethodBeat.o(77455);
  }

  public static void saveUid(String uid) {
    AppMethodBeat.i(77447);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "605220811")) {
      ipChange.ipc$dispatch("605220811", new Object[]{uid});
      AppMethodBeat.o(77447);
      return;
    }
    // Clears and logs first, then stores the new values.
    reset();
    AccountStore.uid = uid;
    // Takes the corp id current at this call.
    userId = new AIMUserId(uid, corpId);
    Logger3.logWarn("UserUtil", "save uid: " + uid);
    AppMethodBeat.o(77447);
  }

  public static void setCorpId(String corpId) {
    AppMethodBeat.i(77446);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "306756805")) {
      ipChange.ipc$dispatch("306756805", new Object[]{corpId});
      AppMethodBeat.o(77446);
      return;
    }
    AccountStore.corpId = corpId;
    AppMethodBeat.o(77446);
  }
}
