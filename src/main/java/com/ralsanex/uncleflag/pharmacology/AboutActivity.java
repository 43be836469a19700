/*
 * Shows the about screen, opens an email chooser when its text view is tapped, and shows an
 * interstitial ad on every third start of the screen. A visit counter kept in the "adsetab"
 * preferences under "quant" is read in onCreate, advanced in onStart and checked in onStop.
 * SettingActivity uses the same file and key, so the two screens share one ad cycle.
 */
package com.ralsanex.uncleflag.pharmacology;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AboutActivity extends AppCompatActivity {

    private InterstitialAd interstitialAd;

    int advset;

    private SharedPreferences mSetAdv;

    TextView tv;
    private final String ADV_SETAB = "adsetab";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        tv = (TextView)findViewById(R.id.textView6);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The send intent is typed as an email message, so the chooser offers mail apps
                // with the recipient and subject already filled in.
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "pharmacology");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                intent.setType("message/rfc822");
                startActivity(Intent.createChooser(intent, "Выберите почтовый клиент"));
            }
        });

        mSetAdv = getSharedPreferences(ADV_SETAB,MODE_PRIVATE);
        // The default of 1 covers the first launch, when nothing has been stored yet.
        advset = mSetAdv.getInt("quant", 1);

        // Создание и загрузка объявления

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }


    @Override
    protected void onStart() {
        super.onStart();

        SharedPreferences.Editor editor = mSetAdv.edit();

        // The counter cycles 1, 2, 3, 1. For example, successive starts that read 1, 2 and 3 store
        // 2, 3 and 1, so only the third start ends at 1.
        if(advset<3) {
            advset++;
            editor.putInt("quant", advset).commit();
        }else if(advset>=3){
            advset = 1;
            editor.putInt("quant", advset).commit();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The ad is shown as the screen leaves view, only when this start reset the counter to 1.
        if (advset == 1) interstitialAd.show();
    }

}
