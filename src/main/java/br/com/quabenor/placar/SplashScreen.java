/*
 * Shows the splash layout, picks the two Placar layouts from the screen's pixel area and stores
 * them with Placar.highDens as static state, then after three seconds starts Placar and closes
 * itself, so these values are set before Placar launches.
 */
package br.com.quabenor.placar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;

public class SplashScreen extends Activity implements Runnable {
    private Handler handler = new Handler();
    public int width;
    public int height;
    protected static int screen;
    protected static int screen3;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.splash);

        Display disp = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        disp.getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        // The split uses total pixels, not density: 720x1280 gives 921600, so the larger layouts
        // are chosen, while 480x800 gives 384000, so the 233 layouts are chosen.
        if ((width * height) >= 700000) {
            screen = R.layout.activity_placar;
            screen3 = R.layout.activity_placar_3;
            Placar.highDens = true;
        } else if ((width * height) < 700000) {
            screen = R.layout.activity_placar_233;
            screen3 = R.layout.activity_placar_233_3;
            Placar.highDens = false;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Posting this activity as the Runnable makes run execute on the main thread after 3000
        // ms.
        handler.postDelayed(this, 3000L);
    }

    @Override
    public void run() {
        startActivity(new Intent(this, Placar.class));
        // Finishing keeps the splash off the back stack, so Back from Placar does not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the three seconds cancels the pending start of Placar.
        handler.removeCallbacks(this);
    }
}
