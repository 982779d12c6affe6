package app.ui.resolution;

/**
 * Injection target of ResolutionOptionFragment. BaseHiltBottomSheetFragment casts generatedComponent() to this
 * type.
 */
public interface ResolutionOptionComponent {
    void inject(ResolutionOptionFragment fragment);
}
