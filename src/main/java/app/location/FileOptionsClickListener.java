package app.location;

import android.view.View;

import com.dordero.location.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click on a file row's options: shows a message bar naming the file with a delete action.
 */
public final class FileOptionsClickListener implements View.OnClickListener {
    public final GalleryItemViewHolder adapter;
    public final String fileName;
    public final File file;
    public final int position;

    public FileOptionsClickListener(GalleryItemViewHolder fileListPanel, String str, File file, int i) {
        this.adapter = fileListPanel;
        this.fileName = str;
        this.file = file;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        GalleryItemViewHolder this$0 = adapter;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String fileName = this.fileName;
        Intrinsics.checkNotNullParameter(fileName, "$fileName");
        File item = file;
        Intrinsics.checkNotNullParameter(item, "$item");
        GalleryAdapter fileListAdapter = this$0.adapter;
        // Offer a delete action for the file in a message bar
        Snackbar bar = Snackbar.make(fileListAdapter.emptyView, fileName, Snackbar.LENGTH_LONG);
        bar.setAction(R.string.delete, new FileDeleteClickListener(this$0, item, this.position));
        bar.setAnchorView(fileListAdapter.fab);
        bar.show();
    }
}
