/*
 * Holds one launcher entry: its label, package name, activity name and icon. AppInfoStore keeps
 * lists of these and saves them as JSON.
 */
package com.fc2.blog9.kiguchiprjx;

import android.graphics.drawable.Drawable;

public class AppInfo {
	private String label = null;
	private String packageName = null;
	private String activityName = null;
	/**
	 * Gson skips transient fields, so the icon is never saved. After a load from JSON it stays
	 * null until loadIcons fetches it again.
	 */
	private transient Drawable icon = null;

	public String getActivityName() {
		return activityName;
	}

	public String getLabel() {
		return label;
	}
	public Drawable getIcon() {
		return icon;
	}
	public String getPackageName() {
		return packageName;
	}

	public void setActivityName(String s) {
		this.activityName = s;
	}
	public void setLabel(String s) {
		this.label = s;
	}
	public void setIcon(Drawable s) {
		this.icon = s;
	}
	public void setPackageName(String s) {
		this.packageName = s;
	}
}
