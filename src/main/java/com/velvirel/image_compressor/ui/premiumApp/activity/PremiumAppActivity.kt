/*
 * Shows the purchasable premium packs, lets the user pick one, and connects to in-app billing. On
 * creation it lays the pack list out in a centred, wrapping flexbox grid and fills it from a JSON
 * list cached in preferences. It flags the pack whose id matches the stored purchased id, shows
 * the description for the adapter's selected item, and then starts the billing connection. Billing
 * results come back through billingCallback: finished setup starts observing the pack list, an
 * acknowledged purchase records premium status and the sku, and errors are posted to the UI
 * thread. Choosing a pack refreshes the description and logs an analytics event carrying the pack
 * id.
 */
package com.velvirel.image_compressor.ui.premiumApp.activity

import app.ui.premium.PremiumPackAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.velvirel.image_compressor.R
import com.velvirel.image_compressor.common.constants.IAPType
import com.velvirel.image_compressor.models.PremiumPackItem
import com.velvirel.image_compressor.ui.premiumApp.viewmodel.PremiumAppViewModel
import app.crashreport.ViewModelObserver
import ui.dialog.DialogBuilder
import ui.dialog.PremiumDialogFragment
import ui.dialog.PurchaseProgressDialog
import ui.helpers.IntentNavigator
import app.imagecompressor.BillingClientHelper
import app.imagecompressor.PremiumPackListToken
import app.jobs.DispatchRunnable
import app.media.DispatchingClickListener
import app.premium.PremiumAppBaseActivity
import app.premium.PremiumClickListener
import app.premium.PurchaseViewUpdater
import java.lang.reflect.Type
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor

