/*
 * Robolectric tests that drive each screen and check the effects through activity shadows, saved
 * preferences and log output. The viewer and settings tests share the "options" preferences field.
 * Values committed there decide what the next activity built in the same test loads or shows. The
 * ad test counts the log lines that InterstitialAd.show() writes under the tag "InterstitialAd"
 * rather than checking any view.
 */
package com.ralsanex.uncleflag.pharmacology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.ListView;

import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * This is the preferences file the viewer reads and the settings screen writes, under the keys
     * "bcg", "images" and "zoom".
     */
    private final SharedPreferences options = RuntimeEnvironment.getApplication().getSharedPreferences("options", Context.MODE_PRIVATE);

    @Test
    public void startOpensLessonAndMenuScreens() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = main.findViewById(R.id.listView);
        // With a null view, position 1 and id 1, the click still reaches the list's listener,
        // which starts the viewer.
        list.performItemClick(null, 1, 1);
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(new Intent(main, ViewerActivity.class).getComponent(), viewer.getComponent());
        assertEquals(1, viewer.getIntExtra("NumberOfLesson", -1));

        shadowOf(main).clickMenuItem(R.id.settings);
        assertEquals(new Intent(main, SettingActivity.class).getComponent(), shadowOf(main).getNextStartedActivity().getComponent());
        shadowOf(main).clickMenuItem(R.id.about);
        assertEquals(new Intent(main, AboutActivity.class).getComponent(), shadowOf(main).getNextStartedActivity().getComponent());
    }

    @Test
    public void viewerLoadsLessonPageFromFolderOfSavedSettings() throws Exception {
        // Each row holds a background value, an images flag and the asset folder the viewer should
        // load from; for example, "color" with 1 expects CbBi(4).
        String[][] cases = {{"white", "0", "WbSi(1)"}, {"white", "1", "WbBi(2)"}, {"color", "0", "CbSi(3)"}, {"color", "1", "CbBi(4)"}};
        for (String[] c : cases) {
            int images = Integer.parseInt(c[1]);
            // zoom is always written as 1 minus images, so built-in zoom controls are expected
            // only when images is 0. commit() writes synchronously, so the viewer built next sees
            // these values.
            options.edit().putString("bcg", c[0]).putInt("images", images).putInt("zoom", 1 - images).commit();
            ViewerActivity viewer = Robolectric.buildActivity(ViewerActivity.class,
                    new Intent().putExtra("NumberOfLesson", 1)).setup().get();
            WebView web = viewer.findViewById(R.id.webView);
            // Lesson index 1 maps to the file 2.htm, so file names are one-based.
            String page = c[2] + "/2.htm";
            assertEquals("file:///android_asset/" + page, shadowOf(web).getLastLoadedUrl());
            assertEquals(images == 0, web.getSettings().getBuiltInZoomControls());
            // The \A delimiter makes Scanner return the whole asset as one token. That page must
            // contain the second title in R.array.lessons.
            String html = new Scanner(viewer.getAssets().open(page), "UTF-8").useDelimiter("\\A").next();
            assertTrue(html.contains(viewer.getResources().getStringArray(R.array.lessons)[1]));
        }
    }

    @Test
    public void settingsAreSavedUnderViewerKeysAndRestored() {
        int[] ids = {R.id.rb_color, R.id.switch1, R.id.switch2};
        ActivityController<SettingActivity> first = Robolectric.buildActivity(SettingActivity.class).setup();
        // One click on each control toggles it. The checks below therefore assume all three
        // controls start unchecked.
        for (int id : ids) first.get().findViewById(id).performClick();
        // Driving the activity through to destroy runs the lifecycle in which the settings must be
        // saved before the assertions read them.
        first.pause().stop().destroy();

        assertEquals("color", options.getString("bcg", null));
        assertEquals(1, options.getInt("images", 0));
        assertEquals(1, options.getInt("zoom", 0));
        SettingActivity again = Robolectric.setupActivity(SettingActivity.class);
        // A new activity must restore all three checked states from the saved values.
        for (int id : ids) assertTrue(((Checkable) again.findViewById(id)).isChecked());
    }

    @Test
    public void aboutMailsFeedback() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        about.findViewById(R.id.textView6).performClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("feedback@mail.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("pharmacology", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void interstitialShownOnEveryThirdVisit() {
        // Viewer counts alone; About and Settings share one counter
        Class<?> v = ViewerActivity.class, a = AboutActivity.class, s = SettingActivity.class;
        // After visit index i, there must be (i+1)/3 log lines, using integer division. For
        // example, index 2 (the third viewer visit) gives 1, and index 8 gives 3.
        Class<?>[] visits = {v, v, v, a, s, a, s, a, s};
        for (int i = 0; i < visits.length; i++) {
            // Each visit runs the full lifecycle from create to destroy before the log is counted.
            Robolectric.buildActivity(visits[i].asSubclass(Activity.class)).setup().pause().stop().destroy();
            assertEquals("visit " + i, (i + 1) / 3, ShadowLog.getLogsForTag("InterstitialAd").size());
        }
    }
}
