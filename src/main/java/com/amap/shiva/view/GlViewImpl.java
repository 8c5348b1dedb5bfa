/*
 * Runs a native engine from a lazily created singleton and passes its deduplicated result strings
 * to registered handlers. startDraw records a handler and starts one RenderThread, which calls
 * initNativeDraw under the instance lock. initNativeDraw recreates a hash record file in the cache
 * directory, extracts one data file from the app package, starts the native side through
 * GlViewCreater and calls onStart on the handlers. display prefixes each result with the engine
 * version, skips any result whose hash is already recorded, and otherwise records the hash and
 * calls onDraw on every handler. stopDraw stops the native side, deletes both files, resets the
 * state bits, calls onStop and forgets all handlers.
 */
package com.amap.shiva.view;

import android.content.Context;

import com.amap.shiva.IGlView;
import com.amap.shiva.crypto.FileUtils;
import com.amap.shiva.crypto.NetworkUtils;
import com.amap.shiva.factory.GlObjectCreater;
import com.amap.shiva.factory.GlViewCreater;
import com.amap.shiva.net.ReportBuilder;
import com.amap.shiva.notifier.IGlViewHandler;
import com.amap.shiva.notifier.ShivaGeoPoint;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Gl视图显示
 */
public class GlViewImpl extends IGlView {

	public static final int REQUEST_CODE = 0x1001;
	
	/**
	 * 状态:无(未启动)
	 */
	public static final int STATE_NONE = 0x00000000;

	/**
	 * 状态:可以启动
	 */
	public static final int STATE_READY = 0x00000001;

	/**
	 * 状态:已启动/运行中
	 */
	public static final int STATE_STARTED = 0x00000006;

	/**
	 * 状态:已停止
	 */
	public static final int STATE_STOPPED = 0x00000020;

	public static final int STATE_FAILED = 0x00000040;

	
	// 内部绘制线程
	private static volatile RenderThread sDrawThread = null;
	
	private static final String TAG = "GlViewImpl";

	// 上次记录文件名
	private static final String CONFIG_FILE_NAME = "glMapConfig.dat";

	/**
	 * Volatile, so the double-checked locking in getInstance publishes a fully constructed
	 * instance.
	 */
	private static volatile GlViewImpl sInstance = null;

	// 状态
	private int state = STATE_NONE;

	// 配置文件路径
	private String configFilePath = null;

	// 数据文件路径
	private String dataFilePath = null;
	
	// 缓存目录
	private String cacheDirPath = null;
	
	// 回调接口
	private List<IGlViewHandler> handlers = new ArrayList<>();

	// 单例
	private GlViewImpl() {
		super();
		AppMethodBeat.i(14371);
		AppMethodBeat.o(14371);
	}

	/**
	 * 检测当前数据是否已经记录过
	 * 
	 * @param hc Hash数值
	 * @return 是否记录过
	 */
	private boolean hasReported(int hc) {
		AppMethodBeat.i(14468);
		// With no record file the hash counts as reported, so display dispatches nothing until the
		// config file is prepared.
		if (configFilePath == null) {
			AppMethodBeat.o(14468);
			return true;
		}
		List<String> hcs = new ArrayList<String>();
		{
			// read
			File file = new File(configFilePath);
			if (!file.exists()) {
				AppMethodBeat.o(14468);
				return false;
			}
			BufferedReader br = null;
			try {
				br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
				String line = null;
				while ((line = br.readLine()) != null)
					hcs.add(line);
				br.close();
			} catch (IOException e) {
				// A read error keeps the lines read so far, and the comparison still runs on them.
				e.printStackTrace();
			} finally {
				if (br != null) {
					try {
						br.close();
					} catch (IOException ignored) {
					}
				}
			}
		}
		for (String str : hcs) {
			// Lines hold lowercase hex as written by appendHashRecord, e.g. 255 as "ff" and -1 as
			// "ffffffff".
			if (str.equals(Integer.toHexString(hc))) {
				AppMethodBeat.o(14468);
				return true;
			}
		}
		AppMethodBeat.o(14468);
		return false;
	}

	/**
	 * 单例获取工具类<br>
	 *
	 * @return GlViewImpl
	 */
	public static GlViewImpl getInstance() {
		AppMethodBeat.i(14449);
		if (sInstance == null) {
			synchronized (GlViewImpl.class) {
				if (sInstance == null) {
					sInstance = new GlViewImpl();
				}
			}
		}
		GlViewImpl sl = sInstance;
		AppMethodBeat.o(14449);
		return sl;
	}

