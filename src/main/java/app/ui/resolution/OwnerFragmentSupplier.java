package app.ui.resolution;

import androidx.fragment.app.Fragment;

import ba.g_2;

/**
 * Returns the fragment it was given. ResolutionOptionFragment uses it as the owner of the view
 * model store.
 */
public final class OwnerFragmentSupplier extends g_2 implements aa.a_2 {
    public final Fragment fragment;
    public OwnerFragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public Object a() {
        return fragment;
    }
}
