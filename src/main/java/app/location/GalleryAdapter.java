/*
 * A RecyclerView adapter that shows a list of image files as a gallery. `onCreateViewHolder`
 * inflates a `gallery_item` row and wraps it in a `GalleryItemViewHolder`. `onBindViewHolder` then
 * loads that file's thumbnail and attaches the long-click, click, share and delete listeners, each
 * bound to the same `File`. The list is stored by reference, so the row count follows its current
 * size.
 */
package app.location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import actions.FileClickListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dordero.location.R;
import com.squareup.picasso.Picasso;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryAdapter extends RecyclerView.Adapter {
   public final List files;
   public final View fab;
   public final Function1 onItemLongClick;
   public final Function1 onItemClick;
   public final View emptyView;

   public GalleryAdapter(ArrayList files, ConstraintLayout emptyView, FloatingActionButton fab, GalleryItemCallback onItemLongClick, GalleryItemCallback onItemClick) {
      super();
      this.files = files;
      this.emptyView = emptyView;
      this.fab = fab;
      this.onItemLongClick = onItemLongClick;
      this.onItemClick = onItemClick;
   }

   public int getItemCount() {
      // The count is read live from the list, so the caller must notify the adapter after changing
      // the list.
      return this.files.size();
   }

   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      GalleryItemViewHolder holder = (GalleryItemViewHolder)viewHolder;
      Intrinsics.checkNotNullParameter(holder, "holder");
      File file = (File)this.files.get(position);
      Intrinsics.checkNotNullParameter(file, "item");
      // Resizing to 480×640 and then center-cropping fills that box and trims the overflow, which
      // keeps decoded bitmaps small.
      Picasso.get().load(file).resize(480, 640).centerCrop().into(holder.thumbnail);
      String name = file.getName();
      String path = file.getAbsolutePath();
      holder.thumbnail.setOnLongClickListener(new LongClickHandler(0, holder.adapter, file));
      holder.thumbnail.setOnClickListener(new ActionClickListener(0, file, holder.adapter, path));
      holder.shareButton.setOnClickListener(new FileClickListener(2, holder.adapter, file));
      // The delete listener captures `position` as it was at bind time, together with the file
      // name and the `File`.
      holder.deleteButton.setOnClickListener(new FileOptionsClickListener(holder, name, file, position));
   }

   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
      // Throws if inflation gave no view, before the holder looks up its children.
      Intrinsics.checkNotNull(view);
      return new GalleryItemViewHolder(this, view);
   }
}
