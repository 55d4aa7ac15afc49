package com.client.osw.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.client.osw.ui.activity.MainActivity;

import unnamed.AppForegroundChecker;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent i;
        // When the app is running, MainActivity is started directly and CLEAR_TOP removes any
        // activities above an existing instance. Otherwise the package's launch intent restarts
        // the app from its entry activity.
        if(AppForegroundChecker.isAppRunning(context, "com.client.osw")){
            i = new Intent(context, MainActivity.class);
            i.putExtra("notificationId", intent.getStringExtra("notificationId"));
            i.putExtra("detailPath", intent.getStringExtra("detailPath"));
            i.putExtra("detailId", intent.getStringExtra("detailId"));
            i.putExtra("notificationType", intent.getStringExtra("notificationType"));
            i.putExtra("launchBundle", "launchBundle");
            // NEW_TASK is required because a receiver's Context is not an Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else {
            Intent intent1 = context.getPackageManager().getLaunchIntentForPackage("com.client.osw");
            intent1.putExtra("notificationId", intent.getStringExtra("notificationId"));
            intent1.putExtra("detailPath", intent.getStringExtra("detailPath"));
            intent1.putExtra("detailId", intent.getStringExtra("detailId"));
            intent1.putExtra("notificationType", intent.getStringExtra("notificationType"));
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent1.putExtra("launchBundle", "launchBundle");
            context.startActivity(intent1);

        }
    }
}
