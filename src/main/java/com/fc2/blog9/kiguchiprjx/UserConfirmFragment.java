/*
 * Shows a confirmation screen with OK and Cancel buttons inside the hosting MainActivity. OK asks
 * that activity to switch to its main layout, and Cancel finishes the activity. The host reference
 * is stored in onAttach, and the listener fields are attached to the buttons when onCreateView
 * inflates the layout, so mActivity is set before any click can arrive.
 */
package com.fc2.blog9.kiguchiprjx;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

public class UserConfirmFragment extends Fragment {

    private View root_view;
    //メインアクティビティの参照
    private MainActivity mActivity = null;
    //ボタンの定義
    private Button btnUserConfirmOK ;
    private Button btnUserConfirmCancel ;

    /************************ ボタン押下時の動作 *****************************/
    /*****
     * ユーザー確認0Kボタン
     */
    View.OnClickListener btnUserConfirmOKListener = new View.OnClickListener() {
        public void onClick(View v) {
            Log.d("ShortcutPrjX","btnUserConfirmOKListener");
            mActivity. showMainLayout();        //メインフラグメントの表示
        }
    };

    /**********
     * ユーザー確認キャンセルボタン
     */
    View.OnClickListener btnUserConfirmCancelListener = new View.OnClickListener() {
        public void onClick(View v) {
            Log.d("ShortcutPrjX","btnUserConfirmCancelListener");
            // Cancel ends the whole hosting activity rather than just removing this fragment.
            getActivity().finish(); //終了
        }
    };

    //メインアクティビティ取得
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // while attaching.
        mActivity= (MainActivity) context;
    }

    //Fragment生成時の処理
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    //FragmentのレイアウトxmlファイルからViewの生成
    //ViewGroupコンテナのコンテキストでViewを生成
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        //R.layout.user_confirmationからFragmentのViewを構築
        root_view = inflater.inflate(R.layout.user_confirmation, container, false);
        //ボタンと処理対応付け
        btnUserConfirmOK = root_view.findViewById(R.id.btnUserConfirmOK);
        // Both ids must exist in user_confirmation, because findViewById returns null for a
        // missing id and the setOnClickListener calls below would then fail.
        btnUserConfirmCancel = root_view.findViewById(R.id.btnUserConfirmCancel);

        btnUserConfirmOK.setOnClickListener(btnUserConfirmOKListener);
        btnUserConfirmCancel.setOnClickListener(btnUserConfirmCancelListener);

        return root_view;
    }

    //終了処理
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
