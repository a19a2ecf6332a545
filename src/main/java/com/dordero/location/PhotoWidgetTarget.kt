package com.dordero.location

import android.content.Context
import android.widget.RemoteViews
import com.bumptech.glide.request.target.AppWidgetTarget

/** Glide target that puts a photo into the photo widgets' image view. */
class PhotoWidgetTarget(context: Context, views: RemoteViews, vararg widgetIds: Int) :
    AppWidgetTarget(context, R.id.widget_image, views, *widgetIds)
