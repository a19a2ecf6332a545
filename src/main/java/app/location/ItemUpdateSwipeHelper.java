/*
 * An ItemTouchHelper whose swipe behaviour comes from the given TimelineSwipeUpdateCallback.
 */
package app.location;

import androidx.recyclerview.widget.ItemTouchHelper;

public final class ItemUpdateSwipeHelper extends ItemTouchHelper {
    public ItemUpdateSwipeHelper(TimelineSwipeUpdateCallback timelineSwipeUpdateCallback) {
        super(timelineSwipeUpdateCallback);
    }
}
