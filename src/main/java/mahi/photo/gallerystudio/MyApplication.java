/*
 * Application subclass that on startup activates AppMetrica analytics with automatic activity
 * tracking, installs MultiDex and initializes DroidNet. It also exposes the default
 * SharedPreferences and the application itself through static members. Both statics are set only
 * in onCreate, so they are null until the application has been created.
 */
package mahi.photo.gallerystudio;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.droidnet.DroidNet;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.Locale;

import mahi.photo.gallerystudio.CommomData.LanguageHelper;

public class MyApplication extends MultiDexApplication {

    private static MyApplication application;

    public static SharedPreferences sharedPreferences;
    @Override
    public void onCreate() {
        super.onCreate();
        // Only logs the persisted language, falling back to the device's default language.
        Log.d("Language AppsCreate", LanguageHelper.getPersistedData(this, Locale.getDefault().getLanguage()));
        YandexMetricaConfig config =
                YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);
        MultiDex.install(this);
        DroidNet.init(MyApplication.this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        application = this;
    }

    public static MyApplication getInstance(){
        synchronized(MyApplication.class) {
            synchronized(MyApplication.class) {
                return application;
            }
        }
    }
}
