/*
 * Lets the user pick a white or color background and turn two switches on or off. The choices are
 * kept in the "options" preferences, where ViewerActivity reads them to pick lesson files and
 * zoom. The fields Col, im and zm hold them: onStart loads them and sets the controls, the
 * listeners update them, and onStop writes all three back. It also advances the ad counter it
 * shares with AboutActivity ("adsetab", "quant") and shows an interstitial ad on every third
 * start.
 */
package com.ralsanex.uncleflag.pharmacology;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Switch;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    RadioButton rb_white;
    RadioButton rb_color;
    Switch switch1, switch2;
    int im, zm;
    String Col;

    /**
     * ViewerActivity reads the same "options" file and the "bcg", "images" and "zoom" keys as
     * literal strings, so renaming them here alone would break that link.
     */
    final String SETTINGS = "options";
    final String BACKGROUND= "bcg";
    final String IMAGES = "images";
    final String ZOOM = "zoom";
    private SharedPreferences mSet;

    private final String ADV_SETAB = "adsetab";
    int adv_setab;
    private SharedPreferences mSetAdv;

    // Создание объект типа InterstitialAd
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);




        setContentView(R.layout.activity_setting);

        rb_white = (RadioButton) findViewById(R.id.rb_white);
        rb_color = (RadioButton) findViewById(R.id.rb_color);

        setTitle("Настройки");

        switch1 = (Switch)findViewById(R.id.switch1);
        // If the layout has no such switch, no listener is attached and the matching field changes
        // only through onStart.
        if(switch1!=null){
            switch1.setOnCheckedChangeListener(this);
        }

        switch2 = (Switch)findViewById(R.id.switch2);
        if(switch2!=null){
            switch2.setOnCheckedChangeListener(this);
        }


        mSet = getSharedPreferences(SETTINGS, MODE_PRIVATE);
        rb_white.setOnClickListener(this);
        rb_color.setOnClickListener(this);



        // *************Счетчик для включения рекламы в выбранной Activity***********
        mSetAdv = getSharedPreferences(ADV_SETAB,MODE_PRIVATE);
        adv_setab = mSetAdv.getInt("quant", 1);


        // Создание и загрузка объявления

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }


    public void onClick(View v) {
        // The cast holds because this listener is registered only on the two radio buttons.
        RadioButton rb = (RadioButton) v;
        if(rb == rb_white) {
            Col = "white";
        }else if(rb == rb_color){
            Col = "color";
        }
    }


    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        int id = buttonView.getId();

        // Each switch drives one field, with 1 for on and 0 for off: switch1 sets im and switch2
        // sets zm. A change to one switch leaves the other field untouched.
        if(isChecked){
            if(id == R.id.switch1){
                im = 1;
            }
        }else if(!isChecked) {
            if (id == R.id.switch1) {
                im = 0;
            }
        }if(isChecked) {
            if (id == R.id.switch2) {
                zm = 1;
            }
        }else if(!isChecked) {
            if (id == R.id.switch2) {
                zm = 0;
            }
        }
    }


    protected void onStart() {
        super.onStart();


        // "white" is the default when nothing has been saved. A stored value other than white or
        // color checks neither button.
        Col = mSet.getString(BACKGROUND, "white");
        if (Col.equalsIgnoreCase("white")) {
            rb_white.setChecked(true);
        }else if(Col.equalsIgnoreCase("color")){
            rb_color.setChecked(true);
        }

        im = mSet.getInt(IMAGES,0);
        if(im == 1) {
            // setChecked fires onCheckedChanged, which writes the same value back into im or zm.
            switch1.setChecked(true);
        }

        zm = mSet.getInt(ZOOM,0);
        if(zm == 1) {
            switch2.setChecked(true);
        }

        // *************Счетчик для показа рекламы**********
        SharedPreferences.Editor editor = mSetAdv.edit();
        // This uses the same 1, 2, 3, 1 cycle as AboutActivity on the shared key. A stored 3
        // resets to 1, and onStop shows the ad only when the counter is 1.
        if(adv_setab<3) {
            adv_setab++;
            editor.putInt("quant", adv_setab).commit();
        }else if(adv_setab>=3){
            adv_setab = 1;
            editor.putInt("quant", adv_setab).commit();
        }
    }


    protected void onStop() {
        super.onStop();
        // Settings are saved on every stop, so the last state seen by the listeners persists
        // without a save button.
        SharedPreferences.Editor editor = mSet.edit();
        editor.putString(BACKGROUND, Col).commit();
        editor.putInt(IMAGES, im).commit();
        editor.putInt(ZOOM, zm).commit();
        // *********Логика показа рекламы***********
        if (adv_setab == 1) interstitialAd.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
