/*
 * Main screen for building a launcher shortcut that opens a chosen app under a character icon. The
 * user picks the target app in AppListActivity (request code 1), whose result fills tgtAppLabel,
 * tgtPackage and tgtActivity, and picks a character from the spinner. Tapping the make button
 * passes icon name, label, package and activity to LauncherUtils: as a legacy shortcut before
 * Android 8, or as a pinned shortcut from Android 8 on. Target fields survive recreation through
 * the saved-instance Bundle. The chosen character name goes to Settings in onPause and is
 * reselected by name in onCreateView.
 */
package com.fc2.blog9.kiguchiprjx;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.Timer;

/**
 * MainFragment
 * <p>
 * 自動ショートカット作成
 *
 * <p>仕様
 * <ol>
 * <li>アプリ選択ボタンが押されたら，AppListActivityへ遷移</li>
 * <li>アプリ名が入力されている場合は，その名前でショートカット作成,<br>
 * なければスピナの艦名で生成(チェックボックスで切り替え)</li>
 * <li>Oreo未満とOreo以降とで処理が違う</li>
 * <li>MainFragment画面生成時には，前回情報復元，AppListActivityから復帰時は<br>
 * AppListActivityのExtraから戻り値のデータを取得してセットする</li>
 * </ol>
 * </p>
 */
public class MainFragment extends Fragment {

    //region *** 変数定義 ***

    /**
     * ルートビュー
     */
    View rootView;

    /**
     * パッケージマネージャ（Activity提供）
     */
    PackageManager packageManager;

    /**
     * ツールバー
     */
    Toolbar toolbar;

    // タイマーハンドラオブジェクト
    private Timer timer;

    /**
     * アプリケーション設定データ
     */
    Settings settingsStore;

    /**
     * 初回起動処理が済んでいるかフラグ
     */
    boolean firstRunShown = false;

    /**
     * 初回resumeか
     */
    boolean firstResume = true;

    /**
     * 次回のonResumeでのメッセージ表示スキップ
     * <p>
     * ショートカットピン留めのダイアログを出すときにフラグオンとし，
     * 次回のonResumeでのメッセージ表示をスキップする。
     * </p>
     */
    boolean skipResumeMessage = false;

    /**
     * 本文見出しエリア
     */
    TextView headerText;

    /**
     * アプリ名入力エリア
     */
    EditText appNameEdit;

    /**
     * 艦これキャラクタスピナー
     */
    Spinner fleetSpinner;

    /**
     * アイコン生成ボタン
     */
    Button iconMakeButton;

    /**
     * アプリ選択ボタン
     */
    ImageButton appSelectButton;

    /**
     * ショートカット用アイコン反転スイッチ
     */
    CheckBox reverseCheck;

    /**
     * 艦娘名固定スイッチ
     */
    CheckBox useFleetNameCheck;

    /**
     * 艦これアプリ情報解説エリア
     */
    TextView installNoteView;

    /**
     * アプリ選択状態フラグ
     */
    boolean appSelected = false;

    /** ショートカット生成カウンター */
    private int iconCounter = 0;

    /** アプリ選択画面の初回起動フラグ */
    private boolean execFirst = true;

    /**
     * Loaded in onCreateView. Its indices line up with spinner positions, so positions are used
     * directly as catalog indices.
     */
    FleetGirlRepository fleetGirlCatalog;

    //region *** AppListActivityから返されるデータ ***
    String tgtAppLabel;
    /**
     * tgtPackage stays null until an app is picked, and iconMakeListener treats null as no
     * selection.
     */
    String tgtPackage;
    String tgtActivity;
    //endregion

    //endregion

    //region *** リスナ定義 ***

