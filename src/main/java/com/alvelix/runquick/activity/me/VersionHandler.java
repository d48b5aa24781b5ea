/*
 * Handles only code 10086 with arg1 501. It stores msg.obj as the activity's downloadInfo map.
 * When its "status" is "1" or "2", it shows a MessageDialog titled with the "versions" value, with
 * the activity as the dialog's listener.
 */
package com.alvelix.runquick.activity.me;

import android.os.Handler;
import android.os.Message;

import com.selrimex.views.MessageDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class VersionHandler extends Handler
	{

		final MeSettingActivity activity;

		VersionHandler(MeSettingActivity activity)
		{
			this.activity = activity;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 10086:
				switch (msg.arg1)
				{
				case 501:
				{
					// Stored on the activity before any dialog is shown. Any other status shows
					// nothing.
					activity.downloadInfo = (Map<String, String>) msg.obj;
					// Passed to the dialog empty.
					List<String> msgList = new ArrayList<String>();
					if (activity.downloadInfo.get("status").equals("1"))
					{
						MessageDialog builder = new MessageDialog(activity, "发现新版本" + activity.downloadInfo.get("versions"), msgList, "返回",
								"下载");
						builder.setListener(activity);
						builder.show();
					} else if (activity.downloadInfo.get("status").equals("2"))
					{
						MessageDialog builder = new MessageDialog(activity, "发现新版本" + activity.downloadInfo.get("versions"), msgList, "返回",
								"下载");
						builder.setListener(activity);
						builder.show();
					}
				}
					break;
				}
				// Unlike the other handlers, this one never hides a loading view.
				break;
			}
		}
	}
