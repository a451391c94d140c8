/*
 * Keeps a kind number for subclasses and sets up the shared image loader at most once per process.
 */
package common;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Base of the makeup editor screen. init sets up the image loader that the sticker lists use.
 */
public abstract class BaseEditActivity extends AppCompatActivity {
  public final int kind;

  public BaseEditActivity(int kind) {
    super();
    this.kind = kind;
  }

  public final void init() {
    // The loader is a process-wide singleton, so later calls skip setup; the application context
    // keeps the singleton from holding this activity.
    if (!ImageLoader.getInstance().isInited()) {
      ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
    }
  }

  public final FragmentManager fragmentManager() {
    return getSupportFragmentManager();
  }
}
