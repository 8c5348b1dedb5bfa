/*
 * Bridges to AppOpsManager from API 23 on: noteOp records a proxy operation for the given package
 * and returns its mode, and permissionToOp maps a permission name to its op name, or null when it
 * has none.
 */
package com.ta.time.permission;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

import com.tencent.matrix.trace.core.AppMethodBeat;

@TargetApi(Build.VERSION_CODES.M)
public class AppOpsHelper
{
	public static int noteOp(Context context, String op, String callingPackage)
	{
		AppMethodBeat.i(56201);
		int i = context.getSystemService(AppOpsManager.class).noteProxyOp(op, callingPackage);
		AppMethodBeat.o(56201);
		return i;
	}

	public static String permissionToOp(String permission)
	{
		AppMethodBeat.i(56200);
		String str = AppOpsManager.permissionToOp(permission);
		AppMethodBeat.o(56200);
		return str;
	}
}
