/*
 * Makes a BottomSheetDialog open fully expanded: once shown, it finds the design_bottom_sheet
 * frame and sets that frame's behavior to STATE_EXPANDED.
 */
package app.progress

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvirel.image_compressor.R

object BottomSheetShowListener : DialogInterface.OnShowListener{
    override fun onShow(dialog:DialogInterface?){
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // If the frame is not found, the dialog keeps its default state.
        bottomSheet?.let {
            val bottomSheetBehavior = BottomSheetBehavior.from(it)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
}
