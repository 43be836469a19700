/*
 * Asks the package manager for the app's launch intent and builds whichever activity that intent
 * names, passing the intent in. It then prints the activity's title and each row of its listView.
 * It assumes the launch activity has a listView.
 */
package com.ralsanex.uncleflag.pharmacology;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app as Android would (its launch intent) under Robolectric and prints its first screen.
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry; it is null if none exists,
        // and the next line would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println(activity.getTitle());
        ListView list = (ListView) activity.findViewById(R.id.listView);
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is printed as its adapter item's toString(), indented under the title.
            System.out.println("  " + list.getItemAtPosition(i));
        }
    }
}
