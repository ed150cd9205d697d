/*
 * Parses the fleet_girls string-array resource into FleetGirlEntry records and returns their
 * fields by position. loadFleetGirls must run first, because fleetGirls is null until then.
 */
package com.fc2.blog9.kiguchiprjx;

import android.content.Context;
import android.util.Log;

public class FleetGirlRepository {

    public int getCount() {
        return fleetGirls.length;
    }

    FleetGirlEntry [] fleetGirls;

    public boolean isNew(int position) {
        return fleetGirls[position].isNew();
    }

    public String getName(int position) {
        return fleetGirls[position].getName();
    }

    public String getShipType(int position) {
        return fleetGirls[position].getShipType();
    }

    public String getIconName(int position) {
        return fleetGirls[position].getIconName();
    }


    /**
     * 艦船娘リストをリソースからロード
     * @param context
     */
    public void loadFleetGirls(Context context){
        String[] fleetGirlsEncoded = context.getResources().getStringArray(R.array.fleet_girls);
        fleetGirls = new FleetGirlEntry[fleetGirlsEncoded.length];

        Log.d("長さ＝", "ながさ" + fleetGirls.length);

        for (int i = 0; i < fleetGirlsEncoded.length; i++) {
            // Each record is comma separated: field 0 is the name, 1 the ship type, 2 the icon
            // name, and a sixth field of New, in any case, marks the record new. A record with
            // fewer than three fields throws.
            String[] fields = fleetGirlsEncoded[i].split(",");

            fleetGirls[i] = new FleetGirlEntry();

            fleetGirls[i].setName(fields[0]);
            fleetGirls[i].setShipType(fields[1]);
            fleetGirls[i].setIconName(fields[2]);

            if (fields.length >= 5)
                fleetGirls[i].setNote(fields[4]);
            else
                fleetGirls[i].setNote(null);

            // Example: a,b,c,d,e,NEW splits into six fields and is new. a,b,c,d,e, splits into
            // only five, because split drops trailing empty strings, so it is not new.
            if ((fields.length >= 6) && (fields[5].equalsIgnoreCase("New")))
                fleetGirls[i].setNew(true);
            else
                fleetGirls[i].setNew(false);
        }

    }
}
