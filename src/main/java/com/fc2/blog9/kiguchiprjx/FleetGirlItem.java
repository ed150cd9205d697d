/*
 * Display model for FleetGirlSpinnerAdapter, with CharSequence fields that all start as null.
 */
package com.fc2.blog9.kiguchiprjx;

public class FleetGirlItem {
    /**
     * Name and ship type must be set before the item is shown, because the spinner adapter calls
     * toString on both. A null icon name only means no image is shown.
     */
    private CharSequence name = null;
    private CharSequence shipType = null;
    private CharSequence iconName = null;
    private boolean isNew;

    public CharSequence getName() {
        return name;
    }


    public CharSequence getIconName() {
        return iconName;
    }


    public boolean isNew() {
        return isNew;
    }


    public CharSequence getShipType() {
        return shipType;
    }


    public void setName(CharSequence name) {
        this.name = name;
    }


    public void setIconName(CharSequence iconName) {
        this.iconName = iconName;
    }


    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }


    public void setShipType(CharSequence shipType) {
        this.shipType = shipType;
    }

}
