/*
 * Common base for activities that applies the user's saved language. attachBaseContext wraps the
 * new context through LanguageHelper before it is attached. Configuration changes reapply the
 * saved locale, and onCreate reloads the title from the manifest label so it is resolved in that
 * language.
 */
package mahi.photo.gallerystudio.Activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import mahi.photo.gallerystudio.CommomData.LanguageHelper;

public class BaseActivity extends AppCompatActivity {

    // Re-applies the activity label so it is shown in the current language
    private void resetTitle(){
        try {
            ActivityInfo activityInfo = this.getPackageManager().getActivityInfo(this.getComponentName(), PackageManager.GET_META_DATA);
            if(activityInfo.labelRes != 0) {
                this.setTitle(activityInfo.labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {}
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The superclass attaches the context returned by LanguageHelper rather than newBase, so
        // resources come from the wrapped context.
        super.attachBaseContext(LanguageHelper.onAttach(newBase));
        Log.d("Language-BaseActivity", LanguageHelper.getLanguage(newBase));

        LanguageHelper.setLanguage(newBase, LanguageHelper.getLanguage(newBase));
        LanguageHelper.updateConfig(getApplicationContext(), this);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The saved language replaces whatever locale the system put in newConfig and also becomes
        // the JVM default.
        Locale locale = new Locale(LanguageHelper.getLanguage(getApplicationContext()));
        Locale.setDefault(locale);
        newConfig.locale = locale;
        getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetTitle();

    }


}
