// Stand-in: Play Core's dialog wrapper activity (never started here: the review request fails first).
package com.google.android.play.core.common;

import android.app.Activity;

public class PlayCoreDialogWrapperActivity extends Activity {
}
