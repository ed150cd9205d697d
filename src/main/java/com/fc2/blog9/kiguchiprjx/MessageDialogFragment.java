package com.fc2.blog9.kiguchiprjx;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Title, button text and message travel in a Bundle under TITLE, BUTTON and MSG. The keys in
 * newInstance and onCreate must match.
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

		msgFrag.setArguments(dataBundle);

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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When getArguments() returns null, title, buttonText and message stay null.
		if (getArguments() != null) {
			title = getArguments().getString("TITLE");
			buttonText = getArguments().getString("BUTTON");
			message = getArguments().getString("MSG");
		}
	}

	/**
	 * Uses the fields filled in onCreate; they are null if onCreate found no bundle.
	 */
	@ Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// 表示するダイアログを生成
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		Log.d("KiguchiPrjX", "onCreateDialog" + title + message);

		// タイトルを設定
		builder.setTitle(title);
		// メッセージを設定
		builder.setMessage(message);
		// ボタンを追加
		builder.setPositiveButton(buttonText, null);

		return builder.create();
	}
}
