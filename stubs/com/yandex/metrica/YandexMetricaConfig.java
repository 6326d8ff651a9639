/*
 * Stand-in for the AppMetrica analytics service: the served library refuses the app's placeholder
 * key (shared/BUILD.md), so this only carries the calls; nothing is recorded or sent.
 */
package com.yandex.metrica;

public class YandexMetricaConfig {
    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    public static class Builder {
        public YandexMetricaConfig build() {
            return new YandexMetricaConfig();
        }
    }
}
