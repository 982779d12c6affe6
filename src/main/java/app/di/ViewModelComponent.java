package app.di;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/** The view model component: hands HiltViewModelFactory the view model providers by class name. */
public abstract class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
        GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
