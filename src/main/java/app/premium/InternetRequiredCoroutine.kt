/*
 * Waits one second, then switches the activity's purchase dialog to its internet-required state on
 * the main thread and binds that panel's two buttons through ClickBinder. The class is itself a
 * suspending function of a CoroutineScope, so it runs by being invoked inside a coroutine, and it
 * does not use the scope argument.
 */
package app.premium

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvirel.image_compressor.R
import com.velvirel.image_compressor.ui.premiumApp.activity.PremiumAppActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.jobs.ClickBinder

class InternetRequiredCoroutine(
    private val activity: PremiumAppActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Suspends on whatever dispatcher the caller is using; only the view changes below move to
        // Main.
        delay(1000L)
        // Shows the "internet required" panel and hides the other purchase states
        withContext(Dispatchers.Main) {
            // Each cast to a non-null view type throws if the dialog has no view yet or a child id
            // is missing, so the dialog must already be created when this runs.
            val progressDialog = activity.progressDialog
            (progressDialog.view?.findViewById<View>(R.id.internetRequiredRoot) as ConstraintLayout).visibility = View.VISIBLE
            (progressDialog.view?.findViewById<View>(R.id.purchaseCancelRoot) as ConstraintLayout).visibility = View.GONE
            (progressDialog.view?.findViewById<View>(R.id.purchaseSuccessRoot) as ConstraintLayout).visibility = View.GONE
            (progressDialog.view?.findViewById<View>(R.id.purchaseProgress) as ProgressBar).visibility = View.GONE
            ClickBinder.bindClick(progressDialog, 3, progressDialog.view?.findViewById<View>(R.id.internetRequiredOkButton) as TextView?)
            ClickBinder.bindClick(progressDialog, 4, progressDialog.view?.findViewById<View>(R.id.internetRequiredContactSupportButton) as TextView?)
        }
    }
}
