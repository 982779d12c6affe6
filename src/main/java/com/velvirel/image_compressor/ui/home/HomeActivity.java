/*
 * Runs the home screen. onCreate wires the app bar scroll listener, the bottom menu and seven
 * click targets, and binds the compression service. Each feature opener checks the storage
 * permission state. It then either starts the next screen or shows a dialog whose allow button
 * requests the permission with the opener's code, and onRequestPermissionsResult routes that code
 * back to the opener. Billing is built lazily and connected on each resume, and its callbacks mark
 * the user premium. onResume also deletes temporary files, hides the two ad cards for premium
 * users and calls the rating prompter.
 */
package com.velvirel.image_compressor.ui.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.common.base.BaseViewModel;
import com.velvirel.image_compressor.tasks.imageCompression.ImageCompressionService;
import com.velvirel.image_compressor.ui.velneRa.activity.VelneRaActivity;
import com.velvirel.image_compressor.ui.talnoNia.activity.TalnoNiaActivity;
import com.velvirel.image_compressor.ui.imagePicker.activity.ImagePickerActivity;

import app.saving.CompressionServiceConnector;

import dialogs.StoragePermissionDialog;

import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import app.imagecompressor.AppContextHolder;
import app.imagecompressor.BillingClientHelper;
import app.imagecompressor.ExistingPurchaseCoroutine;

import homeui.DeleteTempFilesCoroutine;
import homeui.GeneratedHomeActivity;
import homeui.HomeClickListener;
import homeui.HomeMenuCallback;
import homeui.ScrollTitleListener;

import java.io.File;
import java.util.Objects;


import app.rating.RatingPrompter;

import kotlin.Lazy;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ui.helpers.IntentNavigator;
import ui.helpers.StoragePermissionChecker;

/**
 * Implements the connector's ready callback; onServiceReady below reopens the screen of a
 * compression the service is still running.
 */
