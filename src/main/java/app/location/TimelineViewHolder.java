/*
 * Caches the views of one timeline row: the time, date and address texts, the copy button and the
 * row layout. It also keeps the row's `Context` and its owning `TimelineAdapter`, so the adapter
 * can fill the row and attach listeners without further lookups.
 */
package app.location;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dordero.location.R;
import kotlin.jvm.internal.Intrinsics;

public final class TimelineViewHolder extends RecyclerView.ViewHolder {
   public final AppCompatTextView addressText;
   public final TimelineAdapter adapter;
   public final ImageButton copyButton;
   public final Context context;
   public final ConstraintLayout itemLayout;
   public final AppCompatTextView timeText;
   public final AppCompatTextView dateText;

   public TimelineViewHolder(TimelineAdapter adapter, View itemView) {
      super(itemView);
      this.adapter = adapter;
      // Each lookup throws if its id is missing from the row layout, and each cast throws if the
      // view at that id has another type.
      View view = itemView.findViewById(R.id.time);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      timeText = (AppCompatTextView)view;
      view = itemView.findViewById(R.id.date);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      dateText = (AppCompatTextView)view;
      view = itemView.findViewById(R.id.address);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      addressText = (AppCompatTextView)view;
      view = itemView.findViewById(R.id.copyButton);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      copyButton = (ImageButton)view;
      view = itemView.findViewById(R.id.item_layout);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      itemLayout = (ConstraintLayout)view;
      // The context comes from the row view, so strings and themes resolve as they do for that
      // row.
      context = itemView.getContext();
   }
}
