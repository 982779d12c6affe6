/*
 * Runs the delete flow for the image on the visible comparison page. It shows a progress dialog,
 * looks up the ImageFile at the pager's current position and asks the view model to delete it. The
 * resulting LiveData goes to the activity's deleteResultObserver. OutputClickListener hands an
 * instance to the confirm dialog, so nothing is deleted until invoke is called.
 */
package app.garrozo;

import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.outputWithComparison.activity.OutputWithComparisonActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import ui.helpers.DialogHelper;

public final class DeleteCurrentImageAction extends Lambda implements Function0 {
    public final OutputWithComparisonActivity activity;

    @Override
    public Object invoke() {
        OutputWithComparisonActivity activity = this.activity;
        DialogHelper dialogHelper = activity.getDialogHelper();
        String message = activity.getString(R.string.deleting_image);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.deleting_image)");
        DialogHelper.showProgress(dialogHelper, message, false, 2);
        // The page index is read when invoke runs, so the page visible at confirmation is the one
        // deleted.
        int currentItem = ((ViewPager2) activity.findViewById(R.id.outputWithComparisonViewPager)).getCurrentItem();
        ImageFile currentImage = activity.getAdapter().getItem(currentItem);
        // With the activity as lifecycle owner, the result is delivered only while the activity is
        // started, and observation ends when it is destroyed.
        activity.getViewModel().deleteImage(currentImage).observe(activity, activity.deleteResultObserver);
        Log.e("OutputWithComparisonAct", Intrinsics.stringPlus("startCurrentImageDeleteFlow: currentImage : ", currentImage));
        return Unit.INSTANCE;
    }

    public DeleteCurrentImageAction(OutputWithComparisonActivity activity) {
        // Arity 0 matches the no-argument Function0 contract, whose invoke returns Unit.INSTANCE.
        super(0);
        this.activity = activity;
    }
}
