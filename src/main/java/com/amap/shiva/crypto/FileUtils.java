package com.amap.shiva.crypto;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件工具
 */
public final class FileUtils {

	private FileUtils() {
	}

	public static boolean fileExists(String path) {
		return path != null && new File(path).exists();
	}

	public static boolean deleteFile(String path) {
		if (path == null) {
			return false;
		}
		File file = new File(path);
		return !file.exists() || file.delete();
	}

	/**
	 * 从压缩包中解出名称匹配 regex 的条目
	 * @param zipPath 压缩包路径
	 * @param regex 条目名称的正则
	 * @param targetDir 解压目录
	 * @param flatten true 时只用条目的文件名，不建子目录
	 * @param overwrite true 时覆盖已有文件
	 * @return 解出的文件路径
	 */
	public static List<String> unzipMatching(String zipPath, String regex, String targetDir, boolean flatten, boolean overwrite) throws IOException {
		AppMethodBeat.i(15201);
		List<String> result = new ArrayList<>();
		Pattern pattern = Pattern.compile(regex);
		ZipFile zip = new ZipFile(zipPath);
		try {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				String name = entry.getName();
				if (entry.isDirectory() || name.contains("..") || !pattern.matcher(name).matches()) {
					continue;
				}
				File target = new File(targetDir, flatten ? new File(name).getName() : name);
				if (target.exists() && !overwrite) {
					result.add(target.getAbsolutePath());
					continue;
				}
				File parent = target.getParentFile();
				if (parent != null && !parent.exists()) {
					parent.mkdirs();
				}
				InputStream in = zip.getInputStream(entry);
				OutputStream out = new FileOutputStream(target);
				try {
					byte[] buf = new byte[8192];
					int n;
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
					}
				} finally {
					in.close();
					out.close();
				}
				result.add(target.getAbsolutePath());
			}
		} finally {
			zip.close();
		}
		AppMethodBeat.o(15201);
		return result;
	}
}
