/*
 * Activity base giving each instance two coroutine scopes: one on the IO dispatcher for blocking
 * work, one on the default dispatcher for computation.
 */
package app.base;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CoroutineScopeKt;

import androidx.appcompat.app.AppCompatActivity;

import kotlinx.coroutines.Dispatchers;

public class BaseActivity extends AppCompatActivity {
    public final CoroutineScope ioScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    public final CoroutineScope defaultScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
}
