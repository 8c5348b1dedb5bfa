/*
 * Combines the normal permission check with the app-op check. It returns 0 when both allow the
 * permission and -1 when the permission is denied or the uid has no package. It returns -2 when
 * the op mode is anything other than allowed.
 */
package com.ta.time.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class PermissionChecker
{
	public static int checkPermissionOp(Context context, String permission, int pid, int uid, String packageName)
	{
		AppMethodBeat.i(56197);
		if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED)
		{
			AppMethodBeat.o(56197);
			return -1;
		}

		String op = PermissionCompat.permissionToOp(permission);
		// A permission with no mapped op passes on the permission check alone; below API 23 the
		// compat layer always returns null here, so a granted permission yields 0.
		if (op == null)
		{
			AppMethodBeat.o(56197);
			return 0;
		}
		if (packageName == null)
		{
			String[] packages = context.getPackageManager().getPackagesForUid(uid);
			if ((packages == null) || (packages.length <= 0))
			{
				AppMethodBeat.o(56197);
				return -1;
			}
			// When the uid maps to several packages, only the first listed is checked.
			packageName = packages[0];
		}
		int opStatus = PermissionCompat.checkOp(context, op, packageName);
		int result = opStatus == AppOpsManager.MODE_ALLOWED ? 0 : -2;

		AppMethodBeat.o(56197);
		return result;
	}

	public static int checkPermissionOp(Context context, String permission)
	{
		AppMethodBeat.i(56198);
		int result = checkPermissionOp(context, permission, android.os.Process.myPid(), android.os.Process.myUid(), context.getPackageName());
		AppMethodBeat.o(56198);
		return result;
	}
}
