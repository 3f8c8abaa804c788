/*
 * Part of the stand-ins for the ad SDKs in stubs/, not a class of any SDK: the network check that
 * decides an ad load, the main-thread delivery of its result, and the plain full-screen dialog that
 * stands for an interstitial ad.
 */
package standin;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

public final class AdNetwork {
    /** Whether the ConnectivityManager's active network is connected. */
    public static boolean online(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Runs the result on the main thread after the caller returns. */
    public static void later(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }

    /** Shows the ad as a full-screen dialog with "Close"; closing it runs onClose. */
    public static void show(Context context, Runnable onClose) {
        Dialog ad = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Button close = new Button(context);
        close.setId(android.R.id.closeButton);
        close.setText("Close");
        close.setOnClickListener(v -> ad.dismiss());
        ad.setContentView(close);
        ad.setOnDismissListener(d -> onClose.run());
        ad.show();
    }
}
