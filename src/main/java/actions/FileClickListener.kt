package actions

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import app.location.GalleryAdapter
import java.io.File

/** Kind 2: the gallery row's share button. */
class FileClickListener(kind: Int, adapter: GalleryAdapter, private val file: File) : View.OnClickListener {
    override fun onClick(view: View) {
        shareImage(view.context, file)
    }
}

/** Sends the photo through the chooser, readable through the app's FileProvider. */
fun shareImage(context: Context, file: File) {
    // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
    // configured paths.
    val uri = FileProvider.getUriForFile(context, "com.dordero.location.fileprovider", file)
    val intent = Intent(Intent.ACTION_SEND)
        .setType("image/*")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // A null title gives the chooser its default heading.
    context.startActivity(Intent.createChooser(intent, null))
}
