/*
 * Resolves the launcher intent within the app's own package and checks that it reaches the home
 * activity, together with the app name, the application theme, the Application subclass and the
 * target SDK level.
 */
package com.velvirel.image_compressor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {
    @Test
    public void launcherIntentResolvesToHomeWithAppThemeAndName() {
        Context context = ApplicationProvider.getApplicationContext();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // resolveActivity returns the best match for the launcher intent, or null when nothing in
        // the package matches.
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        assertEquals("com.velvirel.image_compressor.ui.home.HomeActivity", info.activityInfo.name);
        assertEquals("Image Compressor", context.getString(R.string.app_name));
        assertEquals(R.style.AppTheme, context.getApplicationInfo().theme);
        assertTrue(context instanceof com.velvirel.image_compressor.common.ImageCompressorApp);
        // the code asks for READ_EXTERNAL_STORAGE alone, which Android grants to apps targeting 32 at most
        assertEquals(32, context.getApplicationInfo().targetSdkVersion);
    }
}
