/*
 * Sends op lookups to a delegate chosen once, at class load, by platform level. From API 23 on, it
 * forwards to AppOpsHelper. Below that level, the default returns no op name and mode 1. Callers
 * such as PermissionChecker call permissionToOp first and call checkOp only when it returns a
 * name.
 */
package com.ta.time.permission;

import android.content.Context;
import android.os.Build;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class PermissionCompat
{
	/**
	 * Set once in the static block below; every method dereferences it without a null check.
	 */
	private static DefaultPermissionCompat delegate;

	public static int checkOp(Context context, String op, String callingPackage)
	{
		AppMethodBeat.i(56166);
		int i = delegate.checkOp(context, op, callingPackage);
		AppMethodBeat.o(56166);
		return i;
	}

	public static String permissionToOp(String permission)
	{
		AppMethodBeat.i(56165);
		String str = delegate.permissionToOp(permission);
		AppMethodBeat.o(56165);
		return str;
	}

	static
	{
		AppMethodBeat.i(56169);
		// Api23PermissionCompat reaches AppOpsManager calls that exist only from API 23, so it is
		// chosen only on such devices.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			delegate = new Api23PermissionCompat();
		else {
			delegate = new DefaultPermissionCompat();
		}
		AppMethodBeat.o(56169);
	}

	public static class DefaultPermissionCompat
	{
		private DefaultPermissionCompat()
		{
		}

		public String permissionToOp(String permission)
		{
			return null;
		}

		public int checkOp(Context context, String op, String callingPackage)
		{
			// Mode 1 is not MODE_ALLOWED, so a caller comparing with it would see not-allowed;
			// PermissionChecker never gets here because permissionToOp returns null first.
			return 1;
		}
	}

	public static class Api23PermissionCompat extends PermissionCompat.DefaultPermissionCompat
	{
		private Api23PermissionCompat()
		{
			super();
		}

		@Override
		public int checkOp(Context context, String op, String callingPackage)
		{
			AppMethodBeat.i(56206);
			int i = AppOpsHelper.noteOp(context, op, callingPackage);
			AppMethodBeat.o(56206);
			return i;
		}

		@Override
		public String permissionToOp(String permission)
		{
			AppMethodBeat.i(56205);
			String str = AppOpsHelper.permissionToOp(permission);
			AppMethodBeat.o(56205);
			return str;
		}
	}
}
