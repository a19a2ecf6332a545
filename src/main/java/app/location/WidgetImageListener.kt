package app.location

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.widget.RemoteViews
import com.bumptech.glide.b_2
import com.google.common.collect.x_2
import com.dordero.location.PhotoAppWidget
import java.io.ByteArrayOutputStream
import java.io.File
import k.a_2
import kotlin.jvm.internal.v_2
import m.p_2
import m.f0_2
import b0.c_2
import t.u_2
import a0.h_2
import a0.g

/**
 * Glide request listener that re-targets a loaded photo onto every widget id, shrinking it first
 * when its pixel bytes reach mMaxSize.
 */
class WidgetImageListener(widget: PhotoAppWidget, maxSize: Int, context: Context,
                          files: ArrayList<*>, index: v_2,  views: RemoteViews): g {

    private val mAppWidget = widget
    private val mMaxSize = maxSize
    private val mContext = context
    private val mFiles = files
    private val mIndex = index
    private val mViews = views


    override fun h(
        resource: Any?,
        model: Any,
        dataSource: a_2
    ): Boolean {
        val bm = resource as Bitmap

        val widget = PhotoWidgetTarget(mContext, mViews, *mAppWidget.widgetIds)
        val transform = h_2().m(u_2()) as h_2
        // On Tiramisu and later the byte count is doubled before comparing, so large images take
        // the downsampling branch sooner there.
        var byteCount: Int = bm.byteCount

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            byteCount *= 2
        }
        val executor = x_2.a

        // Below the limit the file at the current index is reloaded directly instead of reusing
        // the decoded bitmap.
        if (byteCount < mMaxSize) {
            // decode may not be needed, load from file
            val fullWid = b_2.d(mContext).h().u(mFiles[mIndex.b] as File)
            fullWid.p(transform).s(widget, null, executor)
        }
        // need to decode if larger than the max size
        else {
            val option = BitmapFactory.Options()
            // Sample size is the integer ratio of bytes to the limit, for example 9 MB over 4 MB
            // gives 2. A ratio of exactly 1 would not shrink the image, so it is raised to 2.
            val inSampleSize0 = (byteCount.toDouble() / mMaxSize).toInt()
            var inSampleSize = inSampleSize0

            if (inSampleSize0 == 1) {
                inSampleSize = 2
            }
            option.inSampleSize = inSampleSize

            val stream = ByteArrayOutputStream()
            // The bitmap is re-encoded as JPEG at quality 100 so BitmapFactory can decode it again
            // with inSampleSize applied.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            val data = stream.toByteArray()
            stream.close()
            val resize = BitmapFactory.decodeByteArray(data, 0, data.size, option)

            val square = p_2.a
            // If the first downsample still reaches the limit, one more retry uses sample size
            // plus one. Its result is used even if it is still too large.
            if (resize.byteCount < mMaxSize) {

                val scaledWid = b_2.d(mContext).h().u(resize)
                scaledWid.p(h_2().d(square) as h_2).p(transform).s(widget, null, executor)


            } else {
                option.inSampleSize = inSampleSize + 1
                val resize = BitmapFactory.decodeByteArray(data, 0, data.size, option)
                val scaledWid = b_2.d(mContext).h().u(resize)
                scaledWid.p(h_2().d(square) as h_2).p(transform).s(widget, null, executor)
            }

        }
        // Returning true tells Glide the resource was handled here, so its own target is not
        // updated.
        return true
    }

    override fun k(e: f0_2?, target: c_2) {
    }
}
