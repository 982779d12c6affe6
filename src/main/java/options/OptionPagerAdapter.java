/*
 * Supplies the three fast-compression option pages to a ViewPager2, building a new fragment for
 * each position the pager asks for.
 */
package options;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.fixedsize.FixedFileSizeFragment;

import qualitypercent.QualityByPercentFragment;

import ui.fragment.QualityAndResolutionFragment;

/**
 * The fast-compression option pages, in tab order: quality by percent, resolution and quality,
 * fixed file size.
 */
public final class OptionPagerAdapter extends FragmentStateAdapter {

    public OptionPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so createFragment's switch must keep one case for each position
        // below it.
        return 3;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new QualityByPercentFragment();
            case 1:
                return new QualityAndResolutionFragment();
            // Position 2 lands here, as would any index other than 0 and 1.
            default:
                return new FixedFileSizeFragment();
        }
    }
}
