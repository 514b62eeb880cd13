/*
 * Opens the profile through the shared test setup, then walks its window depth first and prints
 * each shown, non-empty text view, so the lines follow view order.
 */
package com.sydevio.weichat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/** Prints the profile of -DuserId (default 10000001) as 10000002 sees it: the README's start command. */
public class ProfileExample extends ServerTestCase {

    @Test
    public void show() {
        print(profile("10000002", System.getProperty("userId", "10000001")).getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so hidden sections print
        // nothing.
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
