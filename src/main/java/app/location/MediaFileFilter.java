/*
 * A `FileFilter` that accepts a file only when its extension is JPG, JPEG or PNG, in any letter
 * case. `kind` picks a switch branch, but every branch runs the same extension test, so all kinds
 * accept exactly the same files.
 */
package app.location;

import kotlin.collections.ArraysKt;
import kotlin.io.FilesKt;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class MediaFileFilter implements FileFilter {
   /**
    * The entries are upper case, so each extension is upper-cased before the lookup.
    */
   public static final String[] EXTENSIONS = {"JPG", "JPEG", "PNG"};
   public final int kind;

   public MediaFileFilter(int kind) {
      super();
      this.kind = kind;
   }

   public final boolean accept(File file) {
      String[] extensions = EXTENSIONS;
      String extension;
      switch (this.kind) {
         case 0:
            // Throws for a null file. The extension is the text after the last dot of the name, or
            // an empty string when there is no dot. For example, "photo.Jpeg" becomes "JPEG" and
            // is accepted, while "notes" gives "" and is rejected.
            Intrinsics.checkNotNull(file);
            // `Locale.ROOT` keeps the upper-casing free of locale-specific rules, such as the
            // Turkish dotted i.
            extension = FilesKt.getExtension(file).toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(extension, "toUpperCase(...)");
            return ArraysKt.contains(extensions, extension);
         case 1:
            Intrinsics.checkNotNull(file);
            extension = FilesKt.getExtension(file).toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(extension, "toUpperCase(...)");
            if (!ArraysKt.contains(extensions, extension)) {
               return false;
            }
            break;
         case 2:
            Intrinsics.checkNotNull(file);
            extension = FilesKt.getExtension(file).toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(extension, "toUpperCase(...)");
            if (!ArraysKt.contains(extensions, extension)) {
               return false;
            }
            break;
         case 3:
            Intrinsics.checkNotNull(file);
            extension = FilesKt.getExtension(file).toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(extension, "toUpperCase(...)");
            if (!ArraysKt.contains(extensions, extension)) {
               return false;
            }
            break;
         default:
            Intrinsics.checkNotNull(file);
            extension = FilesKt.getExtension(file).toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(extension, "toUpperCase(...)");
            if (!ArraysKt.contains(extensions, extension)) {
               return false;
            }
      }

      // Reached only after a branch found the extension in the list.
      return true;
   }
}
