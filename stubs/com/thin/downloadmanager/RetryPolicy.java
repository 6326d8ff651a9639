/*
 * Replacement for ThinDownloadManager's RetryPolicy (see ThinDownloadManager): how long to wait for
 * the server and how often to try again.
 */
package com.thin.downloadmanager;

public interface RetryPolicy {
    int getCurrentTimeout();

    int getMaxRetries();
}
