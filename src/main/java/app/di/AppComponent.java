/*
 * Builds and hands out the image compressor app's objects for the Dagger Hilt runtime.
 * AppComponent is the root, and nested classes stand for the service, activity-retained, view
 * model, activity, fragment and view scopes. Each child component keeps references to its parents,
 * which builders pass down, so requests flow from the root to the retained component, then to the
 * activity and fragment components, and view model components hang off the retained level. Nearly
 * every dependency is made with `new` on each request, taking its Context from the application
 * context module through ContextModule.provideContext. The one object shared between requests is
 * the retained lifecycle held behind DoubleCheck. Injection writes public fields directly, so a
 * target must not read those fields before its inject call returns.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.imagecompressor.AppContextHolder;
import app.imagecompressor.BitmapHelper;
import app.imagecompressor.ContextInitializer;
import app.imagecompressor.ImageCompressorPrefs;
import app.imagecompressor.SelectedImagesStore;
import app.imagecompressor.SettingsPrefs;
import app.imagecompressor.StringResolver;
import dagger.internal.Preconditions;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import app.compressedoutput.CompressedOutputFragment;
import app.saving.CompressionServiceConnector;
import app.saving.GalleryFileSaver;
import app.saving.ImageCompressionTask;
import app.saving.NotificationHelper;
import app.progress.CompressionProgressDialog;
import cropoutput.CropOutputFragment;
import app.ui.fixedsize.FixedFileSizeFragment;
import app.media.ImageDeleter;
import app.media.ImageFinder;
import app.imagepicker.fragments.ContainerFragment;
import app.imagepicker.fragments.ImageFilesFragment;
import app.imagepicker.fragments.ImageFoldersFragment;
import app.output.ui.AllOutputFragment;
import calvotec.OutputFitFragment;
import app.ui.resolution.ResolutionOptionFragment;
import javax.inject.Provider;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import factory.TaskFactory;
import providers.ContextModule;
import qualitypercent.QualityByPercentFragment;
import ui.fragment.QualityAndResolutionFragment;
import app.rating.RatingPrompter;
import app.rating.RatingTracker;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.internal.DoubleCheck;

import com.velvirel.image_compressor.common.ImageCompressorApp;
import com.velvirel.image_compressor.common.base.BaseViewModel;
import com.velvirel.image_compressor.tasks.imageCompression.ImageCompressionService;
import com.velvirel.image_compressor.ui.velneRa.activity.VelneRaActivity;
import com.velvirel.image_compressor.ui.velneRa.imageResolutionOption.ImageResolutionOptionViewModel;
import com.velvirel.image_compressor.ui.velneRa.viewmodel.VelneRaViewModel;
import com.velvirel.image_compressor.ui.compressionProgress.CompressionProgressViewModel;
import com.velvirel.image_compressor.ui.talnoNia.activity.TalnoNiaActivity;
import com.velvirel.image_compressor.ui.talnoNia.talnoNiaOptions.fixedFileSize.FixedFileSizeViewModel;
import com.velvirel.image_compressor.ui.talnoNia.talnoNiaOptions.quality.QualityByPercentViewModel;
import com.velvirel.image_compressor.ui.talnoNia.talnoNiaOptions.qualityAndResolution.QualityAndResolutionViewModel;
import com.velvirel.image_compressor.ui.talnoNia.viewmodel.TalnoNiaViewModel;
import com.velvirel.image_compressor.ui.fullScreenImage.FullScreenImageActivity;
import com.velvirel.image_compressor.ui.fullScreenImage.viewmodel.FullScreenImageViewModel;
import com.velvirel.image_compressor.ui.home.HomeActivity;
import com.velvirel.image_compressor.ui.home.HomeViewModel;
import com.velvirel.image_compressor.ui.imageCrop.activity.ImageCropActivity;
import com.velvirel.image_compressor.ui.imageCrop.viewmodel.ImageCropViewModel;
import com.velvirel.image_compressor.ui.imageFit.activity.ImageFitActivity;
import com.velvirel.image_compressor.ui.imageFit.viewmodel.ImageFitViewModel;
import com.velvirel.image_compressor.ui.imagePicker.activity.ImagePickerActivity;
import com.velvirel.image_compressor.ui.imagePicker.viewmodel.ContainerViewModel;
import com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImageFilesViewModel;
import com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImageFolderViewModel;
import com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImagePickerViewModel;
import com.velvirel.image_compressor.ui.more.activity.AboutAppActivity;
import com.velvirel.image_compressor.ui.more.activity.MoreActivity;
import com.velvirel.image_compressor.ui.more.viewmodel.MoreViewModel;
import com.velvirel.image_compressor.ui.output.activity.OutputActivity;
import com.velvirel.image_compressor.ui.output.activity.OutputDetailsActivity;
import com.velvirel.image_compressor.ui.output.allOutput.AllOutputViewModel;
import com.velvirel.image_compressor.ui.output.compressedOutput.CompressedOutputViewModel;
import com.velvirel.image_compressor.ui.output.cropOutput.CropOutputViewModel;
import com.velvirel.image_compressor.ui.output.calvoTec.FitViewModel;
import com.velvirel.image_compressor.ui.output.viewmodel.CompressedImageDetailsViewModel;
import com.velvirel.image_compressor.ui.output.viewmodel.OutputViewModel;
import com.velvirel.image_compressor.ui.outputWithComparison.activity.OutputWithComparisonActivity;
import com.velvirel.image_compressor.ui.outputWithComparison.viewmodel.OutputWithComparisonViewModel;
import com.velvirel.image_compressor.ui.premiumApp.activity.PremiumAppActivity;
import com.velvirel.image_compressor.ui.premiumApp.viewmodel.PremiumAppViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import ui.helpers.DialogHelper;
import ui.helpers.IntentNavigator;
import ui.helpers.StoragePermissionChecker;

/**
 * Root component. It owns the application context module that every Context-backed factory reads,
 * and it returns builders for the service, view and retained child components. The factory methods
 * are static and take the component as an argument, so nested static classes can call them through
 * a stored root reference without an outer instance.
 */
