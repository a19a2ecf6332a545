/*
 * Checks that the app's launch intent resolves to TimelineActivity. It also checks that the
 * activity, once set up, shows its address field and binds its own adapter to the timeline list.
 */
package com.dordero.location

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TimelineActivityTest {
    @Test
    fun launcherShowsAddressFieldAndSavedPlacesList() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(TimelineActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(TimelineActivity::class.java, launch).setup().get()
        assertTrue(activity.findViewById<TextView>(R.id.address_field).isShown)
        // assertSame checks identity, so the list must use the activity's adapter object itself,
        // not an equal copy.
        assertSame(activity.adapter, activity.findViewById<RecyclerView>(R.id.timeline_list).adapter)
    }
}
