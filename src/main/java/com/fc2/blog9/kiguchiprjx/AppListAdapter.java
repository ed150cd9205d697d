/*
 * Builds applist_row views for a list of AppListItem, showing each item's label and package name.
 * The icon is loaded lazily: the Drawable comes from the package manager the first time a row is
 * shown, then LauncherUtils.drawableToBitmap turns it into a Bitmap. Both are cached on the item,
 * so later redraws reuse them.
 */
package com.fc2.blog9.kiguchiprjx;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class AppListAdapter extends ArrayAdapter<AppListItem> {
    private TextView labelView;
    private TextView packageNameView;
    private LayoutInflater inflater;
    private ImageView iconView;
    Context context;

    public AppListAdapter(Context context, List<AppListItem> objects) {
        super(context, 0, objects);


        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.O)
    public View getView(int position, View convertView, ViewGroup parent) {
        Drawable icon;

        PackageManager pm = context.getPackageManager();


        View view = convertView;
        // A recycled row is reused as it is; only a missing row is inflated, with no parent.
        if (view == null) {
            view = inflater.inflate(R.layout.applist_row, null);
        }

        AppListItem item = getItem(position);
        if (item != null) {
            String label = item.getLabel().toString();
            labelView = view.findViewById(R.id.txvAppLabel);
            labelView.setText(label);

            String packName = item.getPackageName().toString();
            packageNameView = view.findViewById(R.id.txvPackageName);
            packageNameView.setText(packName);

            // If the package is not found, the icon stays null, and the lookup runs again the next
            // time this row is drawn.
            if (item.getIcon() == null) {
            // iconを直読み
                    icon = null;

                    try {
                        icon = pm.getApplicationIcon(packName);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    item.setIcon(icon);
            } else {
                // すでにiconが読み込まれている場合
                icon = item.getIcon();
            }

            // The Bitmap is built once per item. While the icon is null it stays null, and
            // setImageBitmap then clears the ImageView.
            if (item.getIconBitmap() == null)
                if (item.getIcon() != null)
                    item.setIconBitmap(LauncherUtils.drawableToBitmap(icon));
                else
                    item.setIconBitmap(null);

            // ImageViewにBitmapを設定
            iconView = view.findViewById(R.id.imvIcon);
            iconView.setImageBitmap(item.getIconBitmap());
        }

        return view;
    }
}