class PremiumAppActivity : PremiumAppBaseActivity(), PremiumPackAdapter.Listener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Resolved from the activity's ViewModelStore with the default factory, so it must only be
     * read once the activity is attached, as every access through viewModel here is.
     */
    val viewModelLazy =
        ViewModelLazy(PremiumAppViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })
    val adapterLazy = lazy { PremiumPackAdapter(this,  this) }

    /**
     * Because this block is lazy, purchaseListener, declared further down, is already initialised
     * when the dialog is first built; an eager initializer here would read it as null.
     */
    val progressDialogLazy = lazy {
        val dialog = PurchaseProgressDialog()
        dialog.listener = purchaseListener
        dialog.arguments = Bundle()
        dialog
    }
    /**
     * Lazy for the same reason as the dialog: billingCallback is declared later and is only set
     * once construction has finished.
     */
    val billingHelperLazy = lazy { BillingClientHelper(this, billingCallback) }

    init {
        // The pool is created here but never kept or used
        Executors.newFixedThreadPool(1) as ThreadPoolExecutor
    }

    /**
     * Not assigned in this class; purchaseListener reads it, so it must be set before onPurchase
     * fires or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var activityNavigator: IntentNavigator

    val billingHelper: BillingClientHelper
        get() = billingHelperLazy.value

    val adapter: PremiumPackAdapter
        get() = adapterLazy.value

    val progressDialog: PurchaseProgressDialog
        get() = progressDialogLazy.value

    val viewModel: PremiumAppViewModel
        get() = viewModelLazy.value

    /**
     * Does nothing once the activity is finishing or destroyed, and skips the call while the
     * single dialog instance reports itself as shown, so the same fragment is not shown twice.
     */
    fun showPurchaseDialog() {
        if (!isFinishing && !isDestroyed) {
            if (!progressDialog.shown) {
                progressDialog.show(supportFragmentManager, "purchase_success_dialog")
            }
        }
    }

    /**
     * A missing or empty "iap_pack_" value yields an empty list, so Gson is only handed non-empty
     * JSON and the adapter is simply reloaded with no items.
     */
    fun loadPremiumPacks() {
        val packListType: Type = PremiumPackListToken().type
        val savedJson = viewModel.cacheHelper.preferences.getString("iap_pack_", "")
        val premiumPackItems: List<PremiumPackItem> =
            if (!savedJson.isNullOrEmpty()) Gson().fromJson(savedJson, packListType)
            else ArrayList()

        // Mark the pack that was already bought
        val purchasedSkuId = viewModel.cacheHelper.preferences.getString("purchased_sku_id", "")
        // Every item whose id equals the stored id is flagged, so if two items share that id, both
        // show as purchased.
        for (item in premiumPackItems) {
            if (purchasedSkuId != null && item.id == purchasedSkuId) {
                item.isPurchased = true
            }
        }
        adapter.reload(premiumPackItems)
    }

    val purchaseListener =  object : PurchaseProgressDialog.PurchaseListener {
        override fun onPurchase() { activityNavigator.sendEmailSupport() }
    }

    val dialogListener = object : PremiumDialogFragment.Listener {
        override fun onHowToCancelClicked() { showHowToCancelDialog() }
    }

    fun showHowToCancelDialog() {
        // Inside run, contentView, context and dialog resolve to the DialogBuilder's members, and
        // the got-it button's listener is given this builder.
        DialogBuilder(this).run {
            contentView = LayoutInflater.from(context)
                .inflate(R.layout.how_to_cancel_subs_dialog,  null, false)

            contentView.findViewById<TextView>(R.id.gotItButton)!!.setOnClickListener(
                DispatchingClickListener(this))

            val builder = MaterialAlertDialogBuilder(context)
            builder.setView(contentView)
            dialog = builder.create()

            if (!dialog!!.isShowing)
                dialog?.show()
        }
    }

    /**
     * A null item, or a type outside the five handled here, leaves the text unchanged, because the
     * else branch returns before the view is touched. Each string resource receives item.price as
     * its format argument.
     */
    fun updateDescription(item: PremiumPackItem?) {
        if (item != null) {
            val desc: String = when (item.type) {
                IAPType.MONTHLY -> getString(R.string.monthly_subs_desc, item.price)
                IAPType.QUARTER -> getString(R.string.three_months_subs_desc, item.price)
                IAPType.HALF_YEARLY -> getString(R.string.half_yearly_subs_desc, item.price)
                IAPType.YEARLY -> getString(R.string.yearly_subs_desc, item.price)
                IAPType.LIFE_TIME -> getString(R.string.lifetime_subs_desc, item.price)
                else -> return
            }
            findViewById<TextView>(R.id.iapDescriptionView)!!.text = desc
        }
    }

    /**
     * The description is updated before the analytics event is logged, and the event name and
     * bundle key are both "chosePremiumPack", with the pack id as the value.
     */
    override fun onPremiumPackSelected(item: PremiumPackItem) {
        updateDescription(item)
        val eventHelper = viewModel.firebaseEventHelper
        val bundle = Bundle()
        bundle.putString("chosePremiumPack", item.id)
        FirebaseAnalytics.getInstance(eventHelper.context).logEvent("chosePremiumPack", bundle)
    }

    val billingCallback = object : BillingClientHelper.PurchaseCallback {

        override fun onSetupFinished() {
            // The activity is the lifecycle owner, so updates stop being delivered once it is
            // destroyed.
            billingHelper.getIAPPacks().observe(this@PremiumAppActivity, ViewModelObserver(this@PremiumAppActivity))
        }

        override fun onPurchaseAcknowledged(purchase: Purchase) {
            viewModel.setPremiumUser(true)
            // Only the first sku is stored and dispatched; a purchase without skus still sets
            // premium status but records no id.
            if (purchase.skus.isNotEmpty()) {
                val sku = purchase.skus[0]
                viewModel.setPurchasedSkuId(sku)
                runOnUiThread(DispatchRunnable(this@PremiumAppActivity, sku))
            }
        }

        override fun onError(errorCode: Int) {
            // The error is applied to the views on the UI thread, since this callback's thread is
            // not known here.
            runOnUiThread(PurchaseViewUpdater(this@PremiumAppActivity, errorCode))
        }
    }

    /**
     * The adapter and layout manager are attached before the packs load, and the packs load before
     * the selected item's description is read. Billing starts last, so its callbacks find the
     * views in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_premium_app)
        findViewById<RecyclerView>(R.id.packItemList)!!.adapter = adapter
        findViewById<RecyclerView>(R.id.packItemList)!!.layoutManager = FlexboxLayoutManager(this).apply {
            alignItems = AlignItems.CENTER
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.CENTER
        }

        loadPremiumPacks()
        updateDescription(adapter.getSelectedItem())

        // All five views share PremiumClickListener and differ only in the integer index they
        // pass.
        findViewById<TextView>(R.id.proContinueBtn)!!.setOnClickListener(PremiumClickListener(this, 0))
        findViewById<TextView>(R.id.privacyPolicyButton)!!.setOnClickListener(PremiumClickListener(this, 1))
        findViewById<TextView>(R.id.whyUpgradeButton)!!.setOnClickListener(PremiumClickListener(this, 2))
        findViewById<TextView>(R.id.howToCancelText)!!.setOnClickListener(PremiumClickListener(this, 3))
        findViewById<ImageView>(R.id.backIcon)!!.setOnClickListener(PremiumClickListener(this, 4))

        billingHelper.startConnection()
    }
}
