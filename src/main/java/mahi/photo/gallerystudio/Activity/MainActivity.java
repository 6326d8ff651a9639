/*
 * Runs the gallery's main screen: a toolbar with a side drawer, a bottom bar that swaps the
 * content container between TabHomeFrag and VMHomeFragment, and rows that open other screens.
 * onCreate sets everything up in a fixed order: banner ad, an exit dialog with a native ad loaded
 * into it in advance, the drawer toggle, click listeners, and then a permission check that decides
 * whether the home fragment appears at once or only after onRequestPermissionsResult. The sort
 * dialog saves its choices through SharedPref and then rebuilds home through callHomeFragment. The
 * public static flags are reset to true each time home is rebuilt, and selectItem with tempViewId
 * keeps at most one drawer marker visible.
 */
package mahi.photo.gallerystudio.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mahi.photo.gallerystudio.CommomData.AdsConfig;
import mahi.photo.gallerystudio.CommomData.DataBaseHelper;
import mahi.photo.gallerystudio.CommomData.DialogDismiss;
import mahi.photo.gallerystudio.CommomData.GlobalFun;
import mahi.photo.gallerystudio.CommomData.SharedPref;
import mahi.photo.gallerystudio.Fragment.AlbumImageFragment;
import mahi.photo.gallerystudio.Fragment.MomentTimeFragment;
import mahi.photo.gallerystudio.Fragment.TabHomeFrag;
import mahi.photo.gallerystudio.Fragment.VideoFragment;
import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.SimilarFile.Activity.SimilarHomeActivity;
import mahi.photo.gallerystudio.VideoMaker.VMHomeFragment;
import mahi.photo.gallerystudio.WAStatusSaver.WAStatusSaverActivity;

