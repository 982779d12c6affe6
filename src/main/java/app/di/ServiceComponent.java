package app.di;

import app.saving.ServiceInjector;
import dagger.hilt.internal.GeneratedComponent;

/** The service component: injects the compression service. */
public abstract class ServiceComponent implements dagger.hilt.android.components.ServiceComponent,
        GeneratedComponent, ServiceInjector {
}
