/*
 * Shows the lesson list and sends the user onward. Tapping a row starts ViewerActivity and passes
 * the row's position under the extra "NumberOfLesson", the same key AppTest passes when it builds
 * the viewer directly. The options menu opens SettingActivity or AboutActivity.
 */
package com.ralsanex.uncleflag.pharmacology;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ListView list = (ListView) findViewById(R.id.listView);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, ViewerActivity.class);
                // The position is zero-based, so the first row sends 0; AppTest clicks position 1
                // and expects 1 here.
                intent.putExtra("NumberOfLesson", position);
                startActivity(intent);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled ids return true to consume the event. Any other id is passed to the
        // superclass, and its result is returned.
        if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (item.getItemId() == R.id.about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
