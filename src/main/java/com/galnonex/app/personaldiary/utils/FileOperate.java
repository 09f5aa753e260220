package com.galnonex.app.personaldiary.utils;

import java.io.File;

public class FileOperate {

	/**
	 * 目录不存在时创建
	 */
	public static boolean isDirExist(String path) {
		File dir = new File(path);
		return dir.isDirectory() || dir.mkdirs();
	}
}
