// Stand-in: R8 name for androidx.fragment.app.Fragment (R8 member names routed to the real callbacks).
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.LifecycleOwner;

public class n_2 extends Fragment {
    /** mView (getView()) and mCalled ("super was called") under their R8 names. */
    public View Q;
    public boolean O;

    public n_2() { getViewLifecycleOwnerLiveData().observeForever(owner -> Q = getView()); }

    @Override public void onAttach(Activity a) { O = false; X(a); if (O) super.onAttach(a); }
    public void X(Activity a) { super.onAttach(a); }
    @Override public void onAttach(Context c) { O = false; Y(c); if (O) super.onAttach(getActivity()); }
    public void Y(Context c) { super.onAttach(c); }
    @Override public LayoutInflater onGetLayoutInflater(Bundle b) { return e0(b); }
    public LayoutInflater e0(Bundle b) { return super.onGetLayoutInflater(b); }
    @Override public View onCreateView(LayoutInflater i, ViewGroup c, Bundle b) { return a0(i, c, b); }
    public View a0(LayoutInflater i, ViewGroup c, Bundle b) { return super.onCreateView(i, c, b); }
    @Override public void onViewCreated(View v, Bundle b) { l0(v, b); }
    public void l0(View v, Bundle b) { super.onViewCreated(v, b); }
    @Override public void onResume() { O = false; h0(); if (O) super.onResume(); }
    public void h0() { super.onResume(); }
    @Override public Context getContext() { return x(); }
    public Context x() { return super.getContext(); }
    public final FragmentActivity r0() { return requireActivity(); }
    public final Context s0() { return requireContext(); }
    public LifecycleOwner R() { return getViewLifecycleOwner(); }
    public final FragmentManager w() { return getChildFragmentManager(); }
}
