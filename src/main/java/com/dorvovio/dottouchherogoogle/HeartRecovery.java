/*
 * Posts a notification whenever this receiver gets a broadcast; tapping it opens the Natives
 * activity in a new task. Each call rebuilds the notification from string resources and posts it
 * under one fixed id, so repeated broadcasts replace it rather than stacking copies.
 */
package com.dorvovio.dottouchherogoogle;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

//Receiver that posts the local notification leading back to the game
public class HeartRecovery extends BroadcastReceiver {

    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;
    /**
     * Reusing this id on every notify call means only one of these notifications is shown at a
     * time.
     */
    public static final int LOCAL_NOTIFICATION_ID = 1;
    
    //TAG for the class
    	private String Tag = "HeartRecovery";

    //Builds and shows the notification when the broadcast is received
    @Override
    public void onReceive(Context context, Intent intent) {

	    	    	
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

	        //Start main activity
	        Intent mainIntent = 	new Intent(context, Natives.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        // The new-task flag is needed because a receiver's context is not an activity.
	        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,mainIntent,0);

        // Auto-cancel removes the notification once tapped; the big text shows when expanded, the
        // short text when collapsed.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                                                    .setSmallIcon(R.drawable.icon_1)
                                                    .setContentTitle(context.getString(R.string.push_app_name))
                                                    .setStyle(new NotificationCompat.BigTextStyle()
                                                    .bigText(context.getString(R.string.push_big)))
                                                     .setContentText(context.getString(R.string.push_small)).setAutoCancel(true);
    		    // Without this content intent, tapping would dismiss the notification but open
    		    // nothing.
    		    mBuilder.setContentIntent(pendingIntent); 
    	                    
        // Issue the notification 
        mNotificationManager.notify(LOCAL_NOTIFICATION_ID, mBuilder.build());

        
      			
    }

}
