// Stand-in for Play Billing's service connection: there is no billing service to talk to, so a bound
// connection still reports the service as unavailable.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * onServiceConnected leaves the client disconnected (state 0), while Play Billing's moves it to
 * connected once setup succeeds.
 */
public final class BillingServiceConnection implements ServiceConnection {
    private final PlayBillingClient client;
    private final BillingStateListener listener;

    public BillingServiceConnection(PlayBillingClient client, BillingStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.connectionState = 0;
        listener.onBillingSetupFinished(BillingResults.SERVICE_UNAVAILABLE);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.connectionState = 0;
        listener.onBillingServiceDisconnected();
    }
}
