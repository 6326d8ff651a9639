/*
 * Shows a tabbed screen whose ViewPager pages come from an inner FragmentPagerAdapter and whose
 * TabLayout builds its tabs from that adapter. onCreate inflates the layout, initView looks up the
 * views, and initializeTabLayoutAndViewPager then builds the adapter, opens the tab chosen by the
 * launching intent and links the tabs to the pager. The tab bar is held in a public static field,
 * so it points at the view from the latest initView call.
 */
package mahi.photo.gallerystudio.SimilarFile.Activity;

import android.os.Bundle;
import android.os.StrictMode;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import mahi.photo.gallerystudio.R;

public class DisplayDuplicateMediaActivity extends AppCompatActivity {

    private DrawerLayout mDrawerLayout;
    private NavigationView mNavigationView;

    public static TabLayout tabLayout;
    private ViewPager viewPager;

    public static TextView photosCleanedTotal;

    private void initView() {

        mDrawerLayout = findViewById(R.id.drawerLayout);

        tabLayout = findViewById(R.id._tabs);
        viewPager = findViewById(R.id.view_pager);
    }

    public void initializeTabLayoutAndViewPager() {

        // The adapter is set before setupWithViewPager so the tabs are built from the adapter's
        // page titles.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        PageChangeListener(DisplayDuplicateMediaActivity activity) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_duplicate_media);
        getApplicationContext();

        initView();
        initializeTabLayoutAndViewPager();

        // No detections are enabled on this builder, so this installs a VM policy that checks
        // nothing and replaces any VM policy set earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    public void setupViewPager(ViewPager viewPager) {

        ViewPagerAdapter adapter = new ViewPagerAdapter(this, getSupportFragmentManager());

        // getCount is read once here, so the limit equals the number of pages the adapter holds at
        // this moment, and pages added later do not raise it.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);

        // Open the tab named by the "tS" extra
        if (getIntent().getStringExtra("tS").equalsIgnoreCase("images")) {
            // The launching intent must carry the tS extra, because its value is dereferenced
            // directly. Ignoring case, images, videos, audios, documents and others select pages 0
            // to 4; for example, Videos opens page 1. Any other value keeps the pager's current
            // page.
            viewPager.setCurrentItem(0);
        } else if (getIntent().getStringExtra("tS").equalsIgnoreCase("videos")) {
            viewPager.setCurrentItem(1);
        } else if (getIntent().getStringExtra("tS").equalsIgnoreCase("audios")) {
            viewPager.setCurrentItem(2);
        } else if (getIntent().getStringExtra("tS").equalsIgnoreCase("documents")) {
            viewPager.setCurrentItem(3);
        } else if (getIntent().getStringExtra("tS").equalsIgnoreCase("others")) {
            viewPager.setCurrentItem(4);
        }
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }

    public class ViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * The fragment, title and tag lists are parallel: addFragment appends to all three, so
         * index i in each describes the same page, and getItem and getPageTitle throw
         * IndexOutOfBoundsException for a position outside them.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();

        private final List<String> mFragmentTitleList = new ArrayList<>();
        private final List<String> mFragmentTag = new ArrayList<>();

        public ViewPagerAdapter(DisplayDuplicateMediaActivity displayDuplicateMediaActivity, FragmentManager fm) {

            super(fm);
        }

        public void addFragment(Fragment fragment, String title, String tag) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
            mFragmentTag.add(tag);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

    }
}
