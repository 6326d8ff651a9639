/*
 * Builds a home screen with a three-page tab strip (Moment, Photos, Videos) and shortcut icons
 * that open other activities. onCreateView caches the activity, starts loading an interstitial ad
 * into a static field and wires the shortcut clicks. LoadTiles then fills the tile list, attaches
 * the pager adapter and gives each tab a custom view; only after that are the tab listener added
 * and tab 1 selected. The adapter turns each tile position into its page fragment. The selected
 * tab index is kept in a public static field, and each selection also sends an UPDATE_FAB
 * broadcast.
 */
package mahi.photo.gallerystudio.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mahi.photo.gallerystudio.Activity.FavouritesActivity;
import mahi.photo.gallerystudio.Activity.LocationWiseActivity;
import mahi.photo.gallerystudio.Activity.LockDataActivity;
import mahi.photo.gallerystudio.Activity.SetLockLockActivity;
import mahi.photo.gallerystudio.CommomData.GlobalFun;
import mahi.photo.gallerystudio.CommomData.SharedPref;
import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.SimilarFile.Activity.SimilarHomeActivity;
import mahi.photo.gallerystudio.WAStatusSaver.WAStatusSaverActivity;

/**
 * Hosts the tab strip, the pager and the shortcut buttons; everything is built again on each
 * onCreateView call.
 */
