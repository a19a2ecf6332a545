/*
 * Handles a left swipe on a timeline row. It copies the swiped entry into a new `LocationEntity`,
 * shows a dialog asking to confirm the delete, and passes that copy to `DeleteConfirmListener` on
 * the positive button. It then refreshes the row at once, so the row returns to its place whatever
 * the user chooses. Every read of `activity.adapter` throws if that property is not yet set.
 */
package app.location;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dordero.location.R;
import com.dordero.location.TimelineActivity;

import handlers.DeleteConfirmListener;
import location.data.LocationEntity;
import kotlin.jvm.internal.Intrinsics;

public final class TimelineSwipeDeleteCallback extends ItemTouchHelper.SimpleCallback {
   public final TimelineActivity activity;

   public TimelineSwipeDeleteCallback(TimelineActivity activity) {
      // reacts to left swipes
      super(0, ItemTouchHelper.LEFT);
      this.activity = activity;
   }

   // Moving entries is not supported.
   @Override
   public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      return false;
   }

   // A swiped entry is only deleted after the user confirms it in a dialog.
   @Override
   public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      // The same position indexes the adapter's items for each field copied below.
      int position = viewHolder.getBindingAdapterPosition();
      TimelineActivity activity = this.activity;
      TimelineAdapter adapter = activity.adapter;
      String propertyName = "adapter";
      String locationId;
      if (adapter != null) {
         locationId = ((LocationEntity)adapter.items.get(position)).locationId;
         TimelineAdapter current = activity.adapter;
         if (current != null) {
            long datetime = ((LocationEntity)current.items.get(position)).datetime;
            TimelineAdapter addressAdapter = activity.adapter;
            if (addressAdapter != null) {
               String address = ((LocationEntity)addressAdapter.items.get(position)).address;
               current = activity.adapter;
               double latitude;
               if (current != null) {
                  latitude = ((LocationEntity)current.items.get(position)).latitude;
                  TimelineAdapter longitudeAdapter = activity.adapter;
                  double longitude;
                  if (longitudeAdapter != null) {
                     longitude = ((LocationEntity)longitudeAdapter.items.get(position)).longitude;
                     // The copy takes each field from the entry at `position`, except the colour,
                     // which is set to 0.
                     LocationEntity entity = new LocationEntity(locationId, datetime, address, latitude, longitude, 0);
                     address = entity.address;
                     String message = address;
                     // An empty address makes the message the coordinates on two lines, for
                     // example "48.5" and then "9.1".
                     if (Intrinsics.areEqual(address, "")) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(entity.latitude);
                        builder.append(System.lineSeparator());
                        builder.append(entity.longitude);
                        message = builder.toString();
                     }

                     String title = activity.getString(R.string.delete);
                     AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                     dialog.setTitle(title);
                     dialog.setMessage(message);
                     // The title and the confirm button both use the delete string.
                     dialog.setPositiveButton(R.string.delete, new DeleteConfirmListener(2, activity, entity));
                     dialog.setNegativeButton(R.string.cancel, new NoActionDialogListener(3));
                     // `show` does not block, so the refresh below runs before the user answers.
                     dialog.show();
                     adapter = activity.adapter;
                     if (adapter != null) {
                        // Rebinding the row redraws it after the swipe moved it out of view. The
                        // entry itself stays in the list here.
                        adapter.notifyItemChanged(position);
                        return;
                     }

                     Intrinsics.throwUninitializedPropertyAccessException("adapter");
                     throw null;
                  } else {
                     Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                     throw null;
                  }
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                  throw null;
               }
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("adapter");
               throw null;
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
         throw null;
      }
   }
}
