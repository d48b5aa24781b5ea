/*
 * Sends a fixed promotional title, text, link and image to QZone, QQ, WeChat or WeChat Moments
 * through ShareSDK, or opens an SMS composer with caller-supplied text. Each platform share
 * attaches its own listener that holds this helper. Only the Moments path sets up the shared
 * message, which its listener fills with a result code and posts to ShareHandler for a toast.
 */
package com.alvelix.runquick.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareHelper {

	Handler handler;
	Context context;
	/**
	 * Written only by shareToWechatMoments and read by WechatMomentsShareListener, so it must be
	 * set before that listener's callbacks run.
	 */
	Message message;
	public ShareHelper(Context context) {
		// A Handler built without a Looper binds to the current thread's looper, so the helper
		// should be created on a thread that has one, such as the UI thread.
		handler = new ShareHandler(this);
		this.context = context;
	}

	public void shareToQZone(){

		QZone.ShareParams sp = new QZone.ShareParams();
		sp.setTitle("飞驰生活");
		sp.setTitleUrl("http://www.feichi.example");
		sp.setText("飞驰正式上线啦，雅安的朋友请开启您的懒惰模式、尽情的享受我们为您带来的服务吧。");
		sp.setImageUrl("http://api.feichi.example:6060/images/index/logo.png");
		sp.setSite("飞驰生活");
		sp.setSiteUrl("http://www.feichi.example");

		Platform qzone = ShareSDK.getPlatform (QZone.NAME);
		qzone.setPlatformActionListener(new QZoneShareListener(this));
		qzone.share(sp);

	}
	public void shareBySms(String text){
		// ACTION_SENDTO with an empty smsto: address opens a messaging app with the body filled in
		// and leaves the recipient for the user to choose.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", text);
		context.startActivity(intent);
	}
	public void shareToQQ(){
		Platform qq = ShareSDK.getPlatform (QQ.NAME);
		// The platform object is fetched first and the SDK is then initialised with this context,
		// before the share parameters are built.
		ShareSDK.initSDK(context);

		QQ.ShareParams sp = new QQ.ShareParams();
		sp.setTitle("飞驰生活");
		sp.setTitleUrl("http://www.feichi.example");
		sp.setText("飞驰正式上线啦，雅安的朋友请开启您的懒惰模式、尽情的享受我们为您带来的服务吧。");
		sp.setImageUrl("http://api.feichi.example:6060/images/index/logo.png");
		qq.setPlatformActionListener(new QQShareListener(this));
		qq.share(sp);

	}
	public void shareToWechat(){
		Platform wechat = ShareSDK.getPlatform (Wechat.NAME);
		// When no valid WeChat client is found, a toast is shown and nothing is shared.
		if(!wechat.isClientValid()){
			Toast.makeText(context, "请先安装客服端", Toast.LENGTH_LONG).show();
		}else{
			Wechat.ShareParams wsp = new Wechat.ShareParams();

			wsp.title = "飞驰生活";
			wsp.text = "飞驰正式上线啦，雅安的朋友请开启您的懒惰模式、尽情的享受我们为您带来的服务吧。http://www.feichi.example";
			wsp.shareType = Platform.SHARE_WEBPAGE;
			wsp.url = "http://www.feichi.example";
			wsp.imageUrl= "http://api.feichi.example:6060/images/index/logo.png";
			wechat.setPlatformActionListener(new WechatShareListener(this));
			wechat.share(wsp);
		}
	}
	public void shareToWechatMoments(){
		Platform wechat = ShareSDK.getPlatform (WechatMoments.NAME);
		if(!wechat.isClientValid()){
			Toast.makeText(context, "请先安装微信客服端", Toast.LENGTH_LONG).show();
		}else{
			WechatMoments.ShareParams wsp = new WechatMoments.ShareParams();
			wsp.title="飞驰生活";
			wsp.text="飞驰正式上线啦，雅安的朋友请开启您的懒惰模式、尽情的享受我们为您带来的服务吧。。http://www.feichi.example";
			wsp.shareType = Platform.SHARE_WEBPAGE;
			wsp.url = "http://www.feichi.example";
			wsp.imageUrl= "http://api.feichi.example:6060/images/index/logo.png";

			// The message is obtained with what 1001 before sharing starts, so when the listener
			// fills in arg1 the handler runs the matching toast branch.
			message = handler.obtainMessage(1001);
			wechat.setPlatformActionListener(new WechatMomentsShareListener(this));
			wechat.share(wsp);
		}
	}



}
