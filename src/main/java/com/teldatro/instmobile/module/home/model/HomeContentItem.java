/*
 * Mutable holder pairing two strings with a boolean flag; the constructor sets all three at once
 * and each can be replaced later through its own setter, with no checks on null or empty values.
 */
package com.teldatro.instmobile.module.home.model;

public class HomeContentItem {
    private String itemName;
    private String itemNextName;
    /**
     * Read through isOpen() and written through setOpen(), following the JavaBeans naming for
     * boolean properties.
     */
    private boolean isOpen;
    public HomeContentItem(String name,String nextName,boolean isOpen) {
        this.itemName = name;
        this.itemNextName = nextName;
        this.isOpen = isOpen;
    }


    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemNextName() {
        return itemNextName;
    }

    public void setItemNextName(String nextName) {
        this.itemNextName = nextName;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

}
