/*
 * Base class for screens that need the shared CoreManager. It is set in onCreate, so subclasses
 * can use coreManager only after calling super.onCreate.
 */
package com.sydevio.weichat.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    protected CoreManager coreManager;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        coreManager = CoreManager.get(this);
    }
}
