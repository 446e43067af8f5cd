package app.platform;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

public class GameController {
    public static void scheduleRestart(Intent intentj, Context mContext, AlarmManager am, int mPendingRestartId) {
        Log.d("TEST", "PendingRestart");

        intentj.putExtra("id", mPendingRestartId);

        PendingIntent pendingIntent = PendingIntent
                .getActivity(mContext, mPendingRestartId, intentj,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if(Build.VERSION.SDK_INT < 19){
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+100, pendingIntent);
        } else {
            if(19 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 23) {
                am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+100,pendingIntent);
            } else if(Build.VERSION.SDK_INT >= 23) {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+100,pendingIntent);
            } else {
                am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+100, pendingIntent);
            }
        }
    }

    public static void scheduleRestartSafely(Intent intentj, Context mContext, int mPendingRestartId){
        try{
            scheduleRestart(intentj, mContext, (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE), mPendingRestartId);

        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
