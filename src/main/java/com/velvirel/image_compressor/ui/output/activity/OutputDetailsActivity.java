/*
 * Shows output images in a swipeable pager with share, delete and details buttons wired to click
 * listeners. onCreate sets up the toolbar, pager and buttons, copies the launch extras into the
 * view model, then starts an image load and observes its LiveData. The view model is resolved
 * lazily through this activity's view-model store and default factory. While the activity is
 * started, a page callback keeps the title and path labels in step with the visible page. A delete
 * that needs user consent comes back through onActivityResult, which retries it using the view
 * model's pending image.
 */
package com.velvirel.image_compressor.ui.output.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

import com.google.android.material.appbar.MaterialToolbar;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.output.viewmodel.CompressedImageDetailsViewModel;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ui.helpers.DialogHelper;
import ui.helpers.IntentNavigator;
import app.imagelist.ImageDetailsAdapter;
import loading.ImageLoadingBlock;
import app.ui.output.HiltOutputDetailsActivity;
import app.ui.output.OutputDetailsClickListener;
import app.ui.output.OutputDetailsObserver;
import app.di.OperationResult;

import java.util.List;

import kotlin.LazyKt;
import androidx.core.content.ContextCompat;

public final class OutputDetailsActivity extends HiltOutputDetailsActivity implements ImageDetailsAdapter.DetailsListener {
   public IntentNavigator activityNavigator;
   public DialogHelper dialogHelper;
   /**
    * Built on the first getViewModel call. The store provider scopes the view model to this
    * activity and the factory provider supplies the activity's default factory, so the same
    * instance is returned across configuration changes.
    */
   public final kotlin.Lazy viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(CompressedImageDetailsViewModel.class), new OutputDetailsViewModelStoreProvider(this), new OutputDetailsViewModelFactoryProvider(this));
   /**
    * Created once, on the first getAdapter call. The activity is passed for both constructor
    * arguments, and it implements the adapter's DetailsListener.
    */
   public final Lazy adapterLazy = LazyKt.lazy(new Function0() {
      @Override
      public Object invoke() {
         return new ImageDetailsAdapter(OutputDetailsActivity.this, OutputDetailsActivity.this);
      }
   });
   public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
         // Reads the pager's current item rather than the position argument. The title label then
         // gets the image title, and the path label gets the relative path joined directly to the
         // title, with no separator added between them.
         int currentItem = ((ViewPager2)OutputDetailsActivity.this.findViewById(R.id.compressedImageViewPager)).getCurrentItem();
         ImageFile image = OutputDetailsActivity.this.getAdapter().getItem(currentItem);
         ((TextView)OutputDetailsActivity.this.findViewById(R.id.imageTitleView)).setText(image.getTitle());
         ((TextView)OutputDetailsActivity.this.findViewById(R.id.imagePathView)).setText(image.getRelativePath() + image.getTitle());
      }
   };
   /**
    * The three observers share one class and differ only in the integer passed with the activity.
    * They are typed for the image list, the delete result and the consent IntentSender
    * respectively.
    */
   public final Observer<List<ImageFile>> imagesObserver = new OutputDetailsObserver(this, 0);
   public final Observer<OperationResult<Boolean>> deleteResultObserver = new OutputDetailsObserver(this, 1);
   public final Observer<IntentSender> intentSenderObserver = new OutputDetailsObserver(this, 2);

   public final ImageDetailsAdapter getAdapter() {
      return (ImageDetailsAdapter)this.adapterLazy.getValue();
   }

   public final DialogHelper getDialogHelper() {
      DialogHelper helper = this.dialogHelper;
      // Fails with UninitializedPropertyAccessException, rather than returning null, if the field
      // was never assigned.
      if (helper == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
         throw null;
      }

      return helper;
   }

   public final CompressedImageDetailsViewModel getViewModel() {
      return (CompressedImageDetailsViewModel)this.viewModelLazy.getValue();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_compressed_image_details);
      ((MaterialToolbar)this.findViewById(R.id.compressedImageDetailsToolbar)).setTitle(this.getString(R.string.compressed_image));
      MaterialToolbar toolbar = this.findViewById(R.id.compressedImageDetailsToolbar);
      toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24));
      this.setSupportActionBar((MaterialToolbar)this.findViewById(R.id.compressedImageDetailsToolbar));
      ((MaterialToolbar)this.findViewById(R.id.compressedImageDetailsToolbar)).setNavigationOnClickListener(new OutputDetailsClickListener(this, 3));
      ((ViewPager2)this.findViewById(R.id.compressedImageViewPager)).setAdapter(this.getAdapter());
      ((TextView)this.findViewById(R.id.shareButton)).setOnClickListener(new OutputDetailsClickListener(this, 0));
      ((TextView)this.findViewById(R.id.deleteButton)).setOnClickListener(new OutputDetailsClickListener(this, 1));
      ((TextView)this.findViewById(R.id.detailsButton)).setOnClickListener(new OutputDetailsClickListener(this, 2));
      // Each extra is copied only when present, so a missing one leaves the view model's default:
      // an empty URI string, or 0 for position and output type. A URI extra that is present but
      // null also becomes an empty string.
      if (this.getIntent().hasExtra("image_uri_string")) {
         CompressedImageDetailsViewModel viewModel = this.getViewModel();
         String imageUriString = this.getIntent().getStringExtra("image_uri_string");
         if (imageUriString == null) {
            imageUriString = "";
         }

         viewModel.imageUriString = imageUriString;
      }

      if (this.getIntent().hasExtra("image_position")) {
         this.getViewModel().imagePosition = this.getIntent().getIntExtra("image_position", 0);
      }

      if (this.getIntent().hasExtra("output_type")) {
         this.getViewModel().outputType = this.getIntent().getIntExtra("output_type", 0);
      }

      // Load the image list in the background and show it once it arrives
      CompressedImageDetailsViewModel viewModel = this.getViewModel();
      // A fresh LiveData and a new launch are made on every onCreate, so after a configuration
      // change the list is loaded again rather than reused.
      MutableLiveData<List<ImageFile>> images = new MutableLiveData<>();
      BuildersKt.launch(viewModel.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageLoadingBlock(viewModel, images, null));
      images.observe(this, this.imagesObserver);
      // Observed with the activity as lifecycle owner, so a consent IntentSender posted by a
      // failed delete is delivered only while the activity is at least started.
      this.getViewModel().intentSenderData.observe(this, this.intentSenderObserver);
   }

   @Override
   public void onItemClick(ImageFile image, int position) {
   }

   @Override
   public void onFullScreenClick(ImageFile image, int position) {
      ViewPager2 pager = this.findViewById(R.id.compressedImageViewPager);
      IntentNavigator navigator = this.activityNavigator;
      if (navigator == null) {
         Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
         throw null;
      }

      // The navigator receives the tapped image together with the pager view, and throws if the
      // field was never assigned.
      navigator.openFullScreenImage(image, pager);
   }

   @Override
   public void onStart() {
      // Registered here and removed in onStop, so the callback runs only while the activity is
      // started and is not registered twice across stop/start cycles.
      super.onStart();
      ((ViewPager2)this.findViewById(R.id.compressedImageViewPager)).registerOnPageChangeCallback(this.pageChangeCallback);
   }

   @Override
   public void onStop() {
      ViewPager2 pager = this.findViewById(R.id.compressedImageViewPager);
      pager.unregisterOnPageChangeCallback(this.pageChangeCallback);
      super.onStop();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // A cancelled or other result leaves pendingDeleteImage set. Only request code 6 is handled.
      if (resultCode == Activity.RESULT_OK) {
         switch(requestCode) {
         case 6:
            ImageFile pendingDeleteImage = this.getViewModel().pendingDeleteImage;
            if (pendingDeleteImage != null) {
               // Cleared before the retry so that a later OK result does not delete the same image
               // again. If the retry needs consent again, the delete action sets it anew.
               this.getViewModel().pendingDeleteImage = null;
               LiveData<OperationResult<Boolean>> deleteResult = this.getViewModel().deleteImage(pendingDeleteImage);
               deleteResult.observe(this, this.deleteResultObserver);
               return;
            }
         }
      }

   }
}
