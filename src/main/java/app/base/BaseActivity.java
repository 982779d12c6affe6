package app.base;

import app.compressedoutput.ScopeFactory;

import coroutines.context.DefaultDispatcher;

import androidx.appcompat.app.AppCompatActivity;

import coroutines.CoroutineScope;
import coroutines.Dispatchers;

public class BaseActivity extends AppCompatActivity {
    /**
     * Each activity instance owns its own scopes: one on the IO dispatcher, one on the default
     * dispatcher.
     */
    public final CoroutineScope ioScope = ScopeFactory.of(Dispatchers.io);
    public final CoroutineScope defaultScope = ScopeFactory.of(DefaultDispatcher.INSTANCE);
}
