/*
 * Carries results of the output screen back into OutputActivity: one class acts as observer,
 * activity-result callback and bottom navigation listener. As an observer, the constructor's kind
 * chooses the handling: share URIs, ask to confirm deletion, report a delete outcome, or launch an
 * IntentSender through deleteRequestLauncher. On RESULT_OK, onActivityResult starts
 * deletePendingImages and passes its outcome to the activity's deleteResultObserver. Each observer
 * branch except the IntentSender one first hides the progress dialog.
 */
package app.ui.output

import android.app.Activity
import android.content.IntentSender
import android.net.Uri
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.Observer
import com.google.android.material.navigation.NavigationBarView
import app.di.OperationResult
import com.velvirel.image_compressor.R
import com.velvirel.image_compressor.ui.output.activity.OutputActivity
import ui.helpers.DialogHelper
import utils.CompatUtils

class OutputActivityCallback(
    val activity: OutputActivity,
    val kind: Int
) : Observer<Any?>, ActivityResultCallback<ActivityResult>, NavigationBarView.OnItemSelectedListener {
    // kind selects which observed value this instance handles
    override fun onChanged(result: Any?) {
        // kind 1 has no branch of its own; like any value other than 0, 2 or 3, it is treated as
        // an IntentSender.
        when(kind){
            0 -> {
                val shareImageUris = result as List<Uri>?
                activity.dialogHelper.hideProgress()
                // shareImages takes an ArrayList, so the list is cast to that type.
                activity.activityNavigator.shareImages(shareImageUris as ArrayList<Uri>)
            }
            2 -> {
                val uris = result as List<Uri>?
                activity.dialogHelper.hideProgress()
                // Deletion is not run here: the action and the same URI list, which may be null,
                // are handed to the warning dialog.
                activity.dialogHelper.showConfirmDialog(
                    activity.getString(R.string.images_delete_warning_msg),
                    DeleteImagesAction(activity, uris) as () -> Unit
                )
            }
            3 -> {
                val deleteResult = result as OperationResult<*>?
                activity.dialogHelper.hideProgress()
                // A result that is not Success, including null, only hides the progress dialog; no
                // message is shown and selection mode stays on.
                if (deleteResult is OperationResult.Success<*>) {
                    val message = activity.getString(R.string.image_delete_success_message)
                    CompatUtils.showToast(activity, message)
                    activity.exitSelectionMode()
                    // Only the visible tab reloads: currentTab 1 to 4 maps to the all, compressed,
                    // cropped and CalvoTec fragments, and any other value reloads nothing.
                    val activeTab = activity.getOutputViewModel().currentTab
                    when(activeTab){
                        1 ->{
                            activity.getAllOutputFragment().loadImages()
                        }
                        2 ->{
                            activity.getCompressedOutputFragment().loadImages()
                        }
                        3 ->{
                            activity.getCroppedOutputFragment().loadImages()
                        }
                        4 ->{
                            activity.getCalvoTecFragment().loadImages()
                        }
                    }
                }
            }
            else -> {
                //launch an intent sender
                val intentSender = result as IntentSender?
                intentSender?.let {
                    // A null sender does nothing; otherwise it is wrapped in a request so that
                    // deleteRequestLauncher can start it.
                    val request = IntentSenderRequest.Builder(it).build()
                    activity.deleteRequestLauncher.launch(request)
                }
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // With any other result code, deletePendingImages is never called and no progress is
        // shown.
        if (result.resultCode == Activity.RESULT_OK) {
            DialogHelper.showProgress(activity.dialogHelper, activity.getString(R.string.please_wait), false, 2)
            // The activity is the owner of this observation, and deleteResultObserver receives the
            // outcome.
            activity.getOutputViewModel().deletePendingImages()
                .observe(activity, activity.deleteResultObserver)
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Returning true lets NavigationBarView mark the tapped item as selected; an unknown id
        // returns false. calvoTecMenu opens the fit outputs.
        return when (item.itemId) {
            R.id.allOutputMenu -> {
                activity.showAllOutputs()
                true
            }
            R.id.compressedOutputMenu -> {
                activity.showCompressedOutputs()
                true
            }
            R.id.calvoTecMenu -> {
                activity.showFitOutputs()
                true
            }
            R.id.croppedOutputMenu -> {
                activity.showCroppedOutputs()
                true
            }
            else -> false
        }
    }

}
