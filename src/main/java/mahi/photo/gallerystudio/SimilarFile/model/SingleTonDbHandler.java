/*
 * Lazily shares one DBHandler built from a static Context; construct this class first, because
 * getInstance uses the stored context once and later contexts never replace the handler.
 */
package mahi.photo.gallerystudio.SimilarFile.model;

import android.content.Context;

import mahi.photo.gallerystudio.SimilarFile.db.DBHandler;

public class SingleTonDbHandler {
    public static DBHandler _instance;
    public static Context singleTonDbHandlerContext;

    public SingleTonDbHandler(Context context) {
        singleTonDbHandlerContext = context;
    }

    public static DBHandler getInstance() {
        if (_instance == null) {
            _instance = new DBHandler(singleTonDbHandlerContext);
        }
        return _instance;
    }
}
