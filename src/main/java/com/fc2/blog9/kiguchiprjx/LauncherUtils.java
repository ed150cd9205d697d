/*
 * Helpers for a launcher-shortcut app: converting icon drawables to bitmaps, fading a view in,
 * reading the app's version code, and asking the home screen to add a shortcut that starts a given
 * package and class. Shortcut creation has two routes: createPinnedShortcut uses the
 * ShortcutManager pin request on API 26 and later, while addLegacyShortcut sends the older
 * install-shortcut broadcast. Both look up the icon by drawable resource name in this app's own
 * package, and both build an ACTION_MAIN intent aimed at an explicit component. All members are
 * static and share no state.
 */
package com.fc2.blog9.kiguchiprjx;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * ランチャーユーティリティ集
 */
public class LauncherUtils {

    //UIスレッドのハンドラーを生成
    static {
        new Handler();
    }

    /**
     * 機能：Drawableオブジェクトをビットマップに構成
     *
     * @param drawable          変換元のDrawable
     * @return　　　　　　　　 Bitmapオブジェクト（変換できない場合はnull）
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Only two kinds of drawable yield a bitmap. A BitmapDrawable returns its wrapped bitmap,
        // which may itself be null, and on API 26 or later an AdaptiveIconDrawable is drawn into a
        // new bitmap. Null, VectorDrawable and every other type return null.
        Log.d("ShortcutPrjX", "Drawable2Bmp=" + drawable);
        //ビットマップ，抽象的に，画像データの幅，高さ，および色情報を記述します．
        Bitmap bmp = null;
        //1.Drawableとnullでないとビットマップ型で、BitmapDrawableインスタンスへの変換します。
        if (drawable != null && drawable instanceof BitmapDrawable) {
            //BitmapDrawableインスタンスは、ビットマップオブジェクトをラップする描画可能です。
            BitmapDrawable bd = (BitmapDrawable) drawable;
            //このドローアブルに関連するビットマップを取得します。このメソッドは、オプションのビットマップがない場合にはnullを返すことができます。
            bmp = bd.getBitmap();
        }
        //2.VectorDrawable
        else if (drawable instanceof VectorDrawable) {
            // A VectorDrawable is only logged, so the caller gets null; because this branch is
            // checked first, such a drawable never reaches the rendering below.
            Log.d("ShortcutPrjX", "VectorDrawable");
        }
        //3.AdaptiveIconDrawable
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (drawable instanceof AdaptiveIconDrawable) {
                Log.d("ShortcutPrjX", "AdaptiveIconDrawable");
                try {
                    // The bitmap takes the drawable's intrinsic size, and setBounds spreads the
                    // drawable over the whole canvas so that draw fills it; with its default empty
                    // bounds the drawable would paint nothing.
                    bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bmp);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                } catch (ClassCastException e) {//AdaptiveIconDrawableがエラーの場合
                    Log.d("ShortcutPrjX", "アイコン取得エラー：");
                }
            }
        }
        return bmp;
    }

    /**
     * 機能：ビューをフェードイン
     *
     * @param v 対象ビュー
     * @param duration アニメーションの長さ
     */
    static void fadeIn( View v, int duration ){
        //アニメーションリスト
        List<Animator> animationList = new ArrayList<Animator>();

        //アルファ：0 → １
        ObjectAnimator  anim_alpha = ObjectAnimator.ofFloat(v, "alpha", 0.0f ,1.0f );
        // duration is in milliseconds; the view is set fully transparent when the animation starts
        // and ends fully opaque.
        anim_alpha.setDuration(duration);
        animationList.add(anim_alpha);

        //アニメーションをスタートさせる。
        for (Animator a : animationList)
            a.start();
    }

    /**
     * 常にfalseを返す
     */
    static boolean isSupported(){
        return false;
    }

    /**
     * バージョン取得
     * @return バージョン情報
     */
    static int getVersionCode( Context context )
    {
        // Callers receive 0 when the package manager cannot find this app's own package name.
        int verCode = 0;
        try
        {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return verCode;
    }

    /**
     * ピン留めショートカットの作成要求
     * @return 要求失敗時は-1、成功時は作成前のピン留めショートカット数
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static int createPinnedShortcut(Context context, String iconName, String title, String packageName , String className, int id){
        ShortcutManager shortCutManager = context.getSystemService(ShortcutManager.class);

        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
        shortcutIntent.setClassName( packageName , className );

        final Resources res = context.getResources();
        int icon_id = res.getIdentifier(iconName, "drawable", context.getPackageName());
        // The pinned list is read before the request, so its size both builds the ID below and
        // becomes the return value.
        List<ShortcutInfo> shortCutList = shortCutManager .getPinnedShortcuts();      //現在設定されいるのショートカットのリストを取得
        Log.d("TAG"," shortCutList.size() = (" + shortCutList.size() + ")***");   //ショートカットの個数を表示

        // The ID uses the pinned count taken before the request. For example, with 3 pinned,
        // iconName "ic_a" and id 7, it gives "scidx3_ic_a_7".
        String shortcutID = String.format("scidx%d_%s_%d", shortCutList.size() , iconName , id  );
        Log.d( "TAG","SHORTCUT ID="+ shortcutID + "*" );

        ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(context, shortcutID)
                .setShortLabel(title)
                .setIcon(Icon.createWithResource(context, icon_id))
                .setIntent(shortcutIntent)
                .build();
        // No callback is passed, so true only means the launcher accepted the request; whether the
        // user confirms the pin is not reported back here. false becomes -1.
        boolean result = shortCutManager.requestPinShortcut(pinShortcutInfo, null);

        return (!result) ? -1 : shortCutList.size();
    }

    /**
     * 機能：適用ショートカットの作成（旧型のホーム画面のショートカットを追加してアイコンを作成）
     *
     * @param context  コンテキスト（アプリのリソース情報を含む）
     * @param iconName   画像のリソース名
     * @param title  ショートカットの表示名
     * @param packageName  パッケージネーム（XXXXX.XXXX）
     * @param className  クラスネーム（（XXXXX.XXXX．ＸＸＸＸＸ））
     */
    public static void addLegacyShortcut(Context context, String iconName, String title, String packageName , String className) {
        final Resources res = context.getResources();
        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
        shortcutIntent.setClassName( packageName , className );
        int idres = res.getIdentifier(iconName, "drawable", context.getPackageName());

        // ショートカット作成要求
        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        Intent.ShortcutIconResource iconResource = null;
        try{
            // When fromContext cannot resolve idres (for example 0, which getIdentifier returns
            // for an unknown name), the catch shows an error toast and returns without sending the
            // broadcast.
            iconResource = Intent.ShortcutIconResource.fromContext( context, idres );
        }catch( Resources.NotFoundException e){
            Toast.makeText( context, context.getString(R.string.msg_err_iconsearch) ,Toast.LENGTH_LONG).show();
            return ;
        }
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title );
        // The launcher reads the target intent, icon resource and name extras from this broadcast;
        // nothing reports back whether it created the shortcut.
        context.sendBroadcast(intent);
    }
}
