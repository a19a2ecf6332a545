/*
 * Caches the thumbnail, share button and delete button of one gallery row, so binding a row does
 * not search the view tree again. It also keeps the owning adapter for the listeners that
 * `GalleryAdapter` attaches.
 */
package app.location;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordero.location.R;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryItemViewHolder extends RecyclerView.ViewHolder {
   public final GalleryAdapter adapter;
   public final ImageButton deleteButton;
   public final ImageButton shareButton;
   public final ImageView thumbnail;

   public GalleryItemViewHolder(GalleryAdapter adapter, View itemView) {
      super(itemView);
      this.adapter = adapter;
      // The thumbnail comes from the view with id `file_path`. Each null check throws if the
      // layout lacks that id, and each cast throws if the view there has another type.
      View view = itemView.findViewById(R.id.file_path);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      thumbnail = (ImageView)view;
      view = itemView.findViewById(R.id.share_button);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      shareButton = (ImageButton)view;
      view = itemView.findViewById(R.id.delete_button);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      deleteButton = (ImageButton)view;
   }
}
