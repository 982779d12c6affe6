package app.imagefit.adapter

import android.net.Uri
import android.opengl.EGL14
import android.util.Log
import android.view.View
import com.velvirel.image_compressor.models.ImageFileForFit
import java.text.MessageFormat
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import egl.EglHelper
import org.wysaid.nativePort.CGEImageHandler

suspend fun setBlurredBackground(imageFile: ImageFileForFit, holder: ImageViewHolder) {

    val imageUri = Uri.parse(imageFile.uriString)

    // The source is decoded at a reduced size of about 512x512, so the blur works on this smaller
    // copy. It is recycled at the end, once the result is shown.
    val bitmap = holder.imageHelper.decodeSampledBitmap(imageUri, 512, 512)

    // No context is shared, so the new context sees no objects from other contexts, and the log
    // below always prints "NO".
    val shareContext by lazy { EGL10.EGL_NO_CONTEXT } // read inside the try below: EGL10 needs EGL

    // EGL manages the drawing surface for OpenGL functions. EglHelper holds the
    // display, config, context and surface created below.
    var eglHelper = EglHelper()

    // EGL10 has no named constant for the client-version attribute; EGL14 has. It is reused below
    // to query the version.
    val eglContextAttrVers = EGL14.EGL_CONTEXT_CLIENT_VERSION
    // We want an OpenGL 2.x context.
    val contextAttrs = intArrayOf(eglContextAttrVers, 2, EGL10.EGL_NONE)

    // Offscreen pbuffer config for OpenGL ES 2.0 with 8 bits per channel
    val configSpec = intArrayOf(
        EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
        EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
        EGL10.EGL_RED_SIZE, 8,
        EGL10.EGL_GREEN_SIZE, 8,
        EGL10.EGL_BLUE_SIZE, 8,
        EGL10.EGL_ALPHA_SIZE, 8,
        EGL10.EGL_NONE,
    )

    // Only one slot is given, so eglChooseConfig returns at most the first matching config.
    val configs = arrayOfNulls<EGLConfig>(1)

    // use to return the number of matched configs
    val numConfigs = IntArray(1)

    // major and minor will be set by eglInitialize
    val version = IntArray(2)

    // This size does not depend on the bitmap. The pbuffer only gives eglMakeCurrent a surface to
    // bind.
    val surfaceAttrs = intArrayOf(
        EGL10.EGL_WIDTH, 64,
        EGL10.EGL_HEIGHT, 64,
        EGL10.EGL_NONE
    )

    // Set once the EGL context and surface are created and made current
    var eglInitSuccess = false

    try { // a host without EGL (no native GL library) throws a LinkageError
    eglHelper.egl = EGLContext.getEGL() as EGL10 // create an instance of EGL10

    // grab a display connection
    eglHelper.eglDisplay = eglHelper.egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
    if (eglHelper.eglDisplay === EGL10.EGL_NO_DISPLAY) {
        Log.e("libCGE_java", String.format("eglGetDisplay() returned error 0x%x", eglHelper.egl.eglGetError()))
        eglInitSuccess = false
    }
    // init the EGL connection
    else if (!eglHelper.egl.eglInitialize(eglHelper.eglDisplay, version)) {
        Log.e("libCGE_java", String.Companion.format("eglInitialize() returned error 0x%x", eglHelper.egl.eglGetError()))
        eglInitSuccess = false
    }
    else {
        // logs the API version - major and minor -, This value is set by the eglInitialize method above
        Log.i("libCGE_java", String.Companion.format("eglInitialize - major: %d, minor: %d", version[0], version[1]))

        // Choose our EGLConfig
        if (!eglHelper.egl.eglChooseConfig(eglHelper.eglDisplay, configSpec, configs, 1, numConfigs)) {
            Log.e("libCGE_java", String.Companion.format("eglChooseConfig() returned error 0x%x", eglHelper.egl.eglGetError()))
            eglInitSuccess = false
        }
        else {
            // Log the number of EGLConfigurations chosen
            Log.i("libCGE_java", String.Companion.format("Config num: %d, has sharedContext: %s", numConfigs[0], if (shareContext == EGL10.EGL_NO_CONTEXT) "NO" else "YES"))
            eglHelper.eglConfig = configs[0]

            // Create an EGL context
            eglHelper.eglContext = eglHelper.egl.eglCreateContext(eglHelper.eglDisplay, eglHelper.eglConfig, shareContext, contextAttrs)
            if (eglHelper.eglContext === EGL10.EGL_NO_CONTEXT) {
                // the context couldn't be created
                Log.e("libCGE_java", "eglCreateContext Failed!")
                eglInitSuccess = false
            }
            else {
                // Create an offscreen EGL surface
                eglHelper.eglSurface = eglHelper.egl.eglCreatePbufferSurface(eglHelper.eglDisplay, eglHelper.eglConfig, surfaceAttrs)
                if (eglHelper.eglSurface == EGL10.EGL_NO_SURFACE) {
                    // the surface couldn't be created
                    Log.e("libCGE_java", "eglCreatePbufferSurface Failed!")
                    eglInitSuccess = false
                }
                else {
                    // GL calls need a context that is current on the calling thread. The filter
                    // calls below run on this same thread.
                    if (eglHelper.egl.eglMakeCurrent(eglHelper.eglDisplay, eglHelper.eglSurface, eglHelper.eglSurface, eglHelper.eglContext)) {
                        val clientVersion = IntArray(1)
                        eglHelper.egl.eglQueryContext(eglHelper.eglDisplay, eglHelper.eglContext, eglContextAttrVers, clientVersion)
                        Log.i("libCGE_java", "EGLContext created, client version " + clientVersion[0])
                        eglInitSuccess = true
                    }
                    else {
                        // Log the error
                        Log.e("libCGE_java", "eglMakeCurrent failed:" + eglHelper.egl.eglGetError())
                        eglInitSuccess = false
                    }
                }
            }

        }
    }
    } catch (e: LinkageError) { Log.e("libCGE_java", "no EGL here: $e") } // the blur below needs none

    // Any EGL objects created before the failing step are released here.
    if (!eglInitSuccess) {
        eglHelper.destroy()
        eglHelper = EglHelper()
    }

    if (eglHelper.egl != null && !eglHelper.egl.eglMakeCurrent(eglHelper.eglDisplay, eglHelper.eglSurface, eglHelper.eglSurface, eglHelper.eglContext)
    ) {
        Log.e("libCGE_java", "eglMakeCurrent failed:" + eglHelper.egl.eglGetError())
    }

    val cgeImageHandler = CGEImageHandler()

    cgeImageHandler.initWithBitmap(bitmap)
    val blur = "0.5"
    // This builds the filter string "@blur lerp 0.5".
    val config = MessageFormat.format("@blur lerp {0}", blur)
    cgeImageHandler.setFilterWithConfig(config)
    cgeImageHandler.processFilters()

    // The result is read before eglHelper.destroy() tears down the context that processed it; the
    // handler's native memory and GL objects are freed while that context is still current.
    val processedBitmap = cgeImageHandler.resultBitmap
    cgeImageHandler.release()

    eglHelper.destroy()

    // views may only be updated on the main thread, so the processed bitmap is handed over there
    withContext(Dispatchers.Main) {
        // A background chosen while the blur ran stays: the page is left alone.
        if (imageFile.squareView?.type == "Blur") {
            holder.loadingProgress.visibility = View.GONE
            holder.blurView.visibility = View.VISIBLE
            // If no result was produced, the view is still made visible, but it gets no new image.
            processedBitmap?.let {
                holder.blurView.setImageBitmap(it)
            }
        }

        // The source is recycled only after the processed bitmap has been handed to the view.
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
    }

}
