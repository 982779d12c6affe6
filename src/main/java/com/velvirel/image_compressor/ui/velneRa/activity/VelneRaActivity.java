/*
 * Lets the user set compression options for a set of chosen images, then shows compression
 * progress reported by a bound service. In onCreate, the image list is fetched on the view model's
 * coroutine scope into a LiveData that this activity observes. Tapping a thumbnail marks that
 * image as selected and fills the detail views from its stored settings. The width and height
 * fields, the aspect-ratio checkbox and the resolution picker write sizes through the view model.
 * Once the service connector reports the service ready, progress updates are posted to the UI
 * thread and shown in a single reused dialog, whose buttons open the output comparison or the
 * rating prompt.
 */
package com.velvirel.image_compressor.ui.velneRa.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.w_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.velnera.VelneRaBaseActivity;
import app.ui.velnera.VelneRaClickListener;
import app.ui.velnera.QualitySeekBarListener;
import app.ui.velnera.ResolutionSeekBarListener;

import kotlin.jvm.internal.Reflection;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.CompressionResult;
import com.velvirel.image_compressor.models.ImageCompressionProgress;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.models.ImageResolution;
import com.velvirel.image_compressor.tasks.imageCompression.ImageCompressionService;
import com.velvirel.image_compressor.ui.velneRa.viewmodel.VelneRaViewModel;

import app.velnera.FetchChosenImagesToCompress;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ui.helpers.IntentNavigator;

import java.util.ArrayList;
import java.util.List;

import app.crashreport.ViewModelObserver;

import app.progress.CompressionProgressDialog;

import app.rating.RatingPrompter;

import app.ui.resolution.ResolutionOptionFragment;

import app.saving.CompressionServiceConnector;

import ui.selectedimages.SelectedImageAdapter;

import app.jobs.DispatchRunnable;

import utils.CompatUtils;

public final class VelneRaActivity extends VelneRaBaseActivity implements SelectedImageAdapter.ImageClickListener, ResolutionOptionFragment.ResolutionPickListener, CompressionServiceConnector.OnServiceReadyListener {
    /**
     * Resolved on the first getViewModel call; because the provider is only wrapped here, no view
     * model exists while the constructor runs.
     */
    public final Lazy viewModel;
    /**
     * The adapter is created on the first getImageAdapter call, with this activity passed for both
     * constructor arguments.
     */
    public final Lazy imageAdapter;
    /**
     * Never assigned in this class; getCompressionServiceHelper throws while it is null, so it has
     * to be set before onStart runs.
     */
    public CompressionServiceConnector compressionServiceHelper;
    /**
     * Read only in onShowOutput, which throws if it is still null when output exists.
     */
    public IntentNavigator activityNavigator;
    /**
     * Stays null until the first showCompressionProgress call, which then keeps the same dialog
     * for later updates.
     */
    public CompressionProgressDialog progressDialog;
    /**
     * Needed by onNoThanks, which throws if it was never set.
     */
    public RatingPrompter ratingDialogShowingTask;
    /**
     * Both watchers are fields so the same instances are registered on the fields in onCreate.
     */
    public final TextWatcher widthWatcher;
    public final TextWatcher heightWatcher;
    public final Observer<List<ImageFile>> imagesObserver;
    /**
     * The service calls this with each progress update; the update is handed to the UI thread
     * before any view is touched.
     */
    public final ImageCompressionService.ProgressCallback compressionProgressCallback;
    public final CompressionProgressDialog.CompressionActionListener compressionActionListener;

