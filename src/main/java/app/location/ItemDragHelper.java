package app.location;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Attaches the swipe-to-update callback to a timeline list.
 */
public final class ItemDragHelper extends ItemTouchHelper {
    public ItemDragHelper(TimelineSwipeUpdateCallback timelineSwipeUpdateCallback) {
        super(timelineSwipeUpdateCallback);
    }
}
