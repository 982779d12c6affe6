package com.velvirel.image_compressor.common;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import app.di.AppComponent;
import app.imagecompressor.SettingsPrefs;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The application: owns the app component that the Hilt runtime's component managers reach from
 * every activity, fragment and service, and applies the saved theme at start-up.
 */
public class ImageCompressorApp extends Application implements GeneratedComponentManager<Object> {
    private volatile AppComponent component;

    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    component = new AppComponent(new ApplicationContextModule(this));
                }
            }
        }
        return component;
    }

    @Override
    public void onCreate() {
        // The More screen stores 1 light, 2 dark (the default), 3 follow the system.
        int theme = new SettingsPrefs(this).preferences.getInt("app_theme", 2);
        AppCompatDelegate.setDefaultNightMode(theme == 1 ? AppCompatDelegate.MODE_NIGHT_NO
                : theme == 3 ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : AppCompatDelegate.MODE_NIGHT_YES);
        ((AppComponent) generatedComponent()).injectApp(this);
        super.onCreate();
    }
}
