/*
 * Function0 that returns the fragment it was built with on each call; ResolutionOptionFragment
 * hands itself in to give ViewModelStoreSupplier its store owner.
 */
package app.ui.resolution;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerFragmentSupplier extends Lambda implements Function0 {
    public final Fragment fragment;
    public OwnerFragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public Object invoke() {
        return fragment;
    }
}
