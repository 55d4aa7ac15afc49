/*
 * Resolves the package's launch intent and opens MainActivity with it against the test server. It
 * waits for the category list to fill, then checks that the products fragment holds the main
 * container and that the printed screen names a category.
 */
package com.client.osw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.client.osw.ui.activity.MainActivity;
import com.client.osw.ui.fragment.ProductsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start: the launcher intent from the manifest opens the first screen, which is printed
 * (README: mvn -q test -Dtest=StartTest).
 */
public class StartTest extends ServerTest {

    @Test
    public void theLauncherOpensTheProductsTab() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.client.osw");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // visible() attaches the window, so the RecyclerView lays out and creates rows; without
        // it, the child count the wait checks would not grow.
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().visible().get();
        RecyclerView categories = activity.findViewById(R.id.categoriesRecyclerView);
        // Categories arrive from the server, so the loop idles the main looper until the adapter
        // is set and at least one row exists.
        waitUntil(() -> categories.getAdapter() != null && categories.getChildCount() > 0);

        assertTrue(activity.getFragmentManager().findFragmentById(R.id.mainContainer) instanceof ProductsFragment);
        StringBuilder screen = new StringBuilder();
        print(activity.getWindow().getDecorView(), screen);
        System.out.println("First screen:" + screen);
        // The text must appear among the printed views, which means a category row shows it.
        assertTrue(screen.toString().contains("Inverters"));
    }

    /**
     * Walks the view tree depth first. A view that isn't VISIBLE is skipped along with all its
     * children, and empty texts are left out.
     */
    private static void print(View view, StringBuilder screen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
