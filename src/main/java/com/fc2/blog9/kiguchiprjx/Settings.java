/*
 * Holds app settings read from the default shared preferences: a test flag, the chosen fleet girl,
 * the last run version code and two more flags. loadSettings must run before either save method,
 * because it is what assigns prefs. Each save commits synchronously.
 */
package com.fc2.blog9.kiguchiprjx;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class Settings {

    /**
     * preferencesのインスタンス
     *
     */
    private SharedPreferences prefs;

    /**
     *  動作テスト設定値
     */
    private boolean appTest = true;

    /**
     *  自艦設定値
     */
    private String selfFleetGirl = null;

    /**
     *  最終実行アプリのバージョン
     */
    private int lastExecVersion = 0;

    /**
     *  可変版設定
     */
    private boolean variable = true;

    /**
     * 表示装備を日本語強制モード
     */
    private boolean forceJapanese = false;

    Settings() {
    }

    public boolean isAppTest() {
        return appTest;
    }

    public String getSelfFleetGirl() {
        return selfFleetGirl;
    }

    public boolean isForceJapanese() {
        return forceJapanese;
    }

    public int getLastExecVersion() {
        return lastExecVersion;
    }

    public boolean isVariable() {
        return variable;
    }


    /**
     * Missing keys fall back to the field defaults: APPTEST and VARIABLE true, FORCEJAPANESE
     * false, no fleet girl, and version 0.
     */
    public void loadSettings(Context context){
        Log.d("KiguchiPrjX", "===> loadSetting");

        // デフォルトのSharedPreferencesを取得
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // prefからアプリテストを取得
        appTest = prefs.getBoolean("APPTEST", true);
        // 固定版か可変版かの取得
        variable = prefs.getBoolean("VARIABLE", true);

        // 日本語固定版の設定を読んで固定値を設定
        forceJapanese = prefs.getBoolean("FORCEJAPANESE", false);

        // prefから自艦を取得
        selfFleetGirl = prefs.getString("SELFLEETGIRL", null);

        // 最終実行アプリバージョンの取得
        lastExecVersion = prefs.getInt("LASTEXECVER", 0);
    }

    public void saveAppVersion(int versionCode) {
        Log.d("KiguchiPrjX", "===> saveAppVersion");

        // Preferencesファイルのエディタを取得
        SharedPreferences.Editor editor = prefs.edit();

        // Writes the version straight to storage. The in-memory lastExecVersion keeps the value
        // read by loadSettings.
        editor.putInt("LASTEXECVER", versionCode);
        editor.commit();
    }

    public void saveSettings() {
        // Only APPTEST and SELFLEETGIRL are written; VARIABLE, FORCEJAPANESE and LASTEXECVER are
        // left untouched.
        Log.d("KiguchiPrjX", "===> saveSetting");

        // Preferencesファイルのエディタを取得
        SharedPreferences.Editor editor = prefs.edit();

        // アプリテストと自艦を保存
        editor.putBoolean("APPTEST", appTest);
        // SharedPreferences treats putString with null like removing the key, so an unset fleet
        // girl reads back as null in loadSettings.
        editor.putString("SELFLEETGIRL", selfFleetGirl);

        editor.commit();
    }


    public void setAppTest(boolean appTest) {
        this.appTest = appTest;
    }

    public void setSelfFleetGirl(String selfFleetGirl) {
        this.selfFleetGirl = selfFleetGirl;
    }
}
