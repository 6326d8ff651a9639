package mahi.photo.gallerystudio.SimilarFile.interfac;

import java.security.cert.Extension;

public interface FilterListener {
    void getExtension(Extension extension);

    void getExtensionDocuments(Extension extension);

    void getExtensionOthers(Extension extension);
}