public final class HomeActivity extends GeneratedHomeActivity implements CompressionServiceConnector.OnServiceReadyListener {
    /**
     * None of these four fields is assigned by the constructor. Each getter, and onResume for the
     * rating prompter, throws UninitializedPropertyAccessException while one is null, so they must
     * be set before onCreate and onResume use them.
     */
    public IntentNavigator activityNavigator;
    public StoragePermissionChecker permissionHelper;
    public CompressionServiceConnector compressionServiceHelper;
    public RatingPrompter ratingDialogShowingTask;
    /**
     * Built on its first getValue, in onResume or onSetupFinished. By then the constructor has
     * assigned billingListener, which the initializer reads.
     */
    public final Lazy billingHelper;
    /**
     * Resolved on first getValue through this activity's ViewModelStore and default factory, so
     * the same HomeViewModel is reused across recreation.
     */
    public final Lazy viewModel;
    /**
     * Receives the billing callbacks; it is handed to BillingClientHelper when the lazy is first
     * read.
     */
    public final BillingClientHelper.PurchaseCallback billingListener;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // The Ref holders let ScrollTitleListener change a flag starting at true and an int
        // starting at -1 across offset callbacks. Captured plain locals could not be reassigned
        // from the listener.
        Ref.BooleanRef booleanRef = new Ref.BooleanRef();
        booleanRef.element = true;
        Ref.IntRef relativeScrollPosition = new Ref.IntRef();
        relativeScrollPosition.element = -1;
        ((AppBarLayout) findViewById(R.id.homeScreenAppBarLayout)).addOnOffsetChangedListener(new ScrollTitleListener(relativeScrollPosition, this, booleanRef));
        // Glide scales the drawable to fill the header and crops the overflow; the request is tied
        // to this activity's lifecycle.
        Glide.with(this).load(R.drawable.home_wallpaper).centerCrop().into((ImageView) findViewById(R.id.headerImage));
        ((BottomNavigationView) findViewById(R.id.bottomNavigationView)).setOnItemSelectedListener(new HomeMenuCallback(this, 0));
        // Throws if compressionServiceHelper was not set before onCreate. This activity is passed
        // as the argument and implements OnServiceReadyListener.
        getCompressionServiceHelper().bindService(this);
        // Each of the seven views gets its own index, 0 through 6, in one shared listener class.
        findViewById(R.id.talnoNiaCard).setOnClickListener(new HomeClickListener(this, 0));
        findViewById(R.id.velneRaCard).setOnClickListener(new HomeClickListener(this, 1));
        findViewById(R.id.cropCard).setOnClickListener(new HomeClickListener(this, 2));
        findViewById(R.id.fitCard).setOnClickListener(new HomeClickListener(this, 3));
        findViewById(R.id.premiumAppFab).setOnClickListener(new HomeClickListener(this, 4));
        // This card and the next are the two that onResume hides for premium users.
        findViewById(R.id.docScannerAdCard).setOnClickListener(new HomeClickListener(this, 5));
        findViewById(R.id.videoCompressorAdCard).setOnClickListener(new HomeClickListener(this, 6));
    }

    public HomeActivity() {
        // A deferred factory for BillingClientHelper. It reads billingListener when invoked, not
        // when constructed, which is why billingListener can be assigned further down.
        class BillingHelperInitializer extends Lambda<BillingClientHelper> implements Function0<BillingClientHelper> {
            @Override
            public final BillingClientHelper invoke() {
                HomeActivity homeActivity = HomeActivity.this;
                return new BillingClientHelper(homeActivity, homeActivity.billingListener);
            }

            BillingHelperInitializer() {
                super(0);
            }
        }
        // LazyKt.lazy without a mode argument is synchronized, so the helper is built once even if
        // two threads read it.
        billingHelper = LazyKt.lazy(new BillingHelperInitializer());
        Function0 factoryProducer = new ViewModelFactoryProvider(this);
        // The ViewModel is not created here, because the store provider calls getViewModelStore,
        // which needs the activity attached. Creation waits for the first getViewModel.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelStoreProvider(this), factoryProducer);
        billingListener = new BillingClientHelper.PurchaseCallback() {
            // Runs when billing setup completes. It observes getIAPPacks(), then starts
            // ExistingPurchaseCoroutine on the helper's IO scope and observes its result holder,
            // both with this activity as owner.
            @Override
            public void onSetupFinished() {
                ((BillingClientHelper) billingHelper.getValue()).getIAPPacks().observe(HomeActivity.this, new HomeMenuCallback(HomeActivity.this, 1));
                BillingClientHelper billingHelper = (BillingClientHelper) HomeActivity.this.billingHelper.getValue();
                Objects.requireNonNull(billingHelper);
                // The holder is created before the launch and observed right after, so the
                // coroutine and the index-2 observer share this one instance.
                androidx.lifecycle.p_2 result = new androidx.lifecycle.p_2();
                BuildersKt.launch(billingHelper.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExistingPurchaseCoroutine(billingHelper, result, null));
                result.observe(HomeActivity.this, new HomeMenuCallback(HomeActivity.this, 2));
            }

            @Override
            public void onError(int code) {
            }

            // Marks the user premium first. It then stores the first element of purchase.b() with
            // setPurchasedSkuId; an empty list leaves the stored id unchanged.
            @Override
            public void onPurchaseAcknowledged(Purchase purchase) {
                Intrinsics.checkNotNullParameter(purchase, "purchase");
                HomeActivity.this.getViewModel().setPremiumUser(true);
                if (!purchase.b().isEmpty()) {
                    String sku = (String) purchase.b().get(0);
                    BaseViewModel viewModel = HomeActivity.this.getViewModel();
                    Intrinsics.checkNotNullExpressionValue(sku, "sku");
                    viewModel.setPurchasedSkuId(sku);
                }
            }
        };
    }

    /**
     * Throws UninitializedPropertyAccessException naming the field when it is null. The trailing
     * throw null is never reached and only ends the method without a return.
     */
    public final IntentNavigator getActivityNavigator() {
        IntentNavigator intentNavigator = this.activityNavigator;
        if (intentNavigator != null) {
            return intentNavigator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
        throw null;
    }

    /**
     * Same unset check as getActivityNavigator. onCreate calls this, so the field must be set
     * before then.
     */
    public final CompressionServiceConnector getCompressionServiceHelper() {
        CompressionServiceConnector compressionServiceConnector = this.compressionServiceHelper;
        if (compressionServiceConnector != null) {
            return compressionServiceConnector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("compressionServiceHelper");
        throw null;
    }

    /**
     * Same unset check; every opener calls this before choosing a branch.
     */
    public final StoragePermissionChecker getPermissionHelper() {
        StoragePermissionChecker storagePermissionChecker = this.permissionHelper;
        if (storagePermissionChecker != null) {
            return storagePermissionChecker;
        }
        Intrinsics.throwUninitializedPropertyAccessException("permissionHelper");
        throw null;
    }

    /**
     * Each call goes through the lazy, which creates the ViewModel once and then returns the same
     * instance.
     */
    public final HomeViewModel getViewModel() {
        return (HomeViewModel) this.viewModel.getValue();
    }

    /**
     * Logs the selection, then opens the picker with action advance_compression when permission is
     * held, or asks for it with code 2, which onRequestPermissionsResult routes back here.
     */
    public final void openAdvanceCompression() {
        AppContextHolder eventHelper = getViewModel().getFirebaseEventHelper();
        Bundle bundle = new Bundle();
        bundle.putBoolean("AdvanceCompressionSelected", true);
        // The event is logged before the permission check, so a tap that leads to a grant is
        // counted twice, once more when the method reruns.
        FirebaseAnalytics.getInstance(eventHelper.context).logEvent("AdvanceCompressionSelected", bundle);
        // 1: permission granted; -1 or 2: ask for it.
        int state = getPermissionHelper().getStoragePermissionState();
        if (state == -1 || state == 2) {
            requestStoragePermission(2);
        } else if (state == 1) {
            IntentNavigator navigator = getActivityNavigator();
            Intent intent = new Intent(navigator.activity, ImagePickerActivity.class);
            // Only this action string differs among the four picker openers' intents.
            intent.setAction("advance_compression");
            navigator.activity.startActivity(intent);
        }
    }

    /**
     * Same flow as openAdvanceCompression, with event CropOptionSelected, permission code 3 and
     * action image_crop.
     */
    public final void openCropOption() {
        AppContextHolder eventHelper = getViewModel().getFirebaseEventHelper();
        Bundle bundle = new Bundle();
        bundle.putBoolean("CropOptionSelected", true);
        FirebaseAnalytics.getInstance(eventHelper.context).logEvent("CropOptionSelected", bundle);
        // A state other than -1, 1 or 2 matches neither branch and does nothing.
        int state = getPermissionHelper().getStoragePermissionState();
        if (state == -1 || state == 2) {
            requestStoragePermission(3);
        } else if (state == 1) {
            IntentNavigator navigator = getActivityNavigator();
            Intent intent = new Intent(navigator.activity, ImagePickerActivity.class);
            intent.setAction("image_crop");
            navigator.activity.startActivity(intent);
        }
    }

    /**
     * Unlike the other openers it logs no analytics event. With permission it calls openOutput(1)
     * instead of starting the picker, and it asks with code 5.
     */
    public final void openDocScanner() {
        int state = getPermissionHelper().getStoragePermissionState();
        if (state == -1 || state == 2) {
            requestStoragePermission(5);
        } else if (state == 1) {
            getActivityNavigator().openOutput(1);
        }
    }

    /**
     * Code 1 and action fast_compression; otherwise the same flow as openAdvanceCompression.
     */
    public final void openFastCompression() {
        AppContextHolder eventHelper = getViewModel().getFirebaseEventHelper();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FastCompressionSelected", true);
        FirebaseAnalytics.getInstance(eventHelper.context).logEvent("FastCompressionSelected", bundle);
        int state = getPermissionHelper().getStoragePermissionState();
        if (state == -1 || state == 2) {
            requestStoragePermission(1);
        } else if (state == 1) {
            IntentNavigator navigator = getActivityNavigator();
            Intent intent = new Intent(navigator.activity, ImagePickerActivity.class);
            intent.setAction("fast_compression");
            navigator.activity.startActivity(intent);
        }
    }

    /**
     * Code 4 and action image_fit; otherwise the same flow as openAdvanceCompression.
     */
    public final void openFitOption() {
        AppContextHolder eventHelper = getViewModel().getFirebaseEventHelper();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FitOptionSelected", true);
        FirebaseAnalytics.getInstance(eventHelper.context).logEvent("FitOptionSelected", bundle);
        int state = getPermissionHelper().getStoragePermissionState();
        if (state == -1 || state == 2) {
            requestStoragePermission(4);
        } else if (state == 1) {
            IntentNavigator navigator = getActivityNavigator();
            Intent intent = new Intent(navigator.activity, ImagePickerActivity.class);
            intent.setAction("image_fit");
            navigator.activity.startActivity(intent);
        }
    }

    /**
     * Shows StoragePermissionDialog. Only its allow button starts the system request, carrying
     * requestCode so the result can be routed back to the opener that asked.
     */
    public final void requestStoragePermission(final int requestCode) {
        StoragePermissionDialog.Listener listener = new StoragePermissionDialog.Listener() {
            @Override
            public void onAllowPermissionButtonClicked() {
                // requestPermissions exists only from API 23. Below that the tap does nothing
                // here, as storage permission is granted at install on those versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("MainActivity", "onAllowPermissionButtonClicked: willRequestPermission");
                    HomeActivity.this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
                }
            }
        };
        Intrinsics.checkNotNullParameter(listener, "listener");
        StoragePermissionDialog dialog = new StoragePermissionDialog();
        // The listener is attached before show, so it is in place by the time the button can be
        // tapped. The tag names the dialog in the fragment manager.
        dialog.listener = listener;
        dialog.show(getSupportFragmentManager(), "storage_permission_dialog");
    }

    @Override
    public void onServiceReady() {
        // An unbound connector ends the method with nothing opened.
        if (getCompressionServiceHelper().isServiceBound()) {
            // Reopen the screen of a compression still running in the service.
            ImageCompressionService service = getCompressionServiceHelper().service;
            // Mode 1 reopens fast compression and mode 2 reopens advance compression. The return below
            // keeps both from launching. Any other mode, or a null service, opens nothing.
            boolean isFastCompression = service != null && service.compressionMode == 1;
            if (isFastCompression) {
                IntentNavigator navigator = getActivityNavigator();
                Intent intent = new Intent(navigator.activity, TalnoNiaActivity.class);
                intent.setAction("open_fast_compression_from_background");
                navigator.activity.startActivity(intent);
                return;
            }
            ImageCompressionService currentService = getCompressionServiceHelper().service;
            boolean isAdvanceCompression = currentService != null && currentService.compressionMode == 2;
            if (isAdvanceCompression) {
                IntentNavigator navigator = getActivityNavigator();
                Intent intent = new Intent(navigator.activity, VelneRaActivity.class);
                intent.setAction("open_advance_compression_from_background");
                navigator.activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // super runs first so the base activity can pass the result on to its fragments before the
        // routing below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. An empty array or a denial does nothing. On a grant,
        // the opener runs again and rechecks the state.
        if (!(grantResults.length == 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Codes 1 to 5 are the ones the five openers pass to requestStoragePermission.
            if (requestCode == 1) {
                openFastCompression();
                return;
            } else if (requestCode == 2) {
                openAdvanceCompression();
                return;
            } else if (requestCode != 3) {
                if (requestCode != 4) {
                    if (requestCode == 5) {
                        openDocScanner();
                        return;
                    }
                    return;
                }
                openFitOption();
                return;
            } else {
                openCropOption();
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BillingClientHelper) this.billingHelper.getValue()).startConnection();
        File filesDir = getFilesDir();
        BaseViewModel model = getViewModel();
        Intrinsics.checkNotNullExpressionValue(filesDir, "tempFileDir");
        // Deletion is launched on the ViewModel's coroutineScope, so onResume does not wait for it
        // to finish.
        BuildersKt.launch(model.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteTempFilesCoroutine(filesDir, null));
        // The value is recomputed on each resume, so the premium flag is reread every time the
        // screen returns.
        int visibility = getViewModel().isPremiumUser() ? View.GONE : View.VISIBLE;
        findViewById(R.id.docScannerAdCard).setVisibility(visibility);
        findViewById(R.id.videoCompressorAdCard).setVisibility(visibility);
        // If the prompter was never set this throws, after the cleanup launch and card visibility
        // above have already run.
        RatingPrompter ratingPrompter = this.ratingDialogShowingTask;
        if (ratingPrompter != null) {
            ratingPrompter.showRatingDialog();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ratingDialogShowingTask");
            throw null;
        }
    }
}
