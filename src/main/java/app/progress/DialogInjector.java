package app.progress;

/**
 * HiltBottomSheetFragment.inject() casts the result of generatedComponent() to this type and passes itself.
 */
public interface DialogInjector {
    void inject(CompressionProgressDialog dialog);
}
