/*
 * Drives a WheelView over five items directly, checking the selected index, that a fling settles
 * on a whole item, and cyclic wrapping. It also drives a TimePickerView inside a bare activity,
 * checking that confirming returns the date it was set to and closes the panel.
 */
package com.client.osw.lib;

import static com.client.osw.ServerTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.client.osw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.TimePickerView;
import unnamed.WheelAdapter;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    @Test
    public void aWheelReportsItsItemAndAFlingEndsOnAWholeItem() throws Exception {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setAdapter(new WheelAdapter<>(List.of("NSW", "VIC", "QLD", "SA", "WA")));
        wheel.setCurrentItem(2);
        assertEquals(2, wheel.getCurrentItem());

        List<Integer> selected = new ArrayList<>();
        wheel.setOnItemSelectedListener((view, index) -> selected.add(index));
        // The listener is called later, not inside scrollBy, so the test idles the looper until an
        // index arrives.
        wheel.scrollBy(-900);
        waitUntil(() -> !selected.isEmpty());

        assertEquals(List.of(wheel.getCurrentItem()), selected);
        // totalScrollY, measured in item heights, must equal the move away from item 2. For
        // example, a stop on item 4 needs exactly two heights.
        assertEquals(wheel.getCurrentItem() - 2, wheel.totalScrollY / wheel.itemHeight, 0.001);

        wheel.setCyclic(true);
        wheel.setCurrentItem(4);
        // With cyclic on, one item height past item 4 of five wraps round to item 0.
        wheel.totalScrollY = (int) wheel.itemHeight;
        assertEquals(0, wheel.getCurrentItem());
    }

    @Test
    public void aConfirmedPickerHandsBackTheDateItWasSetTo() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date[] chosen = new Date[1];
        TimePickerView picker = new TimePickerView(activity, TimePickerView.TimePickerType.YEAR_MONTH_DAY);
        picker.setTime(format.parse("2027-03-09"));
        picker.setCyclic(true);
        picker.setOnTimeSelectListener(date -> chosen[0] = date);
        picker.show();

        activity.findViewById(R.id.btnSubmit).performClick();

        assertEquals("2027-03-09", format.format(chosen[0]));
        // The confirm click dismissed the panel, so its button is no longer found in the activity.
        assertNull(activity.findViewById(R.id.btnSubmit));
    }
}
