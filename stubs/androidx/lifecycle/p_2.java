// Stand-in: R8 name for androidx.lifecycle.MutableLiveData (j = postValue, d = observe).
package androidx.lifecycle;

public class p_2<T> extends MutableLiveData<T> {
    public void j(T value) { postValue(value); }
    public void d(LifecycleOwner owner, Observer<? super T> observer) { observe(owner, observer); }
}
