/*
 * Runs when a widget bitmap finishes loading and decides how to feed the current image file into a
 * PhotoWidgetTarget covering all of the widget's ids. The loaded bitmap only serves to measure
 * size. If its byte count is under the given maximum, the original file is loaded again as is.
 * Otherwise the bitmap is re-encoded as JPEG and decoded with a sample size taken from the size
 * ratio, raised by one if the result still exceeds the limit. The shared index picks which file in
 * the list is current.
 */
package app.location

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dordero.location.PhotoAppWidget
import com.dordero.location.PhotoWidgetTarget
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.jvm.internal.Ref

class WidgetImageListener(widget: PhotoAppWidget, maxSize: Int, context: Context,
                          files: ArrayList<*>, index: Ref.IntRef,  views: RemoteViews): RequestListener<Bitmap> {

    private val mAppWidget = widget
    private val mMaxSize = maxSize
    private val mContext = context
    private val mFiles = files
    private val mIndex = index
    private val mViews = views


    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val widget = PhotoWidgetTarget(mContext, mViews, *mAppWidget.widgetIds)
        val transform = RequestOptions().transform(FitCenter())
        var byteCount: Int = resource.byteCount

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later the measured size is doubled, so the limit is reached at
            // half the actual byte count.
            byteCount *= 2
        }

        if (byteCount < mMaxSize) {
            // decode may not be needed, load from file
            val fullWid = Glide.with(mContext).asBitmap().load(mFiles[mIndex.element] as File)
            fullWid.apply(transform).into(widget)
        }
        // need to decode if larger than the max size
        else {
            val option = BitmapFactory.Options()
            // The sample size is the truncated ratio; for example, 9,000,000 bytes against a
            // 4,000,000 limit gives 2, which halves each dimension.
            val inSampleSize0 = (byteCount.toDouble() / mMaxSize).toInt()
            var inSampleSize = inSampleSize0

            // A ratio from 1 up to just under 2 truncates to 1, which would not shrink the image,
            // so it is raised to 2.
            if (inSampleSize0 == 1) {
                inSampleSize = 2
            }
            option.inSampleSize = inSampleSize

            val stream = ByteArrayOutputStream()
            // The bitmap is encoded as JPEG at quality 100 so it can be decoded again with the
            // chosen sample size.
            resource.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            val data = stream.toByteArray()
            stream.close()
            val resized = BitmapFactory.decodeByteArray(data, 0, data.size, option)

            val cacheStrategy = DiskCacheStrategy.ALL
            if (resized.byteCount < mMaxSize) {

                val scaledWid = Glide.with(mContext).asBitmap().load(resized)
                scaledWid.apply(RequestOptions().diskCacheStrategy(cacheStrategy)).apply(transform).into(widget)


            } else {
                // One more step of sampling; this smaller result is loaded without checking it
                // against the limit again.
                option.inSampleSize = inSampleSize + 1
                val smaller = BitmapFactory.decodeByteArray(data, 0, data.size, option)
                val scaledWid = Glide.with(mContext).asBitmap().load(smaller)
                scaledWid.apply(RequestOptions().diskCacheStrategy(cacheStrategy)).apply(transform).into(widget)
            }

        }
        // Returning true tells Glide the resource was handled here, so the original target does
        // not receive this bitmap.
        return true
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        // Returning false lets Glide pass the failure on to the target's own failure handling.
        return false
    }
}
