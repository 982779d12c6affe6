/*
 * A Kotlin zero-argument function that returns the fragment given to its constructor;
 * ContainerFragment uses it as the owner whose view model store backs its lazy view model.
 */
package app.imagepicker.fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerSupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    public OwnerSupplier(Fragment ownerFragment) {
        super(0);
        fragment = ownerFragment;
    }

    @Override
    public Object invoke() {
        return fragment;
    }
}
