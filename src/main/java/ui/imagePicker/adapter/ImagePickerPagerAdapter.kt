package ui.imagePicker.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.imagepicker.fragments.ContainerFragment
import app.imagepicker.fragments.ImageFilesFragment
import app.imagepicker.fragments.ImageFoldersFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Two pages: position 0 is the ImageFilesFragment, every other position is a ContainerFragment.
 */
internal class ImagePickerPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val imageFileListener: ImageFilesFragment.ImageFileListener
) : FragmentStateAdapter(fragmentActivity) {

    // After the activity is recreated the pager reuses the restored pages (tagged "f" + position)
    // without createFragment, so they are picked up here.
    private var imageFilesFragment: ImageFilesFragment? =
        (fragmentActivity.supportFragmentManager.findFragmentByTag("f0") as? ImageFilesFragment)
            ?.also { it.imageFileListener = imageFileListener }
    @JvmField var containerFragment: ContainerFragment? =
        fragmentActivity.supportFragmentManager.findFragmentByTag("f1") as? ContainerFragment

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = if (position == 0) {
        // The fragment is kept so updateSelection can reach its imageAdapter; the pager needs a
        // new instance on every createFragment.
        ImageFilesFragment().apply {
            this.imageFileListener = this@ImagePickerPagerAdapter.imageFileListener
            arguments = Bundle()
        }.also { imageFilesFragment = it }
    } else {
        ContainerFragment().also { containerFragment = it }
    }

    /**
     * Does nothing until page 0 exists with an adapter. Images absent from selectionMap are marked
     * unselected.
     */
    fun updateSelection(selectionMap: Map<String, Boolean>) {
        imageFilesFragment?.imageAdapter?.also { adapter ->
            CoroutineScope(Dispatchers.Main).launch {
                adapter.items.forEach { image ->
                    image.isSelected = selectionMap[image.uriString] ?: false
                }
                // The flags are set on the main thread, where the list reads them, and the adapter
                // is notified there.
                adapter.notifyDataSetChanged()
            }
        }
        // A cleared selection also unticks the folders and the open folder's images.
        if (selectionMap.isEmpty()) containerFragment?.childFragmentManager?.fragments?.forEach { page ->
            (page as? ImageFoldersFragment)?.folderAdapter?.apply { folders.forEach { it.isSelected = false }; notifyDataSetChanged() }
            (page as? ImageFilesFragment)?.imageAdapter?.apply { items.forEach { it.isSelected = false }; notifyDataSetChanged() }
        }
    }
}
