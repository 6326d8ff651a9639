/*
 * Stand-in for the AppMetrica analytics service: the served library refuses the app's placeholder
 * key (shared/BUILD.md), so this only carries the calls; nothing is recorded or sent.
 */
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public class YandexMetrica {
    public static void activate(Context context, YandexMetricaConfig config) {}

    public static void enableActivityAutoTracking(Application application) {}
}
