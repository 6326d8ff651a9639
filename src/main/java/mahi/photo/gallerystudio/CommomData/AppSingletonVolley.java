/*
 * Keeps one process-wide Volley request queue behind a synchronized lazy getter, so callers add
 * requests to the same queue and cancel them by tag. Only the first context passed in is stored,
 * and the queue is built from its application context.
 */
package mahi.photo.gallerystudio.CommomData;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class AppSingletonVolley {
    private static AppSingletonVolley mAppSingletonInstance;
    private static Context mContext;

    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    private AppSingletonVolley(Context context) {
        AppSingletonVolley.mContext = context;
        this.mRequestQueue = getRequestQueue();
    }

    /**
     * Only the first call's context is used; later calls get the same instance, whatever context
     * they pass.
     */
    public static synchronized AppSingletonVolley getInstance(Context context) {
        if(mAppSingletonInstance == null) {
            mAppSingletonInstance = new AppSingletonVolley(context);
        }
        return mAppSingletonInstance;
    }

    public RequestQueue getRequestQueue() {
        if(mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * The tag set here is the key that cancelPendingRequests matches against.
     */
    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    public ImageLoader getImageLoader(){
        return mImageLoader;
    }

    /**
     * Cancels each queued request whose tag equals the given one.
     */
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
