/*
 * Dialog click listener that asks the timeline activity's view model to delete the given entity,
 * only when built with kind 2; which button was clicked is ignored.
 */
package handlers

import android.content.DialogInterface
import com.dordero.location.TimelineActivity
import location.data.LocationEntity

/** Kind 2: the swipe-delete dialog's confirm deletes the place. */
class DeleteConfirmListener(
    private val kind: Int,
    private val activity: TimelineActivity,
    private val entity: LocationEntity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 2) activity.locationViewModel.deleteLocation(entity)
    }
}