	/**
	 * 准备配置文件
	 * 
	 * @return 准备是否成功
	 */
	private boolean prepareConfigFile() {
		AppMethodBeat.i(14410);
		try {
			String dir = context.getCacheDir().getAbsolutePath();
			if (!dir.endsWith(File.separator))
				dir += File.separator;
			configFilePath = dir + CONFIG_FILE_NAME;
			File file = new File(configFilePath);
			// Recreating the file empties the hash record, so results seen before this preparation
			// are dispatched again.
			if (file.exists())
				file.delete();
			file.createNewFile();
			AppMethodBeat.o(14410);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppMethodBeat.o(14410);
		return false;
	}

	/**
	 * 创建数据文件
	 * 
	 * @return 是否创建成功
	 */
	private boolean extractDataFile() {
		AppMethodBeat.i(14432);
		if (context == null) {
			AppMethodBeat.o(14432);
			return false;
		}
		String name = new String(new byte[] { 0x2E, 0x2B, 0x5C, 0x2E, 0x52, 0x53, 0x41 });
		try {
			String apkPath = context.getPackageResourcePath();
			if (apkPath == null || !FileUtils.fileExists(apkPath)) {
				AppMethodBeat.o(14432);
				return false;
			}
			String targetPath = context.getCacheDir().getAbsolutePath();
			List<String> targetPaths = FileUtils.unzipMatching(apkPath, name, targetPath, true, true);
			// Success needs exactly one extracted path that exists; only then are dataFilePath and
			// cacheDirPath set, and cacheDirPath is what the native start receives.
			if (targetPaths.size() == 1) {
				String file = targetPaths.get(0);
				if (FileUtils.fileExists(file)) {
					dataFilePath = file;
					cacheDirPath = targetPath;
					AppMethodBeat.o(14432);
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppMethodBeat.o(14432);
		return false;
	}

	/**
	 * 启动采集
	 * 
	 * @return 启动是否成功
	 */
	private int startNative() {
		// Performs the same steps as initNativeDraw on this instance, returning 1 on success or
		// when already started and 0 on failure.
		AppMethodBeat.i(14442);
		// 检测配置源
		if ((state & STATE_READY) != STATE_READY) {
			if (!prepareConfigFile()) {
				AppMethodBeat.o(14442);
				return 0;
			}
			if (!extractDataFile()) {
				AppMethodBeat.o(14442);
				return 0;
			}
			state = STATE_READY;
		}

		// 检测是否启动
		if ((state & STATE_STARTED) == 0) {
			String packName = context.getApplicationInfo().packageName;
			if (GlViewCreater.startNativeDraw(getInstance(), packName, cacheDirPath) <= 0) {
				AppMethodBeat.o(14442);
				return 0;
			}

			for (IGlViewHandler handler : handlers) {
				if (handler != null)
					handler.onStart();
			}

			// A failed native start returns before this line and leaves the state at READY, so a
			// later call retries only the start.
			state |= STATE_STARTED;
		}
		AppMethodBeat.o(14442);
		return 1;
	}

	@Override
	public int display(String result) {
		AppMethodBeat.i(14527);
		int hc = 0;
		// Results of one character or less return 0 and dispatch nothing; otherwise the first two
		// characters are replaced by the bracketed version, e.g. "ab123" with version "1.0"
		// becomes "[1.0]123", and the hash of that new string is returned.
		if (result.length() > 1) {
			result.charAt(0);
			result = "[" + GlObjectCreater.getVersion() + "]" + result.substring(2);
			hc = result.hashCode();

			// The hash is stored before the handlers run, so an identical result later in the same
			// run is dropped.
			if (!hasReported(hc)) {
				appendHashRecord(hc);
				dispatchThreat(result);
			}
		}
		AppMethodBeat.o(14527);
		return hc;
	}

	/**
	 * 启动引擎绘制
	 * 
	 * @param context 上下文
	 * @param handler 回调句柄
	 * @return 返回结果
	 */
	@Override
	public synchronized int startDraw(Context context, IGlViewHandler handler) {
		AppMethodBeat.i(14388);
		super.startDraw(context, handler);
		
		// The parent startDraw has already run by the time a null context returns -1.
		if (context == null) {
			AppMethodBeat.o(14388);
			return -1;
		}
	    addHandlerIfAbsent(handler);
		
		// Only one RenderThread is kept; stopDraw or a failed init clears the field, so the next
		// call starts a new one.
		if (sDrawThread == null) {
			(sDrawThread = new RenderThread()).start();
		} else {
			// Handlers added while the thread is still starting are notified by initNativeDraw; a
			// handler added after STARTED is set gets onStart here instead.
			if (handler != null && (state & STATE_STARTED) == STATE_STARTED)
				handler.onStart();
		}
		AppMethodBeat.o(14388);
		return 1;
	}
	
	/**
	 * 停止引擎绘制
	 * 
	 * @return 停止是否成功
	 */
	@Override
	public synchronized int stopDraw() {
		AppMethodBeat.i(14577);
		// If not started, the method returns 1 without touching files or handlers; a failed native
		// stop returns 0 and leaves state and handlers unchanged.
		if ((state & STATE_STARTED) == 0) {
			AppMethodBeat.o(14577);
			return 1;
		}
		if (GlViewCreater.stopNativeDraw() <= 0) {
			AppMethodBeat.o(14577);
			return 0;
		}
		if (dataFilePath != null)
			FileUtils.deleteFile(dataFilePath);
		if (configFilePath != null)
			FileUtils.deleteFile(configFilePath);
			
		if (sDrawThread != null) {
			sDrawThread = null;
		}
		drawing = false;
		// With READY and STARTED set, state 0x7 becomes 0x21 here and 0x20 after the next line, so
		// the next start prepares both files again.
		state = (state & ~STATE_STARTED) | STATE_STOPPED;
		state &= ~STATE_READY;
		
		for (IGlViewHandler handler : handlers) {
			if (handler != null)
				handler.onStop(0);
		}
		
		// Handlers are dropped after onStop, so each one must be passed to startDraw again.
		if (!handlers.isEmpty())
			handlers.clear();
		
		AppMethodBeat.o(14577);
		return 1;
	}

	private static int hashOf(String result) {
		AppMethodBeat.i(14453);
		int c = result.hashCode();
		AppMethodBeat.o(14453);
		return c;
	}

	/**
	 * 记录威胁的hash值
	 * 
	 * @param hash 返回的hash值
	 */
	private void appendHashRecord(int hash) {
		AppMethodBeat.i(14481);
		if (configFilePath == null) {
			AppMethodBeat.o(14481);
			return;
		}
		File file = new File(configFilePath);
		BufferedWriter bw = null;
		try {
			// Appends one hex line per hash and creates the file if it has been removed; nothing
			// is written while configFilePath is null.
			if (file.exists() || (!file.exists() && file.createNewFile())) {
				bw = new BufferedWriter(new FileWriter(file, true));
				bw.append(Integer.toHexString(hash));
				bw.newLine();
				bw.flush();
				bw.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			AppMethodBeat.o(14481);
			return;
		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException ignored) {
				}
			}
		}
		AppMethodBeat.o(14481);
	}
	
	/**
	 * 返回威胁信息
	 * 
	 * @param threat 威胁信息
	 * @return 回调次数
	 */
	private int dispatchThreat(String threat) {
		AppMethodBeat.i(14492);
		StringBuilder hess = new StringBuilder();
		hess.append("#reportThreat# #").append(threat);
		int ret = 0;
		// Every handler in the list gets onDraw, so the returned count equals the list size.
		for (IGlViewHandler handler : handlers) {
		    handler.onDraw(threat);
			++ret;
		}
		AppMethodBeat.o(14492);
		return ret;
	}

	/**
	 * 追加监测回调接口
	 * 
	 * @param handler 处理句柄
	 */
	private void addHandler(IGlViewHandler handler) {
		AppMethodBeat.i(14586);
		// Adds with no duplicate or null check, unlike addHandlerIfAbsent.
		handlers.add(handler);
		AppMethodBeat.o(14586);
	}

	/**
	 * 追加回调句柄if需要
	 * 
	 * @param handler 回调句柄
	 */
	private void addHandlerIfAbsent(IGlViewHandler handler) {
		AppMethodBeat.i(14399);
		if (handler != null) {
			boolean contains = false;
			for (IGlViewHandler h : handlers) {
				// Duplicates are found with equals, and null handlers are ignored.
				if (h.equals(handler)) {
					contains = true;
					break;
				}
			}
			if (!contains)
				handlers.add(handler);
		}
		AppMethodBeat.o(14399);
	}

	/**
	 * 上报威胁信息
	 * 
	 * @param threat 附加信息
	 * @return 上报结果
	 */
	private int reportThreat(String threat) {
		AppMethodBeat.i(14558);
		// An empty threat returns -1 before any network check; every other path returns 0.
		if (threat.isEmpty()) {
			AppMethodBeat.o(14558);
			return -1;
		}
		StringBuilder hess = new StringBuilder();
		hess.append("saveThreat").append(threat);
		
		String netInfo = NetworkUtils.getNetworkType2(context);
		// Only the network types "4G" and "WIFI", in any letter case, lead to an immediate send.
		boolean wifiOr4gAvaiable = netInfo.equalsIgnoreCase("4G") || netInfo.equalsIgnoreCase("WIFI");
		if (wifiOr4gAvaiable) {
			for (IGlViewHandler handler : handlers) {
				ShivaGeoPoint location = handler.onGetLocation();
				// A handler whose location has an empty latitude or longitude gets onError(16) and
				// no report; for any other handler one report URL is built and sent.
				if (location.lat.isEmpty() || location.lng.isEmpty())
					handler.onError(16);
				else
					sendReport(ReportBuilder.buildReportUrl(context, threat, location.lng, location.lat));
			}
		} else {
			for (IGlViewHandler handler : handlers) {
				ShivaGeoPoint location = handler.onGetLocation();
				// With no such connection, each handler's report is saved without the
				// empty-coordinate check.
				saveReport(false, ReportBuilder.buildReportUrl(context, threat, location.lng, location.lat));
			}
		}
		AppMethodBeat.o(14558);
		return 0;
	}
	
	// 线程
	public final class RenderThread extends Thread {
		@Override
		public final void run() {
			AppMethodBeat.i(14345);
			// On failure the thread field is cleared, so a later startDraw starts a new thread.
			synchronized (GlViewImpl.this) {
				// Holding the instance lock keeps startDraw and stopDraw out during init, and the
				// identity check keeps an old thread from clearing a newer one.
				if (initNativeDraw(GlViewImpl.this) <= 0 && sDrawThread == this)
					sDrawThread = null;
			}
			AppMethodBeat.o(14345);
		}
	}
	
	/**
	 * 开始引擎绘制
	 * 
	 */
	public static int initNativeDraw(GlViewImpl self) {
		AppMethodBeat.i(14602);
		// 检测配置源
		if ((self.state & STATE_READY) != STATE_READY) {
			// The config file is prepared before the data file; either failure returns 0 with the
			// state unchanged, so the next thread retries both.
			if (!self.prepareConfigFile()) {
				AppMethodBeat.o(14602);
				return 0;
			}
			if (!self.extractDataFile()) {
				AppMethodBeat.o(14602);
				return 0;
			}
			// Plain assignment drops the STOPPED bit left by an earlier stopDraw.
			self.state = STATE_READY;
		}

		// 检测是否启动
		if ((self.state & STATE_STARTED) == 0) {
			String packName = self.context.getApplicationInfo().packageName;
			// The singleton is passed rather than self; called from RenderThread they are the same
			// object, since the constructor is private.
			if (GlViewCreater.startNativeDraw(getInstance(), packName, self.cacheDirPath) <= 0) {
				AppMethodBeat.o(14602);
				return 0;
			}
			
			for (IGlViewHandler handler : self.handlers) {
				if (handler != null)
					handler.onStart();
			}

			// STARTED is set only after every handler's onStart has returned.
			self.state |= STATE_STARTED;
		}
		AppMethodBeat.o(14602);
		return 1;
	}
	
	/**
	 * 回调句柄是否已经添加
	 * 
	 * @param handler 回调接口
	 * @return 回调句柄列表是否包含该句柄
	 */
	private boolean containsHandler(IGlViewHandler handler) {
		AppMethodBeat.i(14583);
		// Uses the same equals-based match as the loop in addHandlerIfAbsent.
		for (IGlViewHandler handler2 : handlers) {
			if (handler2.equals(handler)) {
				AppMethodBeat.o(14583);
				return true;
			}
		}
		AppMethodBeat.o(14583);
		return false;
	}
}
