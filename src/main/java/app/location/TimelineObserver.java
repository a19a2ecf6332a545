/*
 * Observer that replaces the timeline activity's adapter items with each new non-null list and
 * redraws the list.
 */
package app.location;

import androidx.lifecycle.Observer;

import com.dordero.location.TimelineActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TimelineObserver implements Observer {

    public final TimelineActivity activity;

    public TimelineObserver(TimelineActivity timelineActivity) {
        this.activity = timelineActivity;
    }

    @Override
    public final void onChanged(Object value) {
        List list = (List) value;
        TimelineActivity timelineActivity = this.activity;
        Intrinsics.checkNotNullParameter(timelineActivity, "this$0");
        // A null value is ignored, and the adapter keeps its previous items.
        if (list != null) {
            TimelineAdapter itemViewHolder = timelineActivity.adapter;
            // adapter must be initialised before the first value arrives; otherwise an
            // UninitializedPropertyAccessException is thrown.
            if (itemViewHolder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            itemViewHolder.items = list;
            // notifyDataSetChanged rebinds every row because the whole list is swapped and no diff
            // is computed.
            itemViewHolder.notifyDataSetChanged();
        }
    }
}
