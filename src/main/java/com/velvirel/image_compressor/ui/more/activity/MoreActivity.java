/*
 * Runs the more screen. onCreate wires the toolbar navigation and seven buttons to
 * MoreClickListener instances, each with its own index from 0 to 7. MoreViewModel comes from a
 * ViewModelLazy that uses the activity's store and default factory. A ThemeDialog is built on
 * first demand with themeListener as its callback, and each theme choice switches the app-wide
 * night mode and stores a code through the view model.
 */
package com.velvirel.image_compressor.ui.more.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.appbar.MaterialToolbar;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.ui.more.viewmodel.MoreViewModel;

import androidx.core.content.ContextCompat;
import cropoutput.Coroutines;
import ui.dialog.ThemeDialog;
import kotlin.jvm.internal.Lambda;
import ui.helpers.IntentNavigator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import app.ui.more.MoreBaseActivity;
import app.ui.more.MoreClickListener;

public final class MoreActivity extends MoreBaseActivity {
    /**
     * Resolves MoreViewModel from this activity's ViewModelStore on the first getValue. Later
     * reads return the same instance for as long as the store keeps it.
     */
    public final Lazy viewModelLazy;
    
    /**
     * Must be set before getActivityNavigator is called, which throws while this is still null.
     */
    public IntentNavigator activityNavigator;
    
    /**
     * Wraps ThemeDialogFactory in a Lazy, so the dialog is built when its value is first requested
     * rather than during construction.
     */
    public final Lazy themeDialogLazy;
    
    /**
     * Static accessor that the anonymous theme listener uses to reach the view model. The first
     * call forces the ViewModelLazy, which needs the activity's ViewModelStore, so it should only
     * run once the activity is attached.
     */
    public static final MoreViewModel getViewModel(MoreActivity activity) {
        return (MoreViewModel) activity.viewModelLazy.getValue();
    }
    
    public final ThemeDialog.ThemeDialogListener themeListener;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        
        ((MaterialToolbar) findViewById(R.id.moreToolbar)).setTitle(getString(R.string.more));
        ((MaterialToolbar) findViewById(R.id.moreToolbar)).setNavigationIcon(ContextCompat
                .getDrawable(this, R.drawable.ic_arrow_back_white_24));
        setSupportActionBar(findViewById(R.id.moreToolbar));
        ((MaterialToolbar) findViewById(R.id.moreToolbar))
                .setNavigationOnClickListener(new MoreClickListener(this, 0));
        
        findViewById(R.id.themeButton)
                .setOnClickListener(new MoreClickListener(this, 1));
        
        findViewById(R.id.premiumAppButton)
                .setOnClickListener(new MoreClickListener(this, 2));
        
        findViewById(R.id.rateAppButton)
                .setOnClickListener(new MoreClickListener(this, 3));
        
        findViewById(R.id.shareAppButton)
                .setOnClickListener(new MoreClickListener(this, 4));
        
        findViewById(R.id.supportButton)
                .setOnClickListener(new MoreClickListener(this, 5));
        
        findViewById(R.id.infoButton)
                .setOnClickListener(new MoreClickListener(this, 6));
        
        findViewById(R.id.privacyPolicyButton)
                .setOnClickListener(new MoreClickListener(this, 7));
    }
    
    public MoreActivity() {
        super();
        
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MoreViewModel.class),
                new ViewModelStoreProvider(this), new DefaultViewModelFactoryProvider(
                        this));
        
        // Reads themeListener only when invoke runs. The field is assigned a few statements later
        // in this constructor, so a dialog built after construction gets the listener, while one
        // built earlier would get null.
        final class ThemeDialogFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new ThemeDialog(MoreActivity.this, themeListener);
            }

            public ThemeDialogFactory() {
                super(0);
            }
        }
        this.themeDialogLazy = Coroutines.lazy(new ThemeDialogFactory());
        
        // Each callback first applies the night mode for the whole app and then persists a code
        // for that choice. For example, choosing dark applies MODE_NIGHT_YES and stores 2, system
        // stores 3 and light stores 1.
        this.themeListener = new ThemeDialog.ThemeDialogListener() {
            @Override
            public void onDarkThemeSelected() {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                MoreActivity.getViewModel(MoreActivity.this).saveTheme(2);
            }
            
            @Override
            public void onSystemThemeSelected() {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                MoreActivity.getViewModel(MoreActivity.this).saveTheme(3);
            }
            
            @Override
            public void onLightThemeSelected() {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                MoreActivity.getViewModel(MoreActivity.this).saveTheme(1);
            }
        };
    }

    /**
     * Returns activityNavigator, or throws UninitializedPropertyAccessException naming it while it
     * is still null. That call always throws, so the throw null after it is never reached.
     */
    public final IntentNavigator getActivityNavigator() {
        IntentNavigator navigator = activityNavigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
            throw null;
        }
        return navigator;
    }
}