    /**
     * アプリ選択ボタンのリスナ
     */
    View.OnClickListener appSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d("kiguchiprjx", "btnAppSelectListener");
            // Request code 1 routes the result to case 1 of onActivityResult. EXECFIRST is true
            // only on the first click in this fragment instance; execFirst is not kept in the
            // Bundle, so a recreated fragment sends true again.
            final Intent intent = new Intent(getActivity(), AppListActivity.class);
            intent.putExtra("EXECFIRST", execFirst);
            execFirst = false;
            MainFragment.this.startActivityForResult(intent, 1);
        }
    };

    /**
     * アイコン生成ボタンのリスナ
     */
    View.OnClickListener iconMakeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            //region *** アイコン生成ボタンリスナ ***

            Log.d("kiguchiprjx", "btnIconMakeListener");

            // アプリ選択してないときのエラー表示
            if (tgtPackage == null) {

                // Without a target app, the toast is shown, the select button's image is replaced
                // by the error drawable and faded in, and nothing is created.
                Toast.makeText(getActivity(), getString(R.string.main_err_appselect), Toast.LENGTH_SHORT).show();

                Resources res = getResources();
                appSelectButton.setImageBitmap(BitmapFactory.decodeResource(res, R.drawable.ic_errorgirl));

                // エラー表示
                LauncherUtils.fadeIn(appSelectButton, 500);

                return;

            }

            int iconPosition = fleetSpinner.getSelectedItemPosition();

            // With the checkbox on, the catalog name at the spinner position becomes the label.
            // Otherwise the typed text is used, which may be empty.
            String appName =
                    (useFleetNameCheck.isChecked()) ? fleetGirlCatalog.getName(iconPosition) :
                            appNameEdit.getText().toString();

            Toast toast = null;

            // アイコン名生成
            String iconName = fleetGirlCatalog.getIconName(iconPosition);

            // The reversed icon is looked up under the icon name with a "_rev" suffix added.
            if (reverseCheck.isChecked()) {
                iconName += "_rev";
            }

            // Build.VERSION_CODES.O is API 26. Older systems get a legacy shortcut and a fixed
            // message; newer ones get a pinned shortcut. Every path that reaches toast.show()
            // assigns toast first, and the early returns skip it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

                // Android7.1.1まで
                LauncherUtils.addLegacyShortcut(getActivity(), iconName, appName, tgtPackage, tgtActivity);

                toast = Toast.makeText(getActivity(), getString(R.string.main_msg_iconmake), Toast.LENGTH_SHORT);

            } else {

                //region *** Android8以降の処理 ***

                {

                    // 次回のonResumeでメッセージ文言を出さない
                    skipResumeMessage = true;

                    // The skip flag is already set when an empty label makes this branch return.
                    if (appName.isEmpty()) {
                        // アプリ名未入力
                        Toast.makeText(getActivity(), getString(R.string.main_err_appname), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The post-increment passes the current counter and then advances it, so this
                    // fragment's first pin request gets 0 and the next gets 1. A result of -1
                    // opens the home-check dialog; any other value is shown after the count
                    // message.
                    int count = LauncherUtils.createPinnedShortcut(getActivity(), iconName, appName, tgtPackage, tgtActivity, iconCounter++);

                    if (count == -1) {

                        // ダイアログインスタンス生成
                        MessageDialogFragment diag = MessageDialogFragment.newInstance(
                                getString(R.string.main_diagtitle_homechk), // Title
                                getString(R.string.main_diagbtn_homechk), // Button
                                getString(R.string.main_diagmsg_homechk)); // Message

                        // The return after showing the dialog skips the shared toast at the end of
                        // the listener.
                        diag.show(getParentFragmentManager(), "tag");

                        return;

                    } else {

                        toast = Toast.makeText(getActivity(), (getString(R.string.main_msg_iconcount) + count), Toast.LENGTH_SHORT);
                    }

                }

                //endregion

            }

            toast.show();

            //endregion アイコン生成ボタンリスナ

        }
    };

    //endregion

    /**
     * 初回起動ダイアログフラグメントクラス
     */
    public static class FirstRunDialogFragment extends DialogFragment {

        /**
         * 初回起動ダイアログ
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // A public static nested class, so the fragment manager can recreate the dialog. The
            // positive button has no listener, so tapping it just closes the dialog.
            final AlertDialog.Builder builder =
                    new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.main_1stmsg_title))
                    .setMessage(getString(R.string.main_1stmsg_msg))
                    .setPositiveButton(getString(R.string.main_1stmsg_button), null);

            return builder.create();

        }

    }

    //region *** ライフサイクルメソッドオーバーライド ***

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected would
        // not be called.
        super.onActivityCreated(savedInstanceState);

        // オプションメニュー有効化
        setHasOptionsMenu(true);

    }

    /**
     * 生成時処理
     *
     * @param savedInstanceState 回復時状態変数
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Log.d("kiguchiprjx", "*** MainFragment onCreate ***");

    }

    /**
     * ActivityCallバック
     * <p>リクエストコード1: アプリ選択(AppListActivityから)</p>
     * <p>リクエストコード2: 環境設定(PrefarencesActivityから)</p>
     *
     * @param requestCode .
     * @param resultCode  .
     * @param data        .
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        Log.d("kiguchiprjx", "onActivityResult " +
                "requestCode=" + requestCode + " resultCode=" + resultCode
        );

        // Settings are reloaded for both request codes whatever the result, so changes made in
        // either screen are picked up.
        switch (requestCode) {

            case 1: // アプリリストから戻ってくるとき

                Log.d("kiguchiprjx", "onActivityResult コード一致");

                // リストで選択されたアプリのIntentデータ受け取り
                if (data != null) {

                    // Only result code 100 with non-null data counts as a selection; any other
                    // result leaves the previous target fields unchanged.
                    if (resultCode == 100) {

                        tgtAppLabel = data.getStringExtra("APPLABEL");
                        tgtPackage = data.getStringExtra("PACKAGE");
                        tgtActivity = data.getStringExtra("ACTIVITY");

                        Log.d("kiguchiprjx",
                                "retAppLabel=" + tgtAppLabel + "/" +
                                        "retPackage=" + tgtPackage + "/" +
                                        "retActivity=" + tgtActivity);

                        // アプリ名表示
                        appNameEdit.setText(tgtAppLabel);
                        // Enables the name field, focuses it, moves the cursor past the end of the
                        // label, and clears the hint now that the field holds text.
                        appNameEdit.setEnabled(true);

                        appNameEdit.requestFocus();
                        appNameEdit.setSelection(appNameEdit.length());

                        appNameEdit.setHint(null);

                        // アイコンロード&表示
                        appSelectButton.setImageBitmap(loadAppIcon(tgtPackage));
                        // appSelected lets onCreateView restore the icon and field state after
                        // recreation.
                        appSelected = true;

                    }

                }

                settingsStore.loadSettings(getActivity());

                break;

            case 2: // 環境設定から戻ってくるとき

                settingsStore.loadSettings(getActivity());

                break;

        }

    }

    /**
     * レイアウトの生成・状態復帰
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {

        Log.d("kiguchiprjx", "*** MainFragment onCreateView ***");

        // Fetched before the state restore below, because loadAppIcon uses it.
        packageManager = getActivity().getPackageManager();

        //region 状態復帰

        if (savedInstanceState != null) {

            // These keys must match the ones written in onSaveInstanceState.
            appSelected = savedInstanceState.getBoolean("KEY_APPSELECTED", false);
            tgtAppLabel = savedInstanceState.getString("KEY_TGTAPPLABEL", null);
            tgtPackage = savedInstanceState.getString("KEY_TGTPACKAGE", null);
            tgtActivity = savedInstanceState.getString("KEY_TGTACTIVITY", null);

            Log.d("kiguchiprjx", "* Bundle復元 = " + appSelected);

        }

        Log.d("kiguchiprjx",
                "tgtAppLabel=" + tgtAppLabel + " " +
                        "tgtPackage=" + tgtPackage + " " +
                        "tgtActivity=" + tgtActivity);

        //endregion

        rootView = inflater.inflate(R.layout.main, container, false);
        // The fragment's own layout carries the toolbar, which is installed as the activity's
        // action bar.
        toolbar = rootView.findViewById(R.id.toolbar1);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.app_name_long);

        // 設定ファイル読み込み

        Log.d("kiguchiprjx", "step1");

        {
            // A fresh Settings instance is made on each view creation, and onActivityResult
            // reloads this same instance.
            settingsStore = new Settings();
            settingsStore.loadSettings(getActivity());
        }

        fleetGirlCatalog = new FleetGirlRepository();
        fleetGirlCatalog.loadFleetGirls(getActivity());

        final ArrayList<FleetGirlItem> listItems =
                new ArrayList<>();

        // fillItems builds its own item list and hands it to the adapter through setItems.
        final FleetGirlSpinnerAdapter spnAdapter =
                new FleetGirlSpinnerAdapter(getActivity(), listItems);

        // アイテムセット
        fillItems(spnAdapter, fleetGirlCatalog);

        // 各領域の参照取得
        headerText = rootView.findViewById(R.id.txvHeaderMsg);

        appNameEdit = rootView.findViewById(R.id.edtAppName);

        fleetSpinner = rootView.findViewById(R.id.spnFleetGirl);

        iconMakeButton = rootView.findViewById(R.id.btnIconMake);

        appSelectButton = rootView.findViewById(R.id.imbAppSelect);

        useFleetNameCheck = rootView.findViewById(R.id.chkUseFleetGirlName);

        reverseCheck = rootView.findViewById(R.id.chkReverse);

        // 艦これインストールのあれ
        installNoteView = rootView.findViewById(R.id.txvInstallNote);

        // The adapter is set before the saved selection is restored below, so setSelection has
        // items to choose from.
        fleetSpinner.setAdapter(spnAdapter);

        // リスナ登録

        iconMakeButton.setOnClickListener(iconMakeListener);

        appSelectButton.setOnClickListener(appSelectListener);

        //region *** 状態復帰 ***

        // 状態復帰は onActivityResult の方でも行う．
        if (appSelected) {

            // 最後に表示したリソースの復元
            appSelectButton.setImageBitmap(loadAppIcon(this.tgtPackage));

            // アプリ名イネーブル
            appNameEdit.setHint(null);
            appNameEdit.setEnabled(true);

        }

        //endregion

        // 前回値復元
        {
            // Selects the first catalog entry whose name equals the saved one. With no saved name
            // or no match, the spinner keeps its default position.
            for (int idx = 0; idx < fleetGirlCatalog.getCount(); idx++) {

                if (fleetGirlCatalog.getName(idx).equals(settingsStore.getSelfFleetGirl())) {

                    fleetSpinner.setSelection(idx);

                    break;

                }

            }

        }

        // 非対応環境では反転アイコンチェックを隠す
        if (!LauncherUtils.isSupported()) {

            // GONE also removes the checkbox's space from the layout.
            reverseCheck.setVisibility(View.GONE);

        }

        // 艦これアプリ情報の表示・非表示
        if (hasInstalledFor(14)) {
            // 該当
            installNoteView.setVisibility(View.GONE);
        }

        // アプリ更新後の初回起動時
        if (settingsStore.getLastExecVersion() != LauncherUtils.getVersionCode(getActivity())) {

            if (!LauncherUtils.isSupported()) {

                // ダイアログインスタンス生成
                MessageDialogFragment diag = MessageDialogFragment.newInstance(
                        getString(R.string.main_appupdate_title), // Title
                        getString(R.string.main_appupdate_button), // Button
                        getString(R.string.main_appupdate_msg)); // Message

                diag.show(getParentFragmentManager(), "tag");

            }

            settingsStore.saveAppVersion(LauncherUtils.getVersionCode(getActivity()));

        }

        return rootView;

    }


    /**
     * 活動状態停止
     */
    @Override
    public void onPause() {

        // Saves the name at the current spinner position, so the next onCreateView can select it
        // again by name. onStart and MainActivity test this saved name against null to detect a first
        // run.
        super.onPause();

        Log.d("kiguchiprjx", "*** MainFragment onPause ***");

        // 選択艦名保存
        this.settingsStore.setSelfFleetGirl(
                fleetGirlCatalog.getName(fleetSpinner.getSelectedItemPosition()));

        // Writes Settings immediately, so the name is available to the next onCreateView and to
        // the null checks in onStart and MainActivity.
        this.settingsStore.saveSettings();

        // タイマーハンドラ停止
        if (timer != null) {
            timer.cancel();
        }

    }

    @Override
    public void onResume() {

        super.onResume();

        Log.d("kiguchiprjx", "*** MainFragment onResume ***");

        // 前回はショートカットピン留め画面になってるので処理抜け
        if (!this.skipResumeMessage) {

            // The 600 is handed on to LauncherUtils.fadeIn for the header text.
            showGuideMessage(600);

        }

        // 次回のonResumeでのメッセージ表示スキップフラグ初期化（以降通常表示）
        this.skipResumeMessage = false;

        // 次回からは本ブロック参照しない
        this.firstResume = false;

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        //region *** Bundle保存 ***

        outState.putString("KEY_TGTAPPLABEL", tgtAppLabel);
        // These keys must match the ones read in onCreateView. Null strings are stored as null and
        // come back as the same null default there.
        outState.putString("KEY_TGTPACKAGE", tgtPackage);
        outState.putString("KEY_TGTACTIVITY", tgtActivity);
        outState.putBoolean("KEY_APPSELECTED", appSelected);

        //endregion

        Log.d("kiguchiprjx", "*** MainFragment onSaveInstanceState ***");

    }

    @Override
    public void onStart() {

        super.onStart();

        Log.d("kiguchiprjx", "*** MainFragment onStart *");

        // 選択艦があるかどうかで初回判定．
        if ((settingsStore.getSelfFleetGirl() == null) && (!firstRunShown)) {
            // 初回起動処理
            FragmentManager fm = getParentFragmentManager();
            FirstRunDialogFragment diag = new FirstRunDialogFragment();
            diag.show(fm, "dialog");

            firstRunShown = true;
        }

    }

    @Override
    public void onStop() {

        super.onStop();

        Log.d("kiguchiprjx", "*** MainFragment onStop ***");

    }

    //endregion

    //region *** OptionsMenu操作 ***

    /**
     * OptionMenuにアイテムを入れる
     *
     * @param menu メニューインスタンス
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.options, menu);

    }

    /**
     * メニュー選択時処理
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent;

        switch (item.getItemId()) {

            // 環境設定
            case R.id.menuExtSetting:

                Log.d("kiguchiprjx", "menu ==> menuExtSetting");

                intent = new Intent(getActivity(), PrefarencesActivity.class);
                // Request code 2 makes onActivityResult reload settings on return.
                MainFragment.this.startActivityForResult(intent, 2);

                break;

            case R.id.mnuHelp: // ヘルプ

                Log.d("kiguchiprjx", "menu ==> mnuHelp");

                intent = new Intent(getActivity(), DisplayActivity.class);
                // "HELP" selects the help branch of DisplayActivity. "ICONREQUEST" below matches
                // neither named mode there, so it falls into the icon request branch.
                intent.putExtra("DISPLAY_MODE", "HELP");
                this.startActivity(intent);

                break;

            // アイコンリクエスト表示
            case R.id.menuIconRequest:

                intent = new Intent(getActivity(), DisplayActivity.class);
                intent.putExtra("DISPLAY_MODE", "ICONREQUEST");
                this.startActivity(intent);

                break;

            // GooglePlay表示
            case R.id.menuGooglePlay:

                final Uri uri =
                        Uri.parse(getString(R.string.store_url));

                final Intent intent_store =
                        new Intent(Intent.ACTION_VIEW, uri);

                // startActivity throws ActivityNotFoundException when nothing can handle the VIEW
                // intent; the catch turns any exception into a toast instead.
                try {

                    this.startActivity(intent_store);

                } catch (Exception e) {

                    Toast.makeText(getActivity(), getString(R.string.msg_playstore_abort), Toast.LENGTH_SHORT).show();

                }


                break;

            // Webページ表示
            case R.id.menuKiguchiWeb:

                final Uri uri2 =
                        Uri.parse(getString(R.string.kiguchiweb_url));

                final Intent intent_kiguchiweb =
                        new Intent(Intent.ACTION_VIEW, uri2);

                try {

                    this.startActivity(intent_kiguchiweb);

                } catch (Exception e) {

                    Toast.makeText(getActivity(), getString(R.string.msg_kiguchiweb_abort), Toast.LENGTH_SHORT).show();

                }


                break;


        }

        // Returns true for every item, unmatched ones included.
        return true;

    }

    //endregion

    //region *** 各種ユーティリティ ***

    /**
     * アプリアイコン取得
     *
     * @param tgtPackage ターゲットとなるパッケージ名
     * @return ロードしたアプリアイコンのビットマップ
     */
    @TargetApi(Build.VERSION_CODES.O)
    private Bitmap loadAppIcon(String tgtPackage) {

        Drawable draw = null;
        Bitmap bitmapImage = null;

        try {

            // When the package is not installed, draw stays null and the method returns null.
            // Otherwise LauncherUtils.drawableToBitmap converts the icon.
            draw = packageManager.getApplicationIcon(tgtPackage);

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();

        }

        Log.d("kiguchiprjx", "draw=" + draw);

        if (draw != null) {

            bitmapImage = LauncherUtils.drawableToBitmap(draw);

        }

        return bitmapImage;

    }

    /**
     * タイトル文字列をランダムに選択
     *
     * @return 表示文字列
     */
    private String randomTitle() {

        final Resources res = this.getResources();
        final String[] titles = res.getStringArray(R.array.app_titles);
        final Random rand = new Random();

        // nextInt(2) yields 0 or 1, so the app name shows half the time and a random app_titles
        // entry otherwise. The array must not be empty, since nextInt(0) throws
        // IllegalArgumentException.
        if (rand.nextInt(2) == 0) {

            // アプリ名
            return this.getResources().getString(R.string.app_name_long);

        } else {

            // ランダム選択
            return titles[rand.nextInt(titles.length)];

        }

    }

    /**
     * 説明文をランダムに選択
     *
     * @return 表示文字列
     */
    private String randomGuideMessage() {

        final Resources res = this.getResources();
        final String[] msgs = res.getStringArray(R.array.guide_msg);
        final Random rand = new Random();

        // Uniform pick from guide_msg; the same non-empty requirement applies.
        return msgs[rand.nextInt(msgs.length)];

    }


    /**
     * <p>onResume時に呼ばれる．</p>
     * <p>タイトルと説明文をランダムに入れ替えてフェードイン表示する</p>
     */
    private void showGuideMessage(int delayTime) {

        // Nothing changes on the first resume, or when the settings' isVariable() is false.
        if (!this.firstResume && (settingsStore.isVariable())) {

            // タイトルバー更新
            toolbar.setTitle(this.randomTitle());

            headerText.setText(this.randomGuideMessage());

            LauncherUtils.fadeIn(headerText, delayTime);

        }

    }


    /**
     * インストールから指定経過日数を過ぎているかの判定
     *
     * @param days 指定経過日数
     * @return 真偽値
     */
    private boolean hasInstalledFor(int days) {

        Log.d("kiguchiprjx", "installElapsed");

        PackageInfo packageInfo = null;

        try {

            packageInfo = getActivity().getPackageManager().getPackageInfo(
                    getActivity().getPackageName(), PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Calendar installed = Calendar.getInstance();

        Calendar now = Calendar.getInstance();

        // Adds the given days to the first install time and compares the result with now. Example:
        // installed at noon on day 0 with days 14 gives a threshold of noon on day 14, and only a
        // later moment returns true.
        installed.setTimeInMillis(packageInfo.firstInstallTime);

        // 指定日数加算
        installed.add(Calendar.DATE, days);

        final boolean result;

        if (now.after(installed)) {

            // 該当
            result = true;

        } else {

            // それ以外
            result = false;

        }

        return result;

    }


    /**
     * スピナーアイテムセット
     *
     * @param adapter    アイテムセットするアダプタ
     * @param fleetGirlCatalog 艦娘アプリディレクトリ
     */
    private void fillItems(FleetGirlSpinnerAdapter adapter,
                           FleetGirlRepository fleetGirlCatalog) {

        final ArrayList<FleetGirlItem> items =
                new ArrayList<>();

        Log.d("kiguchiprjx", "*** itemset *** count=" + fleetGirlCatalog.getCount());

        // Items are added in catalog order, so a spinner position equals a catalog index.
        // iconMakeListener and onPause rely on this.
        for (int i = 0; i < fleetGirlCatalog.getCount(); i++) {

            // One item per catalog entry, copying type, name, icon name and the new flag.
            FleetGirlItem item = new FleetGirlItem();

            item.setShipType(fleetGirlCatalog.getShipType(i));

            // 艦娘名設定
            item.setName(fleetGirlCatalog.getName(i));

            item.setIconName(fleetGirlCatalog.getIconName(i));

            // 新規艦フラグ設定
            item.setNew(fleetGirlCatalog.isNew(i));

            items.add(item);

        }

        // アイテムセット
        adapter.setItems(items);

        Log.d("kiguchiprjx", "*** itemset End ***");

    }


    //endregion

}
