/*
 * Replacement for Fast Android Networking, which no registry here serves: the GET with a JSON
 * object listener, handed on to Volley (served) on a request queue of its own.
 */
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {
    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
