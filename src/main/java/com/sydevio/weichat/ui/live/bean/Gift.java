/*
 * Read-only gift entry; FragmentGiftDialog shows its name and price and passes the whole object to
 * its listener.
 */
package com.sydevio.weichat.ui.live.bean;

public class Gift {
    private String giftId;
    private String name;
    private String photo;
    private double price;

    public String getGiftId() { return giftId; }

    public String getName() { return name; }

    public String getPhoto() { return photo; }

    public double getPrice() { return price; }
}
