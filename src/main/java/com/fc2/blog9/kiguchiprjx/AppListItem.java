/*
 * Row model for AppListAdapter. It holds the label and package name as CharSequence, the icon
 * Drawable, and a Bitmap made from that Drawable. The adapter fills in the icon and Bitmap and
 * caches them here on first display.
 */
package com.fc2.blog9.kiguchiprjx;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 *
 * ArrayApaterで利用される項目模式
 *
 */
public class AppListItem {

    /**
     * アプリ名（名称は）
     */
    private CharSequence label = "";
    /**
     * Starts as an empty string rather than null, so the adapter's toString call on it works even
     * when it was never set.
     */
    private CharSequence packageName = "";
    private CharSequence alternateLabel = null;
    /**
     * Bitmap form of the icon, cached by the adapter. Null means it is not built yet or there is
     * no icon.
     */
    private Bitmap iconBitmap = null;

    /**
     * アプリアイコン
     */
    private Drawable icon = null;

    /**
     * アプリ名（ユーザー向け）ゲッター
     * @return アプリ名
     */
    public CharSequence getAlternateLabel() {
        return alternateLabel;
    }

    /**
     * アプリ名（ユーザー向け）ゲッター
     * @return アプリ名
     */
    public CharSequence getLabel() {
        return label;
    }

    /**
     * アプリアイコン（ゲッター）
     * @return アプリアイコン
     */
    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    /**
     * アプリアイコン（ゲッター）
     * @return アプリアイコン
     */
    public Drawable getIcon() {
        return icon;
    }

    /**
     * アプリパッケージ名
     * @return パッケージ名
     */
    public CharSequence getPackageName() {
        return packageName;
    }

    /**
     * アプリ名（ユーザー向け）セッター
     * @param alternateLabel アプリ名（ユーザー向け）
     */
    public void setAlternateLabel(CharSequence alternateLabel) {
        this.alternateLabel = alternateLabel;
    }

    /**
     * アプリ名セッター
     * @param label
     */
    public void setLabel(CharSequence label) {
        this.label = label;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }
    /**
     * アプリアイコンセッター
     * @param icon アイコン
     */
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * アプリパッケージ名セッター
     * @param packageName パッケージ名
     */
    public void setPackageName(CharSequence packageName) {
        this.packageName = packageName;
    }

    /**
     * オーバーライド
     */
    @Override
    public String toString() {
        // Calls toString on the label, so it throws if setLabel was given null. With the default
        // label it returns an empty string.
        return label.toString();
    }
}
