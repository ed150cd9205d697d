package com.fc2.blog9.kiguchiprjx;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Title, button text and message travel in a Bundle under TITLE, BUTTON and MSG. The keys in
 * newInstance and b0 must match.
 */
public class MessageDialogFragment extends DialogFragment {

	/**
	 * メッセージダイアログのFragmentインスタンスを生成
	 *
	 * @param aTitle
	 * @param aButton
	 * @param aMsg
	 * @return MessageDialogFragmentインスタンス
	 */
	public static MessageDialogFragment newInstance(String aTitle, String aButton, String aMsg) {
		MessageDialogFragment msgFrag = new MessageDialogFragment();

		Bundle dataBundle = new Bundle();

		dataBundle.putString("TITLE", aTitle);
		dataBundle.putString("BUTTON", aButton);
		dataBundle.putString("MSG", aMsg);

		msgFrag.h1(dataBundle);

		return msgFrag;
	}

	// ダイアログの場合
	/**
	 * メッセージダイアログで使用するタイトル
	 *
	 */
	private String title;
	/**
	 * メッセージダイアログで使用するボタン文字列
	 *
	 */
	private String buttonText;
	/**
	 * メッセージダイアログで使用するメッセージ
	 *
	 */
	private String message;

	@ Override
	public void b0(Bundle savedInstanceState) {
		super.b0(savedInstanceState);

		// When n() returns null, title, buttonText and message stay null.
		if (n() != null) {
			title = n().getString("TITLE");
			buttonText = n().getString("BUTTON");
			message = n().getString("MSG");
		}
	}

	/**
	 * Uses the fields filled in b0; they are null if b0 found no bundle.
	 */
	@ Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// 表示するダイアログを生成
		AlertDialog.Builder builder = new AlertDialog.Builder(i());

		Log.d("KiguchiPrjX", "onCreateDialog" + title + message);

		// タイトルを設定
		builder.m(title);
		// メッセージを設定
		builder.g(message);
		// ボタンを追加
		builder.k(buttonText, null);

		return builder.a();
	}
}