public final class AppComponent extends AppComponentBase {

  /**
   * This is the same object as this. Builders and children receive it so that every scope below
   * points at one root instance.
   */
  public final AppComponent singletonComponent = this;

  /**
   * Every factory in this file reads its Context from this module. It is set once in the
   * constructor and never reassigned.
   */
  public final ApplicationContextModule applicationContextModule;

  /**
   * Nothing is built eagerly. Every object is created when a factory or inject method is called.
   */
  public AppComponent(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
  }

  /**
   * Makes a new RatingTracker on each call. Like every static factory below, it fetches the
   * Context, fails with a NullPointerException whose message is "context" if the Context is null,
   * and then constructs its type. Nothing is cached, so two callers never share the result.
   */
  public static RatingTracker ratingTracker(AppComponent component) {
    Context context = ContextModule.provideContext(component.applicationContextModule);
    Preconditions.checkNotNull(context, "context");
    return new RatingTracker(context);
  }

  /**
   * Each call gives a new connector. TalnoNiaActivity, HomeActivity and VelneRaActivity, injected
   * one after another, each hold a different instance.
   */
  public static CompressionServiceConnector compressionServiceConnector(AppComponent component) {
    Context context = ContextModule.provideContext(component.applicationContextModule);
    Preconditions.checkNotNull(context, "context");
    return new CompressionServiceConnector(context);
  }

  /**
   * Passed to the constructors of VelneRaViewModel, TalnoNiaViewModel, ImageFilesViewModel,
   * ImageFolderViewModel, ImagePickerViewModel and ImageResolutionOptionViewModel. Each receives
   * its own TaskFactory.
   */
  public static TaskFactory taskFactory(AppComponent component) {
    Context context = ContextModule.provideContext(component.applicationContextModule);
    Preconditions.checkNotNull(context, "context");
    return new TaskFactory(context);
  }

  /**
   * Supplies cacheHelper to view model cases 0 through 22 and to the compression service. Every
   * caller gets a separate ImageCompressorPrefs instance.
   */
  public static ImageCompressorPrefs provideCacheHelper(AppComponent component) {
    Context context = ContextModule.provideContext(component.applicationContextModule);
    Preconditions.checkNotNull(context, "context");
    return new ImageCompressorPrefs(context);
  }

  /**
   * Serves as dataFetchingTask for view model cases 1, 3, 4, 7 and 9, with a separate ImageFinder
   * for each.
   */
  public static ImageFinder imageFinder(AppComponent component) {
    Context context = ContextModule.provideContext(component.applicationContextModule);
    Preconditions.checkNotNull(context, "context");
    return new ImageFinder(context);
  }

  /**
   * Serves CompressedImageDetailsViewModel and OutputWithComparisonViewModel as imageDeleteTask,
   * and OutputViewModel as imageFileDeletingTask.
   */
  public static ImageDeleter imageDeleter(AppComponent component) {
    Context context = ContextModule.provideContext(component.applicationContextModule);
    Preconditions.checkNotNull(context, "context");
    return new ImageDeleter(context);
  }

  /**
   * Goes to TalnoNiaViewModel and ImageResolutionOptionViewModel as stringResolver, and to
   * OutputWithComparisonViewModel under the field name resourceHelper.
   */
  public static StringResolver stringResolver(AppComponent component) {
    Context context = ContextModule.provideContext(component.applicationContextModule);
    Preconditions.checkNotNull(context, "context");
    return new StringResolver(context);
  }

  /**
   * TalnoNiaViewModel, ImageCropViewModel and ImageFitViewModel each receive a distinct
   * SelectedImagesStore instance from this factory.
   */
  public static SelectedImagesStore selectedImagesStore(AppComponent component) {
    Context context = ContextModule.provideContext(component.applicationContextModule);
    Preconditions.checkNotNull(context, "context");
    return new SelectedImagesStore(context);
  }

  /**
   * Performs no injection. The application object receives no fields from this component.
   */
  @Override
  public void injectApp(ImageCompressorApp app) {}

  /**
   * Returns a new builder bound to this root. The caller passes the service through service() and
   * then calls build().
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilderImpl(singletonComponent);
  }

  /**
   * The builder returned here yields a component with no bindings, as ViewComponentBuilderImpl
   * shows.
   */
  @Override
  public ViewComponentBuilder viewComponentBuilder() {
    return new ViewComponentBuilderImpl(singletonComponent);
  }

  /**
   * Every builder from here, once built, produces an independent retained component with its own
   * memoized lifecycle.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilderImpl(singletonComponent);
  }

  /**
   * Service scope. Its only job is to fill the fields of ImageCompressionService from objects made
   * by the root.
   */
  public static final class ServiceComponentImpl extends ServiceComponent {
    public final AppComponent singletonComponent;

    /**
     * The service argument is not stored, because the fields set in inject come only from the
     * root.
     */
    public ServiceComponentImpl(AppComponent singletonComponent, Service serviceParam) {
      this.singletonComponent = singletonComponent;
    }

