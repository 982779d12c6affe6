package cropoutput;

/** Implemented by the fragment component; CropOutputBaseFragment casts to it to inject CropOutputFragment. */
public interface CropOutputFragment_GeneratedInjector {
    void inject(CropOutputFragment fragment);
}
