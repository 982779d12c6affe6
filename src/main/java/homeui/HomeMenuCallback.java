/*
 * Serves the home screen in two roles. As a bottom navigation listener it opens the more screen or
 * the document scanner. As a lifecycle observer it handles a list in a way chosen by the kind
 * code. Kind 1 saves the list as premium pack items in the view model. Any other kind treats the
 * list as the user's purchases and derives the premium flag from it.
 */
package homeui;

import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.common.base.BaseViewModel;
import com.velvirel.image_compressor.ui.home.HomeActivity;
import com.velvirel.image_compressor.ui.more.activity.MoreActivity;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.navigation.NavigationBarView;
import ui.helpers.IntentNavigator;

import java.util.Collection;
import java.util.List;

public final class HomeMenuCallback implements NavigationBarView.OnItemSelectedListener, Observer {

    public final int kind;
    public final HomeActivity activity;

    public HomeMenuCallback(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem it) {
        HomeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // Item ids other than the two handled fall through, yet the method still returns true, so
        // every selection counts as handled.
        switch (it.getItemId()) {
            case R.id.moreMenu: {
                IntentNavigator navigator = activity.getActivityNavigator();
                // The intent is built from the navigator's activity, and that same activity starts
                // it.
                Intent intent = new Intent(navigator.activity, MoreActivity.class);
                navigator.activity.startActivity(intent);
                break;
            }
            case R.id.outputMenu:
                activity.openDocScanner();
                break;
        }
        return true;
    }

    @Override
    public void onChanged(Object t) {
        switch (kind) {
            case 1: {
                HomeActivity activity = this.activity;
                // The cast assumes the observed value is a List. Any other type throws
                // ClassCastException.
                List value = (List) t;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Log.e("MainActivity", Intrinsics.stringPlus("onBillingClientReady: iapPacks : ", value));
                BaseViewModel viewModel = activity.getViewModel();
                // Throws if the list is null, before it reaches the view model.
                Intrinsics.checkNotNullExpressionValue(value, "it");
                viewModel.savePremiumPackItems(value);
                break;
            }
            default: {
                HomeActivity activity = this.activity;
                Collection value = (List) t;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(value, "it");
                // Any non-empty list counts as premium. One purchase gives true, and an empty list
                // gives false.
                boolean premium = !value.isEmpty();
                activity.getViewModel().setPremiumUser(premium);
                // When premium is lost, the stored purchased SKU id is also cleared, so the two
                // values cannot disagree.
                if (!premium) {
                    activity.getViewModel().setPurchasedSkuId("");
                }
            }
        }
    }
}
