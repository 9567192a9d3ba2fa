// Stand-in for the editor UI's BaseActivity (not served by any registry): applies bar colours and offers a ViewModel factory.
package com.huawei.hms.videoeditor.ui.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

public class BaseActivity extends AppCompatActivity {

    /** Colour resources of the system bars; 0 keeps the theme's. Set them before super.onCreate. */
    protected int statusBarColor;
    protected int navigationBarColor;

    /** Builds the screen's ViewModels, AndroidViewModels included. */
    protected ViewModelProvider.Factory factory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        if (statusBarColor != 0) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, statusBarColor));
        }
        if (navigationBarColor != 0) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, navigationBarColor));
        }
    }
}
