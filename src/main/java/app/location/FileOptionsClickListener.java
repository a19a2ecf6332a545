package app.location;

import android.view.View;

import com.dordero.location.R;

import java.io.File;

/**
 * Click on a file row's options: shows a message bar naming the file with a delete action.
 */
public final class FileOptionsClickListener implements View.OnClickListener {
    public final FileListPanel adapter;
    public final String fileName;
    public final File file;
    public final int position;

    public FileOptionsClickListener(FileListPanel fileListPanel, String str, File file, int i) {
        this.adapter = fileListPanel;
        this.fileName = str;
        this.file = file;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        FileListPanel this$0 = adapter;
        com.google.common.collect.x_2.h(this$0, "this$0");
        String fileName = this.fileName;
        com.google.common.collect.x_2.h(fileName, "$fileName");
        File item = file;
        com.google.common.collect.x_2.h(item, "$item");
        FileListAdapter fileListAdapter = this$0.adapter;
        // Offer a delete action for the file in a message bar
        t2.p_2 bar = t2.p_2.h(fileListAdapter.emptyView, fileName, 0);
        bar.i(R.string.delete, new FileDeleteClickListener(this$0, item, this.position));
        bar.e(fileListAdapter.fab);
        bar.j();
    }
}
