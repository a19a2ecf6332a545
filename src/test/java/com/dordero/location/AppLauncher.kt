/*
 * Runs as a JUnit test under Robolectric. It resolves the app's launch intent, builds and starts
 * that activity, and prints its title and a tree of visible texts and lists. It then renders the
 * window at 1080×1920 into a PNG under target.
 */
package com.dordero.location

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start command of the README (not a test; surefire runs it only when named): opens the app the
 * way the launcher does, prints what the first screen shows and saves a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // !! fails at once if the manifest declares no launcher activity.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        println("Launching ${intent.component!!.className}")
        // Loaded by name, so the activity the manifest marks as launcher is the one used;
        // asSubclass fails if that class is not an Activity.
        val activityClass = Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java)
        // setup runs create, start, post-create, resume and visible, as a real launch does.
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        // Runs queued main-thread tasks so work posted during startup shows in the printout and
        // screenshot.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("Screen: ${activity.title}")
        show(root, "")
        // Exact specs force a 1080×1920 layout pass, since the decor view has no real window size
        // here.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshot-${activityClass.simpleName}.png")
        // The quality value is ignored for PNG, which is lossless.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun show(view: View, indent: String) {
        // Hidden and gone views are skipped along with all their children.
        if (view.visibility != View.VISIBLE) return
        // runCatching covers ids without a resource entry name, which are then printed without a
        // name.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        when {
            // Text views print when they have text or a named id; empty unnamed ones are left out.
            view is TextView && (view.text.isNotEmpty() || id != null) ->
                println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}: ${view.text}")
            view is RecyclerView -> println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}: ${view.adapter?.itemCount ?: 0} items")
        }
        // Each level of children is indented two more spaces.
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), "$indent  ")
    }
}
