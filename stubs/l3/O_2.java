// Stands in for the ads SDK's IAppEventListener (obfuscated l3.O_2).
package l3;

import android.os.IInterface;

public interface O_2 extends IInterface {
}
