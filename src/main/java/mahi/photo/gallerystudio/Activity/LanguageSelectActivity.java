/*
 * Shows fourteen language rows, each with a check mark, and switches the app language when a row
 * is tapped. onCreate wires every row to onClick, hides every check, and stores references chosen
 * by the saved language code in the selectedCheck and numbered other-check fields. onClick saves
 * the tapped language's code through LanguageHelper.persist, shows its check through
 * showSelectedCheck, sets the firstTimeggg preference to false and restarts MainActivity in a new
 * task with the old one cleared. onDestroy closes the wait dialog and cancels the Timer.
 */
package mahi.photo.gallerystudio.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;

import mahi.photo.gallerystudio.CommomData.LanguageHelper;
import mahi.photo.gallerystudio.R;

/**
 * Acts as its own click listener, so a tap on any of the fourteen rows lands in onClick, which
 * tells the rows apart only by view id.
 */
public class LanguageSelectActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Built once in onCreate and not cancelable, so once a row is tapped it stays up until this
     * activity goes away with the cleared task or is dismissed in onDestroy.
     */
    ProgressDialog progressDialog;

    /**
     * One check mark per language row; onCreate hides all fourteen, and only showSelectedCheck
     * makes one visible again.
     */
    TextView checkEng;
    TextView checkHi;
    TextView checkGuj;
    TextView checkTam;
    TextView checkMar;
    TextView checkPun;
    TextView checkGer;
    TextView checkNep;
    TextView checkAra;
    TextView checkSpa;
    TextView checkPor;
    TextView checkRus;
    TextView checkJap;
    TextView checkBen;
    /**
     * Created in onCreate; java.util.Timer starts its own background thread on construction, and
     * the cancel in onDestroy ends that thread.
     */
    Timer timer;

    /**
     * Filled only by the language switch at the end of onCreate; each case sets a different number
     * of these, and any field a case does not set stays null.
     */
    TextView selectedCheck;
    TextView firstOtherCheck;
    TextView secondOtherCheck;
    TextView thirdOtherCheck;
    TextView fourthOtherCheck;
    TextView fifthOtherCheck;
    TextView sixthOtherCheck;
    TextView seventhOtherCheck;
    TextView eighthOtherCheck;
    TextView ninthOtherCheck;
    TextView tenthOtherCheck;
    TextView eleventhOtherCheck;
    TextView twelfthOtherCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null and throw at setOnClickListener or setVisibility.
        setContentView(R.layout.activity_language_select);
        // Hides the status bar so the list uses the whole screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait, language changes take some time...");
        // An indeterminate dialog shows a spinner with no progress value, and setCancelable(false)
        // ignores back presses and outside taps while onClick restarts the app.
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        timer = new Timer();

        // Each row sends its clicks to onClick, so adding a language needs a listener here, a
        // check view below and a matching case in onClick.
        findViewById(R.id.llEnglish).setOnClickListener(this);
        findViewById(R.id.llHindi).setOnClickListener(this);
        findViewById(R.id.llGujarati).setOnClickListener(this);
        findViewById(R.id.llTamil).setOnClickListener(this);
        findViewById(R.id.llMarathi).setOnClickListener(this);
        findViewById(R.id.llPunjabi).setOnClickListener(this);
        findViewById(R.id.llGerman).setOnClickListener(this);
        findViewById(R.id.llNepali).setOnClickListener(this);
        findViewById(R.id.llArabic).setOnClickListener(this);
        findViewById(R.id.llSpanish).setOnClickListener(this);
        findViewById(R.id.llPortuguese).setOnClickListener(this);
        findViewById(R.id.llRussian).setOnClickListener(this);
        findViewById(R.id.llJapanese).setOnClickListener(this);
        findViewById(R.id.llBengali).setOnClickListener(this);



        checkEng = findViewById(R.id.checkEng);
        // Every check starts hidden, and nothing later in onCreate makes one visible, so no row
        // shows a check until the user taps one.
        checkEng.setVisibility(View.GONE);

        checkHi = findViewById(R.id.checkHi);
        checkHi.setVisibility(View.GONE);

        checkGuj = findViewById(R.id.checkGuj);
        checkGuj.setVisibility(View.GONE);

        checkTam = findViewById(R.id.checkTam);
        checkTam.setVisibility(View.GONE);

        checkMar = findViewById(R.id.checkMar);
        checkMar.setVisibility(View.GONE);

        checkPun = findViewById(R.id.checkPun);
        checkPun.setVisibility(View.GONE);

        checkGer = findViewById(R.id.checkGer);
        checkGer.setVisibility(View.GONE);

        checkNep = findViewById(R.id.checkNep);
        checkNep.setVisibility(View.GONE);

        checkAra = findViewById(R.id.checkAra);
        checkAra.setVisibility(View.GONE);

        checkSpa = findViewById(R.id.checkSpa);
        checkSpa.setVisibility(View.GONE);

        checkPor = findViewById(R.id.checkPor);
        checkPor.setVisibility(View.GONE);

        checkRus = findViewById(R.id.checkRus);
        checkRus.setVisibility(View.GONE);

        checkJap = findViewById(R.id.checkJap);
        checkJap.setVisibility(View.GONE);

        checkBen = findViewById(R.id.checkBen);
        checkBen.setVisibility(View.GONE);




        // Remember the current language's check and the checks listed before it
        String string_language = LanguageHelper.getLanguage(this);
        // Matches the same fourteen codes that onClick passes to LanguageHelper.persist, so a new
        // language needs its code in both places. The switch only stores references and changes no
        // visibility. For example, for "de" selectedCheck becomes checkGer and firstOtherCheck
        // through sixthOtherCheck take the English, Hindi, Gujarati, Tamil, Marathi and Punjabi
        // checks, while seventh to twelfth stay null; "en" and "hi" set only one other check each,
        // "bn" and "ja" set all twelve.
        switch (string_language) {
            case "ar":
                selectedCheck = checkAra;
                firstOtherCheck = checkEng;
                secondOtherCheck = checkHi;
                thirdOtherCheck = checkGuj;
                fourthOtherCheck = checkTam;
                fifthOtherCheck = checkMar;
                sixthOtherCheck = checkPun;
                seventhOtherCheck = checkGer;
                eighthOtherCheck = checkNep;
                // Because the switch is the last statement of onCreate, each return here acts like
                // a break and skips nothing else.
                return;
            case "bn":
                selectedCheck = checkBen;
                firstOtherCheck = checkEng;
                secondOtherCheck = checkHi;
                thirdOtherCheck = checkGuj;
                fourthOtherCheck = checkTam;
                fifthOtherCheck = checkMar;
                sixthOtherCheck = checkPun;
                seventhOtherCheck = checkGer;
                eighthOtherCheck = checkNep;
                ninthOtherCheck = checkAra;
                tenthOtherCheck = checkSpa;
                eleventhOtherCheck = checkPor;
                twelfthOtherCheck = checkRus;
                return;
            case "de":
                selectedCheck = checkGer;
                firstOtherCheck = checkEng;
                secondOtherCheck = checkHi;
                thirdOtherCheck = checkGuj;
                fourthOtherCheck = checkTam;
                fifthOtherCheck = checkMar;
                sixthOtherCheck = checkPun;
                return;
            case "en":
                selectedCheck = checkEng;
                firstOtherCheck = checkHi;
                return;
            case "es":
                selectedCheck = checkSpa;
                firstOtherCheck = checkEng;
                secondOtherCheck = checkHi;
                thirdOtherCheck = checkGuj;
                fourthOtherCheck = checkTam;
                fifthOtherCheck = checkMar;
                sixthOtherCheck = checkPun;
                seventhOtherCheck = checkGer;
                eighthOtherCheck = checkNep;
                ninthOtherCheck = checkAra;
                return;
            case "gu":
                selectedCheck = checkGuj;
                firstOtherCheck = checkEng;
                secondOtherCheck = checkHi;
                return;
            case "hi":
                selectedCheck = checkHi;
                firstOtherCheck = checkEng;
                return;
            case "ja":
                selectedCheck = checkJap;
                firstOtherCheck = checkEng;
                secondOtherCheck = checkHi;
                thirdOtherCheck = checkGuj;
                fourthOtherCheck = checkTam;
                fifthOtherCheck = checkMar;
                sixthOtherCheck = checkPun;
                seventhOtherCheck = checkGer;
                eighthOtherCheck = checkNep;
                ninthOtherCheck = checkAra;
                tenthOtherCheck = checkSpa;
                eleventhOtherCheck = checkPor;
                twelfthOtherCheck = checkRus;
                return;
            case "mr":
                selectedCheck = checkMar;
                firstOtherCheck = checkEng;
                secondOtherCheck = checkHi;
                thirdOtherCheck = checkGuj;
                fourthOtherCheck = checkTam;
                return;
            case "ne":
                selectedCheck = checkNep;
                firstOtherCheck = checkEng;
                secondOtherCheck = checkHi;
                thirdOtherCheck = checkGuj;
                fourthOtherCheck = checkTam;
                fifthOtherCheck = checkMar;
                sixthOtherCheck = checkPun;
                seventhOtherCheck = checkGer;
                return;
            case "pa":
                selectedCheck = checkPun;
                firstOtherCheck = checkEng;
                secondOtherCheck = checkHi;
                thirdOtherCheck = checkGuj;
                fourthOtherCheck = checkTam;
                fifthOtherCheck = checkMar;
                return;
            case "pt":
                selectedCheck = checkPor;
                firstOtherCheck = checkEng;
                secondOtherCheck = checkHi;
                thirdOtherCheck = checkGuj;
                fourthOtherCheck = checkTam;
                fifthOtherCheck = checkMar;
                sixthOtherCheck = checkPun;
                seventhOtherCheck = checkGer;
                eighthOtherCheck = checkNep;
                ninthOtherCheck = checkAra;
                tenthOtherCheck = checkSpa;
                return;
            case "ru":
                selectedCheck = checkRus;
                firstOtherCheck = checkEng;
                secondOtherCheck = checkHi;
                thirdOtherCheck = checkGuj;
                fourthOtherCheck = checkTam;
                fifthOtherCheck = checkMar;
                sixthOtherCheck = checkPun;
                seventhOtherCheck = checkGer;
                eighthOtherCheck = checkNep;
                ninthOtherCheck = checkAra;
                tenthOtherCheck = checkSpa;
                eleventhOtherCheck = checkPor;
                return;
            case "ta":
                selectedCheck = checkTam;
                firstOtherCheck = checkEng;
                secondOtherCheck = checkHi;
                thirdOtherCheck = checkGuj;
                return;
                // Any code not matched above leaves selectedCheck and all twelve other-check
                // fields null.
                default:
                    return;
        }
    }

    /**
     * Makes the first argument visible and sets the other thirteen to GONE, so exactly one check
     * shows once it returns. Each call in onClick passes all fourteen check fields once, tapped
     * language first; the order of the thirteen hidden ones does not matter. Every argument must
     * be non-null because each one gets setVisibility. Example: the Hindi case passes checkHi
     * first and the thirteen others after it, leaving only the Hindi check on screen.
     */
    public void showSelectedCheck(TextView shownCheck, TextView firstHidden, TextView secondHidden, TextView thirdHidden, TextView fourthHidden, TextView fifthHidden, TextView sixthHidden, TextView seventhHidden, TextView eighthHidden, TextView ninthHidden, TextView tenthHidden, TextView eleventhHidden, TextView twelfthHidden, TextView thirteenthHidden) {
        shownCheck.setVisibility(View.VISIBLE);
        firstHidden.setVisibility(View.GONE);
        secondHidden.setVisibility(View.GONE);
        thirdHidden.setVisibility(View.GONE);
        fourthHidden.setVisibility(View.GONE);
        fifthHidden.setVisibility(View.GONE);
        sixthHidden.setVisibility(View.GONE);
        seventhHidden.setVisibility(View.GONE);
        eighthHidden.setVisibility(View.GONE);
        ninthHidden.setVisibility(View.GONE);
        tenthHidden.setVisibility(View.GONE);
        eleventhHidden.setVisibility(View.GONE);
        twelfthHidden.setVisibility(View.GONE);
        thirteenthHidden.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The firstTimeggg flag is kept in the private preferences file first_timeggg, and every
        // language case below sets it to false.
        SharedPreferences sharepref = getSharedPreferences("first_timeggg", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharepref.edit();
        // Both start null and each language case assigns them; the startActivity call after the
        // switch dereferences both, so any new case must set them too.
        LanguageSelectActivity currentActivity = null;
        Intent intent = null;
        // Every language case runs the same steps in this order: show the wait dialog, persist the
        // language code, update the checks, commit the flag, then build the MainActivity intent.
        switch (view.getId()) {
            case R.id.llArabic:
                if (progressDialog != null) {
                    progressDialog.show();
                }


                // The string passed here is the same code the switch in onCreate matches, so it
                // must stay in step with those case labels.
                LanguageHelper.persist(this, "ar");
                showSelectedCheck(checkAra, checkHi, checkEng, checkGuj, checkTam, checkMar, checkPun, checkGer, checkNep, checkSpa, checkPor, checkRus, checkJap, checkBen);
                edit.putBoolean("firstTimeggg", false);
                // commit writes synchronously and returns only after the value is stored, so the
                // flag is saved before the task is cleared at the end of onClick.
                edit.commit();
                currentActivity = LanguageSelectActivity.this;
                intent = new Intent(LanguageSelectActivity.this, MainActivity.class);
                break;
            case R.id.llBengali:
                if (progressDialog != null) {
                    progressDialog.show();
                }

                LanguageHelper.persist(this, "bn");
                showSelectedCheck(checkBen, checkHi, checkEng, checkGuj, checkTam, checkMar, checkPun, checkGer, checkNep, checkAra, checkSpa, checkPor, checkRus, checkJap);
                edit.putBoolean("firstTimeggg", false);
                edit.commit();
                currentActivity = LanguageSelectActivity.this;
                intent = new Intent(LanguageSelectActivity.this, MainActivity.class);
                break;
            case R.id.llEnglish:
                if (progressDialog != null) {
                    progressDialog.show();
                }

                LanguageHelper.persist(this, "en");
                showSelectedCheck(checkEng, checkHi, checkGuj, checkTam, checkMar, checkPun, checkGer, checkNep, checkAra, checkSpa, checkPor, checkRus, checkJap, checkBen);
                edit.putBoolean("firstTimeggg", false);
                edit.commit();
                currentActivity = LanguageSelectActivity.this;
                intent = new Intent(LanguageSelectActivity.this, MainActivity.class);
                break;
            case R.id.llGerman:
                if (progressDialog != null) {
                    progressDialog.show();
                }

                LanguageHelper.persist(this, "de");
                showSelectedCheck(checkGer, checkHi, checkEng, checkGuj, checkTam, checkMar, checkPun, checkNep, checkAra, checkSpa, checkPor, checkRus, checkJap, checkBen);
                edit.putBoolean("firstTimeggg", false);
                edit.commit();
                currentActivity = LanguageSelectActivity.this;
                intent = new Intent(LanguageSelectActivity.this, MainActivity.class);
                break;

            case R.id.llGujarati:
                if (progressDialog != null) {
                    progressDialog.show();
                }

                LanguageHelper.persist(this, "gu");
                showSelectedCheck(checkGuj, checkHi, checkEng, checkTam, checkMar, checkPun, checkGer, checkNep, checkAra, checkSpa, checkPor, checkRus, checkJap, checkBen);
                edit.putBoolean("firstTimeggg", false);
                edit.commit();
                currentActivity = LanguageSelectActivity.this;
                intent = new Intent(LanguageSelectActivity.this, MainActivity.class);
                break;

            case R.id.llHindi:
                if (progressDialog != null) {
                    progressDialog.show();
                }

                LanguageHelper.persist(this, "hi");
                showSelectedCheck(checkHi, checkEng, checkGuj, checkTam, checkMar, checkPun, checkGer, checkNep, checkAra, checkSpa, checkPor, checkRus, checkJap, checkBen);
                edit.putBoolean("firstTimeggg", false);
                edit.commit();
                currentActivity = LanguageSelectActivity.this;
                intent = new Intent(LanguageSelectActivity.this, MainActivity.class);
                break;

            case R.id.llJapanese:
                if (progressDialog != null) {
                    progressDialog.show();
                }

                LanguageHelper.persist(this, "ja");
                showSelectedCheck(checkJap, checkHi, checkEng, checkGuj, checkTam, checkMar, checkPun, checkGer, checkNep, checkAra, checkSpa, checkPor, checkRus, checkBen);
                edit.putBoolean("firstTimeggg", false);
                edit.commit();
                currentActivity = LanguageSelectActivity.this;
                intent = new Intent(LanguageSelectActivity.this, MainActivity.class);
                break;

            case R.id.llMarathi:
                if (progressDialog != null) {
                    progressDialog.show();
                }

                // Only the Marathi case plays the bounce animation on the tapped row; the other
                // cases leave the row itself unchanged.
                view.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bounce));
                LanguageHelper.persist(this, "mr");
                showSelectedCheck(checkMar, checkHi, checkEng, checkGuj, checkTam, checkPun, checkGer, checkNep, checkAra, checkSpa, checkPor, checkRus, checkJap, checkBen);
                edit.putBoolean("firstTimeggg", false);
                edit.commit();
                currentActivity = LanguageSelectActivity.this;
                intent = new Intent(LanguageSelectActivity.this, MainActivity.class);
                break;

            case R.id.llNepali:
                if (progressDialog != null) {
                    progressDialog.show();
                }
                LanguageHelper.persist(this, "ne");
                showSelectedCheck(checkNep, checkHi, checkEng, checkGuj, checkTam, checkMar, checkPun, checkGer, checkAra, checkSpa, checkPor, checkRus, checkJap, checkBen);
                edit.putBoolean("firstTimeggg", false);
                edit.commit();
                currentActivity = LanguageSelectActivity.this;
                intent = new Intent(LanguageSelectActivity.this, MainActivity.class);
                break;

            case R.id.llPortuguese:
                if (progressDialog != null) {
                    progressDialog.show();
                }
                LanguageHelper.persist(this, "pt");
                showSelectedCheck(checkPor, checkHi, checkEng, checkGuj, checkTam, checkMar, checkPun, checkGer, checkNep, checkAra, checkSpa, checkRus, checkJap, checkBen);
                edit.putBoolean("firstTimeggg", false);
                edit.commit();
                currentActivity = LanguageSelectActivity.this;
                intent = new Intent(LanguageSelectActivity.this, MainActivity.class);
                break;

            case R.id.llPunjabi:
                if (progressDialog != null) {
                    progressDialog.show();
                }

                LanguageHelper.persist(this, "pa");
                showSelectedCheck(checkPun, checkHi, checkEng, checkGuj, checkTam, checkMar, checkGer, checkNep, checkAra, checkSpa, checkPor, checkRus, checkJap, checkBen);
                edit.putBoolean("firstTimeggg", false);
                edit.commit();
                currentActivity = LanguageSelectActivity.this;
                intent = new Intent(LanguageSelectActivity.this, MainActivity.class);
                break;

            case R.id.llRussian:
                if (progressDialog != null) {
                    progressDialog.show();
                }

                LanguageHelper.persist(this, "ru");
                showSelectedCheck(checkRus, checkHi, checkEng, checkGuj, checkTam, checkMar, checkPun, checkGer, checkNep, checkAra, checkSpa, checkPor, checkJap, checkBen);
                edit.putBoolean("firstTimeggg", false);
                edit.commit();
                currentActivity = LanguageSelectActivity.this;
                intent = new Intent(LanguageSelectActivity.this, MainActivity.class);
                break;

            case R.id.llSpanish:
                if (progressDialog != null) {
                    progressDialog.show();
                }

                LanguageHelper.persist(this, "es");
                showSelectedCheck(checkSpa, checkHi, checkEng, checkGuj, checkTam, checkMar, checkPun, checkGer, checkNep, checkAra, checkPor, checkRus, checkJap, checkBen);
                edit.putBoolean("firstTimeggg", false);
                edit.commit();
                currentActivity = LanguageSelectActivity.this;
                intent = new Intent(LanguageSelectActivity.this, MainActivity.class);
                break;

            case R.id.llTamil:
                if (progressDialog != null) {
                    progressDialog.show();
                }

                LanguageHelper.persist(this, "ta");
                showSelectedCheck(checkTam, checkHi, checkEng, checkGuj, checkMar, checkPun, checkGer, checkNep, checkAra, checkSpa, checkPor, checkRus, checkJap, checkBen);
                edit.putBoolean("firstTimeggg", false);
                edit.commit();

                currentActivity = LanguageSelectActivity.this;
                intent = new Intent(LanguageSelectActivity.this, MainActivity.class);
                break;

            default:
                intent = null;
                currentActivity = null;
                break;
        }
        // FLAG_ACTIVITY_CLEAR_TASK together with FLAG_ACTIVITY_NEW_TASK finishes every activity in
        // the current task, this one included, and starts MainActivity as the new root, so no
        // screen built before the language change is kept. onClick is registered only on the
        // fourteen rows in onCreate, so a click reaches this line through a case that set both
        // currentActivity and intent.
        currentActivity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onClick never dismisses the dialog, so it is usually still showing here; dismissing it
        // before the window goes away keeps it from outliving the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // cancel stops the Timer's thread; any exception it throws is ignored so destruction
        // continues.
        try {
            timer.cancel();
        } catch (Exception unused) {
        }
    }
}
