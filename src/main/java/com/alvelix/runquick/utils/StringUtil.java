/*
 * Treats null, the empty string and the literal text "null" as empty, which catches values that
 * were turned into strings from a null.
 */
package com.alvelix.runquick.utils;

public class StringUtil {
	/**
	 * 判断字符串是否为空或者为"",或者为"null"
	 */
	public static boolean isNullOrEmpty(String str){
		if(str == null || "".equals(str) || "null".equals(str)){
			return true;
		}
		return false;
	}
}
