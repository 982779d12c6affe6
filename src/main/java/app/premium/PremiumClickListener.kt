/*
 * Handles clicks on the premium screen by an action code fixed when the listener is built. Code 0
 * starts the upgrade flow, 1 opens the privacy policy, 2 shows a full-screen feature description,
 * 3 explains how to cancel, and any other code acts as a back press. The upgrade flow first checks
 * the view model's premium status and then runs a local connectivity test. It hands off to a
 * coroutine on the IO scope when a network is found, and to a runnable on the UI thread when none
 * is found.
 */
package app.premium

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.velvirel.image_compressor.R
import com.velvirel.image_compressor.ui.premiumApp.activity.PremiumAppActivity
import app.media.PrivacyPolicyDialog
import ui.dialog.PremiumDialogFragment
import kotlinx.coroutines.launch

class PremiumClickListener(
    val activity: PremiumAppActivity,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Users who already have premium get a dialog fragment with an empty argument
                // bundle, tagged "already_premium", instead of the purchase flow.
                if (activity.viewModel.isPremiumUser()) {
                    val premiumDialog = PremiumDialogFragment()
                    premiumDialog.listener = activity.dialogListener
                    premiumDialog.setArguments(Bundle())
                    premiumDialog.show(activity.supportFragmentManager, "already_premium")
                } else {
                    // The purchase dialog is shown before the connectivity test, so it is already
                    // visible whichever branch follows.
                    activity.showPurchaseDialog()
                    val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // From API 23 the test only asks whether the active network has a Wi-Fi,
                    // cellular, Ethernet or Bluetooth transport, and it does not check that the
                    // network actually reaches the internet. No active network or no capabilities
                    // gives false.
                    val hasActiveInternet = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        connectivityManager.activeNetwork?.let { network ->
                            val networkCapabilities =
                                connectivityManager.getNetworkCapabilities(network)
                            networkCapabilities?.let {
                                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                        || it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                        || it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                        || it.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                            }
                        } ?: false
                    } else {
                        // Older releases fall back to the connected flag of the active
                        // NetworkInfo, which is also false when there is no active network.
                        connectivityManager.activeNetworkInfo?.isConnected ?: false
                    }
                    if (hasActiveInternet) {
                        // The online path runs on the activity's IO scope, off the main thread.
                        // The offline path posts PurchaseRunnable with code 0 to the UI thread.
                        activity.ioScope.launch { InternetCheckCoroutine(activity, null).invokeSuspend(Unit) }
                    } else {
                        activity.runOnUiThread(PurchaseRunnable(activity, 0))
                    }
                }
            }
            1 -> {
                PrivacyPolicyDialog(activity).showDialog()
            }
            2 -> {
                // Full screen dialog explaining the premium features, loaded from the bundled HTML asset
                val infoDialog = PrivacyPolicyDialog(activity)
                // The helper's view fields are filled from the info layout before setUpListeners
                // is called, so that call runs with these views already assigned.
                val layout = infoDialog.activity.layoutInflater.inflate(R.layout.info_through_web_view_layout, null, false)
                infoDialog.rootView = layout
                infoDialog.webView = layout?.findViewById<WebView>(R.id.info_view)
                infoDialog.progressBar = infoDialog.rootView?.findViewById<ProgressBar>(R.id.progressBar)
                infoDialog.headerText = infoDialog.rootView?.findViewById<TextView>(R.id.header_text)
                infoDialog.closeButton = infoDialog.rootView?.findViewById<ImageView>(R.id.close_button)
                infoDialog.headerText?.text = infoDialog.activity.resources.getString(R.string.why_upgrade)
                infoDialog.setUpListeners()
                infoDialog.webView?.isHorizontalScrollBarEnabled = true
                // Passing true also clears disk-cached files, so the asset is loaded fresh each
                // time the dialog opens.
                infoDialog.webView?.clearCache(true)
                infoDialog.webView?.loadUrl("file:///android_asset/freemium_description.html")
                // A full-screen theme without a title bar makes the dialog cover the whole
                // activity.
                val builder = AlertDialog.Builder(infoDialog.activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                builder.setView(infoDialog.rootView)
                val dialog = builder.create()
                infoDialog.dialog = dialog
                dialog.show()
            }
            3 -> {
                activity.showHowToCancelDialog()
            }
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
