/*
 * Null checks that return their argument unchanged, so they can wrap an expression, and throw
 * NullPointerException on null.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class Preconditions2
{
    /**
     * Throws a NullPointerException with no message.
     */
    public static <T> T requireNonNull(T paramT)
    {
        AppMethodBeat.i(50919);
        if (paramT == null)
        {
            NullPointerException localNullPointerException = new NullPointerException();
            AppMethodBeat.o(50919);
            throw localNullPointerException;
        }
        AppMethodBeat.o(50919);
        return paramT;
    }

    /**
     * The given string becomes the exception message and is not itself checked for null.
     */
    public static <T> T requireNonNullWithMessage(T paramT, String paramString)
    {
        AppMethodBeat.i(50920);
        if (paramT == null)
        {
            NullPointerException localNullPointerException = new NullPointerException(paramString);
            AppMethodBeat.o(50920);
            throw localNullPointerException;
        }
        AppMethodBeat.o(50920);
        return paramT;
    }
}
