/*
 * Replacement for ThinDownloadManager's DefaultRetryPolicy (see ThinDownloadManager): 5 seconds'
 * timeout, one retry.
 */
package com.thin.downloadmanager;

public class DefaultRetryPolicy implements RetryPolicy {
    @Override
    public int getCurrentTimeout() {
        return 5000;
    }

    @Override
    public int getMaxRetries() {
        return 1;
    }
}
