/*
 * Keeps a list of launcher activities and persists it as JSON in the PREF_APPINFO preferences
 * under KEY_APPINFO. reloadAppInfo rebuilds the list from the package manager, saveAppInfo writes
 * it and loadAppInfo reads it back. Icons are not part of the JSON, so loadIcons fills them in
 * afterwards, and cancelIconLoad can stop that loop between two items. Either loadAppInfo or
 * reloadAppInfo must run before any position getter or loadIcons, because apps is null until one
 * of them assigns it.
 */
package com.fc2.blog9.kiguchiprjx;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AppInfoStore {
	ArrayList<AppInfo> apps;

	/**
	 * icon読み込みのキャンセル
	 *
	 */
	boolean iconLoadCancelled;

	/**
	 * Only has an effect while loadIcons is already running, because loadIcons resets the flag to
	 * false when it starts.
	 */
	public void cancelIconLoad() {
		iconLoadCancelled = true;
	}

	/**
	 * Wipes only the stored JSON; the list already in memory stays as it is.
	 */
	public void clearAppInfo(Context context) {
		Log.d("KiguchiPrjX", "===> clearAppInfo");
		SharedPreferences prefs = context.getSharedPreferences("PREF_APPINFO", Context.MODE_PRIVATE);
        // Edit and commit
		SharedPreferences.Editor editor = prefs.edit();

        editor.clear();
        editor.commit();
	}

	public String getActivityName(int position) {
		return apps.get(position).getActivityName();
	}

	public String getLabel(int position) {
		return apps.get(position).getLabel();
	}

	public int getCount() {
		return apps.size();
	}

	public Drawable getIcon(int position) {
		return apps.get(position).getIcon();
	}

	public String getPackageName(int position) {
		return apps.get(position).getPackageName();
	}


	/**
	 * Returns the number of entries read. An empty or absent KEY_APPINFO value leaves the fresh
	 * empty list, so the result is 0. A parse error also leaves that empty list and returns 0,
	 * after showing a toast.
	 */
	public int loadAppInfo(Context context) {
		Gson gson = new Gson();
		apps = new ArrayList<AppInfo>();

		try {
			SharedPreferences pref = context.getSharedPreferences("PREF_APPINFO", Context.MODE_PRIVATE);
			String jsonList = pref.getString("KEY_APPINFO", "");

			// jsonListがnullか"" の場合は読み込まない
			if (jsonList != null && !jsonList.isEmpty()) {
				apps = gson.fromJson(jsonList, new TypeToken<ArrayList<AppInfo>>(){}.getType());
			}

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, context.getString(R.string.msg_err_appinfo1), Toast.LENGTH_LONG).show();
		}
		return apps.size();
	}

	public void reloadAppInfo(Context context) {
		apps = new ArrayList<AppInfo>();
		Log.d("KiguchiPrjX", "*** reloadAppInfo ***");

		PackageManager pm = context.getPackageManager();

		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		// One entry is added per launcher activity, so a package with two launcher activities
		// yields two entries with the same package name. No icons are loaded here.
		List<ResolveInfo> resolveInfos = pm.queryIntentActivities(mainIntent, 0);
		for (int i = 0; i < resolveInfos.size(); i++) {
			ActivityInfo activityInfo = resolveInfos.get(i).activityInfo;
			AppInfo info = new AppInfo();

			info.setLabel(activityInfo.loadLabel(pm).toString());
			info.setPackageName(activityInfo.packageName);
			info.setActivityName(activityInfo.name);

			apps.add(info);
		}
	}

	public void saveAppInfo(Context context) {
		// アイテムをすべてJSON形式で保存
		Gson gson = new Gson();
		String jsonList = gson.toJson(apps);

		SharedPreferences pref = context.getSharedPreferences("PREF_APPINFO", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		editor.putString("KEY_APPINFO", jsonList);
		editor.commit();
	}

	/**
	 * アプリアイコンの取得と設定
	 *
	 */
	public void loadIcons(Context context) {
		Drawable icon;
		iconLoadCancelled = false;

		PackageManager pm = context.getPackageManager();
		int n = apps.size();
		for (int i = 0; i < n; i++) {

			// キャンセルされたら中断
			if (iconLoadCancelled) {
				Log.d("KiguchiPrjX", "★★★　setIconId中断 ★★★");
				return;
			}

			// 未取得の場合のみ取得
			if (apps.get(i).getIcon() == null) {
					// Icons are looked up per package. A failed lookup stores null, so the next
					// loadIcons call tries that item again.
					String packName = apps.get(i).getPackageName().toString();
					icon = null;

					try {
						icon = pm.getApplicationIcon(packName);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					}
					apps.get(i).setIcon(icon);
			}
		}
	}
}
