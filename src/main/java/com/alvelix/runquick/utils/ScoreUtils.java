/*
 * ScoreUtils has static helpers that turn a score into a star count and check phone, password and
 * nickname input against regular expressions.
 */
package com.alvelix.runquick.utils;

public class ScoreUtils {
	/**
	 * 评分转星级: rounds to the nearest whole star, e.g. 3.5 gives 4; NaN (a missing value) gives 0.
	 */
	public static int parseScore(double score) {
		// Math.round rounds halves up, so 2.5 gives 3 and 4.49 gives 4.
		return Double.isNaN(score) ? 0 : (int) Math.round(score);
	}

	/**
	 * 手机号: 11 digits starting 13, 15 or 18, the rule RepairActivity checks as well.
	 */
	public static boolean isValidPhone(String phone) {
		// matches requires the whole string to fit, so "13800138000 " with a trailing space fails,
		// as does a 12-digit number.
		return phone != null && phone.matches("1[358]\\d{9}");
	}

	/**
	 * 密码: 6 to 16 letters or digits.
	 */
	public static boolean isValidPassword(String password) {
		return password != null && password.matches("[A-Za-z0-9]{6,16}");
	}

	/**
	 * 昵称: 1 to 16 Chinese characters, letters, digits or underscores.
	 */
	public static boolean isValidNickname(String nickname) {
		return nickname != null && nickname.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]{1,16}");
	}
}
