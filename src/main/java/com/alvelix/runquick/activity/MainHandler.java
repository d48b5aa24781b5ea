package com.alvelix.runquick.activity;

import android.os.Handler;
import android.os.Message;

import com.selrimex.views.MessageDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handles the version-check reply on the main thread for MainActivity. Only what 10086 with arg1
 * 501 is acted on: the reply map is stored in the activity's versionInfo. A status of "1" or "2"
 * opens a new-version dialog titled with the versions value. Its back and download clicks go to
 * the activity. Other messages are ignored.
 */
class MainHandler extends Handler {
     final MainActivity activity;

     MainHandler(MainActivity activity) {
         super();
         this.activity = activity;
     }

     @SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message message) {

         switch (message.what) {
         case 10086:
             switch (message.arg1) {
             case 501:
                 activity.versionInfo = (Map) message.obj;
                 // The dialog gets an empty list as its body data, so it shows only the title and
                 // buttons.
                 List<Map<String,String>> datalist=new ArrayList<Map<String,String>> ();

                 // Both status branches build the same dialog. The difference appears in
                 // onLeftClick, where only "1" exits.
                 if (((String) activity.versionInfo.get("status")).equals("1")) {
                     MessageDialog messagedialog = new MessageDialog(activity,
                             "发现新版本" + (String) activity.versionInfo.get("versions"),
                             datalist, "返回", "下载");
                     messagedialog.setListener(activity);
                     messagedialog.show();
                 } else if (((String) activity.versionInfo.get("status")).equals("2")) {
                     MessageDialog messagedialog = new MessageDialog(activity,
                             "发现新版本" + (String) activity.versionInfo.get("versions"),
                             datalist, "返回",
                             "下载");
                     messagedialog.setListener(activity);
                     messagedialog.show();
                 }
                 break;
             }

             break;

         default:
             break;
         }
     }
 }
