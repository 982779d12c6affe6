// Stand-in: R8 name for com.google.android.material.bottomsheet.BottomSheetDialogFragment (R8 members routed to the real ones).
package com.google.android.material.bottomsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentManager;

public class b_2 extends BottomSheetDialogFragment {
    /** mView, mDialog and mCancelable under their R8 names. */
    public View Q;
    public Dialog q0;
    public boolean l0 = true;

    @Override public void onAttach(Activity a) { X(a); }
    public void X(Activity a) { super.onAttach(a); }
    @Override public void onAttach(Context c) { Y(c); }
    public void Y(Context c) { super.onAttach(c); }
    @Override public void onCreate(Bundle b) { Z(b); }
    public void Z(Bundle b) { super.onCreate(b); }
    @Override public LayoutInflater onGetLayoutInflater(Bundle b) { return e0(b); }
    public LayoutInflater e0(Bundle b) { return super.onGetLayoutInflater(b); }
    @Override public View onCreateView(LayoutInflater i, ViewGroup c, Bundle b) { return a0(i, c, b); }
    public View a0(LayoutInflater i, ViewGroup c, Bundle b) { return super.onCreateView(i, c, b); }
    @Override public void onViewCreated(View v, Bundle b) { Q = v; q0 = getDialog(); l0(v, b); if (!l0) setCancelable(false); }
    public void l0(View v, Bundle b) { super.onViewCreated(v, b); }
    @Override public Context getContext() { return x(); }
    public Context x() { return super.getContext(); }
    @Override public void show(FragmentManager fm, String tag) { H0(fm, tag); }
    public void H0(FragmentManager fm, String tag) { super.show(fm, tag); }
    public void I0() { dismiss(); }
    public final String Q(int id, Object... args) { return getString(id, args); }
    public final Context s0() { return requireContext(); }
}
