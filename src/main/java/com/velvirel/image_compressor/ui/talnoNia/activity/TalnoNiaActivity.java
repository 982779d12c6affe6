/*
 * Builds the compression screen with a toolbar, a horizontal strip of selected images and an
 * option pager tied to tabs. It then starts a coroutine in the view model's scope that loads
 * images into a LiveData watched by imagesObserver. The compression service is bound in onStart
 * and unbound in onStop. Once the connector reports it ready, the activity installs
 * compressionListener and shows the progress dialog. Progress callbacks are moved to the main
 * thread, and the dialog's buttons lead to the rating prompter or, with the service's results, to
 * the navigator.
 */
package com.velvirel.image_compressor.ui.talnoNia.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayoutMediator;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.CompressionResult;
import com.velvirel.image_compressor.models.ImageCompressionProgress;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.tasks.imageCompression.ImageCompressionService;
import com.velvirel.image_compressor.ui.talnoNia.viewmodel.TalnoNiaViewModel;

import app.saving.CompressionServiceConnector;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import talnonia.TalnoNiaBaseActivity;
import talnonia.TalnoNiaClickListener;
import talnonia.TalnoNiaTabObserver;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.jobs.DispatchRunnable;

import loading.LoadImagesBlock;

import ui.helpers.IntentNavigator;

import options.OptionPagerAdapter;

import app.progress.CompressionProgressDialog;

import app.rating.RatingPrompter;


import ui.selectedimages.SelectedImageAdapter;

