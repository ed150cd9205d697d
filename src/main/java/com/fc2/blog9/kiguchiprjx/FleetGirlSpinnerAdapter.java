/*
 * Spinner adapter over a list of FleetGirlItem. getView and getDropDownView both go to
 * createItemView, passing true for the closed spinner and false for the drop-down list. Each row
 * shows name and ship type, a NEW marker for new items, and an icon found by its resource name
 * among the app's drawables.
 */
package com.fc2.blog9.kiguchiprjx;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;

public class FleetGirlSpinnerAdapter extends BaseAdapter {

    private List<FleetGirlItem> items;
    private Context context;


    public FleetGirlSpinnerAdapter(Context context, List<FleetGirlItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces only the list reference; no change notification is sent from here.
     */
    public void setItems(ArrayList<FleetGirlItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, false);
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	return createItemView(position, convertView, true);
    }

    private View createItemView(int position, View convertView, boolean spnLayout) {
        View view = convertView;
        FleetGirlItem item = items.get(position);
        Resources resources = context.getResources();
        Drawable icon;
        Bitmap bitmap;
        String iconName;
        int resId;

        // The layout is chosen only when a view is inflated, so a recycled convertView keeps the
        // layout it was built with. When LauncherUtils.isSupported() returns false, spn_fleetgirl
        // serves both the closed view and the drop-down.
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);

            // レイアウトの選択
            if (!LauncherUtils.isSupported()) {
                view = layoutInflater.inflate(R.layout.spn_fleetgirl, null);
            } else {
                // 選択中の表示かドロップダウンかでレイアウトを切り替える
                if (spnLayout)
                    view = layoutInflater.inflate(R.layout.spn_selected_friends, null);
                else
                    view = layoutInflater.inflate(R.layout.spn_friends, null);
            }
        }

        // 画面部品の取得
        TextView nameText = view.findViewById(R.id.txvSpnFleetGirl);
        TextView typeText = view.findViewById(R.id.txvSpnShipType);
        TextView newText = view.findViewById(R.id.txvSpnNewIcon);

        // 艦船名と艦種の設定
        nameText.setText(item.getName().toString());
        typeText.setText(item.getShipType().toString());

        if (item.isNew()) {
            // "NEW"アイコンの表示
            newText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space in the layout, unlike GONE.
            newText.setVisibility(View.INVISIBLE);
        }

        try {
            // 艦船画像の設定
            ImageView iconView = view.findViewById(R.id.imgSpnIcon);

            // 画像が指定されている場合だけ
            if (item.getIconName() != null) {
                // getIdentifier returns 0 for an unknown name, and getDrawable then throws
                // Resources.NotFoundException. The catch below turns that into a toast.
                iconName = item.getIconName().toString();

                // 名前からidを求める
                resId = resources.getIdentifier(iconName, "drawable", context.getPackageName());
                //  idから画像データを取得
                icon = ResourcesCompat.getDrawable(context.getResources(), resId, null);

                // Only bitmap drawables are shown; any other drawable type leaves the ImageView
                // empty.
                if (icon instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) icon).getBitmap();
                } else {
                    bitmap = null;
                }
            } else {
                bitmap = null;
            }
            // Passing null here also clears an image left behind by a recycled view.
            iconView.setImageBitmap(bitmap);

        } catch (NullPointerException | Resources.NotFoundException e) {
            // アイコンが取得できない場合はメッセージを表示する
        	Toast.makeText(context, context.getString(R.string.main_err_icon), Toast.LENGTH_SHORT).show();
        }

        return view;
    }
}
