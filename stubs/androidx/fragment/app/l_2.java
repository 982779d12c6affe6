// Stand-in: R8 name for androidx.fragment.app.DialogFragment (R8 member names routed to the real callbacks).
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class l_2 extends DialogFragment {
    /** mView (getView()) and mCalled ("super was called") under their R8 names. */
    public View Q;
    public boolean O;

    @Override public void onCreate(Bundle b) { Z(b); }
    public void Z(Bundle b) { super.onCreate(b); }
    @Override public View onCreateView(LayoutInflater i, ViewGroup c, Bundle b) { return a0(i, c, b); }
    public View a0(LayoutInflater i, ViewGroup c, Bundle b) { return super.onCreateView(i, c, b); }
    @Override public void onViewCreated(View v, Bundle b) { Q = v; l0(v, b); }
    public void l0(View v, Bundle b) { super.onViewCreated(v, b); }
    @Override public void onDestroyView() { O = false; g0(); if (O) super.onDestroyView(); Q = null; }
    public void g0() { super.onDestroyView(); }
    @Override public void show(FragmentManager fm, String tag) { H0(fm, tag); }
    public void H0(FragmentManager fm, String tag) { super.show(fm, tag); }
    public void C0(boolean allowStateLoss, boolean fromOnDismiss) { dismiss(); }
    public final Resources L() { return getResources(); }
    public final String Q(int id, Object... args) { return getString(id, args); }
    public final FragmentActivity r0() { return requireActivity(); }
    public final Context s0() { return requireContext(); }
}