    /**
     * Assigns four fields. The first is a compression task assembled from a Context, a
     * BitmapHelper, a ContextInitializer and a GalleryFileSaver. The others are a notification
     * helper, a prefs object and a rating tracker. All are new instances.
     */
    @Override
    public void inject(ImageCompressionService service) {
      AppComponent component = singletonComponent;
      Context context = ContextModule.provideContext(component.applicationContextModule);
      BitmapHelper bitmapHelper = new BitmapHelper(ContextModule.provideContext(component.applicationContextModule));
      ContextInitializer contextInitializer = new ContextInitializer(ContextModule.provideContext(component.applicationContextModule));
      GalleryFileSaver galleryFileSaver = new GalleryFileSaver(ContextModule.provideContext(component.applicationContextModule));
      // ImageCompressionTask takes its three helpers as constructor arguments, so they have to
      // exist first, which is why the three lines above run before this one.
      service.imageCompressionTask = new ImageCompressionTask(context, bitmapHelper, contextInitializer, galleryFileSaver);
      service.notificationHelper = new NotificationHelper(ContextModule.provideContext(singletonComponent.applicationContextModule));
      // These reuse the root's static factories. The service's prefs and tracker are therefore
      // objects separate from any held by view models or activities.
      service.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
      service.ratingPopupTrackingTask = AppComponent.ratingTracker(singletonComponent);
    }
  }

  /**
   * Retained scope, meant to survive an activity's configuration changes as Hilt's retained
   * component does. It is the parent of every activity component and view model component built
   * through it.
   */
  public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final ActivityRetainedComponentImpl activityRetainedComponent = this;

    public final AppComponent singletonComponent;

    /**
     * Raw Provider around the memoized lifecycle. Its get() returns one object for the whole life
     * of this component.
     */
    public Provider lifecycleProvider;

    public ActivityRetainedComponentImpl(AppComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
      // On its own, the switching provider would create a new lifecycle on every get(). The
      // DoubleCheck wrapper on the next statement turns it into a single instance.
      Provider switchingProvider = new ActivityRetainedSwitchingProvider<>(singletonComponent, this, 0);
      // The lifecycle is scoped, so its provider is wrapped only once.
      lifecycleProvider = DoubleCheck.provider(switchingProvider);
    }

    /**
     * Every activity component built from this builder shares this retained component and, through
     * it, the same lifecycle.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilderImpl(singletonComponent, activityRetainedComponent);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast is needed because lifecycleProvider is raw. The first call creates the lifecycle,
      // and later calls return that same object.
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    /**
     * Produces the retained lifecycle through its Hilt factory. Scoping comes from the DoubleCheck
     * wrapper the caller puts around it, not from this class.
     */
    public static final class ActivityRetainedSwitchingProvider<T> implements Provider<T> {
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The unchecked cast holds because the only T ever requested through lifecycleProvider is
        // ActivityRetainedLifecycle.
        return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
      }

