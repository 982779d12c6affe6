package app.ui.fixedsize;

/**
 * The generated component implements this; HiltFragment casts its component to it.
 */
public interface FragmentInjector {
    void injectFixedFileSizeFragment(FixedFileSizeFragment fragment);
}
