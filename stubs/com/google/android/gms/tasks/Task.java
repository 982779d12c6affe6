// Stand-in: Play services tasks Task, as Crashlytics reads it (compile-only).
package com.google.android.gms.tasks;

public interface Task {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
