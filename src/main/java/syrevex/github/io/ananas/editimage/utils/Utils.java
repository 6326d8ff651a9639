/*
 * Forwards animationPopUp to GlobalFun.animationPopUp unchanged, giving this package its own entry
 * point.
 */
package syrevex.github.io.ananas.editimage.utils;

import android.content.Context;
import android.view.View;

import mahi.photo.gallerystudio.CommomData.GlobalFun;

public class Utils {

    public static void animationPopUp(Context context, View view) {
        GlobalFun.animationPopUp(context, view);
    }
}
