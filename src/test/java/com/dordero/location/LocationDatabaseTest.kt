/*
 * Tests the place store through LocationViewModel and the Room database. Saved places are observed
 * through LiveData until both appear, newest first, and deleting one leaves the other. A second
 * test writes a version-1 database file by hand and lets LocationDatabase open it, so the
 * migrations run up to the current schema. Each test starts and ends with resetDatabase, so
 * neither sees the other's file or cached instance.
 */
package com.dordero.location

import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.Observer
import app.location.LocationViewModel
import com.dordero.location.ServiceKit.resetDatabase
import com.dordero.location.ServiceKit.savedAddresses
import com.dordero.location.ServiceKit.waitFor
import com.dordero.location.database.LocationDatabase
import location.data.LocationEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocationDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Dropped both before and after, so a database left open by one test cannot leak into the
     * next.
     */
    @Before
    fun setUp() = resetDatabase()

    @After
    fun tearDown() = resetDatabase()

    @Test
    fun savesListsAndDeletesPlaces() {
        val viewModel = LocationViewModel(app)
        var shown: List<LocationEntity>? = null
        @Suppress("UNCHECKED_CAST")
        viewModel.locations.observeForever(Observer<Any?> { shown = it as List<LocationEntity> })
        val home = LocationEntity("1", 1000L, "Home", 1.0, 2.0, 3)
        val work = LocationEntity("2", 2000L, "Work", 3.0, 4.0, null)
        viewModel.saveLocation(home)
        viewModel.saveLocation(work)
        // Work (datetime 2000) is expected before Home (1000): the list is ordered newest first.
        waitFor("both places") { shown == listOf(work, home) }
        viewModel.deleteLocation(work)
        waitFor("one place") { shown == listOf(home) }
    }

    @Test
    fun migratesVersionOneThroughThreeKeepingThePlaces() {
        val file = app.getDatabasePath("location_database").apply { parentFile!!.mkdirs() }
        // The version-1 schema has a NOT NULL color column; both rows are written before the
        // version is set to 1.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `location_table` (`locationId` TEXT NOT NULL, `datetime` INTEGER NOT NULL, `address` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `color` INTEGER NOT NULL, PRIMARY KEY(`locationId`))")
            db.execSQL("INSERT INTO location_table VALUES ('7', 5, 'Old Town', 1.5, 2.5, 2)")
            db.execSQL("INSERT INTO location_table VALUES ('9', 4, NULL, 1.0, 2.0, 0)")
            db.version = 1
        }
        // Opening the database runs the migrations; the NULL address is expected back as an empty
        // string, which sorts before "Old Town".
        assertEquals(listOf("", "Old Town"), savedAddresses())
        // The migrated table must accept a row that names no color.
        LocationDatabase.getDatabase(app).openHelper.writableDatabase
            .execSQL("INSERT INTO location_table (locationId, datetime, address, latitude, longitude) VALUES ('8', 6, 'New', 0, 0)")
        assertEquals(listOf("", "New", "Old Town"), savedAddresses())
    }
}
