package com.velvirel.image_compressor.ui.more.activity;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.velvirel.image_compressor.R;

import java.util.Calendar;

import app.ui.more.AboutAppBaseActivity;
import app.ui.more.AboutAppClickListener;

/**
 * Codes 0 and 1 passed to AboutAppClickListener choose the action for the toolbar back button and
 * the privacy policy button. They must match the codes that class handles.
 */
public final class AboutAppActivity extends AboutAppBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        
        ((MaterialToolbar) findViewById(R.id.aboutAppToolbar)).setTitle(getString(R.string.app_info));
        setSupportActionBar(findViewById(R.id.aboutAppToolbar));
        ((MaterialToolbar) findViewById(R.id.aboutAppToolbar))
                .setNavigationIcon(R.drawable.ic_arrow_back_24);
        
        ((MaterialToolbar) findViewById(R.id.aboutAppToolbar))
                .setNavigationOnClickListener(new AboutAppClickListener(this, 0));
        
        findViewById(R.id.privacyPolicyButton)
                .setOnClickListener(new AboutAppClickListener(this, 1));
        
        ((AppCompatTextView) findViewById(R.id.appName)).setText(getString(R.string.image_compressor));
        
        ((AppCompatTextView) findViewById(R.id.appVersionName)).setText("v1.1.7");
        
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        
        ((AppCompatTextView) findViewById(R.id.appCopyrightInfo))
                .setText(getString(R.string.copyright, currentYear));
    }
}
