package cropoutput;

import androidx.fragment.app.Fragment;

import functions.a_2;
import ba.g_2;

/**
 * Supplies the fragment as the view-model store owner for ViewModelStoreLambda.
 */
public final class FragmentOwnerLambda extends g_2 implements a_2 {

    public final Fragment fragment;

    public FragmentOwnerLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        return fragment;
    }
}
