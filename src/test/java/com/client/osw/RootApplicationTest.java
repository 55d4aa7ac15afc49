/*
 * Checks that the application is the shared instance and starts with an empty token. It then
 * checks that onCreate reads the token and e-mail saved under loginInfo, along with the version
 * name.
 */
package com.client.osw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RootApplicationTest {

    @Test
    public void startRestoresTheSavedLogin() {
        RootApplication app = (RootApplication) RuntimeEnvironment.getApplication();
        assertSame(app, RootApplication.getInstance());
        assertEquals("", app.getAccessToken());

        // commit writes synchronously, so the second onCreate sees both values.
        app.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit()
                .putString("accessToken", "t-1").putString("userEmail", "ann@mail.example").commit();
        app.onCreate();

        assertEquals("t-1", app.getAccessToken());
        assertEquals("ann@mail.example", app.getUserEmail());
        assertEquals("1.0", app.getVersionName());
    }
}
