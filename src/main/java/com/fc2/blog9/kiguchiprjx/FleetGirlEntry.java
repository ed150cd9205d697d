/*
 * Plain record for one parsed line of the fleet_girls array: name, ship type, icon resource name
 * and the new flag. FleetGirlRepository fills these in.
 */
package com.fc2.blog9.kiguchiprjx;

public class FleetGirlEntry {
    private String name = null;
    private String shipType = null;
    private String iconName = null;
    /**
     * Defaults to false; it is set true only when the record has a sixth field reading New.
     */
    private boolean isNew;

    public String getName() {
        return name;
    }

    public String getIconName() {
        return iconName;
    }

    public boolean isNew() {
        return isNew;
    }


    public String getShipType() {
        return shipType;
    }

    public void setName(String s) {
        this.name = s;
    }

    public void setIconName(String s) {
        this.iconName = s;
    }
    public void setNote(String s) {}

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setShipType(String s) {
        this.shipType = s;
    }
}
