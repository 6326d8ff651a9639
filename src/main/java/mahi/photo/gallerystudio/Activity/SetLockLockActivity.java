/*
 * Setup runs in two stages on one screen. LockPinView in setup mode reports first entry,
 * confirmation or mismatch through the lockEntrySetupListener callbacks. Once the PIN is
 * confirmed, the PIN panel gives way to the question panel. Save writes the PIN, the chosen
 * question, the answer and the dOneTime value to SharedPref, then opens LockDataActivity and
 * finishes.
 */
package mahi.photo.gallerystudio.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import mahi.photo.gallerystudio.CommomData.DataPinBinder;
import mahi.photo.gallerystudio.CommomData.SharedPref;
import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.lock.LockPinView;
import mahi.photo.gallerystudio.lock.lockEntrySetupListener;

/** First use of the Vault: a PIN entered twice, then a security question and its answer. */
public class SetLockLockActivity extends AppCompatActivity implements lockEntrySetupListener {

    private LinearLayout llPin;
    private LinearLayout llQuestion;
    private TextView tvPinTitle;
    private Spinner spQuestion;
    private EditText edtAnswer;
    /**
     * Stays null until onPinConfirmed. The Save button sits in the question panel, which is shown
     * only after that callback, so a PIN is present when saveLock runs.
     */
    private String confirmedPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_lock);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        llPin = findViewById(R.id.llPin);
        llQuestion = findViewById(R.id.llQuestion);
        tvPinTitle = findViewById(R.id.tvPinTitle);
        spQuestion = findViewById(R.id.spQuestion);
        edtAnswer = findViewById(R.id.edtAnswer);
        LockPinView lockPinView = findViewById(R.id.pinView);
        lockPinView.setModeSetup(this);
        // INVISIBLE hides the dots but keeps their space in the layout.
        findViewById(R.id.relDot).setVisibility(View.INVISIBLE);
        // The text of the selected item is what gets stored as the question.
        spQuestion.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, DataPinBinder.fetchQue()));
        findViewById(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLock();
            }
        });
    }

    private void saveLock() {
        String answer = edtAnswer.getText().toString();
        // Trimming is only for this check; the answer is stored exactly as typed.
        if (answer.trim().isEmpty()) {
            Toast.makeText(this, R.string.lock_answer_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPref.setSharedPrefData(this, SharedPref.dPinLock, confirmedPin);
        SharedPref.setSharedPrefData(this, SharedPref.dSecurityQue, spQuestion.getSelectedItem().toString());
        SharedPref.setSharedPrefData(this, SharedPref.dSecurityAns, answer);
        // The dOneTime value is written together with the other three, so all four are stored
        // before the next screen opens.
        SharedPref.setSharedPrefData(this, SharedPref.dOneTime, "1");
        // onPinSet is called directly to move on once the values are written.
        onPinSet(confirmedPin);
    }

    @Override
    public void onPinEntered(String pin) {
        // Only the title changes here; this class keeps no copy of the first PIN.
        tvPinTitle.setText(R.string.lock_confirm_pin);
    }

    @Override
    public void onPinConfirmed(String pin) {
        confirmedPin = pin;
        llPin.setVisibility(View.GONE);
        llQuestion.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPinMismatch() {
        // After a mismatch the title goes back to the first-entry prompt.
        tvPinTitle.setText(R.string.lock_enter_pin);
        Toast.makeText(this, R.string.lock_pin_mismatch, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPinSet(String pin) {
        startActivity(new Intent(this, LockDataActivity.class));
        // Finishing removes the setup screen from the back stack, so Back from LockDataActivity
        // does not return here.
        finish();
    }
}
