package calvotec;

/**
 * HiltBaseFragment casts its generated component to this to inject OutputFitFragment.
 */
public interface FragmentInjector {
    void inject(OutputFitFragment outputFitFragment);
}
