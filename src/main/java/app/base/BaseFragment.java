/*
 * Common fragment base type that adds nothing beyond Fragment itself.
 */
package app.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
