/*
 * Injection entry point that HiltBaseFragment casts its generated component to.
 */
package calvotec;

public interface OutputFitFragmentInjector {
    void inject(OutputFitFragment outputFitFragment);
}
