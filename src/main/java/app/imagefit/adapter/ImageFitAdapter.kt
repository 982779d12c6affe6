/*
 * Binds each ImageFitForFit page of the pager: Glide loads the picture, the squareView choice sets
 * the frame background, and the frame is sized to the item's aspect ratio. The background is a
 * colour, a drawable resource, or a blur started on a background coroutine. The sized frame is
 * then pinned to all four sides of its container, and the border padding and margin are applied
 * last. The blur job lives on the holder, so rebinding a recycled holder cancels any blur still
 * running for its previous item.
 */
package app.imagefit.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvirel.image_compressor.R
import com.velvirel.image_compressor.models.ImageFileForFit
import app.imagecompressor.BitmapHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageFitAdapter(
    context: Context,
    private val listener: ImageFitListener,
    private val imageHelper: BitmapHelper
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder> (){

    private val inflater = LayoutInflater.from(context)
    interface ImageFitListener {

    }

    /**
     * Set by the caller; onBindViewHolder indexes it directly by adapter position, and
     * getItemCount reports its size.
     */
    @JvmField var images : MutableList<ImageFileForFit> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.image_fit_item_layout,parent,false)
        return ImageViewHolder(itemView, listener, imageHelper)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ImageViewHolder instances.
        holder as ImageViewHolder
        val imageFile = images[position]
        holder.blurJob?.cancel() // a blur still running for what the holder showed before is dropped

        val uri = Uri.parse(imageFile.uriString)

        Glide.with(holder.context)
            .load(uri)
            .dontAnimate()
            .listener(ProgressHidingListener(holder))
            .into(holder.imageView)

        // When squareView is null, no background or blur visibility is set here.
        imageFile.squareView?.let {
            if(it.isColor){
                holder.imageFrame.setBackgroundColor(it.value)
                holder.blurView.visibility = View.GONE
            }else{
                // A background that is not a colour is either the "Blur" type or, for any other
                // type, a drawable resource id carried in value.
                when(it.type){

                    "Blur" -> {
                        holder.loadingProgress.visibility = View.VISIBLE
                        // The context must be a LifecycleOwner; the job is kept on the holder so a
                        // later bind can cancel it.
                        holder.blurJob = (holder.context as LifecycleOwner).lifecycleScope.launch(Dispatchers.Default) {
                            setBlurredBackground(imageFile, holder)
                        }


                    }

                    else ->{
                        holder.imageFrame.setBackgroundResource(it.value)
                        holder.blurView.visibility = View.GONE
                    }
                }


            }

        }


        //Apply Image Size to Square Crop
        val display : Display? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API R and above the context's display is used; below that, the context must be an
            // Activity.
            holder.context.display

        } else {
            (holder.context as Activity).windowManager.defaultDisplay
        }

        if (display != null) {

            val point = Point()

            // Only point.x, the display width in pixels, is used from this size.
            display.getSize(point)

            //For Image that crop are freeCrop
            val aspectRatio = imageFile.aspectRatio
            if(aspectRatio.isFreeMode()){

                holder.imageView.adjustViewBounds = true
                // In free mode the frame is a square as wide as the display.
                val layoutParams = ConstraintLayout.LayoutParams(point.x, point.x)

                holder.imageFrame.layoutParams = layoutParams

            }else {

                val availableHeight = holder.imageFitContainer.height.takeIf { it > 0 } // a page not laid out yet fills the pager
                    ?: (holder.context as Activity).findViewById<View>(R.id.imageFitViewPager)!!.height
                val availableWidth = point.x

                // Example for a tall ratio: ratio 0.75, availableHeight 1000 and availableWidth
                // 1080 give fittedWidth 750, which is under 1080, so the frame is 750x1000. Example
                // for a wide ratio: ratio 1.5 and availableWidth 1080 give fittedHeight 720. If
                // availableHeight is 600, then 720 > 600, so the frame becomes 900x600.
                val dimensions = if(aspectRatio.height > aspectRatio.width) {
                    // ratio is treated as width over height here, since multiplying it by a height
                    // gives a width.
                    val fittedWidth = (aspectRatio.ratio * availableHeight).toInt()
                    if(fittedWidth < availableWidth){
                        intArrayOf(fittedWidth, availableHeight)
                    }else {
                        val fittedHeight = (availableWidth / aspectRatio.ratio).toInt()
                        intArrayOf(availableWidth,fittedHeight)
                    }
                }else {
                    val fittedHeight = (availableWidth / aspectRatio.ratio).toInt()
                    if(fittedHeight > availableHeight){
                        val fittedWidth = (aspectRatio.ratio * availableHeight).toInt()
                        intArrayOf(fittedWidth,availableHeight)
                    }else {
                        intArrayOf(availableWidth, fittedHeight)
                    }
                }

                val layoutParams = ConstraintLayout.LayoutParams(dimensions[0],
                    dimensions[1])
                holder.imageFrame.layoutParams = layoutParams
            }

            // The copy keeps the container's other constraints. Pinning the frame to all four
            // sides with zero margins centres a frame smaller than the container.
            val constraintSet = ConstraintSet()
            constraintSet.clone(holder.imageFitContainer)
            constraintSet.connect(holder.imageFrame.id,ConstraintSet.TOP,holder.imageFitContainer.id,
                ConstraintSet.TOP,0)
            constraintSet.connect(holder.imageFrame.id,ConstraintSet.LEFT,holder.imageFitContainer.id,
                ConstraintSet.LEFT,0)
            constraintSet.connect(holder.imageFrame.id,ConstraintSet.BOTTOM,holder.imageFitContainer.id,
                ConstraintSet.BOTTOM,0)
            constraintSet.connect(holder.imageFrame.id,ConstraintSet.RIGHT,holder.imageFitContainer.id,
                ConstraintSet.RIGHT,0)

            constraintSet.applyTo(holder.imageFitContainer)

        }

        //Apply frame color, with padding only if not #00000000
        val borderColor = imageFile.borderColor
        if (!borderColor.isNullOrEmpty()) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            holder.imageView.setBackgroundColor(Color.parseColor(borderColor))
            if (borderColor != "#00000000"){
                // The 3 dp padding exposes the background colour around the picture as a visible
                // border.
                val padding = holder.dpToPx(holder.context, 3)
                holder.imageView.setPadding(padding,padding,padding,padding)
            }else{
                // Padding is reset on every bind because a recycled holder may still carry padding
                // from the item it showed before.
                holder.imageView.setPadding(0,0,0,0)
            }
        }else{
            holder.imageView.setPadding(0,0,0,0)
        }

        //Apply Margin
        val marginPx = holder.dpToPx(holder.context, imageFile.margin )
        // The cast requires imageView's parent to be a FrameLayout; the margin in dp is converted
        // to pixels and applied evenly on all sides.
        val params = holder.imageView.layoutParams as FrameLayout.LayoutParams
        params.setMargins(marginPx, marginPx, marginPx, marginPx)
        holder.imageView.layoutParams = params
    }

    override fun getItemCount(): Int {
        return images.size
    }


}
