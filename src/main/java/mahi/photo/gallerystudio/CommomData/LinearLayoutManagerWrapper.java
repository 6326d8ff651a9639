/*
 * A GridLayoutManager with the given span count whose predictive item animations are turned off.
 */
package mahi.photo.gallerystudio.CommomData;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class LinearLayoutManagerWrapper extends GridLayoutManager {

    public LinearLayoutManagerWrapper(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
