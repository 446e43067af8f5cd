/*
 * Relaunches an activity through an alarm set about 100 ms ahead, choosing the AlarmManager call
 * by API level. The safe variant looks up the AlarmManager itself and swallows any exception.
 */
package app.platform;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

public class GameController {
    public static void scheduleRestart(Intent intent, Context context, AlarmManager am, int restartId) {
        Log.d("TEST", "PendingRestart");

        // restartId is both the extra and the request code. Together with FLAG_CANCEL_CURRENT, it
        // replaces an earlier pending restart that used the same id.
        intent.putExtra("id", restartId);

        PendingIntent pendingIntent = PendingIntent
                .getActivity(context, restartId, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // API 19 to 22 needs setExact to keep the time exact. From 23, setExactAndAllowWhileIdle
        // also fires while the device is idle in Doze.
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

    /**
     * Any failure, such as a missing alarm service, is printed and the restart is simply not
     * scheduled.
     */
    public static void scheduleRestartSafely(Intent intent, Context context, int restartId){
        try{
            scheduleRestart(intent, context, (AlarmManager)context.getSystemService(Context.ALARM_SERVICE), restartId);

        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
