/*
 * Checks under Robolectric that the running application is the MyApplication singleton, with its
 * shared preferences and DroidNet set up. It also checks that a language saved through
 * LanguageHelper is read back and applied to the configuration of the context it returns.
 */
package mahi.photo.gallerystudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.droidnet.DroidNet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mahi.photo.gallerystudio.CommomData.LanguageHelper;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void applicationStartsWithItsServicesAndSavedLanguage() {
        Context context = RuntimeEnvironment.getApplication();
        MyApplication application = MyApplication.getInstance();

        // The singleton must be the very application object Robolectric created, not a second
        // instance.
        assertSame(context, application);
        assertNotNull(MyApplication.sharedPreferences);
        assertNotNull(DroidNet.getInstance());

        // "de" is saved first, so the default "en" passed to the read is not used, and onAttach's
        // context must put German first in its locales.
        LanguageHelper.persist(context, "de");
        assertEquals("de", LanguageHelper.getPersistedData(context, "en"));
        assertEquals("de", LanguageHelper.onAttach(context).getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
