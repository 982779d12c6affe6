/*
 * Starts the app's screens and external actions from one AppCompatActivity. Each method builds an
 * Intent, attaches extras under fixed string keys and calls startActivity on the held activity,
 * without waiting for a result. The external actions are a multi-image share, the store listing
 * for a package and an email chooser for support.
 */
package ui.helpers;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.CompressionResult;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.fullScreenImage.FullScreenImageActivity;
import com.velvirel.image_compressor.ui.output.activity.OutputActivity;
import com.velvirel.image_compressor.ui.output.activity.OutputDetailsActivity;
import com.velvirel.image_compressor.ui.outputWithComparison.activity.OutputWithComparisonActivity;
import com.velvirel.image_compressor.ui.premiumApp.activity.PremiumAppActivity;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class IntentNavigator {
    public final AppCompatActivity activity;

    public IntentNavigator(AppCompatActivity activity) {
        this.activity = activity;
    }

    //region================== FullScreenImageActivity ===========================================

    public final void openFullScreenImage(ImageFile imageFile, View sharedImageView) {
        Intent intent = new Intent(activity, FullScreenImageActivity.class);
        intent.putExtra("image_uri_string", imageFile.getUriString());
        // With a shared view, the launch uses a scene transition whose shared element is named
        // fullScreenImage, so the receiving screen must give its view that transition name;
        // without a shared view the screen starts plainly.
        if (sharedImageView != null) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, sharedImageView,
                    "fullScreenImage");
            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }        
    }

    //endregion

    //region================== OutputActivity ====================================================

    public final void openOutput(int outputType) {
        Intent intent = new Intent(activity, OutputActivity.class);
        // openOutputDetails passes its output type under this same key.
        intent.putExtra("output_type", outputType);
        activity.startActivity(intent);
    }

//endregion

    //region================== OutputDetailsActivity =============================================

    public final void openOutputDetails(String imageUriString, int imagePosition, int outputType) {
        // Throws NullPointerException for a null uri string before any intent is built.
        Intrinsics.checkNotNullParameter(imageUriString, "imageUriString");
        Intent intent = new Intent(activity, OutputDetailsActivity.class);
        intent.putExtra("image_uri_string", imageUriString);
        intent.putExtra("image_position", imagePosition);
        intent.putExtra("output_type", outputType);
        activity.startActivity(intent);
    }

    //endregion

    //region================== OutputWithComparisonActivity ======================================

    public final void openOutputWithComparison(ArrayList<CompressionResult> compressionResults) {
        Intent intent = new Intent(activity, OutputWithComparisonActivity.class);
        // The results travel as a parcelable ArrayList under compression_result, which requires
        // CompressionResult to be Parcelable.
        intent.putParcelableArrayListExtra("compression_result", compressionResults);
        activity.startActivity(intent);
    }

    //endregion

    //region================== PremiumAppActivity ================================================

    public final void openPremiumApp() {
        Intent intent = new Intent(activity, PremiumAppActivity.class);
        activity.startActivity(intent);
    }

    //endregion

    public final void shareImages(ArrayList<Uri> imageUris) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share images.");
        sendIntent.setType("image/*");
        sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        activity.startActivity(sendIntent);
    }

    //region================== utility

    public final void openStore(String packageName) {
        // Tries the store app's URI first; when no activity handles it, startActivity throws
        // ActivityNotFoundException and the web listing for the same package opens instead.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +
                    packageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" +
                    packageName)));
        }
    }

    public final void sendEmailSupport() {
        // The subject joins a fixed prefix, the app name resource and a fixed suffix.
        StringBuilder supportBuilder = new StringBuilder()
                .append("Email Support For ")
                .append(activity.getString(R.string.app_name))
                .append(" 1.1.7 | (20)");
        String subject = supportBuilder.toString();
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps; the recipient,
        // subject and empty body go in as extras.
        intent.setData(Uri.parse("mailto:"));
        // The flag goes on the inner intent, and the chooser wraps it so the user picks the mail
        // app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(intent, "Mail Using"));
    }

    //endregion
}
