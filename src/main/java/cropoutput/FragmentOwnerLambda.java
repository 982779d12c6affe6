/*
 * Returns the fragment it was built with on every call; CropOutputFragment uses it as the owner
 * producer for ViewModelStoreLambda.
 */
package cropoutput;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FragmentOwnerLambda extends Lambda implements Function0 {

    public final Fragment fragment;

    public FragmentOwnerLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return fragment;
    }
}
