/*
 * Handles the save tap. It shows the saving dialog, moves the pager to page 0, sets the view
 * model's counters and launches two coroutines. One runs saveBitmapToFile on the IO dispatcher.
 * The other runs saveImagesToGallery on the default dispatcher with the activity, the shared page
 * tracker and the page that was showing.
 */
package imagefit;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.imagefit.coroutine.SaveImagesToGalleryCoroutineKt;
import app.imagefit.save.SaveBitmapCoroutineKt;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.ui.imageFit.activity.ImageFitActivity;
import com.velvirel.image_compressor.ui.imageFit.viewmodel.ImageFitViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import ui.dialog.SavingProgressDialog;

/**
 * The fit screen's save button: shows the saving sheet, resets the counters, then renders every
 * page (producer, from page 0) while the consumer saves each rendered bitmap to the fit folder.
 */
public final class FitSaveClickListener implements View.OnClickListener {
    public final ImageFitActivity activity;

    public FitSaveClickListener(ImageFitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int count = activity.getImageAdapter().getItemCount();
        // An empty pager shows no dialog and launches nothing.
        if (count == 0) {
            return;
        }
        ((SavingProgressDialog) activity.sheetLazy.getValue()).show(activity.getSupportFragmentManager(), "saving_progress_dialog");
        ViewPager2 pager = activity.findViewById(R.id.imageFitViewPager);
        // The page showing before the save is kept and handed to the gallery coroutine.
        int currentItem = pager.getCurrentItem();
        // The IntRef starts at 0 and is the same object the gallery coroutine receives. The pager
        // moves to that first page.
        Ref.IntRef tracker = new Ref.IntRef();
        pager.setCurrentItem(tracker.element);
        ImageFitViewModel viewModel = activity.getViewModel();
        // The counters are reset before either launch, so both coroutines start from 0 saved out
        // of count, for example 0 of 5 for five pages.
        viewModel.totalSaved = 0;
        viewModel.totalToSave = count;
        // Each launch builds its own new scope. The two start independently, so launch order does
        // not order their work.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SaveBitmapCoroutineKt.saveBitmapToFile(viewModel, continuation));
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SaveImagesToGalleryCoroutineKt.saveImagesToGallery(activity, tracker, currentItem, continuation));
    }
}
