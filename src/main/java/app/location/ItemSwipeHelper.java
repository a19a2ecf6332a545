/*
 * An ItemTouchHelper whose swipe behaviour comes from the given TimelineSwipeDeleteCallback.
 */
package app.location;

import androidx.recyclerview.widget.ItemTouchHelper;

public final class ItemSwipeHelper extends ItemTouchHelper {
    public ItemSwipeHelper(TimelineSwipeDeleteCallback timelineSwipeDeleteCallback) {
        super(timelineSwipeDeleteCallback);
    }
}
