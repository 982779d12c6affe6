/*
 * Shows one image full screen. onCreate copies the image_uri_string extra into the ViewModel,
 * reads it back, parses it into a Uri and sets it on the ImageView. The close icon gets a
 * DispatchingClickListener.
 */
package com.velvirel.image_compressor.ui.fullScreenImage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

import app.base.BaseActivity;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.ui.fullScreenImage.viewmodel.FullScreenImageViewModel;

import app.media.DispatchingClickListener;

import kotlin.Lazy;

public final class FullScreenImageActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Resolves the ViewModel on its first getValue in onCreate, after super.onCreate, when the
     * activity's store can be reached; building it earlier in the constructor would be too soon.
     */
    public final kotlin.Lazy viewModelLazy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        FullScreenImageViewModel viewModel = (FullScreenImageViewModel) viewModelLazy.getValue();
        Intent intent = getIntent();
        // The extra overwrites any value the ViewModel kept from an earlier instance; with no
        // extra, that kept value stays and is shown again.
        if (intent != null && intent.hasExtra("image_uri_string")) {
            viewModel.imageUri = intent.getStringExtra("image_uri_string");
        }
        String imageUri = ((FullScreenImageViewModel) viewModelLazy.getValue()).imageUri;
        // A null string gives a null Uri, so setImageURI clears the view instead of Uri.parse
        // failing.
        Uri uri = imageUri == null ? null : Uri.parse(imageUri);
        ((ImageView) findViewById(R.id.fullScreenImageView)).setImageURI(uri);
        ((ImageView) findViewById(R.id.closeIcon)).setOnClickListener(new DispatchingClickListener(this));
    }

    public FullScreenImageActivity() {
        Function0 factoryProducer = new ViewModelFactoryProvider(this);
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FullScreenImageViewModel.class), new ViewModelStoreProvider(this), factoryProducer);
    }
}
