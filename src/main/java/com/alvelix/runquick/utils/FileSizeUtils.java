/*
 * FileSizeUtils walks a file tree, sums the sizes of its plain files and formats the total in
 * megabytes.
 */
package com.alvelix.runquick.utils;

import java.io.File;
import java.text.DecimalFormat;

public class FileSizeUtils {
	/**
	 * 文件夹大小，以M为单位, e.g. "1.25M"; an empty or missing folder gives "0M".
	 */
	public String getFormattedFolderSize(File dir) {
		// For example, 1310720 bytes divided by 1024 twice is 1.25, which the pattern #.## prints
		// as 1.25 with no trailing zeros.
		return new DecimalFormat("#.##").format(getFolderSize(dir) / 1024.0 / 1024.0) + "M";
	}

	/**
	 * Bytes of a file, or of everything under a folder.
	 */
	private long getFolderSize(File file) {
		if (file == null) {
			return 0;
		}
		File[] children = file.listFiles();
		// listFiles returns null for a plain file or an unlistable path, so that node counts its
		// own length, which is 0 for a missing file.
		if (children == null) {
			return file.length();
		}
		long size = 0;
		for (File child : children) {
			size += getFolderSize(child);
		}
		return size;
	}
}
