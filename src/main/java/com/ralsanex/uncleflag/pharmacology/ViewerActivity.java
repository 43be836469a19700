/*
 * Displays one lesson as a local HTML file in a WebView, with a banner ad and an interstitial ad.
 * The asset folder and zoom come from the background, image and zoom settings that SettingActivity
 * stores in "options". The lesson number comes from the "NumberOfLesson" intent extra. A separate
 * counter in the "advertising" preferences under "quantity" is advanced in onStart and checked in
 * onStop, so the interstitial shows on every third start of this screen.
 */
package com.ralsanex.uncleflag.pharmacology;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ViewerActivity extends AppCompatActivity {

    WebView viewer;
    String lessonName, folderName;

    final String OPTIONS = "options";
    final String ADVERTISING = "advertising";

    private SharedPreferences mSet2;
    /**
     * These defaults apply when a key was never saved: white background, images off and zoom off.
     */
    String Col2 = "white";
    int im2 = 0;
    int zm2 = 0;

    private InterstitialAd interstitialAd;
    private SharedPreferences mSetAdMob;
    int cAdM;

    private AdView mAdView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);

        viewer = (WebView) findViewById(R.id.webView);
        viewer.getSettings().setBuiltInZoomControls(true);

        mSet2 = getSharedPreferences(OPTIONS, MODE_PRIVATE);
        mSetAdMob = getSharedPreferences(ADVERTISING, MODE_PRIVATE);

        // The extra is zero-based and the file names are one-based. Extra 0 gives "1" and extra 4
        // gives "5"; a missing extra also gives "1".
        lessonName = String.valueOf(getIntent().getIntExtra("NumberOfLesson", 0)+1);


        mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // **************Создание и загрузка объявления для AdInterstitiell***********

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        setTitle("Фармакология. Краткий курс");


        if (mSet2.contains("bcg")) {
            Col2 = mSet2.getString("bcg", "white");
        }
        if(mSet2.contains("images")){
            im2 = mSet2.getInt("images",0);
        }
        if(mSet2.contains("zoom")){
            zm2 = mSet2.getInt("zoom",0);
        }


        // The four combinations of background and image setting map to four asset folders. For
        // example, "color" with images 1 selects "CbBi(4)/".
        if(Col2.equalsIgnoreCase("white") && im2 == 0){
            folderName = "WbSi(1)/";
        }else if(Col2.equalsIgnoreCase("white") && im2 == 1){
            folderName = "WbBi(2)/";
        }else if(Col2.equalsIgnoreCase("color") && im2 == 0){
            folderName = "CbSi(3)/";
        }else if(Col2.equalsIgnoreCase("color") && im2 == 1){
            folderName = "CbBi(4)/";
        }

        // This replaces the zoom setting applied right after the WebView was found, so the stored
        // choice decides the final state.
        if(zm2 == 1){
            viewer.getSettings().setBuiltInZoomControls(true);
        }else if(zm2 != 1){
            viewer.getSettings().setBuiltInZoomControls(false);
        }


        viewer.loadUrl("file:///android_asset/"+ folderName +lessonName+".htm");

        // ********Стартовое значение счетчика**************

        cAdM = mSetAdMob.getInt("quantity", 1);
    }


    @Override
    protected void onStart() {
        super.onStart();

        SharedPreferences.Editor editor = mSetAdMob.edit();

        // The counter cycles 1, 2, 3, 1 independently of the settings and about screens. A stored
        // 3 resets to 1 on the next start.
        if(cAdM<3) {
            cAdM++;
            editor.putInt("quantity", cAdM).commit();
        }else if(cAdM>=3){
            cAdM = 1;
            editor.putInt("quantity", cAdM).commit();
        }
    }


    protected void onStop() {
        super.onStop();

        // The interstitial is shown on leaving the screen only when this start reset the counter
        // to 1.
        if (cAdM == 1) interstitialAd.show();
    }
}
