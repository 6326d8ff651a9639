/*
 * Replacement for Fast Android Networking's ANRequest (see AndroidNetworking): a GET whose JSON
 * object answer, or error, reaches the listener on the main thread through Volley.
 */
package com.androidnetworking.common;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

public class ANRequest {
    private static RequestQueue queue;
    private final GetRequestBuilder builder;

    ANRequest(GetRequestBuilder builder) {
        this.builder = builder;
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, builder.url, null,
                listener::onResponse, error -> listener.onError(new ANError(error)));
        request.setTag(builder.tag);
        request.setShouldCache(false);
        synchronized (ANRequest.class) {
            if (queue == null) {
                queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
                queue.start();
            }
        }
        queue.add(request);
    }

    public static class GetRequestBuilder {
        final String url;
        Object tag;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * The priority is ignored and every request runs at Volley's normal priority, whereas the
         * library orders its requests by it.
         */
        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
