/*
 * Shows one of three HTML texts in a single TextView and lets the user adjust its text size. The
 * DISPLAY_MODE intent extra picks the text: help, about, or icon request. onCreate builds the
 * text, then loads the size table from resources and the stored size from per-activity
 * preferences. The options menu steps through the table, and onPause writes the chosen size back,
 * so the size persists across launches. The stored value is the size itself, not its index, and
 * loadTextSizeIndex maps it back to an index.
 */
package com.fc2.blog9.kiguchiprjx;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class DisplayActivity extends AppCompatActivity {

    /**
     * 本文表示エリア
     */
    TextView infoView;

    /**
     * 本文サイズインデックス
     */
    int textSizeIndex;

    /** 文字サイズ保存用プリファレンス */
    private SharedPreferences prefs;

    /**
     * フォントサイズテーブル(XMLリソースと同期)
     */
    int[] textSizeTable;


    /**
     * フォントサイズの保存
     * @param tblIndex テーブルインデックス
     */
    private void saveTextSize(int tblIndex) {

        // Stores the size value taken from the table rather than the index, so loadTextSizeIndex
        // has to search the table to recover the index. commit writes synchronously before this
        // method returns.
        SharedPreferences.Editor editor = prefs.edit();

        // 文字サイズ保存
        editor.putInt("TEXTSIZE", textSizeTable[tblIndex]);
        editor.commit();

    }

    /**
     * フォントサイズの読出し（つまりは初期化）
     * @return テーブルインデックス
     */
    public int loadTextSizeIndex() {

        Log.d("KiguchiPrjX", "===> getSetting");

        // フォントサイズ取得（ないの場合はデフォルト）
        int textSize = prefs.getInt("TEXTSIZE", textSizeTable[1]);

        // The default is the second table entry, so the table needs at least two entries. The loop
        // checks every entry without breaking, so with duplicate sizes the last matching index
        // wins. A stored size that is not in the table gives index 0. Example: with table {12, 16,
        // 20} and stored 20, the result is index 2.
        int idx = 0;
        int result_idx = 0;

        for (idx = 0; idx < textSizeTable.length; idx++) {

            if (textSizeTable[idx] == textSize) {
                result_idx = idx;
            }
        }

        Log.d("KiguchiPrjX", "textSizeTable_idx=" + result_idx);

        return result_idx;

    }


    /**
     * 活動状態生成
     * メニューからの表示要求
     *
     * @param savedInstanceState 活動状態
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Log.d("KiguchiPrjX", "onCreate");

        Intent intent = getIntent();
        // Any value other than "HELP" or "ABOUT" falls into the icon request branch; MainFragment
        // sends "ICONREQUEST" for that case.
        String displayMode = intent.getStringExtra("DISPLAY_MODE");

        boolean makeLink = false;
        String txtInfo = "";

        setContentView(R.layout.display);

        Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // バージョン番号
        String version = null;
        try {
            // versionName is read for every mode but is only appended to the text in the ABOUT
            // branch.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        if (displayMode.equals("HELP")) { // ヘルプ，バージョン

            makeLink = false; // リンクなし

            setTitle(R.string.app_name_help);
            toolbar.setTitle(R.string.app_name_help);

            // 端末Androidバージョン，ヘルプ本文
            txtInfo =
                    String.format(getString(R.string.app_ver_help), android.os.Build.VERSION.RELEASE) + "<br />";
            // The help text starts with app_ver_help formatted with the device's Android release
            // string, followed by a line break and then the help body.
            txtInfo += getString(R.string.app_detail_help);

        } else if (displayMode.equals("ABOUT")) { // バージョン詳細

            makeLink = false; // リンクなし

            setTitle(R.string.app_name_about);
            toolbar.setTitle(R.string.app_name_about);

            // 見出し，アプリ名，バージョン番号，著作権表示，詳細
            txtInfo =  getString(R.string.app_caption_about) + "<br />";
            txtInfo += getString(R.string.app_name_long);

            // The version follows the app name after a tab, which the HTML conversion treats as
            // ordinary whitespace.
            txtInfo += "\t" + version + "<br />";
            txtInfo += getString(R.string.caption_reprogrammed) + "<br />";
            txtInfo += getString(R.string.caption_copyright) + "<br />";
            txtInfo += getString(R.string.caption_copyright_ex) + "<br /><br />";

            txtInfo += getString(R.string.app_detail_about);

        } else {                                // アイコンリクエスト

            // Only this branch turns on links, so help and about text stay plain.
            makeLink = true; // リンク有効
            toolbar.setTitle(R.string.app_name_iconrequest);

            txtInfo = getString(R.string.icon_request_discription) + "<br />";

        }

        infoView = findViewById(R.id.txvInfo);

        // HTML変換
        Spanned htmlInfo = Html.fromHtml(txtInfo);

        // The auto-link mask is set before setText because it is applied when text is set.
        // LinkMovementMethod makes the resulting web and email links respond to taps.
        if (makeLink) {
            // リンク有効化
            infoView.setAutoLinkMask(Linkify.WEB_URLS
                    | Linkify.EMAIL_ADDRESSES);
            MovementMethod mLinkMovementMethod = LinkMovementMethod
                    .getInstance();
            infoView.setMovementMethod(mLinkMovementMethod);
        }

        infoView.setText(htmlInfo);

        // The table must be loaded, and prefs assigned, before loadTextSizeIndex and setTextSize,
        // because both index into it.
        textSizeTable = getResources().getIntArray(R.array.display_textsize);

        // フォントサイズを変数にロード
        prefs = getPreferences(MODE_PRIVATE);
        this.textSizeIndex = loadTextSizeIndex();
        // The single-argument setTextSize interprets the table value in sp units.
        this.infoView.setTextSize(textSizeTable[this.textSizeIndex]); // 復元


    }


    /**
     * オプションメニュー生成
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.display_options, menu);
        return true;

    }

    /**
     * オプションメニューが選択された時の処理
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // メニュー判定
        switch (item.getItemId()) {
            case R.id.menuTextSize:
                Log.d("KiguchiPrjX", "menu ==> menuTextSize");
                // Steps forward and wraps around: with three entries, index 2 becomes 3, which
                // resets to 0. The new size is only persisted in onPause.
                this.textSizeIndex++;
                if (this.textSizeIndex >=
                        this.textSizeTable.length) {
                    this.textSizeIndex = 0;
                }
                this.infoView.setTextSize(this.textSizeTable[this.textSizeIndex]);
                break;
            case android.R.id.home:
                Log.d("KiguchiPrjX", "menu ==> home");
                // The toolbar's up arrow closes this screen and returns to the caller.
                finish();
                break;
            default:
                Log.d("KiguchiPrjX", "menu ==> default");
                break;
        }

        // Returns true for every item, including ones not matched by the switch.
        return true;
    }

    /**
     * 活動状態停止処理
     */
    @Override
    protected void onPause() {
        super.onPause();

        Log.d("KiguchiPrjX", "onPause"); // LogCat表示

        // Runs on every pause, so the last size shown is the one restored next time.
        saveTextSize(this.textSizeIndex);

    }


}
