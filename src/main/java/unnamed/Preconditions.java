/*
 * Static argument checks. Each check returns its argument unchanged when it passes, so it can be
 * used inline in assignments. Failures throw IllegalArgumentException, except for the null checks,
 * which throw NullPointerException.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;

/**
 * Simple utility class for validating method parameters.
 */
public final class Preconditions {

  public static void checkArgument(boolean isValid, @NonNull String message) {
    if (!isValid) {
      throw new IllegalArgumentException(message);
    }
  }

  @NonNull
  public static String checkNotEmpty(@Nullable String string) {
    // TextUtils.isEmpty is true for both null and "", so both are rejected with the same message.
    if (TextUtils.isEmpty(string)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    return string;
  }


  @NonNull
  public static <T extends Collection<Y>, Y> T checkNotEmptyCollection(@NonNull T arg) {
    // A null collection is not checked here; calling isEmpty on it throws NullPointerException
    // instead.
    if (arg.isEmpty()) {
      throw new IllegalArgumentException("Must not be empty.");
    }
    return arg;
  }

  @NonNull
  public static <T> T checkNotNull(@Nullable T arg) {
    return checkNotNullWithMessage(arg, "Argument must not be null");
  }


  @NonNull
  public static <T> T checkNotNullWithMessage(@Nullable T arg, @NonNull String message) {
    // Both null checks end here; checkNotNull just supplies a generic message.
    if (arg == null) {
      throw new NullPointerException(message);
    }
    return arg;
  }

}
