/*
 * Declares the call HiltBaseFragment uses to fill in an AllOutputFragment's injected fields.
 */
package app.output.ui;

public interface AllOutputFragmentInjector {
    void inject(AllOutputFragment fragment);
}
