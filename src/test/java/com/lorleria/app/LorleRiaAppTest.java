/*
 * Checks LorleRiaApp.getLocalTime, which turns a UTC timestamp in "yyyy-MM-dd HH:mm:ss" form into
 * wording about how long ago it was, on the application Robolectric creates from the manifest.
 * Each input is now minus an offset, with an extra hour or minute added so the value falls inside
 * a range rather than on its edge. A string that cannot be parsed gives null.
 */
package com.lorleria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The relative time wording that feeds and alerts show, on the real application from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class LorleRiaAppTest {

    private static String utcAgo(long millis) {
        // Locale.US and UTC keep the timestamp in ASCII digits and UTC whatever the machine's
        // default locale and zone are.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(System.currentTimeMillis() - millis));
    }

    @Test
    public void localTimeWording() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LorleRiaApp);
        LorleRiaApp app = LorleRiaApp.getInstance();
        long minute = 60_000L, hour = 60 * minute, day = 24 * hour;
        // The ranges checked, with their offsets: 25 hours gives Yesterday, 73 hours gives 3 days,
        // 9 days gives last week, 16 days gives 2 weeks, 5 hours 1 minute gives 5 hours, and 65
        // seconds gives one minute.
        assertEquals("Yesterday", app.getLocalTime(utcAgo(day + hour)));
        assertEquals("3 days ago", app.getLocalTime(utcAgo(3 * day + hour)));
        assertEquals(app.getString(com.lorleria.R.string.last_week), app.getLocalTime(utcAgo(9 * day)));
        assertEquals(app.getString(com.lorleria.R.string.weeks_ago, 2), app.getLocalTime(utcAgo(16 * day)));
        assertEquals(app.getString(com.lorleria.R.string.hours_ago, 5), app.getLocalTime(utcAgo(5 * hour + minute)));
        assertEquals(app.getString(com.lorleria.R.string.one_minute), app.getLocalTime(utcAgo(minute + 5000)));
        assertEquals(null, app.getLocalTime("not a date"));
    }
}
