/*
 * Holds the balance parsed from a server reply; it has no setter.
 */
package com.sydevio.weichat.bean.redpacket;

public class Balance {
    private double balance;

    public double getBalance() {
        return balance;
    }
}