public class TabHomeFrag extends Fragment {
    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView file_similer;
    CustomerPagerAdapter pagerAdapter;
    /**
     * Public static, so it outlives this fragment instance and other classes can read it;
     * onTabSelected writes it.
     */
    public static int currentTabPosition=0;
    /**
     * Tiles that back the adapter; LoadTiles clears and refills this list, and its order decides
     * which page fragment each position gets.
     */
    ArrayList<GeneralModel> data=new ArrayList<>();
    Activity activity;
    /**
     * Static, so other classes reach the same ad object; onCreateView replaces it with a new ad
     * each time it runs.
     */
    public static InterstitialAd googleInterstitialAd;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_home, container, false);

        // Cached because the click and tab listeners below use it after onCreateView has returned.
        activity = getActivity();
        // Has to come after the activity assignment, because the ad is built from activity.
        loadAdmobInterstitialAds();

        tabLayout = view. findViewById(R.id.tabLayout);
        viewPager = view. findViewById(R.id.viewPager);

        view.findViewById(R.id.file_similer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalFun.animationPopUp(activity,v);
                startActivity(new Intent(activity, SimilarHomeActivity.class));
            }
        });


        view.findViewById(R.id.iv_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalFun.animationPopUp(activity,v);
                startActivity(new Intent(activity, WAStatusSaverActivity.class));
            }
        });

        view.findViewById(R.id.iv_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalFun.animationPopUp(activity,v);
                startActivity(new Intent(activity, LocationWiseActivity.class));
            }
        });
        view.findViewById(R.id.iv_vault).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalFun.animationPopUp(activity,v);

                // "0" means no lock has been set up yet
                if(SharedPref.getSharedPrefData(activity,"OneTimenew").equals("0")){
                    // The stored preference picks between the lock setup screen and the locked
                    // content screen.
                    startActivity(new Intent(activity, SetLockLockActivity.class));
                }else {
                    // Any stored value other than the one tested above counts as an existing lock,
                    // so the locked content opens directly.
                    startActivity(new Intent(activity, LockDataActivity.class));
                }
            }
        });
        view.findViewById(R.id.iv_favourite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalFun.animationPopUp(activity,v);
                startActivity(new Intent(activity, FavouritesActivity.class));
            }
        });
        // Must run before the tab listener is added and before selectTabIndex, because the tabs
        // and their custom views only exist after setupWithViewPager inside LoadTiles.
        LoadTiles();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTabPosition=tab.getPosition();

                // The broadcast carries no extras, so receivers can only learn the new page from
                // currentTabPosition, which is set just before it is sent.
                activity.sendBroadcast(new Intent("UPDATE_FAB"));

                // getCustomView is only non-null because setupTabIcons gave every tab a custom
                // layout; the icon stays hidden in both states, so the title colour alone marks
                // the selection.
                ImageView tabIcon = tab.getCustomView().findViewById(R.id.tab_icon);
                tabIcon.setVisibility(View.GONE);
                TextView tabTitle = tab.getCustomView().findViewById(R.id.tv_tab1);
                tabTitle.setTextColor(getResources().getColor(R.color.colorPrimary));

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ImageView tabIcon = tab.getCustomView().findViewById(R.id.tab_icon);
                tabIcon.setVisibility(View.GONE);
                TextView tabTitle = tab.getCustomView().findViewById(R.id.tv_tab1);
                tabTitle.setTextColor(getResources().getColor(R.color.unselected_text));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Opens on Photos (index 1) rather than on Moment at index 0.
        selectTabIndex(1);

        return view;
    }

    /**
     * Moves the tab indicator and the pager together so they stay in step; index must lie in 0 to
     * data.size() - 1.
     */
    private void selectTabIndex(int index)
    {
        // An offset of 0 puts the indicator exactly on the tab, and true also updates the selected
        // tab.
        tabLayout.setScrollPosition(index, 0, true);
        viewPager.setCurrentItem(index);
    }
    /**
     * Rebuilds the three tiles in page order, then the whole pager; ids are 1-based strings while
     * positions start at 0, e.g. Photos has id "2" at position 1.
     */
    private void LoadTiles() {
        data.clear();
        GeneralModel moment=new GeneralModel();
        moment.setId("1");moment.setName("Moment");
        moment.setIcon(R.drawable.icon_back);
        data.add(moment);

        GeneralModel photos=new GeneralModel();
        photos.setId("2");photos.setName("Photos");
        photos.setIcon(R.drawable.icon_back);
        data.add(photos);

        GeneralModel videos=new GeneralModel();
        videos.setId("3");videos.setName("Videos");
        videos.setIcon(R.drawable.icon_back);
        data.add(videos);



        // Each call makes a new adapter over the same data list, so adapter and fragment share one
        // list.
        pagerAdapter = new CustomerPagerAdapter(getFragmentManager(), data, getContext());
        viewPager.setAdapter(pagerAdapter);
        // With only three pages, a limit of 3 keeps every page alive once it has been created.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter.notifyDataSetChanged();
        // setupWithViewPager recreates the tabs from getPageTitle, so the custom views must be set
        // after it, as setupTabIcons does.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Gives each tab the tab_custom_layout view showing the tile name in the unselected colour; it
     * relies on one tab per tile, which setupWithViewPager provides.
     */
    private void setupTabIcons() {
        for (int i = 0; i < data.size(); i++) {

            tabLayout.getTabAt(i).setCustomView(R.layout.tab_custom_layout);
            // The tag holds the tile's drawable resource id, while the icon view itself stays
            // hidden.
            tabLayout.getTabAt(i).setTag(data.get(i).getIcon());
            TextView tabTitle = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab1);
            tabTitle.setText(data.get(i).getName());
            tabTitle.setTextColor(getResources().getColor(R.color.unselected_text));

            ImageView tabIcon = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_icon);
            if (i == 0) {
                tabIcon.setVisibility(View.GONE);
            } else {
                tabIcon.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Holds the data for one tab: a string id, a display name and a drawable resource id.
     */
    public class GeneralModel implements Serializable {
        String id, name;
        int icon;
        public int getIcon() {
            return icon;
        }
        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Maps each tile position to a page fragment and builds a new fragment whenever the pager asks
     * for one.
     */
    public class CustomerPagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<GeneralModel> categoryModels = new ArrayList<>();
        List<Fragment> mFragmentList = new ArrayList<>();
        Context context;
        String type;
        Fragment fragment;
        public CustomerPagerAdapter(FragmentManager fm, ArrayList<GeneralModel> tiles, Context context) {
            super(fm);
            this.categoryModels = tiles;
            this.context = context;
        }
        @Override
        public int getCount() {
            return categoryModels.size();
        }

        @Override
        public Fragment getItem(final int position) {

            if(position==0){
                fragment =new MomentTimeFragment();
                final Bundle bundle = new Bundle();
                // The Moment page gets its tile's data as arguments, e.g. fid "1" and title
                // "Moment".
                bundle.putString("fid", categoryModels.get(position).getId()+"");
                bundle.putString("title", categoryModels.get(position).getName()+"");
                fragment.setArguments(bundle);
            }else if (position == 1) {
                fragment = new AlbumImageFragment();
                final Bundle bundle = new Bundle();
                // The Photos page gets a fixed type of "1" instead of its tile's data.
                bundle.putString("type","1");
                fragment.setArguments(bundle);
            } else if (position == 2) {
                fragment = new VideoFragment();
                final Bundle bundle = new Bundle();
                bundle.putString(null, "1");
                fragment.setArguments(bundle);
            }

            mFragmentList.add(fragment);

            return fragment;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Title used for the default tabs that setupWithViewPager creates; setupTabIcons later
            // covers them with custom views.
            return categoryModels.get(position).getName()+"";
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as stale, so each notifyDataSetChanged call drops the
            // fragments and rebuilds them through getItem.
            return POSITION_NONE;
        }


    }





    /**
     * Creates a new interstitial, points it at the ad unit id from resources and starts loading at
     * once; the listener only logs whether loading succeeded or failed, and nothing in this method
     * shows the ad.
     */
    public void loadAdmobInterstitialAds() {
        googleInterstitialAd = new InterstitialAd(activity);
        googleInterstitialAd.setAdUnitId(activity.getResources().
                getString(R.string.admob_interstial_id));

        AdRequest adRequest = new AdRequest.Builder().build();
        googleInterstitialAd.loadAd(adRequest);
        googleInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                Log.d("google", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("google", "onAdFailedToLoad");
            }
        });

    }



}
