/*
 * Shows DataPackage entries one per page in a ViewPager, with next, previous, copy and share
 * buttons, opening at the position stored in mitu_preff. Entries come from
 * MainActivity.dataPackages or, when that list is empty, from data_table through fillUpList.
 * onCreate starts the StartApp SDK, then loads a Google interstitial and a native express ad, with
 * a StartApp native ad as the fallback. A page-change counter in mitu_preff triggers
 * Load_Mitu_Intrestial, which picks Google or StartApp ads using counters kept in mituads.
 * currentPage is shared by the page listener and the buttons.
 */
package com.ralberex.developers.harsamasyakasamadhan;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FullInfoOfPosition extends ActionBarActivity implements
	View.OnClickListener {
    ViewPager pager;
    Button btnNext;
    Button btnPrevious;
    Button btnCopy;
    Button btnShare;
    int ad =0;
    int admax =12;
    Context mContext = this;
    /**
     * When mituads' rewardg counter equals this value, Load_Mitu_Intrestial resets that counter to
     * 0 after showing the Google interstitial.
     */
    int MITU_COUT_REWARD_ADS_GOOGLE = 6;
    /**
     * When mituads' reward counter equals this value and no Google ad is loaded, a StartApp
     * rewarded video is requested instead of an interstitial.
     */
    int MITU_COUT_REWARD_ADS_STARTAPP = 6;
    int MITU_COUNT_SPLASH_OPENED = 3;

    /**
     * Created at field initialisation and shared by Load_Mitu_Intrestial and onBackPressed for
     * StartApp interstitials.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * Holds the first StartApp native ad received; freeAppClick reports a click only once this is
     * set.
     */
    private NativeAdDetails nativeAd = null;
    private ImageView imgFreeApp = null;
    private TextView txtFreeApp = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before loadInterstitialAd() and ntv_ads() load any ads below.
        StartAppSDK.init(this, getResources().getString(R.string.startapp), true);
        setContentView(R.layout.activity_full_info_position);

        StartAppAd.disableSplash();
        // Must run here because Load_Mitu_Intrestial and onBackPressed call
        // interstitialAds.isLoaded() without a null check.
        loadInterstitialAd();
        ntv_ads();


        ActionBar ab = getSupportActionBar();
        ab.hide();

        // pos sets the starting page and, below, the initial button visibility, before any page
        // listener exists.
        int pos = mitu_preff.getpositions(mContext);


        // Reads from the database when MainActivity has no list or an empty one. If the table also
        // has no rows, storedPackages keeps whatever value it held before, and the pager gets an
        // empty list when it never held any.
        if (MainActivity.dataPackages == null || MainActivity.dataPackages.size() <= 0) {
            fillUpList();
            DataPackages = storedPackages != null ? storedPackages : new ArrayList<DataPackage>();
        } else
            DataPackages = MainActivity.dataPackages;


        pager = (ViewPager)findViewById(R.id.view_pager);
        FragmentManager fm = getSupportFragmentManager();

        // The adapter gets the same list object that the buttons, copy and share index into, so
        // pager indexes match list indexes.
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(
                fm, DataPackages);
        pager.setAdapter(pagerAdapter);

        // The true argument asks ViewPager to draw pages in reverse order. The empty onTransform
        // adds no animation of its own.
        pager.setPageTransformer(true,new PagerTransformer() {

            @Override
            protected void onTransform(View view, float position) {
            }
        });

        // Open the pager at the stored position
        pager.setCurrentItem(pos);
        btnPrevious = (Button) findViewById(R.id.btnPrevious);
        btnCopy = (Button) findViewById(R.id.btnCopy);
        btnShare = (Button) findViewById(R.id.btnShare);
        btnNext = (Button) findViewById(R.id.btnNext);
        btnPrevious.setOnClickListener(this);
        btnCopy.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        // The next and previous buttons step from currentPage, not from pager.getCurrentItem(), so
        // currentPage is set here and again in onPageSelected.
        currentPage=pos;
        // Example: with 10 entries and pos 9, next is hidden. With an empty list, size() - 1 is
        // -1, so any pos hides it.
        if(pos>=DataPackages.size() - 1)
            btnNext.setVisibility(View.INVISIBLE);

        if(pos<=0)
            btnPrevious.setVisibility(View.INVISIBLE);


        // setCurrentItem calls from the buttons also fire onPageSelected, so button taps advance
        // the ad counter as swipes do.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every seventh page change shows an ad
                if (mitu_preff.getcount(mContext) == 6){
                    Load_Mitu_Intrestial();
                    mitu_preff.setcount(mContext, 0);

                }else{
                    // Example: starting from 0, changes one to six raise the counter to 6. The
                    // seventh change finds 6, calls the ad method and resets the counter to 0.
                    mitu_preff.setcount(mContext, mitu_preff.getcount(mContext)+1);
                }
                currentPage=position;
                if (currentPage >= DataPackages.size() - 1) {

                    btnNext.setVisibility(View.INVISIBLE);

                } else {
                    btnNext.setVisibility(View.VISIBLE);
                }

                if (currentPage <= 0) {
                    pager.setCurrentItem(0);
                    btnPrevious.setVisibility(View.INVISIBLE);
                } else{
                    btnPrevious.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }



        });

    }

    // Holds the index of the page currently shown
    int currentPage;

	/**
	 * Opens the current page's asset as imagepath plus ".PNG", falling back to ".jpg" if that
	 * throws. The decoded image goes through Common.saveImage and is shared with the heading and
	 * description as text. The page is taken from pager.getCurrentItem(), not from currentPage.
	 */
	public void sharePositionImage(){

		AssetManager assetManager = getAssets();
	    InputStream imageStream = null;
	    try {
	    	

	    		try {
	    			
	    			 imageStream= assetManager.open(DataPackages.get(pager.getCurrentItem()).getImagepath().toString().trim()+".PNG");
				} catch (Exception e) {
					 // An IOException from this fallback open is not caught here; it reaches the
					 // outer handler, which shares text only.
					 imageStream= assetManager.open(DataPackages.get(pager.getCurrentItem()).getImagepath().toString().trim()+".jpg");}
		
	        Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
	        imageStream.close();
	        
        	String headingTxt = "";
        	String description = "";
        	headingTxt=DataPackages.get(pager.getCurrentItem()).getHeading().toString().trim();
			description = DataPackages.get(pager.getCurrentItem()).getDescription().toString()
							.trim();
	        
				
	              File imageFile = Common.saveImage("bridge.png", bitmap,
	               FullInfoOfPosition.this);
	                               
	               Uri uri = Uri.fromFile(imageFile);
	                Intent intent = new Intent();
	                intent.setAction(Intent.ACTION_SEND);
	                intent.setType("image/*");
	               intent.putExtra(Intent.EXTRA_SUBJECT, "");
	               // The text is the heading, a blank line, the description, two blank lines, then
	               // an invitation line and a store link ending in getPackageName().
	               intent.putExtra(Intent.EXTRA_TEXT, headingTxt
							+ "\n\n" + description
							+ "\n\n\n" + "Find App From Here "+"\n"+
							" https://play.google.com/store/apps/details?id="
							+ getPackageName());
	     
	              intent.putExtra(Intent.EXTRA_STREAM, uri);
	                startActivity(Intent.createChooser(intent,"Share Via"));
		    	
	    } catch (IOException e) {
	        e.printStackTrace();
	        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
			sharingIntent.putExtra(Intent.EXTRA_TEXT,
					DataPackages.get(pager.getCurrentItem()).getHeading()
							.toString().trim()
							+ "\n\n"
							+ DataPackages.get(pager.getCurrentItem())
									.getDescription().toString().trim()
							+ "\n\n\n"

							+ "Find App From Here "+"\n"+
							" https://play.google.com/store/apps/details?id=" + getPackageName());
			startActivity(Intent.createChooser(sharingIntent, "Share Via"));
	    }


	
}

    /**
     * Buttons are matched by reference against the fields set in onCreate. Each tap plays the
     * forbutton animation before acting.
     */
    @Override
    public void onClick(View v) {
        if (v==btnNext) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.forbutton);
            btnNext.startAnimation(anim);
            // Stepping forward always makes previous visible again.
            btnPrevious.setVisibility(View.VISIBLE);
            // At or past the last index, the pager is pinned to the last page rather than moved.
            // Example: with 5 entries and currentPage 4, it stays on item 4 and next is hidden.
            if(currentPage>=DataPackages.size() - 1){
                pager.setCurrentItem(DataPackages.size() - 1);
                btnNext.setVisibility(View.INVISIBLE);
            }else{
                // currentPage is advanced before setCurrentItem; onPageSelected then sets it to
                // the same value.
                currentPage = currentPage + 1;
                pager.setCurrentItem(currentPage);
                if (currentPage >= DataPackages.size() - 1) {
                    btnNext.setVisibility(View.INVISIBLE);
                }
            }
        }
        if (v==btnPrevious) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.forbutton);
            btnPrevious.startAnimation(anim);
            btnNext.setVisibility(View.VISIBLE);
            // Mirror of the next branch: at index 0 the pager stays on page 0 and previous is
            // hidden.
            if(currentPage<=0){
                pager.setCurrentItem(0);
                btnPrevious.setVisibility(View.INVISIBLE);
            }else{
                currentPage = currentPage - 1;
                pager.setCurrentItem(currentPage);
                if (currentPage <= 0) {
                    btnPrevious.setVisibility(View.INVISIBLE);
                }
            }
        }
        if (v==btnCopy){
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.forbutton);
            btnCopy.startAnimation(anim);
            copyToClipBoard();
        }
        if (v==btnShare){
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.forbutton);
            btnShare.startAnimation(anim);
            sharePositionImage();
        }

    }

    /**
     * Copies the heading and description of the page the pager shows, separated by a blank line,
     * to the clipboard. It uses the deprecated android.content ClipboardManager setText, then
     * confirms with a toast.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private void copyToClipBoard() {
        ClipboardManager ClipMan = (ClipboardManager)
                getSystemService(CLIPBOARD_SERVICE);
        ClipMan.setText(DataPackages.get(pager.getCurrentItem())
                .getHeading().toString().trim()
                + "\n\n"
                + DataPackages.get(pager.getCurrentItem()).getDescription()
                .toString().trim());

        Toast.makeText(this, R.string._data_copied_sucessfully,
                Toast.LENGTH_SHORT).show();

    }


    /**
     * Shows the loaded Google interstitial, or else requests a StartApp ad that is shown when it
     * arrives. Either way super.onBackPressed() runs right away, without waiting for the
     * asynchronous StartApp load.
     */
    @Override
    public void onBackPressed() {

        if (interstitialAds.isLoaded()) {
            interstitialAds.show();

        } else {
            startAppAd.loadAd(new AdEventListener() {
                @Override
                public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad arg0) {
                    startAppAd.showAd();
                }

                @Override
                public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad arg0) {
                }
            });
        }

        super.onBackPressed();
    }


    // List which holds the data shown in the pager
    ArrayList<DataPackage> DataPackages;
    // List filled from the database when no data was passed on
    public static ArrayList<DataPackage> storedPackages = null;
    /**
     * Reads every data_table row in cursor order into a new list. storedPackages is replaced only
     * when at least one row exists. Exceptions are printed and swallowed, and the database is closed
     * after the try either way.
     */
    public void fillUpList() {
        DataBase d = new DataBase(this);
        d.open();
        try {
            Cursor c = d.fetchAllAlerts("data_table", 0);
            if (c != null && c.getCount() > 0) {
                storedPackages = new ArrayList<DataPackage>();
                // moveToFirst followed by isAfterLast visits each row once. Columns are read by
                // position, so the query's column order must match DatabaseField.
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    DataPackage dp = new DataPackage();
                    dp.setSr_no(c.getInt(DatabaseField.SR_NO));
                    dp.setId(c.getString(DatabaseField.ID));
                    dp.setDescription(c.getString(DatabaseField.DESCRIPTION));
                    dp.setHeading(c.getString(DatabaseField.HEADING));
                    dp.setImagepath(c.getString(DatabaseField.IMAGEPATH));

                    storedPackages.add(dp);

                    c.moveToNext();
                }
            }
            if (c != null)
                c.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        d.close();

    }
    /**
     * Replaced on every loadInterstitialAd call. A Google interstitial shows only once, so each
     * show below is followed by a reload.
     */
    InterstitialAd interstitialAds;
    /**
     * Both Google branches show the loaded interstitial and call loadInterstitialAd() to replace
     * interstitialAds with a fresh one. They differ only in counters. At
     * MITU_COUT_REWARD_ADS_GOOGLE (6), rewardg returns to 0. Below it, rewardg rises by one and
     * mitusplash is reset.
     */
    private void Load_Mitu_Intrestial() {

        if (interstitialAds.isLoaded()) {
            if (mituads.getrewardg(mContext)==MITU_COUT_REWARD_ADS_GOOGLE){
                interstitialAds.show();
                loadInterstitialAd();
                mituads.setrewardg(mContext, 0);


            }else{

                interstitialAds.show();
                mituads.setmitusplash(mContext, 0);
                mituads.setrewardg(mContext, mituads.getrewardg(mContext) +  1);
                loadInterstitialAd();

            }
        }else{

            // Example: with no Google ad loaded and reward at 5, a StartApp interstitial is
            // requested and reward becomes 6 once it arrives. The next trigger then requests the
            // rewarded video, which sets reward back to 0 on receipt.
            if(mituads.getreward(mContext)==MITU_COUT_REWARD_ADS_STARTAPP){

                rewardadscustom_mitu_startapp();

            }else{

                startAppAd.loadAd(new AdEventListener() {
                    @Override
                    public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad arg0) {
                        startAppAd.showAd();
                        mituads.setreward(mContext, mituads.getreward(mContext) + 1);
                        mituads.setmitusplash(mContext, mituads.getmitusplash(mContext) + 1);
                    }

                    @Override
                    public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad arg0) {
                    }
                });

            }

        }

    }



    /**
     * Builds a new InterstitialAd with the inter ad unit id and starts loading it. The listener,
     * attached after loadAd, has empty callbacks, so load results are seen only through
     * isLoaded(). Exceptions are swallowed.
     */
    private void loadInterstitialAd(){
        try{
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAds = new InterstitialAd(this);
        interstitialAds.setAdUnitId(getResources().getString(R.string.inter));
        interstitialAds.loadAd(adRequest);
        interstitialAds.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });}catch (Exception e){}}
    /**
     * Assigned only in rewardadscustom_mitu_google. loadRewardedVideoAd and showRewardedVideo
     * dereference it, so that method must run before them.
     */
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Must run after setContentView because it looks up its views. A loaded Google native express
     * ad shows adView and mm1, hides mm2 and sets mitusplash to 0. A failed load hides adView and
     * mm1, shows mm2, requests one StartApp native ad through nativeAdListener and raises
     * mitusplash by one.
     */
    private void ntv_ads() {
        final NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
        final   RelativeLayout mm1 = (RelativeLayout) findViewById(R.id.mm1);

        final RelativeLayout mm2 = (RelativeLayout) findViewById(R.id.mm2);
        imgFreeApp = (ImageView) findViewById(R.id.imgFreeApp);
        txtFreeApp = (TextView) findViewById(R.id.txtFreeApp);
        // txtFreeApp and imgFreeApp are null-checked here and in nativeAdListener before use.
        if (txtFreeApp != null)
            txtFreeApp.setText("Loading Native Ad...");

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.setVisibility(View.GONE);
                mm1.setVisibility(View.GONE);
                mm2.setVisibility(View.VISIBLE);
                startAppNativeAd.loadAd(new NativeAdPreferences()
                        .setAdsNumber(1)
                        .setAutoBitmapDownload(true)
                        .setPrimaryImageSize(6), nativeAdListener);
                mituads.setmitusplash(mContext, mituads.getmitusplash(mContext) + 1);
            }
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();}
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                mm1.setVisibility(View.VISIBLE);
                mm2.setVisibility(View.GONE);
                mituads.setmitusplash(mContext, 0);
            }

        });}

    /**
     * Takes the first StartApp native ad in the list, records an impression, and binds its bitmap
     * and title to imgFreeApp and txtFreeApp. If the list is empty, nativeAd keeps its earlier
     * value and that ad is bound again.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
            ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds();
            if(nativeAdsList.size() > 0){
                nativeAd = nativeAdsList.get(0);
            }
            if(nativeAd != null){
                nativeAd.sendImpression(FullInfoOfPosition.this);
                if (imgFreeApp != null && txtFreeApp != null){
                    imgFreeApp.setEnabled(true);
                    txtFreeApp.setEnabled(true);
                    // bind the data to the native ad UI
                    imgFreeApp.setImageBitmap(nativeAd.getImageBitmap());
                    txtFreeApp.setText(nativeAd.getTitle());
                }
            }
        }
        @Override
        public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
            if(txtFreeApp != null){
                txtFreeApp.setText("Error while loading Native Ad");
            }
        }
    };
    /**
     * Its public void (View) signature fits an android:onClick layout binding. It does nothing
     * until a native ad has been received.
     */
    public void freeAppClick(View view){
        if(nativeAd != null){
            nativeAd.sendClick(this);
        }
    }

    /**
     * Uses a fresh StartAppAd to request a rewarded video, shows it on receipt and resets mituads'
     * reward counter to 0. A failed request leaves the counter at 6, so the next trigger tries the
     * video again.
     */
    private void rewardadscustom_mitu_startapp() {
        final StartAppAd rewardedVideo = new StartAppAd(this);
        rewardedVideo.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
            }
        }); rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO
                ,new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad arg0) {
                rewardedVideo.showAd();
                mituads.setreward(mContext, 0);

            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad arg0) {

            }
        });
    }
    /**
     * Requests an ad with the reward_google unit id only when none is already loaded.
     */
    private void loadRewardedVideoAd() {
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd(getResources().getString(R.string.reward_google),
                    new AdRequest.Builder().build());
        }
    }

    private void showRewardedVideo() {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }
    /**
     * Gets the shared rewarded video instance and shows the ad as soon as it loads. It logs the
     * reward type and amount, requests again after every load failure, and finishes by starting
     * the first load.
     */
    private void rewardadscustom_mitu_google() {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                showRewardedVideo();
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(RewardItem reward) {
                Log.e("AMOUT", reward.getType() + "-amount: " + reward.getAmount());

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                loadRewardedVideoAd();
            }
        });
        loadRewardedVideoAd();
    }

}
