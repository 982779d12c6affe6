package app.base;

import androidx.fragment.app.n_2;

/**
 * Adds no members and serves as a shared parent for fragments.
 */
public class BaseFragment extends n_2 {
}
