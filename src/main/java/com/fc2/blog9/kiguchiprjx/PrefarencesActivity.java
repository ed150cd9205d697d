/*
 * Settings screen. The activity hosts PrefsFragment, which loads preferences.xml and opens a
 * screen or a web page when one of four entries is clicked. The fragment stores those four
 * Preference objects in static fields of the activity and registers itself as their click
 * listener. It listens for preference changes only between onResume and onPause.
 */
package com.fc2.blog9.kiguchiprjx;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.util.Log;
import android.widget.Toast;

public class PrefarencesActivity extends Activity implements Preference.OnPreferenceClickListener {
	static Preference aboutAppPref;
	static Preference guidelinePref;
	static Preference developerPref;
	static Preference privacyPolicyPref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		Log.d("KiguchiPrjX", "*** Prefarences ***　onCreate");

		// On recreation the fragment manager restores the existing fragment, so a new one is added
		// only on first creation.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().replace(android.R.id.content, new PrefsFragment()).commit();
		}
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Log.d("KiguchiPrjX", "onPreferenceClick");
		return true;
	}

	public static class PrefsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener,
			Preference.OnPreferenceClickListener {
		@Override
		public void onCreate(Bundle savedInstanceState) {	
			super.onCreate(savedInstanceState);
			Log.d("KiguchiPrjX", "PrefsFragment　onCreate");

			// このfragmentを保存する。リターン後も残す。
			this.setRetainInstance(true);

			// preferences.xmlを使用する。
			addPreferencesFromResource(R.xml.preferences);

			// Each of these four keys must exist in preferences.xml. Otherwise findPreference
			// returns null and the listener calls below throw.
			PrefarencesActivity.aboutAppPref = findPreference("ABOUTAPP");
			PrefarencesActivity.guidelinePref = findPreference("GUIDELINE");
			PrefarencesActivity.developerPref = findPreference("DEVELOPER");
			PrefarencesActivity.privacyPolicyPref = findPreference("PRIVACYPOLICY");

			updatePrefItems();

			PrefarencesActivity.aboutAppPref.setOnPreferenceClickListener(this);
			PrefarencesActivity.guidelinePref.setOnPreferenceClickListener(this);
			PrefarencesActivity.developerPref.setOnPreferenceClickListener(this);
			PrefarencesActivity.privacyPolicyPref.setOnPreferenceClickListener(this);
		}

		@Override
		public void onPause() {
			super.onPause();

			// 設定変更のイベントを拾う登録を抹消
			getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(
					this);
		}

		// クリックされたときの動作
		@Override
		public boolean onPreferenceClick(Preference preference) {
			Log.d("KiguchiPrjX", "クリック!!! onPreferenceClick");

			Uri uri;

			// Dispatch by key: ABOUTAPP starts DisplayActivity with DISPLAY_MODE set to ABOUT, and
			// the other three open a web address with ACTION_VIEW. A key that matches none of them
			// does nothing.
			if (preference.getKey().equals("ABOUTAPP")) {
				Intent intent = new Intent(getActivity(), DisplayActivity.class);
				intent.putExtra("DISPLAY_MODE", "ABOUT");
				startActivity(intent);
			} else if (preference.getKey().equals("PRIVACYPOLICY")) {
				Log.d("KiguchiPrjX", "PRIVACYPOLICYが押された");

				uri = Uri.parse("http://blog.example/blog-entry-451.html");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			} else if (preference.getKey().equals("GUIDELINE")) {
				uri = Uri.parse("https://guide.example/guideline");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			} else if (preference.getKey().equals("DEVELOPER")) {
				uri = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// Only this branch catches a failed start, showing msg_playstore_abort instead;
				// the other ACTION_VIEW starts have no such catch.
				try {
					startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(getActivity(), getString(R.string.msg_playstore_abort), Toast.LENGTH_SHORT)
							.show();
				}
			}

			// Returns false for every key, so the click is reported as not handled.
			return false;
		}

		@Override
		public void onResume() {
			super.onResume();
			// Unregistering first stops the listener from being added twice. Together with
			// onPause, this means changes are heard only while the fragment is resumed.
			Log.d("KiguchiPrjX", "*** onResume ***");

			// 登録を一旦抹消
			getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(
					this);

			// 設定変更のイベントを拾う登録
			getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(
					this);
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			Log.d("KiguchiPrjX", "設定が変更された*" + key + "*");
		}

		private void updatePrefItems() {
			Log.d("KiguchiPrjX", "prefItemUpdate");
		}
	}
}
