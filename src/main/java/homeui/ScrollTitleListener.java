/*
 * Watches the app bar's vertical offset. When the bar is fully collapsed, it sets the collapsing
 * toolbar's title to the home string with white collapsed text. Once the bar expands again, it
 * blanks the title. The scroll range and the shown flag live in mutable holders passed in, so
 * their values persist across callbacks.
 */
package homeui;

import android.graphics.Color;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.ui.home.HomeActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Shows the home title only while the toolbar is fully collapsed.
 */
public final class ScrollTitleListener implements AppBarLayout.OnOffsetChangedListener {

    public final HomeActivity activity;
    public final Ref.IntRef scrollRange;
    public final Ref.BooleanRef isShown;

    public ScrollTitleListener(Ref.IntRef scrollRange, HomeActivity activity, Ref.BooleanRef isShown) {
        this.scrollRange = scrollRange;
        this.activity = activity;
        this.isShown = isShown;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Ref.IntRef scrollRange = this.scrollRange;
        HomeActivity activity = this.activity;
        Ref.BooleanRef isShow = this.isShown;
        Intrinsics.checkNotNullParameter(scrollRange, "$scrollRange");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(isShow, "$isShow");
        // -1 marks an unknown range. The total scroll range is read on the first callback and then
        // cached, so later layout changes are not picked up.
        if (scrollRange.element == -1) {
            Integer totalScrollRange = appBarLayout.getTotalScrollRange();
            Intrinsics.checkNotNull(totalScrollRange);
            scrollRange.element = totalScrollRange;
        }
        // The offset is zero or negative as the bar collapses. With a range of 300, the sum
        // reaches 0 at offset -300, which means fully collapsed.
        if (scrollRange.element + verticalOffset == 0) {
            ((CollapsingToolbarLayout) activity.findViewById(R.id.collapsingToolbarLayout)).setTitle(activity.getString(R.string.home));
            ((CollapsingToolbarLayout) activity.findViewById(R.id.collapsingToolbarLayout)).setCollapsedTitleTextColor(Color.WHITE);
            // Recording that the title is shown lets the next non-collapsed offset blank it once,
            // rather than on every scroll step.
            isShow.element = true;
        } else if (isShow.element) {
            ((CollapsingToolbarLayout) activity.findViewById(R.id.collapsingToolbarLayout)).setTitle(" ");
            // The title is set to a single space rather than left as is, and the flag resets so
            // the next full collapse shows it again.
            isShow.element = false;
        }
    }

}