public class MainActivity extends BaseActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned in onCreate, so this static field always points at the camera button of the most
     * recently created instance.
     */
    public static ImageView camera_iv1;
    /**
     * Reset to true in onCreate, in the home tab listener and in callHomeFragment, so each rebuild
     * of home starts with all three flags set.
     */
    public static boolean flagFirstPhoto = true, flagFirstMoment = true, flagFirstVideo = true;
    /**
     * The pattern gives a day-month-year date with a 12-hour clock and an AM/PM marker; Locale.US
     * keeps the marker and digits in English whatever the device locale is.
     */
    static SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.US);
    public InterstitialAd googleInterstitialAd;
    DataBaseHelper dataBaseHelper;
    LinearLayout llVault, llFavourite, llSimilar, llLocation, llHomeDraw, llLocationDraw, llVaultDraw, llSimilarDraw, llFavouriteDraw, llRate, llMore, llShare, llPolicy;
    DrawerLayout drawerLayout;
    Dialog exitDialog;
    AdView adView;
    FrameLayout fl_banner_main, frameLayout;
    /**
     * Holds the fragment now shown in flContent: home each time it is built, or the moment, album
     * or video fragment last chosen; each tab listener hides it, shows the chosen one and then
     * stores the chosen one here.
     */
    Fragment fragment;
    Activity activity;
    NavigationView navigationView;
    Toolbar toolbar;
    FragmentManager fm;
    AlbumImageFragment albumImageFragment;
    MomentTimeFragment momentTimeFragment;
    VideoFragment videoFragment;
    TextView txt_moment, txt_album, txt_video;
    View indicator1, indicator2, indicator3, indicator4;
    /**
     * Holds the bottom-bar indicator that was selected last, so setIndicatorVisibility can reset
     * it before a new one is recorded.
     */
    View selectedIndicator = null;
    /**
     * These four permissions are checked together in checkPermissions, and the missing ones are
     * requested under request code 200.
     */
    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    LinearLayout liner_last, liner_home;
    ImageView iv_video_maker, gallery_iv;
    TextView text_gallery_home, text_video;
    View layoutView;
    /**
     * Resource id of the drawer marker view that is visible now; 0 means no marker has been
     * resolved yet, and selectItem then skips the hide step.
     */
    int tempViewId = 0;
    /**
     * Holds the latest sort dialog, so the hide animation's end callback can dismiss it.
     */
    AlertDialog alertDialog;
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Both flags are read in onCreate from the same preference key with a default of true, so they
     * are equal right after creation.
     */
    public static boolean isFirstTime, isFirstTimeLoc;

    /**
     * Registered for the "UPDATE_FAB" action in onCreate and unregistered in onDestroy; onReceive
     * takes no action when a broadcast arrives.
     */
    BroadcastReceiver fabUpdateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        activity = this;
        dataBaseHelper = new DataBaseHelper(activity);
        fm = getSupportFragmentManager();
        fl_banner_main = findViewById(R.id.fl_banner_main);

        // The banner view is created in code, takes its unit id from a string resource and is
        // placed into fl_banner_main only after AdsConfig has started loading it.
        adView = new AdView(activity);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdsConfig.LoadAdaptiveBanner(activity, adView);
        fl_banner_main.addView(adView);
        // This registration is paired with unregisterReceiver in onDestroy; without that pairing
        // the receiver would outlive the activity.
        registerReceiver(fabUpdateBroadcastReceiver, new IntentFilter("UPDATE_FAB"));

        // If the key "is_first_time_gallerylotus" has never been stored, the default true is read.
        isFirstTimeLoc = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_first_time_gallerylotus", true);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextAppearance(this, R.style.BitterTextAppearance);

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setVisibility(View.VISIBLE);

        txt_moment = findViewById(R.id.txt_monment);
        txt_album = findViewById(R.id.txt_gallery);
        txt_video = findViewById(R.id.txt_video);

        // The exit dialog is built once here, so its native ad loads into fl_adplaceholder long
        // before back is pressed; Exit_dailog reuses this same instance each time.
        exitDialog = new Dialog(activity, R.style.CustomDialog);
        exitDialog.setContentView(R.layout.gallerydialog_exit);
        frameLayout = exitDialog.findViewById(R.id.fl_adplaceholder);
        ADMOB_Native(this, frameLayout);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The toggle only keeps the drawer state in sync, because its default indicator is turned
        // off below and the custom icon's click listener opens or closes the drawer by hand.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        // Resetting the flags on every creation keeps them from carrying over from an earlier
        // instance, since they are static.
        flagFirstVideo = true;
        flagFirstPhoto = true;
        flagFirstMoment = true;

        isFirstTime = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_first_time_gallerylotus", true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(false);
        // With the drawer indicator disabled, taps on the toolbar navigation icon go to the
        // listener set just below instead of the toggle's built-in handling.
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setHomeAsUpIndicator(R.drawable.ic_baseline_notes_24);
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalFun.animationPopUp(activity, v);
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });

        //load admob interstitial ads
        AdmobInterstitialAds();

        liner_home = findViewById(R.id.liner_home);
        gallery_iv = findViewById(R.id.gallery_iv);
        iv_video_maker = findViewById(R.id.iv_video_maker);

        text_gallery_home = findViewById(R.id.text_gallery_home);
        text_video = findViewById(R.id.txt_videomaker);

        // The initial bottom-bar state marks the gallery entry as selected (primary colour) and
        // the video-maker entry as unselected; the two tab listeners below swap these states.
        gallery_iv.setImageResource(R.drawable.ic_gallery_home_icon);
        text_gallery_home.setTextColor(getResources().getColorStateList(R.color.colorPrimary));

        iv_video_maker.setImageResource(R.drawable.ic_video_maker_unselectd);
        text_video.setTextColor(getResources().getColorStateList(R.color.unselected_text));

        // The home tab replaces the content with a new TabHomeFrag without adding it to the back
        // stack, unlike callHomeFragment, and resets the photo and video flags first.
        liner_home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                flagFirstPhoto = true;
                flagFirstVideo = true;
                //fragment default selected home
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.flContent, fragment = new TabHomeFrag());
                transaction.commit();

                gallery_iv.setImageResource(R.drawable.ic_gallery_home_icon);
                iv_video_maker.setImageResource(R.drawable.ic_video_maker_unselectd);
                text_gallery_home.setTextColor(getResources().getColorStateList(R.color.colorPrimary));
                text_video.setTextColor(getResources().getColorStateList(R.color.unselected_text));

            }
        });

        // Both camera buttons fire the same still-image camera intent after the pop animation.
        findViewById(R.id.camera_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalFun.animationPopUp(MainActivity.this, v);
                startActivity(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
            }
        });

        camera_iv1 = findViewById(R.id.camera_iv1);
        camera_iv1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GlobalFun.animationPopUp(MainActivity.this, v);
                startActivity(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));

            }
        });

        liner_last = findViewById(R.id.liner_last);
        // The video-maker tab swaps the icon and text colours relative to the home tab and
        // replaces the content with a new VMHomeFragment.
        liner_last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gallery_iv.setImageResource(R.drawable.ic_gallery_home_icon_unselected);
                iv_video_maker.setImageResource(R.drawable.ic_video_maker_icon);
                text_gallery_home.setTextColor(getResources().getColorStateList(R.color.unselected_text));
                text_video.setTextColor(getResources().getColorStateList(R.color.colorPrimary));
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.flContent, new VMHomeFragment());
                transaction.commit();
            }
        });

        //link drawerListener
        navigationView.setNavigationItemSelectedListener(this);

        // When all permissions are already granted, home is shown at once; otherwise
        // checkPermissions has just requested them, and home is shown later from
        // onRequestPermissionsResult.
        if (checkPermissions()) {
            //fragment default selected home
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.flContent, fragment = new TabHomeFrag());
            transaction.commit();
            drawerLayout.closeDrawer(GravityCompat.START);
        }

        // Each tab fragment is added once under its tag ("1" moment, "2" album, "3" video); the
        // findFragmentByTag check keeps a second tap from adding a duplicate, and the later
        // transaction switches the visible fragment.
        txt_moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fm.findFragmentByTag("1") == null) {
                    momentTimeFragment = new MomentTimeFragment();
                    fm.beginTransaction().add(R.id.flContent, momentTimeFragment, "1").commit();
                }
                fm.beginTransaction().hide(fragment).show(momentTimeFragment).commit();

                fragment = momentTimeFragment;

            }
        });

        txt_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fm.findFragmentByTag("2") == null) {
                    albumImageFragment = new AlbumImageFragment();
                    fm.beginTransaction().add(R.id.flContent, albumImageFragment, "2").commit();
                }
                fm.beginTransaction().hide(fragment).show(albumImageFragment).commit();

                fragment = albumImageFragment;
            }
        });
        txt_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fm.findFragmentByTag("3") == null) {
                    videoFragment = new VideoFragment();
                    fm.beginTransaction().add(R.id.flContent, videoFragment, "3").commit();
                }
                fm.beginTransaction().hide(fragment).show(videoFragment).commit();

                fragment = videoFragment;
            }
        });

        // Running selectItem with llHomeDraw makes the marker view named dotHomeDraw visible as
        // the starting drawer selection.
        initBottomBar();
        selectItem(R.id.llHomeDraw);

    }

    /**
     * Creates all three tab fragments, adds them under tags "1", "2" and "3" in three separate
     * commits, and records the album fragment as the current one.
     */
    public void setUP_fragment() {
        momentTimeFragment = new MomentTimeFragment();
        albumImageFragment = new AlbumImageFragment();
        videoFragment = new VideoFragment();
        fm.beginTransaction().add(R.id.flContent, momentTimeFragment, "1").hide(fragment).commit();
        fm.beginTransaction().add(R.id.flContent, albumImageFragment, "2").commit();
        fm.beginTransaction().add(R.id.flContent, videoFragment, "3").hide(fragment).commit();


        fragment = albumImageFragment;
    }

    /**
     * An open drawer is closed first; otherwise the exit dialog is shown, because super is never
     * called and only that dialog's yes button finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Exit_dailog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu_view, menu);
        return true;

    }

    /**
     * Handles the three entries of main_menu_view; any other item falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.MENU_Location:
                startActivity(new Intent(activity, LocationWiseActivity.class));
                return true;

            case R.id.MENU_waStatus:
                startActivity(new Intent(activity, WAStatusSaverActivity.class));
                return true;

            case R.id.MENU_sorting:
                openSortOrderDialog();
                return true;

            case R.id.MENU_newAlbum:
                createNewDialog();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Every navigation menu item leads to the same result, a rebuilt home fragment, whichever item
     * was tapped.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        callHomeFragment();
        return true;
    }

    /**
     * Unlike the other home replacements, this transaction goes onto the back stack; since
     * onBackPressed never calls super, back opens the exit dialog rather than popping this entry.
     */
    private void callHomeFragment() {
        flagFirstPhoto = true;
        flagFirstVideo = true;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.flContent, fragment = new TabHomeFrag());
        transaction.commit();
        toolbar.setTitle("Home");
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Looks up the four bottom-bar indicators and all bottom-bar and drawer rows, and routes every
     * row's clicks to this activity's onClick; indicator1 starts as the selected one.
     */
    private void initBottomBar() {
        indicator1 = findViewById(R.id.indicator1);
        indicator2 = findViewById(R.id.indicator2);
        indicator3 = findViewById(R.id.indicator3);
        indicator4 = findViewById(R.id.indicator4);

        setIndicatorVisibility(indicator1);
        selectedIndicator = indicator1;

        llLocation = findViewById(R.id.llLocation);
        llVault = findViewById(R.id.llVault);
        llSimilar = findViewById(R.id.llSimilar);
        llFavourite = findViewById(R.id.llFavourite);

        //draw
        llHomeDraw = findViewById(R.id.llHomeDraw);
        llLocationDraw = findViewById(R.id.llLocationDraw);
        llVaultDraw = findViewById(R.id.llVaultDraw);
        llSimilarDraw = findViewById(R.id.llSimilarDraw);
        llFavouriteDraw = findViewById(R.id.llFavouriteDraw);

        llRate = findViewById(R.id.llRate);
        llShare = findViewById(R.id.llShare);
        llMore = findViewById(R.id.llMore);
        llPolicy = findViewById(R.id.llPolicy);

        llLocation.setOnClickListener(this);
        llVault.setOnClickListener(this);
        llSimilar.setOnClickListener(this);
        llFavourite.setOnClickListener(this);
        llRate.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llMore.setOnClickListener(this);
        llPolicy.setOnClickListener(this);

        //draw
        llHomeDraw.setOnClickListener(this);
        llLocationDraw.setOnClickListener(this);
        llVaultDraw.setOnClickListener(this);
        llSimilarDraw.setOnClickListener(this);
        llFavouriteDraw.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every routed click runs the pop animation first; cases with the suffix Draw also move
        // the drawer marker through selectItem and toggle the drawer before opening their screen.
        GlobalFun.animationPopUp(activity, v);
        switch (v.getId()) {

            case R.id.llHomeDraw:
                selectItem(v.getId());
                flagFirstPhoto = true;
                flagFirstVideo = true;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.flContent, fragment = new TabHomeFrag());
                transaction.commit();
                toolbar.setTitle("Home");
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.llLocation:
                setIndicatorVisibility(indicator1);
                selectedIndicator = indicator1;
                startActivity(new Intent(activity, LocationWiseActivity.class));
                break;
            case R.id.llVault:
                setIndicatorVisibility(indicator2);
                selectedIndicator = indicator2;
                // When the stored "OneTimenew" value equals "0", three preference values are
                // seeded ("2", "3", "0") before SetLockLockActivity opens; any other value opens
                // LockDataActivity.
                if (SharedPref.getSharedPrefData(activity, "OneTimenew").equals("0")) {
                    SharedPref.setSharedPrefData(activity, "SlideTimeDelaynew", "2");
                    SharedPref.setSharedPrefData(activity, "GridColumnnew", "3");
                    SharedPref.setSharedPrefData(activity, "Vibratenew", "0");
                    startActivity(new Intent(activity, SetLockLockActivity.class));
                } else {
                    startActivity(new Intent(activity, LockDataActivity.class));
                }
                break;
            case R.id.llSimilar:
                setIndicatorVisibility(indicator3);
                selectedIndicator = indicator3;
                startActivity(new Intent(activity, SimilarHomeActivity.class));
                break;
            case R.id.llFavourite:
                setIndicatorVisibility(indicator4);
                selectedIndicator = indicator4;
                startActivity(new Intent(activity, FavouritesActivity.class));
                break;


            case R.id.llLocationDraw:
                selectItem(v.getId());
                openCloseDrawer();
                startActivity(new Intent(activity, LocationWiseActivity.class));
                break;
            case R.id.llVaultDraw:
                selectItem(v.getId());
                openCloseDrawer();
                // The drawer vault row takes the same branch on "OneTimenew" but does not seed the
                // three preference values.
                if (SharedPref.getSharedPrefData(activity, "OneTimenew").equals("0")) {
                    startActivity(new Intent(activity, SetLockLockActivity.class));
                } else {
                    startActivity(new Intent(activity, LockDataActivity.class));
                }
                break;
            case R.id.llSimilarDraw:
                selectItem(v.getId());
                openCloseDrawer();
                startActivity(new Intent(activity, SimilarHomeActivity.class));
                break;
            case R.id.llFavouriteDraw:
                selectItem(v.getId());
                openCloseDrawer();
                startActivity(new Intent(activity, FavouritesActivity.class));
                break;

            case R.id.llPolicy:
                selectItem(v.getId());
                startActivity(new Intent(activity, Policy_Activity.class));
                break;

            // The More row only moves the marker and toggles the drawer; it opens no screen.
            case R.id.llMore:
                selectItem(v.getId());
                openCloseDrawer();
                break;
            case R.id.llShare:
                selectItem(v.getId());
                shareApp();
                break;
            case R.id.llRate:
                selectItem(v.getId());
                // The market URI is tried first; if no installed app can handle it,
                // ActivityNotFoundException leads to the web page of the same store listing, keyed
                // by the package name.
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;

        }
    }

    //create new folder
    private void createNewDialog() {
        // Asks for a folder name and creates it directly under the external storage root. An empty
        // name keeps the dialog open with an inline error; a name that already exists shows a
        // toast; otherwise, for a name like "Trips", it makes root/Trips and opens AlbumActivity
        // with that absolute path in the "folderPath" extra.
        final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.gallerydialog_create_new_folder);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final EditText txtNewAlbum = dialog.findViewById(R.id.txtNewAlbum);
        View txtDialogCancel = dialog.findViewById(R.id.tvCopyCancel);
        View txtDialogConfirm = dialog.findViewById(R.id.txtDialogConfirm);

        txtDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogDismiss.dismissWithCheck(dialog);
            }
        });
        txtDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String dirName = txtNewAlbum.getText().toString();
                // The name is checked only for being empty, so a name of spaces passes and is used
                // as the folder name.
                if (!dirName.isEmpty()) {
                    File dirFile = new File(Environment.getExternalStorageDirectory(), dirName);
                    if (dirFile.exists()) {
                        Toast.makeText(activity, "Album Name Already Exist.", Toast.LENGTH_SHORT).show();
                    } else {
                        dirFile.mkdir();
                        String folderPath = dirFile.getAbsolutePath();
                        DialogDismiss.dismissWithCheck(dialog);

                        Intent intent = new Intent(activity, AlbumActivity.class);
                        intent.putExtra("folderPath", folderPath);
                        startActivity(intent);
                    }
                } else {
                    txtNewAlbum.requestFocus();
                    txtNewAlbum.setError("Album name can not be empty!");
                }
            }
        });

        dialog.show();
    }

    /**
     * Sets both the given indicator and the previously selected one to GONE; the callers then
     * store the given view as selectedIndicator.
     */
    private void setIndicatorVisibility(View targetView) {
        targetView.setVisibility(View.GONE);
        if (selectedIndicator != null) selectedIndicator.setVisibility(View.GONE);
    }

    /**
     * Shows a non-cancelable sort dialog whose radio groups start from the saved type and order.
     * Only Cancel or OK close it, each through hideDialogWithAnimation, which dismisses the dialog
     * when the shrink animation ends. OK saves the picked labels and rebuilds home from its first
     * tab.
     */
    private void openSortOrderDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        layoutView = getLayoutInflater().inflate(R.layout.gallery_dialog_sort_order, null);
        builder.setView(layoutView);
        final RadioGroup rbGroupOrder = layoutView.findViewById(R.id.rbGroupOrder);
        final RadioGroup rbGroupType = layoutView.findViewById(R.id.rbGroupType);
        final TextView txtCancel = layoutView.findViewById(R.id.txtCancel);
        final TextView txtOk = layoutView.findViewById(R.id.txtOk);
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        // Only "Name", "Date" and "Size" match; any other stored value leaves the type group with
        // nothing checked.
        String strSortType = SharedPref.getPrefSortType(this, "PrefSortType");
        if (strSortType.equals("Name")) {
            rbGroupType.check(R.id.rbName);
        } else if (strSortType.equals("Date")) {
            rbGroupType.check(R.id.rbDate);
        } else if (strSortType.equals("Size")) {
            rbGroupType.check(R.id.rbSize);
        }

        String strSortOrder = SharedPref.getPrefSortOrder(this, "PrefSortOrder");
        if (strSortOrder.equals("Ascending")) {
            rbGroupOrder.check(R.id.rbAsc);
        } else if (strSortOrder.equals("Descending")) {
            rbGroupOrder.check(R.id.rbDesc);
        }
        alertDialog.show();
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalFun.animationPopUp(activity, v);
                // The close runs 50 ms later, after the button's pop animation has started.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideDialogWithAnimation(layoutView);
                    }
                }, 50);

            }
        });
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalFun.animationPopUp(activity, v);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If no button is checked, getCheckedRadioButtonId returns -1,
                        // findViewById(-1) gives null, indexOfChild(null) gives -1 and
                        // getChildAt(-1) gives null, so the null checks below skip saving that
                        // preference.
                        View checkedType = rbGroupType.findViewById(rbGroupType.getCheckedRadioButtonId());
                        int typeIndex = rbGroupType.indexOfChild(checkedType);
                        RadioButton selectedType = (RadioButton) rbGroupType.getChildAt(typeIndex);

                        View checkedOrder = rbGroupOrder.findViewById(rbGroupOrder.getCheckedRadioButtonId());
                        int orderIndex = rbGroupOrder.indexOfChild(checkedOrder);
                        RadioButton selectedOrder = (RadioButton) rbGroupOrder.getChildAt(orderIndex);

                        if (selectedType != null) {
                            // The saved value is the radio button's visible text, so the layout
                            // labels must read exactly "Name", "Date", "Size", "Ascending" and
                            // "Descending" for the pre-check above to find them again.
                            SharedPref.setPrefSortType(activity, "PrefSortType", selectedType.getText().toString());
                        }
                        if (selectedOrder != null) {
                            SharedPref.setPrefSortOrder(activity, "PrefSortOrder", selectedOrder.getText().toString());
                        }
                        hideDialogWithAnimation(layoutView);

                        // Resetting the tab position to 0 and rebuilding home makes the new sort
                        // order take effect on a fresh TabHomeFrag starting at its first tab.
                        TabHomeFrag.currentTabPosition = 0;
                        callHomeFragment();
                    }
                }, 50);
            }
        });

        // Started after show, so the dialog's content grows from nothing to full size about its
        // centre.
        showDialogWithAnimation(layoutView);
    }

    /**
     * Scales the view from 0 to 1 on both axes about its centre over 500 ms; fillAfter keeps the
     * final scale, and clearing a running animation first stops two animations from overlapping.
     */
    private void showDialogWithAnimation(View dialogView) {
        if (dialogView.getAnimation() != null) {
            dialogView.clearAnimation();
        }
        Animation anim = new ScaleAnimation(
                0f, 1f,
                0f, 1f,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        anim.setDuration(500);
        anim.setFillAfter(true);
        dialogView.startAnimation(anim);
    }

    /**
     * Scales the view from 1 to 0 about its centre over 500 ms and dismisses alertDialog when it
     * ends; the listener is attached right after startAnimation, before the animation runs on a
     * later frame, so onAnimationEnd still fires.
     */
    private void hideDialogWithAnimation(View dialogView) {
        if (dialogView.getAnimation() != null) {
            dialogView.clearAnimation();
        }
        Animation anim = new ScaleAnimation(
                1f, 0f,
                1f, 0f,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        anim.setDuration(500);
        anim.setFillAfter(true);
        dialogView.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (alertDialog != null) alertDialog.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Gathers only the permissions not yet granted and requests just those under code 200. For
     * example, if storage is granted but location is not, the two location permissions are
     * requested and false is returned; true is returned only when all four are already granted.
     */
    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(activity, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 200);
            return false;
        }
        return true;
    }

    /**
     * For request code 200 with a non-empty result array, home is shown whatever the user chose;
     * an empty array, as when the request is interrupted, leaves the content container empty.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 200:
                if (grantResults.length > 0) {
                    String PermissionsDenied = "";
                    for (String per : permissions) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            PermissionsDenied += "\n" + per;
                        }
                    }
                    callHomeFragment();
                }

                break;
        }
    }

    /**
     * Opens the start drawer if it is closed and closes it if it is open.
     */
    private void openCloseDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Sends a plain-text chooser with the app name as subject and a store link built from the
     * package name; any exception is only printed.
     */
    private void shareApp() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String sAux = "Hey check out my app at: \n\n";
            sAux += "https://play.google.com/store/apps/details?id=" + getPackageName();
            share.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(share, "Share Using"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //set highlighted selection
    private void selectItem(int layoutValue) {
        if (tempViewId != 0) {
            View tempView = findViewById(tempViewId);
            if (tempView != null) {
                tempView.setVisibility(View.GONE);
            }
        }
        String inputStr = getResources().getResourceEntryName(layoutValue);
        // String.replace swaps every "ll" in the entry name, not only the prefix, so a row name
        // with "ll" further on would map to a different marker name.
        String res = inputStr.replace("ll", "dot");
        tempViewId = getResources().getIdentifier(res, "id", getPackageName());
        View currenTView = findViewById(tempViewId);
        if (currenTView != null) {
            currenTView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Unregisters the receiver that was registered in onCreate, so it is not left attached once
     * the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fabUpdateBroadcastReceiver != null)
            unregisterReceiver(fabUpdateBroadcastReceiver);
    }

    /**
     * Shows the dialog built in onCreate, whose native ad is already loaded. It cannot be
     * cancelled by back or by touching outside, so one of its three buttons must be pressed: no
     * dismisses it, rate opens the store page and then dismisses it, and yes finishes the
     * activity. The listeners are set again on every call, which replaces the earlier ones.
     */
    public void Exit_dailog() {
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setCancelable(false);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.findViewById(R.id.tvno).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalFun.animationPopUp(activity, v);
                exitDialog.dismiss();
            }
        });
        exitDialog.findViewById(R.id.txRateus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalFun.animationPopUp(activity, v);
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                exitDialog.dismiss();
            }
        });
        exitDialog.findViewById(R.id.txtyes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalFun.animationPopUp(activity, v);
                finish();
            }
        });
        exitDialog.show();
    }

    /**
     * Ads Interstitial Google
     */
    public void AdmobInterstitialAds() {

        // Creates the interstitial with its unit id from resources, initializes the ads SDK and
        // starts loading with the test device from AdsConfig; the loaded ad stays in the public
        // googleInterstitialAd field.
        googleInterstitialAd = new InterstitialAd(this);
        googleInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstial_id));
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest
                .Builder()
                .addTestDevice(AdsConfig.testDeviceGoogle)
                .build();

        googleInterstitialAd.loadAd(adRequest);

        // The listener is set after loadAd is called, and each callback only forwards to the
        // superclass.
        googleInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    /**
     * Loads an app-install native ad and, once it arrives, inflates ad_app_install_rate, fills it
     * and replaces whatever the frame held. Any exception while filling is swallowed, so the ad
     * view is added even if it was only partly filled. Video ads are set to start unmuted, and the
     * request carries a fixed test-device id.
     */
    public static void ADMOB_Native(Activity context, FrameLayout unifiedNativeAd_Frame) {

        AdLoader.Builder builder = new AdLoader.Builder(context, context.getString(R.string.admob_native_advance));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd unifiedNativeAd) {
                NativeAppInstallAdView adView = (NativeAppInstallAdView) inflater.inflate(R.layout.ad_app_install_rate, null);
                try {
                    populateAppInstallAdView(unifiedNativeAd, adView);
                } catch (Exception e) {

                }
                unifiedNativeAd_Frame.removeAllViews();
                unifiedNativeAd_Frame.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader loader = builder.build();
        loader.loadAd(new AdRequest.Builder().addTestDevice("B1754C46D7AD38E99E9A838781401B4C").build());
    }

    /**
     * Binds each asset view of the inflated layout to the ad by id, then fills in the headline,
     * call-to-action and icon. Video content goes to the media view; otherwise the first image is
     * shown. Price, store and rating are set INVISIBLE rather than GONE when missing, so the
     * layout keeps their space. Any exception, such as an ad with no images, reaches the catch in
     * ADMOB_Native.
     */
    public static void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                                NativeAppInstallAdView adView) throws Exception {

        VideoController vc = nativeAppInstallAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        // The star-rating asset is the whole llRate container, while the number itself is written
        // into appinstall_rating inside it.
        adView.setStarRatingView(adView.findViewById(R.id.llRate));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        // Show the media view for video content, otherwise the first image.
        MediaView mediaView = adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = adView.findViewById(R.id.appinstall_image);

        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            // get(0) assumes at least one image; an empty list throws here, and ADMOB_Native's
            // catch swallows the exception.
            NativeAd.Image image = nativeAppInstallAd.getImages().get(0);
            mainImageView.setImageDrawable(image.getDrawable());
        }

        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        // A rating such as 4.5 is shown as "4.50"; Locale.ENGLISH keeps the decimal point as a dot
        // in every device locale.
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.findViewById(R.id.appinstall_rating)).setText(String.format(Locale.ENGLISH, "%.2f", nativeAppInstallAd.getStarRating().floatValue()));
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Called last, after every asset view has been set and filled, to tie the ad to this view.
        adView.setNativeAd(nativeAppInstallAd);
    }
}
