/*
 * Extends the AndroidX FileProvider without adding or overriding any behaviour.
 */
package mahi.photo.gallerystudio.SimilarFile.service;

import androidx.core.content.FileProvider;

public class  GenericFileProvider extends FileProvider {
}
