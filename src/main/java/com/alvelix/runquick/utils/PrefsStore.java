/*
 * Reads and writes the user's login record, login mode, chosen city and a separate password value
 * in the "user" preferences file, plus one image path in its own "image" file. Every write goes
 * through commit, so it finishes before the method returns. Readers fall back to 0, "" or -1 when
 * a key is absent, which lets callers detect an unset value.
 */
package com.alvelix.runquick.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvelix.runquick.model.City;
import com.alvelix.runquick.model.User;

public class PrefsStore {
	
	/**
	 * Key and file name for a saved image string; it lives apart from the user data so that
	 * clearing one file leaves the other intact.
	 */
	private static final String sImage = "simage";
	private static final String sImageFile = "image";
	public static String getSavedImage(Context context){
		return context.getSharedPreferences(sImageFile, Context.MODE_PRIVATE).getString(sImage, "");
	}


	/**
	 * Name of the preferences file that holds every key declared below, including the city keys.
	 */
	private final static String loginFile="user";
	private final static String userId="userId";
	private final static String id="id";
	private final static String phone="phone";
	private final static String password="password";
	private final static String email="email";
	private final static String loginCount="loginCount";
	private final static String createTime="createTime";
	private final static String lastTime="lastTime";
	private final static String userName="userName";
	private final static String loginMode="loginMode";
	private final static String photo="photo";
	
	
	/**
	 * Key for the third-party account name, written only by saveThirdPartyUser.
	 */
	private final static String thirdParty="thirdParty";
	
	
	//---------------------------------------------user login file---------------------------------------------//
	
	public static void saveUser(Context context,User u,int saveLoginMode)
	{
		SharedPreferences sp = context.getSharedPreferences(loginFile, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		
		editor.putInt(id, u.getId());
		editor.putString(userId, u.getUserId());
		editor.putString(phone, u.getPhone());
		editor.putString(password, u.getPassword());
		editor.putInt(loginCount, u.getLoginCount());
		editor.putString(createTime, u.getCreateTime());
		editor.putString(lastTime, u.getLastTime());
		editor.putString(email, u.getEmail());
		editor.putString(userName, u.getNickname());
		editor.putString(photo, u.getAvatar());
		
		// Passing -1 leaves any previously stored login mode unchanged while the user fields are
		// still overwritten.
		if(saveLoginMode != -1){
			editor.putInt(loginMode, saveLoginMode);
		}
		editor.commit();
	}
	
	public static void saveThirdPartyUser(Context context,User u,String account,int loginModeType)
	{
		SharedPreferences sp = context.getSharedPreferences(loginFile, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		
		editor.putInt(id, u.getId());
		editor.putString(userId, u.getUserId());
		editor.putString(phone, u.getPhone());
		editor.putString(password, u.getPassword());
		editor.putInt(loginCount, u.getLoginCount());
		editor.putString(createTime, u.getCreateTime());
		editor.putString(lastTime, u.getLastTime());
		editor.putString(email, u.getEmail());
		editor.putString(userName, u.getNickname());
		editor.putString(photo, u.getAvatar());
		// Apart from this extra account value, the writes match saveUser, so both methods
		// overwrite the same user keys.
		editor.putString(thirdParty, account);
		
		if(loginModeType != -1){
			editor.putInt(loginMode, loginModeType);
		}
		editor.commit();
	}
	private static final String cityName = "cityName";
	private static final String cityId = "cityId";
	private static final String cityCode = "cityCode";
	/**
	 * A null city removes all three city keys, which makes getCity return null afterwards.
	 */
	public static void saveCity(Context context,City c){
		SharedPreferences sp = context.getSharedPreferences(loginFile, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		if(c == null){
			editor.remove(cityName);
			editor.remove(cityId);
			editor.remove(cityCode);
		}else{
			editor.putString(cityName, c.getName());
			editor.putInt(cityId, c.getId());
			editor.putString(cityCode, c.getCode());
		}
		editor.commit();
		
	}
	
	public static void savePassword(Context context,String data)
	{
		SharedPreferences sp = context.getSharedPreferences(loginFile, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Stored under "pwd", separate from the password key that saveUser fills from the User's
		// password.
		editor.putString("pwd", data);
		editor.commit();
	}
	
	/**
	 * 0 is the default when no mode has been saved, and LoginChecker treats 0 as not logged in.
	 */
	public static int getLoginMode(Context context){
		SharedPreferences sp = context.getSharedPreferences(loginFile, Context.MODE_PRIVATE);
		return sp.getInt(loginMode, 0);
	}
	
	public static User getUser(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(loginFile, Context.MODE_PRIVATE);
		
		// Absent keys give 0 or "", so a User is returned even when nobody has logged in.
		User u = new User();
		u.setId(sp.getInt(id, 0));
		u.setUserId(sp.getString(userId, ""));
		u.setPhone(sp.getString(phone, ""));
		u.setPassword(sp.getString(password, ""));
		u.setLoginCount(sp.getInt(loginCount, 0));
		u.setCreateTime(sp.getString(createTime, ""));
		u.setLastTime(sp.getString(lastTime, ""));
		u.setEmail(sp.getString(email, ""));
		u.setNickname(sp.getString(userName, ""));
		u.setAvatar(sp.getString(photo, ""));
		
		return u;
	}
	
	/**
	 * Removes only the login mode; the user fields stay stored, but LoginChecker will no longer
	 * restore them.
	 */
	public static void clearLoginMode(Context context){
		SharedPreferences sp = context.getSharedPreferences(loginFile, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(loginMode);
		editor.commit();
	}
	
	//获取手机号
	public static String getPhone(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(loginFile, Context.MODE_PRIVATE);
		return sp.getString(phone, "");
	}
	//获取密码
	public static String getPassword(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(loginFile, Context.MODE_PRIVATE);
		// The fallback here is "0", unlike the "" that the other string getters use when a key is
		// missing.
		return sp.getString("pwd", "0");
	}
	public static City getCity(Context context){
		SharedPreferences sp = context.getSharedPreferences(loginFile, Context.MODE_PRIVATE);
		City c = new City();
		c.setName(sp.getString(cityName, ""));
		c.setCode(sp.getString(cityCode, ""));
		c.setId(sp.getInt(cityId, -1));
		// The city code decides whether a city is stored: an empty or missing code yields null,
		// even if a name or id is present.
		if(c.getCode() == null || c.getCode().length() == 0){
			c = null;
		}
		return c;
	}
}
