/*
 * ViewModel that keeps a single mutable File reference for the screens that share it.
 */
package app.location;

import androidx.lifecycle.ViewModel;

import java.io.File;

public final class FileViewModel extends ViewModel {

    public File file;
}
