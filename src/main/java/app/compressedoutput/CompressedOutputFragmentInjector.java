package app.compressedoutput;

/** Implemented by the fragment component; HiltFragment casts to it to inject CompressedOutputFragment. */
public interface CompressedOutputFragmentInjector {
    void injectFragment(CompressedOutputFragment fragment);
}
