package app.location;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Attaches the swipe-to-update callback to a timeline list.
 */
public final class ItemDragHelper extends ItemTouchHelper {
    public ItemDragHelper(@NonNull TimelineSwipeUpdateCallback timelineSwipeUpdateCallback) {
        super(timelineSwipeUpdateCallback);
    }
}
