/*
 * Draws every instance of the address widget the same way on each update. The text is the stored
 * address or a hint, and the size and colour pair come from the default preferences. A tap starts
 * LocationService as a foreground service. The copy flag, set by the subclass, picks the layout
 * and is passed along as the copy_address extra.
 */
package com.dordero.location

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.widget.RemoteViews
import androidx.preference.PreferenceManager

/**
 * Address widget: shows "location_info" in the size ("text_size", sp) and colours ("text_scheme")
 * of the settings; a tap starts LocationService for a new address.
 */
open class AppWidget(private val copy: Boolean = false) : AppWidgetProvider() {

    override fun onUpdate(context: Context, manager: AppWidgetManager, ids: IntArray) {
        val info = context.getSharedPreferences("com.dordero.location", Context.MODE_PRIVATE)
            .getString("location_info", null) ?: context.getString(R.string.widget_hint)
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // The size preference is stored as text, so a value that isn't a number makes toFloat
        // throw.
        val size = prefs.getString("text_size", "16")!!.toFloat()
        // Background and text colour; schemes 3 to 6 use the notification's colours.
        val (background, text) = when (prefs.getString("text_scheme", "0")) {
            "1" -> Color.BLACK to Color.WHITE
            "2" -> Color.TRANSPARENT to Color.WHITE
            "3" -> context.getColor(R.color.blue_200) to Color.BLACK
            "4" -> context.getColor(R.color.red_200) to Color.BLACK
            "5" -> context.getColor(R.color.green_200) to Color.BLACK
            "6" -> context.getColor(R.color.yellow_200) to Color.BLACK
            else -> Color.WHITE to Color.BLACK
        }
        val intent = Intent(context, LocationService::class.java).putExtra("copy_address", copy)
        // Separate request codes keep the copy and plain widgets' PendingIntents apart. Their
        // intents differ only in an extra, which by itself would make them match, and
        // FLAG_UPDATE_CURRENT would then overwrite one widget's extra with the other's.
        val pendingIntent = PendingIntent.getForegroundService(
            context, if (copy) 1 else 2, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        for (id in ids) {
            val views = RemoteViews(context.packageName, if (copy) R.layout.app_copy_widget else R.layout.app_widget)
            views.setTextViewText(R.id.widget_text, info)
            views.setTextViewTextSize(R.id.widget_text, TypedValue.COMPLEX_UNIT_SP, size)
            // Colours come from the scheme chosen above. For example, "2" gives white text on a
            // transparent background, and any unlisted value gives black on white.
            views.setTextColor(R.id.widget_text, text)
            views.setInt(R.id.widget_layout, "setBackgroundColor", background)
            views.setOnClickPendingIntent(R.id.widget_layout, pendingIntent)
            manager.updateAppWidget(id, views)
        }
    }
}
