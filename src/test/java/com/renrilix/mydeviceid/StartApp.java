package com.renrilix.mydeviceid;

import android.content.Intent;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts AboutMyDevice under Robolectric as the system starts a launcher activity (created,
 * started, resumed and visible, so the options menu is built) and prints what the screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        AboutMyDevice activity = Robolectric.buildActivity(AboutMyDevice.class, launcher).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        for (int i = 0; i < list.getCount(); i++) {
            Map<?, ?> row = (Map<?, ?>) list.getItemAtPosition(i);
            System.out.println(row.get("Label") + ": " + row.get("Data"));
        }
    }
}
