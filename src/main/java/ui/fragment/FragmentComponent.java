package ui.fragment;

/**
 * The generated component implements this; BaseHiltFragment casts its component to it.
 */
public interface FragmentComponent {
    void inject(QualityAndResolutionFragment fragment);
}
