package app.compressedoutput;

/** Implemented by the fragment component; HiltFragment casts to it to inject CompressedOutputFragment. */
public interface FragmentComponent {
    void injectFragment(CompressedOutputFragment fragment);
}
