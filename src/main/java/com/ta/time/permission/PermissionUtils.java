/*
 * Answers whether the app holds storage-write or phone-state permission, turning any thrown error
 * into false. hasPermission picks the check by device and target level. With both at API 23 or
 * above, it uses checkSelfPermission. Otherwise it goes through PermissionChecker, which also
 * consults app ops, and accepts only a result of 0.
 */
package com.ta.time.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ta.time.util.AppUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class PermissionUtils
{
	public static boolean hasStoragePermission(Context context)
	{
		AppMethodBeat.i(56182);
		try
		{
			// Catching Throwable means any failure in AppUtils or a system service reads as not
			// granted.
			boolean bool = hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
			AppMethodBeat.o(56182);
			return bool;
		}
		catch (Throwable localThrowable) {
		}
		AppMethodBeat.o(56182);
		return false;
	}

	public static boolean hasPhoneStatePermission(Context context)
	{
		AppMethodBeat.i(56186);
		try
		{
			boolean bool = hasPermission(context, "android.permission.READ_PHONE_STATE");
			AppMethodBeat.o(56186);
			return bool;
		}
		catch (Throwable localThrowable) {
		}
		AppMethodBeat.o(56186);
		return false;
	}

	private static boolean hasPermission(Context context, String permission)
	{
		AppMethodBeat.i(56190);
		// A null context answers false before any system call is made.
		if (context == null)
		{
			AppMethodBeat.o(56190);
			return false;
		}
		boolean result = false;
		int targetVersion = AppUtils.getTargetSdkVersion(context);
		// For example, an app targeting API 22 on an API 26 device takes the app-op path, where a
		// user's revocation shows up as a non-allowed op mode.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			if (targetVersion >= Build.VERSION_CODES.M)
				result = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
			else
				result = PermissionChecker.checkPermissionOp(context, permission) == 0;
		else {
			result = PermissionChecker.checkPermissionOp(context, permission) == 0;
		}
		AppMethodBeat.o(56190);
		return result;
	}
}