      /**
       * None of the arguments is stored, so get() depends on no component state.
       */
      public ActivityRetainedSwitchingProvider(AppComponent singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent, int id) {}
    }
  }

  /**
   * View model scope. ViewModelComponentBuilderImpl.build() makes a fresh instance that holds one
   * provider per view model class. Each provider's id picks the matching branch in
   * ViewModelSwitchingProvider.get().
   */
  public static final class ViewModelComponentImpl extends ViewModelComponent {
    public final ViewModelComponentImpl viewModelComponentImpl = this;

    public final AppComponent singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * None of these providers is memoized, so every get() builds a new view model together with
     * new dependencies.
     */
    public Provider<VelneRaViewModel> velneRaViewModelProvider;

    public Provider<AllOutputViewModel> allOutputViewModelProvider;

    /**
     * BaseViewModel has its own entry, so it can be requested by its class name like any subclass.
     */
    public Provider<BaseViewModel> baseViewModelProvider;

    public Provider<CompressedImageDetailsViewModel> compressedImageDetailsViewModelProvider;

    public Provider<CompressedOutputViewModel> compressedOutputViewModelProvider;

    public Provider<CompressionProgressViewModel> compressionProgressViewModelProvider;

    public Provider<ContainerViewModel> containerViewModelProvider;

    public Provider<CropOutputViewModel> cropOutputViewModelProvider;

    public Provider<TalnoNiaViewModel> talnoNiaViewModelProvider;

    public Provider<FitViewModel> fitViewModelProvider;

    public Provider<FixedFileSizeViewModel> fixedFileSizeViewModelProvider;

    public Provider<FullScreenImageViewModel> fullScreenImageViewModelProvider;

    public Provider<HomeViewModel> homeViewModelProvider;

    public Provider<ImageCropViewModel> imageCropViewModelProvider;

    public Provider<ImageFilesViewModel> imageFilesViewModelProvider;

    public Provider<ImageFitViewModel> imageFitViewModelProvider;

    public Provider<ImageFolderViewModel> imageFolderViewModelProvider;

    public Provider<ImagePickerViewModel> imagePickerViewModelProvider;

    public Provider<ImageResolutionOptionViewModel> imageResolutionOptionViewModelProvider;

    public Provider<MoreViewModel> moreViewModelProvider;

    public Provider<OutputViewModel> outputViewModelProvider;

    public Provider<OutputWithComparisonViewModel> outputWithComparisonViewModelProvider;

    public Provider<PremiumAppViewModel> premiumAppViewModelProvider;

    public Provider<QualityAndResolutionViewModel> qualityAndResolutionViewModelProvider;

    public Provider<QualityByPercentViewModel> qualityByPercentViewModelProvider;

    /**
     * The id given to each provider must equal its case number in
     * ViewModelSwitchingProvider.get(); for example, id 8 selects TalnoNiaViewModel. If these
     * lines were reordered without the cases, the wrong class would be handed out, and the
     * unchecked cast would fail only when the caller used the result.
     */
    public ViewModelComponentImpl(AppComponent singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        SavedStateHandle savedStateHandleParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.velneRaViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 0);
      this.allOutputViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 1);
      this.baseViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 2);
      this.compressedImageDetailsViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 3);
      this.compressedOutputViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 4);
      this.compressionProgressViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 5);
      this.containerViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 6);
      this.cropOutputViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 7);
      this.talnoNiaViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 8);
      this.fitViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 9);
      this.fixedFileSizeViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 10);
      this.fullScreenImageViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 11);
      this.homeViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 12);
      this.imageCropViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 13);
      this.imageFilesViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 14);
      this.imageFitViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 15);
      this.imageFolderViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 16);
      this.imagePickerViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 17);
      this.imageResolutionOptionViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 18);
      this.moreViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 19);
      this.outputViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 20);
      this.outputWithComparisonViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 21);
      this.premiumAppViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 22);
      this.qualityAndResolutionViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 23);
      this.qualityByPercentViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 24);
    }

    /**
     * Maps each view model's fully qualified class name to its provider. The raw Map casts let a
     * Provider of a subclass be stored where Provider<ViewModel> is declared, since Java generics
     * are invariant.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The initial capacity of 25 matches the 25 entries put below, so the map does not grow
      // while it is filled.
      Map<String, Provider<ViewModel>> viewModelMap = new LinkedHashMap<>(25);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.velneRa.viewmodel.VelneRaViewModel", velneRaViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.output.allOutput.AllOutputViewModel", allOutputViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.common.base.BaseViewModel", baseViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.output.viewmodel.CompressedImageDetailsViewModel", compressedImageDetailsViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.output.compressedOutput.CompressedOutputViewModel", compressedOutputViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.compressionProgress.CompressionProgressViewModel", compressionProgressViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.imagePicker.viewmodel.ContainerViewModel", containerViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.output.cropOutput.CropOutputViewModel", cropOutputViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.talnoNia.viewmodel.TalnoNiaViewModel", talnoNiaViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.output.calvoTec.FitViewModel", fitViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.talnoNia.talnoNiaOptions.fixedFileSize.FixedFileSizeViewModel", fixedFileSizeViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.fullScreenImage.viewmodel.FullScreenImageViewModel", fullScreenImageViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.home.HomeViewModel", homeViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.imageCrop.viewmodel.ImageCropViewModel", imageCropViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImageFilesViewModel", imageFilesViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.imageFit.viewmodel.ImageFitViewModel", imageFitViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImageFolderViewModel", imageFolderViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImagePickerViewModel", imagePickerViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.velneRa.imageResolutionOption.ImageResolutionOptionViewModel", imageResolutionOptionViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.more.viewmodel.MoreViewModel", moreViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.output.viewmodel.OutputViewModel", outputViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.outputWithComparison.viewmodel.OutputWithComparisonViewModel", outputWithComparisonViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.premiumApp.viewmodel.PremiumAppViewModel", premiumAppViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.talnoNia.talnoNiaOptions.qualityAndResolution.QualityAndResolutionViewModel", qualityAndResolutionViewModelProvider);
      ((Map) viewModelMap).put("com.velvirel.image_compressor.ui.talnoNia.talnoNiaOptions.quality.QualityByPercentViewModel", qualityByPercentViewModelProvider);
      // With 25 entries, the unmodifiable branch is taken. Callers cannot add or remove entries,
      // and the LinkedHashMap keeps the insertion order above.
      return viewModelMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(viewModelMap);
    }

    /**
     * One class serves all 25 view models. The id, fixed at construction, chooses which type get()
     * builds.
     */
    public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
      /**
       * get() reaches the root component through this field, since singletonComponent is not
       * stored on the provider itself.
       */
      public final ViewModelComponentImpl viewModelComponentImpl;

      /**
       * Valid values run from 0 to 24. Any other value reaches the default branch and throws an
       * AssertionError that carries the id.
       */
      public final int id;

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each branch reads the root, constructs the view model, assigns its fields, and returns
        // it through an unchecked cast to T.
        switch (id) {
          case 0: // com.velvirel.image_compressor.ui.velneRa.viewmodel.VelneRaViewModel
            {
              AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
              // The task factory goes in through the constructor, but cacheHelper is set only
              // after construction. The constructor must therefore not read cacheHelper. The same
              // holds for every field set on a view model in the cases below.
              BaseViewModel result = new VelneRaViewModel(AppComponent.taskFactory(singletonComponent));
              result.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
              return (T) result;
            }

          // AllOutputViewModel gets the base cacheHelper plus an ImageFinder as dataFetchingTask.
          case 1: // com.velvirel.image_compressor.ui.output.allOutput.AllOutputViewModel
            {
              AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
              AllOutputViewModel result = new AllOutputViewModel();
              result.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
              Context context = ContextModule.provideContext(singletonComponent.applicationContextModule);
              Preconditions.checkNotNull(context, "context");
              Preconditions.checkNotNull(context, "context");
              result.dataFetchingTask = AppComponent.imageFinder(singletonComponent);
              return (T) result;
            }

          // Requested by its own key, BaseViewModel gets only the cacheHelper shared by every
          // subclass branch above case 23.
          case 2: // com.velvirel.image_compressor.common.base.BaseViewModel
            {
              AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
              BaseViewModel result = new BaseViewModel();
              result.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
              return (T) result;
            }

          // CompressedImageDetailsViewModel is the only view model here that receives both an
          // ImageFinder and an ImageDeleter.
          case 3: // com.velvirel.image_compressor.ui.output.viewmodel.CompressedImageDetailsViewModel
            {
              AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
              CompressedImageDetailsViewModel result = new CompressedImageDetailsViewModel();
              result.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
              Context context = ContextModule.provideContext(singletonComponent.applicationContextModule);
              Preconditions.checkNotNull(context, "context");
              Preconditions.checkNotNull(context, "context");
              result.dataFetchingTask = AppComponent.imageFinder(singletonComponent);
              result.imageDeleteTask = AppComponent.imageDeleter(singletonComponent);
              return (T) result;
            }

          case 4: // com.velvirel.image_compressor.ui.output.compressedOutput.CompressedOutputViewModel
            {
              AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
              CompressedOutputViewModel result = new CompressedOutputViewModel();
              result.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
              result.dataFetchingTask = AppComponent.imageFinder(singletonComponent);
              return (T) result;
            }

          // Declared as BaseViewModel because only the base field cacheHelper is set. Cases 6, 10,
          // 11, 14, 16 and 17 use the same pattern.
          case 5: // com.velvirel.image_compressor.ui.compressionProgress.CompressionProgressViewModel
            {
              AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
              BaseViewModel result = new CompressionProgressViewModel();
              result.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
              return (T) result;
            }

          case 6: // com.velvirel.image_compressor.ui.imagePicker.viewmodel.ContainerViewModel
            {
              AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
              BaseViewModel result = new ContainerViewModel();
              result.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
              return (T) result;
            }

          case 7: // com.velvirel.image_compressor.ui.output.cropOutput.CropOutputViewModel
            {
              AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
              CropOutputViewModel result = new CropOutputViewModel();
              result.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
              result.dataFetchingTask = AppComponent.imageFinder(singletonComponent);
              return (T) result;
            }

          // TalnoNiaViewModel has the most dependencies of any case: a TaskFactory through the
          // constructor, then cacheHelper, stringResolver and selectedImagesStore as fields.
          case 8: // com.velvirel.image_compressor.ui.talnoNia.viewmodel.TalnoNiaViewModel
            {
              AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
              TalnoNiaViewModel result = new TalnoNiaViewModel(AppComponent.taskFactory(singletonComponent));
              result.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
              result.stringResolver = AppComponent.stringResolver(singletonComponent);
              result.selectedImagesStore = AppComponent.selectedImagesStore(singletonComponent);
              return (T) result;
            }

          case 9: // com.velvirel.image_compressor.ui.output.calvoTec.FitViewModel
            {
              AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
              FitViewModel result = new FitViewModel();
              result.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
              result.dataFetchingTask = AppComponent.imageFinder(singletonComponent);
              return (T) result;
            }

          case 10: // com.velvirel.image_compressor.ui.talnoNia.talnoNiaOptions.fixedFileSize.FixedFileSizeViewModel
            {
              AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
              BaseViewModel result = new FixedFileSizeViewModel();
              result.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
              return (T) result;
            }

          case 11: // com.velvirel.image_compressor.ui.fullScreenImage.viewmodel.FullScreenImageViewModel
            {
              AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
              BaseViewModel result = new FullScreenImageViewModel();
              result.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
              return (T) result;
            }

          // The field named firebaseEventHelper receives an AppContextHolder built from the
          // null-checked application Context. PremiumAppViewModel in case 22 is wired the same
          // way.
          case 12: // com.velvirel.image_compressor.ui.home.HomeViewModel
            {
              AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
              HomeViewModel result = new HomeViewModel();
              result.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
              Context context = ContextModule.provideContext(singletonComponent.applicationContextModule);
              Preconditions.checkNotNull(context, "context");
              result.firebaseEventHelper = new AppContextHolder(context);
              return (T) result;
            }

          // The root has no static factory for GalleryFileSaver, so it is built inline from a
          // null-checked Context. ImageFitViewModel in case 15 follows the same steps.
          case 13: // com.velvirel.image_compressor.ui.imageCrop.viewmodel.ImageCropViewModel
            {
              AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
              ImageCropViewModel result = new ImageCropViewModel();
              result.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
              result.selectedImagesStore = AppComponent.selectedImagesStore(singletonComponent);
              Context context = ContextModule.provideContext(singletonComponent.applicationContextModule);
              Preconditions.checkNotNull(context, "context");
              result.galleryFileSaver = new GalleryFileSaver(context);
              return (T) result;
            }

          case 14: // com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImageFilesViewModel
            {
              AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
              BaseViewModel result = new ImageFilesViewModel(AppComponent.taskFactory(singletonComponent));
              result.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
              return (T) result;
            }

          case 15: // com.velvirel.image_compressor.ui.imageFit.viewmodel.ImageFitViewModel
            {
              AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
              ImageFitViewModel result = new ImageFitViewModel();
              result.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
              result.selectedImagesStore = AppComponent.selectedImagesStore(singletonComponent);
              Context context = ContextModule.provideContext(singletonComponent.applicationContextModule);
              Preconditions.checkNotNull(context, "context");
              result.galleryFileSaver = new GalleryFileSaver(context);
              return (T) result;
            }

          case 16: // com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImageFolderViewModel
            {
              AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
              BaseViewModel result = new ImageFolderViewModel(AppComponent.taskFactory(singletonComponent));
              result.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
              return (T) result;
            }

          case 17: // com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImagePickerViewModel
            {
              AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
              BaseViewModel result = new ImagePickerViewModel(AppComponent.taskFactory(singletonComponent));
              result.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
              return (T) result;
            }

          // ImageResolutionOptionViewModel takes the TaskFactory in its constructor and the string
          // resolver as a field set afterwards.
          case 18: // com.velvirel.image_compressor.ui.velneRa.imageResolutionOption.ImageResolutionOptionViewModel
            {
              AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
              ImageResolutionOptionViewModel result = new ImageResolutionOptionViewModel(AppComponent.taskFactory(singletonComponent));
              result.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
              result.stringResolver = AppComponent.stringResolver(singletonComponent);
              return (T) result;
            }

          // SettingsPrefs is built only here, for MoreViewModel, from a null-checked application
          // Context.
          case 19: // com.velvirel.image_compressor.ui.more.viewmodel.MoreViewModel
            {
              AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
              MoreViewModel result = new MoreViewModel();
              result.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
              Context context = ContextModule.provideContext(singletonComponent.applicationContextModule);
              Preconditions.checkNotNull(context, "context");
              result.settingsHelper = new SettingsPrefs(context);
              return (T) result;
            }

          // OutputViewModel stores the ImageDeleter as imageFileDeletingTask, while cases 3 and 21
          // use the field name imageDeleteTask.
          case 20: // com.velvirel.image_compressor.ui.output.viewmodel.OutputViewModel
            {
              AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
              OutputViewModel result = new OutputViewModel();
              result.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
              result.imageFileDeletingTask = AppComponent.imageDeleter(singletonComponent);
              return (T) result;
            }

          case 21: // com.velvirel.image_compressor.ui.outputWithComparison.viewmodel.OutputWithComparisonViewModel
            {
              AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
              OutputWithComparisonViewModel result = new OutputWithComparisonViewModel();
              result.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
              result.imageDeleteTask = AppComponent.imageDeleter(singletonComponent);
              // Here the StringResolver goes into resourceHelper, not into a field named
              // stringResolver as in cases 8 and 18.
              result.resourceHelper = AppComponent.stringResolver(singletonComponent);
              return (T) result;
            }

          case 22: // com.velvirel.image_compressor.ui.premiumApp.viewmodel.PremiumAppViewModel
            {
              AppComponent singletonComponent = viewModelComponentImpl.singletonComponent;
              PremiumAppViewModel result = new PremiumAppViewModel();
              result.cacheHelper = AppComponent.provideCacheHelper(singletonComponent);
              Context context = ContextModule.provideContext(singletonComponent.applicationContextModule);
              Preconditions.checkNotNull(context, "context");
              result.firebaseEventHelper = new AppContextHolder(context);
              return (T) result;
            }

          // Cases 23 and 24 set no fields on the new view model and take nothing from the root.
          case 23: // com.velvirel.image_compressor.ui.talnoNia.talnoNiaOptions.qualityAndResolution.QualityAndResolutionViewModel
          return (T) new QualityAndResolutionViewModel();

          case 24: // com.velvirel.image_compressor.ui.talnoNia.talnoNiaOptions.quality.QualityByPercentViewModel
          return (T) new QualityByPercentViewModel();

          // Reached only by an id outside 0 to 24. The constructor passes only ids 0 to 24, so
          // reaching this branch means the ids and the cases no longer match.
          default: throw new AssertionError(id);
        }
      }

      public ViewModelSwitchingProvider(AppComponent singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }
    }
  }

  /**
   * Activity scope. It holds the activity for helpers bound to it, fills activity fields, builds
   * fragment components, and gives the view model factory its key set and builder.
   */
  public static final class ActivityComponentImpl extends ActivityComponent {
    public final ActivityComponentImpl activityComponentImpl = this;

    public final AppComponent singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * IntentNavigator and StoragePermissionChecker cast this to AppCompatActivity. Injecting them
     * into an activity of another type therefore throws ClassCastException.
     */
    public final Activity activity;

    public ActivityComponentImpl(AppComponent singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activityParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activity = activityParam;
    }

    /**
     * Builds a new factory on each call from three things: the Application derived from the
     * application context, the set of view model keys, and a new ViewModelComponentBuilderImpl
     * tied to this activity's retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      Application application = Contexts.getApplication(ContextModule.provideContext(singletonComponent.applicationContextModule));
      // requireNonNull turns a null Application into a NullPointerException carrying the given
      // message.
      Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
      // Keys of every view model known to the view model component.
      ArrayList<String> keys = new ArrayList<>(25);
      // Each name here also appears as a key in getHiltViewModelMap, in the same order.
      keys.add("com.velvirel.image_compressor.ui.velneRa.viewmodel.VelneRaViewModel");
      keys.add("com.velvirel.image_compressor.ui.output.allOutput.AllOutputViewModel");
      keys.add("com.velvirel.image_compressor.common.base.BaseViewModel");
      keys.add("com.velvirel.image_compressor.ui.output.viewmodel.CompressedImageDetailsViewModel");
      keys.add("com.velvirel.image_compressor.ui.output.compressedOutput.CompressedOutputViewModel");
      keys.add("com.velvirel.image_compressor.ui.compressionProgress.CompressionProgressViewModel");
      keys.add("com.velvirel.image_compressor.ui.imagePicker.viewmodel.ContainerViewModel");
      keys.add("com.velvirel.image_compressor.ui.output.cropOutput.CropOutputViewModel");
      keys.add("com.velvirel.image_compressor.ui.talnoNia.viewmodel.TalnoNiaViewModel");
      keys.add("com.velvirel.image_compressor.ui.output.calvoTec.FitViewModel");
      keys.add("com.velvirel.image_compressor.ui.talnoNia.talnoNiaOptions.fixedFileSize.FixedFileSizeViewModel");
      keys.add("com.velvirel.image_compressor.ui.fullScreenImage.viewmodel.FullScreenImageViewModel");
      keys.add("com.velvirel.image_compressor.ui.home.HomeViewModel");
      keys.add("com.velvirel.image_compressor.ui.imageCrop.viewmodel.ImageCropViewModel");
      keys.add("com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImageFilesViewModel");
      keys.add("com.velvirel.image_compressor.ui.imageFit.viewmodel.ImageFitViewModel");
      keys.add("com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImageFolderViewModel");
      keys.add("com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImagePickerViewModel");
      keys.add("com.velvirel.image_compressor.ui.velneRa.imageResolutionOption.ImageResolutionOptionViewModel");
      keys.add("com.velvirel.image_compressor.ui.more.viewmodel.MoreViewModel");
      keys.add("com.velvirel.image_compressor.ui.output.viewmodel.OutputViewModel");
      keys.add("com.velvirel.image_compressor.ui.outputWithComparison.viewmodel.OutputWithComparisonViewModel");
      keys.add("com.velvirel.image_compressor.ui.premiumApp.viewmodel.PremiumAppViewModel");
      keys.add("com.velvirel.image_compressor.ui.talnoNia.talnoNiaOptions.qualityAndResolution.QualityAndResolutionViewModel");
      keys.add("com.velvirel.image_compressor.ui.talnoNia.talnoNiaOptions.quality.QualityByPercentViewModel");
      // With 25 keys, the HashSet branch is taken, so the resulting set has no defined iteration
      // order.
      Set<String> keySet = keys.isEmpty() ? Collections.emptySet()
          : keys.size() == 1 ? Collections.singleton(keys.get(0))
          : Collections.unmodifiableSet(new HashSet<>(keys));
      // Every view model component built from this builder gets the same retained parent as this
      // activity.
      ViewModelComponentBuilderImpl componentBuilder = new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent);
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keySet, componentBuilder);
    }

    /**
     * ImagePickerActivity gets a navigator and a dialog helper, each built fresh on the activity.
     */
    @Override
    public void inject(ImagePickerActivity instance) {
      instance.activityNavigator = provideIntentNavigator();
      instance.dialogHelper = provideDialogHelper();
    }

    @Override
    public void injectActivity(OutputDetailsActivity instance) {
      instance.activityNavigator = provideIntentNavigator();
      instance.dialogHelper = provideDialogHelper();
    }

    @Override
    public void inject(ImageCropActivity instance) {
      provideDialogHelper();
      instance.activityNavigator = provideIntentNavigator();
      instance.ratingDialogShowingTask = ratingPrompter();
    }

    /**
     * The order of these three assignments does not matter, because each builds its own objects
     * and none reads another field of the activity.
     */
    @Override
    public void injectActivity(OutputActivity instance) {
      instance.ratingDialogShowingTask = ratingPrompter();
      instance.dialogHelper = provideDialogHelper();
      instance.activityNavigator = provideIntentNavigator();
    }

    @Override
    public void inject(PremiumAppActivity instance) {
      instance.activityNavigator = provideIntentNavigator();
    }

    /**
     * ImageFitActivity is the only activity given a BitmapHelper. That helper is built on the
     * application Context, not on the activity.
     */
    @Override
    public void injectImageFitActivity(ImageFitActivity instance) {
      provideDialogHelper();
      instance.activityNavigator = provideIntentNavigator();
      instance.ratingDialogShowingTask = ratingPrompter();
      Context context = ContextModule.provideContext(singletonComponent.applicationContextModule);
      instance.imageHelper = new BitmapHelper(context);
    }

    @Override
    public void injectActivity(OutputWithComparisonActivity instance) {
      instance.activityNavigator = provideIntentNavigator();
      instance.dialogHelper = provideDialogHelper();
      instance.ratingDialogShowingTask = ratingPrompter();
    }

    /**
     * TalnoNiaActivity, HomeActivity and VelneRaActivity are the activities that receive a
     * CompressionServiceConnector, each a new one.
     */
    @Override
    public void inject(TalnoNiaActivity instance) {
      instance.compressionServiceHelper = AppComponent.compressionServiceConnector(singletonComponent);
      instance.activityNavigator = provideIntentNavigator();
      instance.ratingDialogShowingTask = ratingPrompter();
    }

    @Override
    public void inject(MoreActivity instance) {
      instance.activityNavigator = provideIntentNavigator();
    }

    /**
     * HomeActivity is the only target of a StoragePermissionChecker, which needs the activity
     * itself typed as AppCompatActivity.
     */
    @Override
    public void inject(HomeActivity instance) {
      instance.activityNavigator = provideIntentNavigator();
      Activity context = activity;
      // The null check runs before the cast, so a missing activity fails with a
      // NullPointerException whose message is "context", before the checker is constructed.
      Preconditions.checkNotNull(context, "context");
      instance.permissionHelper = new StoragePermissionChecker((AppCompatActivity) context);
      instance.compressionServiceHelper = AppComponent.compressionServiceConnector(singletonComponent);
      AppComponent.ratingTracker(singletonComponent);
      instance.ratingDialogShowingTask = ratingPrompter();
    }

    /**
     * VelneRaActivity receives the same three kinds of objects as TalnoNiaActivity: a service
     * connector, a navigator and a rating prompter.
     */
    @Override
    public void inject(VelneRaActivity instance) {
      instance.compressionServiceHelper = AppComponent.compressionServiceConnector(singletonComponent);
      instance.activityNavigator = provideIntentNavigator();
      instance.ratingDialogShowingTask = ratingPrompter();
    }

    /**
     * Each call builds a new navigator.
     */
    public final IntentNavigator provideIntentNavigator() {
      // Called by the activity inject methods and, through FragmentComponentImpl, by fragment
      // injection. A fragment's navigator is therefore built on its hosting activity, not on the
      // fragment.
      Activity context = activity;
      Preconditions.checkNotNull(context, "context");
      return new IntentNavigator((AppCompatActivity) context);
    }

    /**
     * Passes the plain Activity with no cast, so any activity type works here, unlike
     * provideIntentNavigator.
     */
    public final DialogHelper provideDialogHelper() {
      Activity context = activity;
      Preconditions.checkNotNull(context, "context");
      return new DialogHelper(context);
    }

    /**
     * FullScreenImageActivity and AboutAppActivity receive no fields from this component.
     */
    @Override
    public void injectFullScreenImageActivity(FullScreenImageActivity instance) {}

    @Override
    public void inject(AboutAppActivity instance) {}

    /**
     * The fragment builder carries this activity component. That is how fragment injection reaches
     * provideIntentNavigator and this activity's view model factory.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilderImpl(singletonComponent, activityRetainedComponent, activityComponentImpl);
    }

    public final RatingPrompter ratingPrompter() {
      // Java evaluates the arguments left to right, so the rating tracker is built before
      // provideIntentNavigator checks the activity for null. Each call builds a new tracker and a new
      // navigator, so the prompter never shares them with the activity's own activityNavigator.
      return new RatingPrompter(activity, AppComponent.ratingTracker(singletonComponent), provideIntentNavigator());
    }
  }

  /**
   * Fragment scope. It keeps only the parent activity component, and every fragment dependency is
   * taken from that parent.
   */
  public static final class FragmentComponentImpl extends FragmentComponent {
    public final ActivityComponentImpl activityComponent;

    /**
     * The root, the retained component and the fragment are not stored, because what the fragments
     * receive comes entirely from the activity component.
     */
    public FragmentComponentImpl(AppComponent singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragmentParam) {
      this.activityComponent = activityComponent;
    }

    /**
     * ImageFilesFragment, CompressedOutputFragment, CropOutputFragment, AllOutputFragment and
     * OutputFitFragment each get a new navigator bound to the host activity.
     */
    @Override
    public void onImageFilesAttached(ImageFilesFragment fragment) {
      fragment.activityNavigator = activityComponent.provideIntentNavigator();
    }

    @Override
    public void injectFragment(CompressedOutputFragment fragment) {
      fragment.activityNavigator = activityComponent.provideIntentNavigator();
    }

    @Override
    public void inject(CropOutputFragment fragment) {
      fragment.activityNavigator = activityComponent.provideIntentNavigator();
    }

    @Override
    public void inject(AllOutputFragment fragment) {
      fragment.activityNavigator = activityComponent.provideIntentNavigator();
    }

    @Override
    public void inject(OutputFitFragment fragment) {
      fragment.activityNavigator = activityComponent.provideIntentNavigator();
    }

    /**
     * Delegates to the activity, so a fragment's view models come from the same key set and
     * retained parent as its activity's, though each call makes a new factory object.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponent.getHiltInternalFactoryFactory();
    }

    /**
     * This fragment and the fragments in the methods below receive nothing from this component.
     */
    @Override
    public void onImageFoldersAttached(ImageFoldersFragment fragment) {}

    @Override
    public void inject(CompressionProgressDialog fragment) {}

    @Override
    public void onContainerFragmentAttached(ContainerFragment fragment) {}

    @Override
    public void injectFixedFileSizeFragment(FixedFileSizeFragment fragment) {}

    @Override
    public void inject(ResolutionOptionFragment fragment) {}

    @Override
    public void inject(QualityByPercentFragment fragment) {}

    @Override
    public void inject(QualityAndResolutionFragment fragment) {}
  }

  /**
   * Collects the service and then builds a ServiceComponentImpl. If service() was never called,
   * build() passes null, which ServiceComponentImpl does not read.
   */
  public static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    public Service service;

    public final AppComponent singletonComponent;

    public ServiceComponentBuilderImpl(AppComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      // Returns this so that the call can be chained straight into build().
      this.service = service;
      return this;
    }

    @Override
    public ServiceComponentImpl build() {
      return new ServiceComponentImpl(singletonComponent, service);
    }
  }

  /**
   * This builder holds the parents that a view model component needs.
   */
  public static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    /**
     * Set through savedStateHandle() before build(). build() passes whatever is stored, null
     * included, on to ViewModelComponentImpl.
     */
    public SavedStateHandle savedStateHandle;

    public final AppComponent singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ViewModelComponentBuilderImpl(AppComponent singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = handle;
      return this;
    }

    /**
     * Each build() yields a component with 25 new, unmemoized providers. Two built components
     * share only the root and the retained parent.
     */
    @Override
    public ViewModelComponentImpl build() {
      return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandle);
    }
  }

  public static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    /**
     * The stored fragment is handed to FragmentComponentImpl, which does not keep it.
     */
    public Fragment fragment;

    public final AppComponent singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public FragmentComponentBuilderImpl(AppComponent singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = fragment;
      return this;
    }

    /**
     * Every fragment component built here shares the root, retained component and activity
     * component fixed in this builder's constructor.
     */
    @Override
    public FragmentComponentImpl build() {
      return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  public static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    /**
     * Should be set through activity() before build(). A null activity is stored as it is and
     * fails only later, at a Preconditions check inside a provider such as provideIntentNavigator.
     */
    public Activity activity;

    public final AppComponent singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ActivityComponentBuilderImpl(AppComponent singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = activity;
      return this;
    }

    /**
     * Each activity component built here shares the root and the retained parent given to this
     * builder's constructor.
     */
    @Override
    public ActivityComponentImpl build() {
      return new ActivityComponentImpl(singletonComponent, activityRetainedComponent, activity);
    }
  }

  public static final class ViewComponentBuilderImpl implements ViewComponentBuilder {
    public final AppComponent singletonComponent;

    public ViewComponentBuilderImpl(AppComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    /** No view of the app is injected, so the view component has nothing to hand out. */
    @Override
    public ViewComponentBuilder view(View view) {
      // The view is not stored, because build() makes a component that needs none.
      return this;
    }

    /**
     * Returns a new anonymous ViewComponent on each build, and it carries no bindings.
     */
    @Override
    public ViewComponent build() {
      return new ViewComponent() {};
    }
  }

  /**
   * This builder holds the app component that a new retained component needs.
   */
  public static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    /**
     * The only state a new retained component needs. Its lifecycle provider is created inside the
     * component's constructor.
     */
    public final AppComponent singletonComponent;

    public ActivityRetainedComponentBuilderImpl(AppComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    /**
     * Each build() makes an independent retained component, so two retained scopes never share a
     * lifecycle.
     */
    @Override
    public ActivityRetainedComponentImpl build() {
      return new ActivityRetainedComponentImpl(singletonComponent);
    }
  }
}
