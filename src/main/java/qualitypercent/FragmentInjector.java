/*
 * Hilt entry point that fills a QualityByPercentFragment's injected members.
 */
package qualitypercent;

public interface FragmentInjector {
    void inject(QualityByPercentFragment qualityByPercentFragment);
}
