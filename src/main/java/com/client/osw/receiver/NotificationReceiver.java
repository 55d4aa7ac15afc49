/*
 * Reopens the app when a notification broadcast arrives, copying its notificationId, detailPath,
 * detailId and notificationType string extras, plus a fixed "launchBundle" marker, into a new
 * intent. If AppForegroundChecker.isAppRunning reports the package as running, MainActivity is
 * started directly. Otherwise the package's launcher intent is used, so the app starts from its
 * normal entry point.
 */
package com.client.osw.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.client.osw.ui.activity.MainActivity;

import unnamed.AppForegroundChecker;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent mainIntent;
        if(AppForegroundChecker.isAppRunning(context, "com.client.osw")){
            mainIntent = new Intent(context, MainActivity.class);
            mainIntent.putExtra("notificationId", intent.getStringExtra("notificationId"));
            mainIntent.putExtra("detailPath", intent.getStringExtra("detailPath"));
            mainIntent.putExtra("detailId", intent.getStringExtra("detailId"));
            mainIntent.putExtra("notificationType", intent.getStringExtra("notificationType"));
            mainIntent.putExtra("launchBundle", "launchBundle");
            // A receiver's context is not an activity, so NEW_TASK is required to start one.
            // CLEAR_TOP returns to an existing MainActivity and finishes the activities above it.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
        } else {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.client.osw");
            launchIntent.putExtra("notificationId", intent.getStringExtra("notificationId"));
            launchIntent.putExtra("detailPath", intent.getStringExtra("detailPath"));
            launchIntent.putExtra("detailId", intent.getStringExtra("detailId"));
            launchIntent.putExtra("notificationType", intent.getStringExtra("notificationType"));
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            launchIntent.putExtra("launchBundle", "launchBundle");
            context.startActivity(launchIntent);

        }
    }
}
