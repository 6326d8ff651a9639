/*
 * Walks the first-run PIN setup screen through a mismatched entry, a matching entry and a save
 * without an answer, then a full save, and checks what gets stored and that the vault screen
 * opens.
 */
package mahi.photo.gallerystudio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mahi.photo.gallerystudio.CommomData.DataPinBinder;
import mahi.photo.gallerystudio.CommomData.SharedPref;
import mahi.photo.gallerystudio.R;

@RunWith(RobolectricTestRunner.class)
public class SetLockLockActivityTest {

    /**
     * Indexed by digit value, so position 0 holds the key for 0 and position 9 the key for 9.
     */
    private static final int[] KEYS = {R.id.rel0, R.id.rel1, R.id.rel2, R.id.rel3, R.id.rel4,
            R.id.rel5, R.id.rel6, R.id.rel7, R.id.rel8, R.id.rel9};

    /** Presses the keys of the PIN pad, one digit after another. */
    static void type(android.app.Activity activity, String pin) {
        for (char digit : pin.toCharArray()) {
            // Subtracting '0' turns the character into its index, for example '7' - '0' = 7
            // selects R.id.rel7, so the PIN must hold only the digits 0 to 9.
            activity.findViewById(KEYS[digit - '0']).performClick();
        }
    }

    @Test
    public void pinEnteredTwiceWithQuestionAndAnswerIsSavedAndOpensTheVault() {
        Context context = RuntimeEnvironment.getApplication();
        // The flag must read "0" before the screen is built, so reading "1" after saving shows
        // that the save set it.
        assertEquals("0", SharedPref.getSharedPrefData(context, SharedPref.dOneTime));
        SetLockLockActivity activity = Robolectric.setupActivity(SetLockLockActivity.class);

        type(activity, "1234");
        type(activity, "5678");
        // The second entry differs from the first, so the screen must show the mismatch toast and
        // keep the question panel hidden.
        assertEquals(activity.getString(R.string.lock_pin_mismatch), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.llQuestion).getVisibility());

        type(activity, "2468");
        // Two equal entries confirm the PIN and reveal the question panel.
        type(activity, "2468");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llQuestion).getVisibility());
        ((Spinner) activity.findViewById(R.id.spQuestion)).setSelection(2);
        activity.findViewById(R.id.tvSave).performClick();
        // With a question chosen but the answer empty, saving must only show a toast and start no
        // screen.
        assertEquals(activity.getString(R.string.lock_answer_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.edtAnswer)).setText("Volvo");
        activity.findViewById(R.id.tvSave).performClick();
        assertEquals("2468", SharedPref.getSharedPrefData(context, SharedPref.dPinLock));
        // The stored question is the text at spinner position 2 in DataPinBinder's list, not the
        // position number itself.
        assertEquals(DataPinBinder.fetchQue().get(2), SharedPref.getSharedPrefData(context, SharedPref.dSecurityQue));
        assertEquals("Volvo", SharedPref.getSharedPrefData(context, SharedPref.dSecurityAns));
        assertEquals("1", SharedPref.getSharedPrefData(context, SharedPref.dOneTime));
        assertEquals(LockDataActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