    public VelneRaActivity() {
        super();
        // The view model lives in this activity's store and is made by its default factory
        viewModel = new w_2<>(Reflection.getOrCreateKotlinClass(VelneRaViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());
        imageAdapter = LazyKt.lazy(() -> new SelectedImageAdapter(this, this));
        // A field whose tag is set was changed by code, not by the user
        widthWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Changes made by code and changes while the field lacks focus are ignored, so
                // mirroring the other field or refilling from showDimensions cannot trigger
                // another round of recomputation.
                if (findViewById(R.id.widthField).getTag() == null
                        && findViewById(R.id.widthField).hasFocus()) {
                    // Both sides come from the currently selected image; with no selected image
                    // each side is 0.
                    ImageFile imageForWidth = getViewModel().findSelectedImage();
                    int imageWidth = imageForWidth == null ? 0 : imageForWidth.getWidth();
                    ImageFile imageForHeight = getViewModel().findSelectedImage();
                    int imageHeight = imageForHeight == null ? 0 : imageForHeight.getHeight();
                    // With the aspect-ratio box unchecked, nothing is recomputed; the typed sizes
                    // are stored as they are.
                    if (((CheckBox) findViewById(R.id.aspectRatioCheckbox)).isChecked()) {
                        Editable widthValue = ((TextInputEditText) findViewById(R.id.widthField)).getText();
                        if (widthValue != null && widthValue.length() != 0) {
                            // The ratio is computed in float before multiplying, so it is not
                            // truncated; for a 4000x3000 image and a typed width of 2000,
                            // 3000/4000 = 0.75 and 0.75 * 2000 gives a height of 1500.
                            float newWidth = Float.parseFloat(widthValue.toString());
                            int scaledHeight = (int) ((float) imageHeight / imageWidth * newWidth);
                            // Tagging the height field around its setText makes heightWatcher skip
                            // this change; clearing the tag right after restores handling of user
                            // typing.
                            findViewById(R.id.heightField).setTag("heightField");
                            ((TextInputEditText) findViewById(R.id.heightField)).setText(String.valueOf(scaledHeight));
                            findViewById(R.id.heightField).setTag(null);
                            ((TextInputEditText) findViewById(R.id.heightField)).setSelection(String.valueOf(scaledHeight).length());
                            // A fractional width is truncated here, so typing 2000.7 stores 2000.
                            getViewModel().setCustomResolution((int) newWidth, scaledHeight);
                        } else {
                            // An emptied width empties both fields and stores no size.
                            clearSizeFields();
                        }
                    } else {
                        storeTypedSize();
                    }
                    ((SeekBar) findViewById(R.id.imageResolutionSeekbar)).setProgress(getViewModel().getSelectedCompressedResolution());
                    ((TextView) findViewById(R.id.imageResolutionValue)).setText(getViewModel().getSelectedCompressedResolution() + "%");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        };
        // Mirrors widthWatcher with the roles swapped: a typed height drives the width.
        heightWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (findViewById(R.id.heightField).getTag() == null
                        && findViewById(R.id.heightField).hasFocus()) {
                    ImageFile imageForWidth = getViewModel().findSelectedImage();
                    int imageWidth = imageForWidth == null ? 0 : imageForWidth.getWidth();
                    ImageFile imageForHeight = getViewModel().findSelectedImage();
                    int imageHeight = imageForHeight == null ? 0 : imageForHeight.getHeight();
                    if (((CheckBox) findViewById(R.id.aspectRatioCheckbox)).isChecked()) {
                        Editable heightValue = ((TextInputEditText) findViewById(R.id.heightField)).getText();
                        if (heightValue != null && heightValue.length() != 0) {
                            float newHeight = Float.parseFloat(heightValue.toString());
                            // For a 4000x3000 image and a typed height of 1500, 4000/3000 is about
                            // 1.3333 and times 1500 gives about 2000.0001, which truncates to a
                            // width of 2000.
                            int scaledWidth = (int) ((float) imageWidth / imageHeight * newHeight);
                            // The width field is tagged while it is set so widthWatcher does not
                            // react to this mirrored value.
                            findViewById(R.id.widthField).setTag("widthField");
                            ((TextInputEditText) findViewById(R.id.widthField)).setText(String.valueOf(scaledWidth));
                            findViewById(R.id.widthField).setTag(null);
                            ((TextInputEditText) findViewById(R.id.widthField)).setSelection(String.valueOf(scaledWidth).length());
                            getViewModel().setCustomResolution(scaledWidth, (int) newHeight);
                        } else {
                            clearSizeFields();
                        }
                    } else {
                        storeTypedSize();
                    }
                    ((SeekBar) findViewById(R.id.imageResolutionSeekbar)).setProgress(getViewModel().getSelectedCompressedResolution());
                    ((TextView) findViewById(R.id.imageResolutionValue)).setText(getViewModel().getSelectedCompressedResolution() + "%");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        };
        // Registered on the fetched-images LiveData in onCreate.
        imagesObserver = new ViewModelObserver(this);
        compressionProgressCallback = new ImageCompressionService.ProgressCallback() {
            @Override
            public void onProgress(ImageCompressionProgress compressionProgress) {
                VelneRaActivity activity = VelneRaActivity.this;
                // The update is wrapped together with this activity and run on the UI thread,
                // because dialogs and views may only be changed there.
                activity.runOnUiThread(new DispatchRunnable(activity, compressionProgress));
            }
        };
        compressionActionListener = new CompressionProgressDialog.CompressionActionListener() {
            @Override
            public void onShowOutput() {
                // The result is taken from the bound service's current progress; if the service,
                // its progress or the result list is null, tapping does nothing.
                ImageCompressionService service = getCompressionServiceHelper().service;
                ImageCompressionProgress progress;
                List<CompressionResult> compressionResult = null;
                if (service != null && (progress = service.progress) != null) {
                    compressionResult = progress.getCompressionResult();
                }

                if (compressionResult != null) {
                    if (activityNavigator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
                        throw null;
                    }
                    activityNavigator.openOutputWithComparison((ArrayList<CompressionResult>) compressionResult);
                }
            }

            @Override
            public void onNoThanks() {
                // Declining in the progress dialog hands over to the rating prompt.
                if (ratingDialogShowingTask == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ratingDialogShowingTask");
                    throw null;
                }
                ratingDialogShowingTask.showRatingDialog();
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below, or they return null.
        setContentView(R.layout.activity_image_compress);

        ((MaterialToolbar)findViewById(R.id.imageCompressToolbar)).setTitle(this.getString(R.string.advance_compression));
        ((MaterialToolbar)findViewById(R.id.imageCompressToolbar)).setNavigationIcon(
                ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24));
        this.setSupportActionBar(findViewById(R.id.imageCompressToolbar));
        ((MaterialToolbar)findViewById(R.id.imageCompressToolbar)).setNavigationOnClickListener(new VelneRaClickListener(this, 0));
        // The selected images are shown as a single horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ((RecyclerView)findViewById(R.id.selectedImagesListView)).setLayoutManager(layoutManager);
        ((RecyclerView)findViewById(R.id.selectedImagesListView)).setAdapter(this.getImageAdapter());
        ((SeekBar)findViewById(R.id.imageQualitySeekbar)).setOnSeekBarChangeListener(new QualitySeekBarListener(this));
        ((SeekBar)findViewById(R.id.imageResolutionSeekbar)).setOnSeekBarChangeListener(new ResolutionSeekBarListener(this));
        ((CheckBox)findViewById(R.id.aspectRatioCheckbox)).setOnClickListener(new VelneRaClickListener(this,
                1));
        ((CheckBox)findViewById(R.id.applyToAllCheckbox)).setOnClickListener(new VelneRaClickListener(this,
                2));
        ((TextView)findViewById(R.id.resolutionOptionView)).setOnClickListener(new VelneRaClickListener(this,
                3));
        ((TextView)findViewById(R.id.startCompressionButton)).setOnClickListener(new VelneRaClickListener(this,
                4));
        ((TextInputEditText)findViewById(R.id.widthField)).addTextChangedListener(this.widthWatcher);
        ((TextInputEditText)findViewById(R.id.heightField)).addTextChangedListener(this.heightWatcher);
        // Load the chosen images in the background and observe the result
        VelneRaViewModel model = getViewModel();
        // A new LiveData is made on each onCreate; because this activity is its lifecycle owner,
        // the observer only receives values while the activity is started and is dropped when it
        // is destroyed.
        MutableLiveData<List<ImageFile>> imagesLiveData = new MutableLiveData<>();
        // The fetch runs on the view model's scope, so it is tied to the view model's lifetime,
        // not the activity's.
        BuildersKt.launch(model.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchChosenImagesToCompress(model, imagesLiveData, null));
        imagesLiveData.observe(this, this.imagesObserver);
    }

    public final SelectedImageAdapter getImageAdapter() {
        return (SelectedImageAdapter) this.imageAdapter.getValue();
    }

    public final CompressionServiceConnector getCompressionServiceHelper() {
        // Kotlin-style lateinit access: returns the connector or throws an uninitialized-property
        // exception naming the field.
        if (this.compressionServiceHelper != null) {
            return this.compressionServiceHelper;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("compressionServiceHelper");
            throw null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Binding here and unbinding in onStop keeps the service bound only while the activity is
        // visible.
        this.getCompressionServiceHelper().bindService(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.getCompressionServiceHelper().unbindService();
    }

    @Override
    public void onImageClick(ImageFile imageFile, int position) {
        // Exactly the images equal to the tapped one become selected and all others are
        // deselected; the adapter then redraws every row.
        for (ImageFile image : this.getViewModel().images) {
            image.setSelected(Intrinsics.areEqual(image, imageFile));
        }
        this.getImageAdapter().notifyDataSetChanged();
        // The adapter position is 0-based, so 1 is added to get the number shown to the user.
        this.showImageDetails(imageFile, position + 1);
    }

    /**
     * A position of 0 or less leaves the "selected image" label as it is, which is how
     * onResolutionPicked refreshes details with -1; position 3 among 5 items shows "3/5".
     */
    public final void showImageDetails(ImageFile imageFile, int position) {
        Log.e("ImageCompressActivity", Intrinsics.stringPlus("setImageFileValue: imageFile : ", imageFile));
        int imagesSize = this.getImageAdapter().getItemCount();
        String resolutionValue = imageFile.getWidth() + "x" + imageFile.getHeight();
        if (position > 0) {
            ((TextView)findViewById(R.id.selectedImageView)).setText(this.getString(R.string.selected_image,
                    position + "/" + imagesSize));
        }

        ((TextView)findViewById(R.id.imageSizeView)).setText(this.getString(R.string.size_value,
                CompatUtils.formatFileSize(imageFile.getSizeInBytes())));
        ((TextView)findViewById(R.id.imageResolutionView)).setText(this.getString(R.string.resolution_value, resolutionValue));
        // The sizes are written with the tag guard, so filling the fields does not run the
        // watchers' recomputation.
        this.showDimensions(imageFile);
        ((TextView)findViewById(R.id.imageQualityValue)).setText(imageFile.getCompressedQuality() + "%");
        ((TextView)findViewById(R.id.imageResolutionValue)).setText(imageFile.getCompressedResolution() + "%");
        ((SeekBar)findViewById(R.id.imageQualitySeekbar)).setProgress(imageFile.getCompressedQuality());
        ((SeekBar)findViewById(R.id.imageResolutionSeekbar)).setProgress(imageFile.getCompressedResolution());
        ((CheckBox)findViewById(R.id.aspectRatioCheckbox)).setChecked(imageFile.getMaintainAspectRatio());
    }

    public final void showDimensions(ImageFile imageFile) {
        // Each field is tagged only for its own setText, so both watchers see the change as made
        // by code.
        findViewById(R.id.widthField).setTag("widthField");
        ((TextInputEditText)findViewById(R.id.widthField)).setText(String.valueOf(imageFile.getCompressedWidth()));
        findViewById(R.id.widthField).setTag(null);
        findViewById(R.id.heightField).setTag("heightField");
        ((TextInputEditText)findViewById(R.id.heightField)).setText(String.valueOf(imageFile.getCompressedHeight()));
        findViewById(R.id.heightField).setTag(null);
    }

    /**
     * The preset's width and height are written to the fields directly, then its percent is
     * applied through the view model; the returned image, if not null, refreshes all detail views.
     */
    @Override
    public void onResolutionPicked(ImageResolution resolution) {
        ((TextView)findViewById(R.id.resolutionOptionView)).setText(resolution.getTitle());
        ((TextInputEditText)findViewById(R.id.widthField)).setText(String.valueOf(resolution.getWidth()));
        ((TextInputEditText)findViewById(R.id.heightField)).setText(String.valueOf(resolution.getHeight()));
        ImageFile imageFile = this.getViewModel().setResolutionPercent(resolution.getPercent());
        if (imageFile != null) {
            this.showImageDetails(imageFile, -1);
        }

    }

    /**
     * With the aspect-ratio box unchecked, the typed width and height are stored as they are once
     * both fields hold a value.
     */
    public final void storeTypedSize() {
        Editable width = ((TextInputEditText) findViewById(R.id.widthField)).getText();
        Editable height = ((TextInputEditText) findViewById(R.id.heightField)).getText();
        // A size is stored only when both fields hold text; values are parsed as float and
        // truncated.
        if (width != null && width.length() != 0 && height != null && height.length() != 0) {
            getViewModel().setCustomResolution((int) Float.parseFloat(width.toString()), (int) Float.parseFloat(height.toString()));
        }
    }

    /**
     * Empties both fields with the tag guard so neither watcher stores or recomputes anything.
     */
    public final void clearSizeFields() {
        this.findViewById(R.id.widthField).setTag("widthField");
        ((TextInputEditText)findViewById(R.id.widthField)).setText("");
        findViewById(R.id.widthField).setTag(null);
        findViewById(R.id.heightField).setTag("heightField");
        ((TextInputEditText)findViewById(R.id.heightField)).setText("");
        findViewById(R.id.heightField).setTag(null);
    }

    /**
     * Reads the current quality and resolution percent from the seekbars and writes them into the
     * image models.
     */
    public final void applySettingsToAll() {
        int quality = ((SeekBar)findViewById(R.id.imageQualitySeekbar)).getProgress();
        int resolution = ((SeekBar)findViewById(R.id.imageResolutionSeekbar)).getProgress();
        if (((CheckBox)findViewById(R.id.applyToAllCheckbox)).isChecked()) {

            for (ImageFile image: getViewModel().images) {
                Log.e("TAG", "applyQualityAndResolutionPercentToAllImages: quality : " + quality);
                image.setCompressedResolution(resolution);
                image.setCompressedQuality(quality);
                // Sizes scale by the resolution percent; at 50 a 4000x3000 image becomes
                // 2000x1500.
                image.setCompressedWidth((int)(image.getWidth() * ((float)resolution / 100)));
                image.setCompressedHeight((int)(image.getHeight() * ((float)resolution / 100)));
            }
        } else {
            VelneRaViewModel viewModel = getViewModel();
            // Without apply-to-all, only the image whose uri string matches the selected one gets
            // the seekbar values.
            ImageFile selectedImage = viewModel.findSelectedImage();

            for (ImageFile image: viewModel.images) {
                if (selectedImage != null && Intrinsics.areEqual(selectedImage.getUriString(), image.getUriString())) {
                    image.setCompressedResolution(resolution);
                    image.setCompressedQuality(quality);
                    image.setCompressedWidth(((int)(image.getWidth() * ((float)resolution / 100))));
                    image.setCompressedHeight((int)(image.getHeight() * ((float)resolution / 100)));
                } else {
                    // Every other image is reset to 100% quality and resolution and its original
                    // size; if no image is selected, all images are reset.
                    image.setCompressedResolution(100);
                    image.setCompressedQuality(100);
                    image.setCompressedWidth(image.getWidth());
                    image.setCompressedHeight(image.getHeight());
                }
            }
        }
    }

    public final void showCompressionProgress(ImageCompressionProgress compressionProgress) {
        // The dialog is created once (or, after the activity was recreated, taken over from the
        // fragment manager), given the action listener and reused; each call hands it the
        // progress to show.
        if (progressDialog == null) {
            CompressionProgressDialog newDialog = (CompressionProgressDialog) getSupportFragmentManager().findFragmentByTag("compression_progress");
            if (newDialog == null) {
                newDialog = new CompressionProgressDialog();
            }
            newDialog.progress = compressionProgress;
            newDialog.listener = compressionActionListener;
            progressDialog = newDialog;
        }
        // Runs on every call, including the first, so the dialog always shows the latest progress.
        progressDialog.updateProgress(compressionProgress);

        // Shown only when not yet added, so repeated updates do not add the dialog a second time.
        if (progressDialog != null && !progressDialog.isAdded()) {
            progressDialog.show(getSupportFragmentManager(), "compression_progress");
        }
    }

    @Override
    public void onServiceReady() {
        // Nothing happens unless the connector reports the service as bound.
        if (getCompressionServiceHelper().isServiceBound()) {
            ImageCompressionService service = getCompressionServiceHelper().service;
            if (service != null) {
                // Attaching the callback here routes all later service updates to the UI thread.
                service.listener = compressionProgressCallback;
            }

            service = getCompressionServiceHelper().service;
            ImageCompressionProgress progress = service == null ? null : service.progress;
            // When the service has no progress yet, a fresh progress from the view model is shown,
            // so the dialog appears as soon as the service is ready.
            showCompressionProgress(progress == null ? getViewModel().createCompressionProgress() : progress);
        }
    }

    /**
     * Casts the lazy value; the first call creates the view model through the lazy provider set up
     * in the constructor.
     */
    public final VelneRaViewModel getViewModel() {
        return (VelneRaViewModel) this.viewModel.getValue();
    }
}
