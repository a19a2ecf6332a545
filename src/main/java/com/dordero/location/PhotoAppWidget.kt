/*
 * Shows one photo from the app's image folder on each widget instance and keeps its file name
 * under photo_widget in a private preferences file. onUpdate pushes the layout, with a tap action
 * when photo_browse is on in the default preferences, then loads the current photo through Glide
 * into PhotoWidgetTarget, handing the file list and a shared index to WidgetImageListener. A tap
 * sends ACTION_NEXT to onReceive, which stores the next file name and runs onUpdate for all
 * instances.
 */
package com.dordero.location

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.preference.PreferenceManager
import app.location.MediaFileFilter
import app.location.WidgetImageListener
import com.bumptech.glide.Glide
import java.io.File
import kotlin.jvm.internal.Ref

/** Home-screen widget with the photo named by `photo_widget`; with `photo_browse` a tap shows the next photo. */
class PhotoAppWidget : AppWidgetProvider() {
    @JvmField
    var widgetIds = IntArray(0)

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ACTION_NEXT) {
            val files = photos(context)
            if (files.isNotEmpty()) {
                // Wraps around: with 3 photos and the current one at index 2, (2 + 1) % 3 = 0 goes
                // back to the newest; an unknown stored name counts as 0, so the tap moves to 1.
                val next = (indexOf(context, files) + 1) % files.size
                prefs(context).edit().putString("photo_widget", files[next].name).commit()
                val manager = AppWidgetManager.getInstance(context)
                // Refreshes every instance of this widget, not only the one that was tapped.
                onUpdate(context, manager, manager.getAppWidgetIds(ComponentName(context, PhotoAppWidget::class.java)))
            }
            return
        }
        // Any other action goes to AppWidgetProvider, which dispatches update broadcasts to
        // onUpdate.
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        widgetIds = appWidgetIds
        val views = RemoteViews(context.packageName, R.layout.photo_app_widget)
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("photo_browse", false)) {
            val next = Intent(context, PhotoAppWidget::class.java).setAction(ACTION_NEXT)
            views.setOnClickPendingIntent(R.id.widget_layout,
                PendingIntent.getBroadcast(context, 0, next, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
        }
        // The layout goes out before the image loads, so the tap action is in place even when
        // there are no photos or the load fails.
        appWidgetManager.updateAppWidget(appWidgetIds, views)
        val files = photos(context)
        if (files.isEmpty()) return
        val index = Ref.IntRef()
        index.element = indexOf(context, files)
        // RemoteViews take bitmaps up to 1.5 screens of ARGB pixels.
        val metrics = context.resources.displayMetrics
        // Example: a 1080 × 2400 screen gives 1080 × 2400 × 4 × 1.5 = 15,552,000 bytes.
        val maxSize = (metrics.widthPixels * metrics.heightPixels * 4 * 1.5).toInt()
        Glide.with(context.applicationContext).asBitmap().load(files[index.element])
            .listener(WidgetImageListener(this, maxSize, context.applicationContext, files, index, views))
            .into(PhotoWidgetTarget(context.applicationContext, views, *appWidgetIds))
    }

    private fun prefs(context: Context) = context.getSharedPreferences("com.dordero.location", Context.MODE_PRIVATE)

    private fun photos(context: Context): ArrayList<File> {
        val dir = context.externalMediaDirs.firstOrNull()?.let { File(it, "Images") }
        val images = if (dir != null && dir.exists()) dir else context.filesDir
        // listFiles gives null when the folder can't be read, which orEmpty turns into an empty
        // list; sorted newest first, so index 0 is the latest photo.
        return ArrayList(images.listFiles(MediaFileFilter(1)).orEmpty().sortedByDescending { it.lastModified() })
    }

    private fun indexOf(context: Context, files: List<File>): Int =
        files.indexOfFirst { it.name == prefs(context).getString("photo_widget", null) }.coerceAtLeast(0)

    companion object {
        const val ACTION_NEXT = "com.dordero.location.PHOTO_NEXT"
    }
}
