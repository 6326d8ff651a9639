/*
 * Entry screen for duplicate search. Five image buttons each launch a scanning activity for one
 * file category. A toolbar back action closes the screen, and an adaptive banner ad loads into a
 * frame. On API 23 and up, once storage permission is held, it shows free and total space of the
 * primary external storage in GB, both as a progress bar and as two text labels. A set of static
 * helpers finds the first removable volume under /storage and formats its total size as a
 * comma-grouped KB or MB string.
 */
package mahi.photo.gallerystudio.SimilarFile.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.DecimalFormat;

import mahi.photo.gallerystudio.CommomData.AdsConfig;
import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.VideoMaker.Common.CustomTextview;

public class SimilarHomeActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView iv_audio;
    ImageView iv_pic;
    ImageView iv_video;
    ImageView iv_doc;
    ImageView iv_allfile;

    ProgressBar cmll_progrssbar;
    CustomTextview tv_free_space;
    CustomTextview tv_totla_space;

    Context mContext;

    AdView adView;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar_home);

        toolbar = findViewById(R.id.find_toolbar);
        // Toolbar navigation simply closes this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        FrameLayout frameLayout = findViewById(R.id.ads_liner);
        // The AdView is created in code with the banner unit id from resources, loaded via
        // AdsConfig, then added to the ads frame.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdsConfig.LoadAdaptiveBanner(this,adView);
        frameLayout.addView(adView);

        cmll_progrssbar = findViewById(R.id.cmll_progrssbar);
        tv_free_space = findViewById(R.id.tv_free_space);
        tv_totla_space = findViewById(R.id.tv_totla_space);
        iv_pic = findViewById(R.id.iv_pic);
        iv_video = findViewById(R.id.iv_video);
        iv_audio = findViewById(R.id.iv_audio);
        iv_doc = findViewById(R.id.iv_doc);
        iv_allfile = findViewById(R.id.iv_allfile);

        iv_pic.setOnClickListener(this);
        iv_video.setOnClickListener(this);
        iv_audio.setOnClickListener(this);
        iv_doc.setOnClickListener(this);
        iv_allfile.setOnClickListener(this);

        // Below API 23 this whole block is skipped, so getInternalmemorySize is not called from
        // onCreate there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request is made only when both read and write are denied; if either one is
            // granted, sizes are read straight away.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 101 is the one matched in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            } else {
                getInternalmemorySize();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Maps each button id to its scanning screen; the all-files button opens
        // ScaninngOtherActivity. Unknown ids do nothing.
        switch (v.getId()) {
            case R.id.iv_pic:
                startActivity(new Intent(SimilarHomeActivity.this, ScaninngImageActivity.class));
                break;

            case R.id.iv_video:
                startActivity(new Intent(SimilarHomeActivity.this, ScanningVideoActivity.class));
                break;

            case R.id.iv_audio:
                startActivity(new Intent(SimilarHomeActivity.this, ScaninngAudioActivity.class));
                break;

            case R.id.iv_doc:
                startActivity(new Intent(SimilarHomeActivity.this, ScaninngDocumentActivity.class));
                break;

            case R.id.iv_allfile:
                startActivity(new Intent(SimilarHomeActivity.this, ScaninngOtherActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a new animation object is built each time the screen returns.
        animateAdsImg();
    }

    private void animateAdsImg() {
        // Scales from full size to 60% around the view centre, with each cycle lasting 2500 ms and
        // set to repeat without end.
        ScaleAnimation fade_in = new ScaleAnimation(1f, 0.60f, 1f, 0.60f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        fade_in.setRepeatCount(Animation.INFINITE);
        fade_in.setInterpolator(new LinearInterpolator());
        fade_in.setRepeatMode(-1);
        fade_in.setDuration(2500L);
    }

    /**
     * Bytes are available blocks times block size, divided by 2^30 for GB. For example, 2,621,440
     * free blocks of 4096 bytes give 10 GB. The bar's max is the truncated total and its progress
     * the truncated used space, so total 57.8 and free 20.3 give max 57 and progress 37.
     */
    public void getInternalmemorySize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());

        double sdAvailSize = ((double) stat.getAvailableBlocksLong()) * ((double) stat.getBlockSizeLong());
        // 1024*1024*1024 is 1,073,741,824, which still fits in an int, so this int product does
        // not overflow before the cast.
        double freeGb = sdAvailSize / ((double) (1024 * 1024 * 1024));
        double totalGb = ((double) stat.getBlockCountLong()) * ((double) stat.getBlockSizeLong());
        totalGb = totalGb / ((double) (1024 * 1024 * 1024));

        Log.e("Memory", "Available GB  Internal: " + freeGb + "---" + totalGb);
        cmll_progrssbar.setMax((int) totalGb);
        cmll_progrssbar.setProgress((int) (totalGb - freeGb));
        // The "###.##" pattern prints at most two decimals and drops trailing zeros, so 20.30
        // shows as "20.3".
        tv_free_space.setText("" + new DecimalFormat("###.##").format(freeGb));
        tv_totla_space.setText("" + new DecimalFormat("###.##").format(totalGb));
    }

    /**
     * Walks the entries of /storage and keeps the first that isExternalStorageRemovable accepts.
     * An exception on one entry is logged and the loop moves on. It returns "" when no removable
     * volume is found or the path no longer exists.
     */
    static String getExternalSdCardSize() {
        String path = "";
        File file = new File("/storage");
        if (file.exists()) {
            for (File f : file.listFiles()) {
                if (f.exists()) {
                    try {
                        if (Environment.isExternalStorageRemovable(f)) {
                            path = f.getAbsolutePath();
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("TAG", e.toString());
                    }
                }
            }
        }

        if (path.isEmpty()) {
            return "";
        } else {
            File external = new File(path);
            if (external.exists()) {
                return totalSize(external);
            } else {
                return "";
            }
        }
    }

    /**
     * Only the total byte count is returned formatted; the GB figures for total and available
     * space are just logged.
     */
    private static String totalSize(File root) {
        long total;
        long availableBlocks;
        long availableBlockSize;
        long blockSize;
        long blockCount;
        StatFs stat = new StatFs(root.getPath());
        // From API 18 the long getters are used; older levels use the int getters widened to long.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            blockCount = stat.getBlockCountLong();
            availableBlocks = stat.getAvailableBlocksLong();
            availableBlockSize = stat.getBlockSizeLong();
        } else {
            blockSize = (long) stat.getBlockSize();
            blockCount = (long) stat.getBlockCount();
            availableBlocks = (long) stat.getAvailableBlocks();
            availableBlockSize = (long) stat.getBlockSize();
        }
        total = blockSize * blockCount;
        double totalSize = (double) total;
        // 1.073741824E9 is 2^30, converting bytes to GB.
        double totalGb = totalSize / 1.073741824E9d;
        double availableSize = ((double) (availableBlocks * availableBlockSize)) / 1.073741824E9d;
        Log.e("Memory", "Memory--external--" + totalGb + "---" + availableSize);
        return formatSize(total);
    }

    /**
     * Divides by 1024 at most twice, so the largest unit is MB, and values under 1024 get no
     * suffix. For example, 64,000,000,000 bytes becomes 62,500,000 KB, then 61,035 MB after
     * integer division, printed as "61,035MB".
     */
    private static String formatSize(long totalSize) {
        long kb = 1024;
        String suffix = null;
        if (totalSize >= kb) {
            suffix = "KB";
            totalSize /= kb;
            if (totalSize >= kb) {
                suffix = "MB";
                totalSize /= kb;
            }
        }
        StringBuilder resultBuffer = new StringBuilder(Long.toString(totalSize));
        // Inserts a comma every three digits counting from the right; offsets of zero or less stop
        // the loop, so "999" stays ungrouped.
        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }
        if (suffix != null) {
            resultBuffer.append(suffix);
        }
        return resultBuffer.toString();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101) {
            // an empty result means the request was cancelled
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getInternalmemorySize();
            } else {
                // Permission denied, so the storage figures stay unset.
                Toast.makeText(this, "Please Enable Permission", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
