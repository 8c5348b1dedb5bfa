package com.amap.shiva;

import android.content.Context;
import android.text.TextUtils;

import com.amap.shiva.net.HttpUtil;
import com.amap.shiva.notifier.IGlViewHandler;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 检测视图基类：保存上下文与运行状态，负责上报（网络可用时立即发送，否则记入本地文件）
 */
public abstract class IGlView {

	// 未发送的上报记录文件名
	private static final String PENDING_FILE_NAME = "glReport.dat";

	protected Context context = null;

	protected volatile boolean drawing = false;

	/**
	 * 启动检测
	 * @param context 上下文
	 * @param handler 回调句柄
	 * @return 1 成功
	 */
	public int startDraw(Context context, IGlViewHandler handler) {
		AppMethodBeat.i(14301);
		if (context != null) {
			this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}
		drawing = true;
		AppMethodBeat.o(14301);
		return 1;
	}

	/**
	 * 停止检测
	 * @return 1 成功
	 */
	public abstract int stopDraw();

	/**
	 * 检测结果回调（由检测引擎调用）
	 * @param result 结果
	 * @return 结果的 hash
	 */
	public abstract int display(String result);

	/**
	 * 在后台发送一条上报
	 * @param url 上报地址（含参数）
	 */
	protected void sendReport(final String url) {
		AppMethodBeat.i(14302);
		if (!TextUtils.isEmpty(url)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					HttpUtil.get(url, null);
				}
			}, "shiva-report").start();
		}
		AppMethodBeat.o(14302);
	}

	/**
	 * 记下一条未发送的上报，等网络可用时再发
	 * @param sent 是否已发送
	 * @param url 上报地址（含参数）
	 */
	protected void saveReport(boolean sent, String url) {
		AppMethodBeat.i(14303);
		if (sent || TextUtils.isEmpty(url) || context == null) {
			AppMethodBeat.o(14303);
			return;
		}
		File file = new File(context.getCacheDir(), PENDING_FILE_NAME);
		BufferedWriter bw = null;
		try {
			bw = new BufferedWriter(new FileWriter(file, true));
			bw.append(url);
			bw.newLine();
			bw.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		AppMethodBeat.o(14303);
	}
}