public final class TalnoNiaActivity extends TalnoNiaBaseActivity implements SelectedImageAdapter.ImageClickListener, CompressionServiceConnector.OnServiceReadyListener {
   /**
    * Registered on the images LiveData in onCreate with this activity as lifecycle owner, so it
    * only receives values while the activity is at least started.
    */
   public final Observer<List<ImageFile>> imagesObserver = new TalnoNiaTabObserver(this, 1);
   /**
    * Resolved from this activity's ViewModelStore, which outlives configuration changes, so a
    * recreated activity gets the same TalnoNiaViewModel.
    */
   public final kotlin.Lazy viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(TalnoNiaViewModel.class), new TalnoNiaActivity.ViewModelStoreProvider(this), new TalnoNiaActivity.DefaultFactoryProvider(this));
   /**
    * Handed to the progress dialog in showProgressDialog, so the dialog's actions call back into
    * whichever activity instance last set it.
    */
   public final CompressionProgressDialog.CompressionActionListener dialogListener = new CompressionProgressDialog.CompressionActionListener() {
      @Override
      public void onNoThanks() {
         // Reading the prompter before it is assigned throws UninitializedPropertyAccessException
         // rather than a NullPointerException.
         if (ratingDialogShowingTask == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ratingDialogShowingTask");
            throw null;
         }

         ratingDialogShowingTask.showRatingDialog();
      }

      @Override
      public void onShowOutput() {
         ImageCompressionService service = TalnoNiaActivity.this.getCompressionServiceHelper().service;
         ImageCompressionProgress progress;
         List<CompressionResult> results;
         // Results stay null when the service is not connected or has no progress yet, and then
         // the button does nothing.
         if (service != null && (progress = service.progress) != null) {
            results = progress.getCompressionResult();
         } else {
            results = null;
         }

         if (results != null) {
            if (activityNavigator == null) {
               Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
               throw null;
            }

            // The navigator takes an ArrayList, so the list returned by getCompressionResult must
            // be one or this cast throws ClassCastException.
            activityNavigator.openOutputWithComparison((ArrayList) results);
         }

      }
   };
   /**
    * Both adapters are built on the first getValue call, which happens in onCreate when they are
    * set on their views.
    */
   public final Lazy selectedImagesAdapter = LazyKt.lazy(new SelectedImagesAdapterProvider());
   public final Lazy optionPagerAdapter = LazyKt.lazy(new OptionPagerAdapterProvider());
   public final ImageCompressionService.ProgressCallback compressionListener = new ImageCompressionService.ProgressCallback() {
      @Override
      public void onProgress(ImageCompressionProgress progress) {
         TalnoNiaActivity activity = TalnoNiaActivity.this;
         // runOnUiThread runs the DispatchRunnable at once when already on the main thread and
         // otherwise posts it there, so whatever the progress triggers touches views only on the
         // main thread.
         activity.runOnUiThread(new DispatchRunnable(activity, progress));
      }
   };
   /**
    * Stays null until the first showProgressDialog call and is then reused for every later update.
    */
   public CompressionProgressDialog progressDialog;
   /**
    * Must be assigned before the first call that reads it, like the two fields below; each getter
    * or use throws UninitializedPropertyAccessException while it is null.
    */
   public IntentNavigator activityNavigator;
   public CompressionServiceConnector compressionServiceHelper;
   public RatingPrompter ratingDialogShowingTask;

   /**
    * The dialog is built once, or taken over from the fragment manager when the activity was
    * recreated, and then reused; each call hands it the progress to show.
    */
   public final void showProgressDialog(ImageCompressionProgress progress) {
      if (this.progressDialog == null) {
         CompressionProgressDialog dialog = (CompressionProgressDialog)this.getSupportFragmentManager().findFragmentByTag("compression_progress");
         if (dialog == null) {
            dialog = new CompressionProgressDialog();
         }
         // A dialog restored by the fragment manager gets this instance's listener and progress
         // again.
         dialog.progress = progress;
         dialog.listener = this.dialogListener;
         this.progressDialog = dialog;
      }
      this.progressDialog.updateProgress(progress);

      // DialogFragment.show on a fragment that is already added throws IllegalStateException, so
      // repeated updates only refresh the content.
      if (this.progressDialog != null && !this.progressDialog.isAdded()) {
         this.progressDialog.show(this.getSupportFragmentManager(), "compression_progress");
      }

   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_fast_compress);
      ((MaterialToolbar)this.findViewById(R.id.imageCompressToolbar)).setTitle(this.getString(R.string.fast_compression));
      MaterialToolbar toolbar = this.findViewById(R.id.imageCompressToolbar);
      toolbar.setNavigationIcon(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24));
      this.setSupportActionBar(this.findViewById(R.id.imageCompressToolbar));
      ((MaterialToolbar)this.findViewById(R.id.imageCompressToolbar)).setNavigationOnClickListener(new TalnoNiaClickListener(this, 1));
      LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
      ((RecyclerView)this.findViewById(R.id.selectedImagesListView)).setLayoutManager(layoutManager);
      ((RecyclerView)this.findViewById(R.id.selectedImagesListView)).setAdapter((SelectedImageAdapter)this.selectedImagesAdapter.getValue());
      ((TextView)this.findViewById(R.id.startCompressionButton)).setOnClickListener(new TalnoNiaClickListener(this, 0));
      ((ViewPager2)this.findViewById(R.id.talnoNiaOptionViewPager)).setAdapter((OptionPagerAdapter)this.optionPagerAdapter.getValue());
      ((ViewPager2)this.findViewById(R.id.talnoNiaOptionViewPager)).setUserInputEnabled(false);
      (new TabLayoutMediator(this.findViewById(R.id.imageCompressionOptionTabs), this.findViewById(R.id.talnoNiaOptionViewPager), new TalnoNiaTabObserver(this, 0))).attach();
      TalnoNiaViewModel viewModel = this.getViewModel();
      // A new LiveData is made on each onCreate, so after recreation the load launched below
      // delivers into the LiveData this instance observes.
      MutableLiveData<List<ImageFile>> images = new MutableLiveData<>();
      Ref.ObjectRef resultRef = new Ref.ObjectRef();
      // The job runs in the view model's scope, not the activity's, so it is not cancelled by a
      // configuration change, and each onCreate launches a new one.
      BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadImagesBlock(viewModel, resultRef, images, null));
      images.observe(this, this.imagesObserver);
   }

   @Override
   public void onStart() {
      super.onStart();
      // Binding in onStart and unbinding in onStop keep the service bound only while the activity
      // is visible.
      this.getCompressionServiceHelper().bindService(this);
   }

   @Override
   public void onStop() {
      super.onStop();
      this.getCompressionServiceHelper().unbindService();
   }

   @Override
   public void onServiceReady() {
      // A ready call that arrives after unbinding is ignored.
      if (this.getCompressionServiceHelper().isServiceBound()) {
         ImageCompressionService service = this.getCompressionServiceHelper().service;
         if (service != null) {
            // Replacing the service's listener sends later progress to this instance instead of
            // any earlier activity.
            service.listener = this.compressionListener;
         }

         service = this.getCompressionServiceHelper().service;
         ImageCompressionProgress progress;
         if (service == null) {
            progress = null;
         } else {
            progress = service.progress;
         }

         // Before the service has any progress of its own, the view model supplies a starting
         // value so the dialog still has something to show.
         if (progress == null) {
            progress = this.getViewModel().createInitialProgress();
         }

         // Runs on every ready call, so the dialog is shown or refreshed each time the activity
         // starts and binds again.
         this.showProgressDialog(progress);
      }

   }

   /**
    * Clicks on selected images are ignored here.
    */
   @Override
   public void onImageClick(ImageFile file, int position) {
   }

   public final TalnoNiaViewModel getViewModel() {
      return (TalnoNiaViewModel)this.viewModelLazy.getValue();
   }

   public final CompressionServiceConnector getCompressionServiceHelper() {
      if (this.compressionServiceHelper == null) {
         Intrinsics.throwUninitializedPropertyAccessException("compressionServiceHelper");
         throw null;
      } else {
         return this.compressionServiceHelper;
      }
   }

   /**
    * Called by ViewModelLazy only when the view model is first requested, supplying the activity's
    * default factory.
    */
   public static final class DefaultFactoryProvider extends Lambda implements Function0 {
      public final ComponentActivity activity;

      public DefaultFactoryProvider(ComponentActivity activity) {
         super(0);
         this.activity = activity;
      }

      @Override
      public Object invoke() {
         return this.activity.getDefaultViewModelProviderFactory();
      }
   }

   /**
    * Also called lazily by ViewModelLazy, supplying the store in which the view model is kept.
    */
   public static final class ViewModelStoreProvider extends Lambda implements Function0 {
      public final ComponentActivity activity;

      public ViewModelStoreProvider(ComponentActivity activity) {
         super(0);
         this.activity = activity;
      }

      @Override
      public Object invoke() {
         return this.activity.getViewModelStore();
      }
   }

   /**
    * The activity fills both constructor arguments; it implements
    * SelectedImageAdapter.ImageClickListener.
    */
   final class SelectedImagesAdapterProvider extends Lambda implements Function0 {
      public SelectedImagesAdapterProvider() {
         super(0);
      }

      @Override
      public Object invoke() {
         TalnoNiaActivity activity = TalnoNiaActivity.this;
         return new SelectedImageAdapter(activity, activity);
      }
   }

   final class OptionPagerAdapterProvider extends Lambda implements Function0 {
      public OptionPagerAdapterProvider() {
         super(0);
      }

      @Override
      public Object invoke() {
         return new OptionPagerAdapter(TalnoNiaActivity.this);
      }
   }
}
