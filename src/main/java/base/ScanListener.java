/*
 * Completion callback for a media scan that ignores its result.
 */
package base;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Media scan callback; nothing waits for the scan, so completion is ignored.
 */
public final class ScanListener implements MediaScannerConnection.OnScanCompletedListener {
  public final int kind;

  public ScanListener(int kind) {
    this.kind = kind;
  }

  /**
   * Runs on the scanner's callback with the path and the content URI; both are discarded.
   */
  @Override
  public final void onScanCompleted(String path, Uri uri) {
  }
}
