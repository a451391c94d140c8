package app.collage;

import J5.E_2;
import J5.G_2;
import J5.H_2;
import J5.I_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.mitarel.photomackup.imagegenerator.activity.CollageMakerActivity;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Work unit chosen by mode: 0 loads the selected images, 1 slides all six panels down, and any
 * other value resets their alpha to 1.
 */
public final class CollageTaskRunnable implements Runnable {
    public final int mode;
    public final CollageMakerActivity activity;

    public CollageTaskRunnable(CollageMakerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i;
        switch (mode) {
            case 0: {
                CollageMakerActivity current = CollageMakerActivity.instance;
                final ArrayList<Bitmap> arrayList = new ArrayList<>();
                // Loads no more images than the layout has areas. Example: 5 selected paths and 3
                // areas give 3 loads; the last 2 paths are ignored.
                if (activity.selectedPaths.size() > activity.savedPuzzleLayout.getAreaCount()) {
                    i = activity.savedPuzzleLayout.getAreaCount();
                } else {
                    i = activity.selectedPaths.size();
                }
                for (int i3 = 0; i3 < i; i3++) {
                    // Every callback shares the same result list and the same total count i.
                    BitmapLoadCallback callback = new BitmapLoadCallback(activity, arrayList, i);
                    // Lazily create the shared image loader
                    if (J5.w_2.l == null) {
                        // The second null check inside the lock stops two threads that both saw
                        // null from each creating an instance.
                        synchronized (J5.w_2.class) {
                            if (J5.w_2.l == null) {
                                Context providerContext = PicassoProvider.b;
                                if (providerContext == null) {
                                    throw new IllegalStateException("context == null");
                                }
                                Context applicationContext = providerContext.getApplicationContext();
                                m5.c_2 downloader = new m5.c_2(applicationContext, 9);
                                m5.c_2 cache = new m5.c_2(applicationContext, 8);
                                TimeUnit unit = TimeUnit.MILLISECONDS;
                                PriorityBlockingQueue queue = new PriorityBlockingQueue<>();
                                H_2 threadFactory = new H_2();
                                J5.y_2 executor = new J5.y_2(3, 3, 0L, unit, queue, threadFactory);
                                J5.v_2 transformer = J5.v_2.a;
                                E_2 stats = new E_2(cache);
                                J5.t_2 handler = J5.w_2.k;
                                J5.l_2 dispatcher = new J5.l_2(applicationContext, executor, handler, downloader, cache, stats);
                                J5.w_2.l = new J5.w_2(applicationContext, dispatcher, cache, transformer, stats);
                            }
                        }
                    }
                    J5.w_2 picasso = J5.w_2.l;
                    String path = "file:///" + (String) activity.selectedPaths.get(i3);
                    J5.B_2 load;
                    if (path == null) {
                        load = new J5.B_2(picasso, null);
                    } else {
                        if (path.trim().length() == 0) {
                            throw new IllegalArgumentException("Path must not be empty.");
                        }
                        load = new J5.B_2(picasso, Uri.parse(path));
                    }
                    J5.z_2 option = load.b;
                    // Both dimensions come from imageSize. A negative value throws, and 0 throws
                    // as well, because both sides would then be 0.
                    int width = activity.imageSize;
                    int height = activity.imageSize;
                    if (width < 0) {
                        throw new IllegalArgumentException("Width must be positive number or 0.");
                    }
                    if (height < 0) {
                        throw new IllegalArgumentException("Height must be positive number or 0.");
                    }
                    if (height == 0 && width == 0) {
                        throw new IllegalArgumentException("At least one dimension has to be positive number.");
                    }
                    option.c = width;
                    option.d = height;
                    option = load.b;
                    option.e = true;
                    // RGB_565 stores 2 bytes per pixel and has no alpha channel, half the memory
                    // of ARGB_8888.
                    Bitmap.Config config = Bitmap.Config.RGB_565;
                    if (config == null) {
                        throw new IllegalArgumentException("config == null");
                    }
                    option.f = config;
                    long nanoTime = System.nanoTime();
                    StringBuilder stringBuilder = I_2.a;
                    // This whole branch must run on the main thread. It also relies on that to
                    // share the static key builder without locking.
                    if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                        throw new IllegalStateException("Method call should happen from the main thread.");
                    }
                    option = load.b;
                    // With neither a URI nor a resource id, no request is built and the callback
                    // is handed straight to load.a.a.
                    if (option.a == null && option.b == 0) {
                        load.a.a(callback);
                    } else {
                        int requestId = J5.B_2.c.getAndIncrement();
                        if (option.e && option.c == 0 && option.d == 0) {
                            throw new IllegalStateException("Center inside requires calling resize with positive width and height.");
                        }
                        // A priority of 0 is replaced by 2 before the request is built.
                        if (option.g == 0) {
                            option.g = 2;
                        }
                        int targetWidth = option.c;
                        int targetHeight = option.d;
                        boolean centerInside = option.e;
                        Bitmap.Config bitmapConfig = option.f;
                        int priority = option.g;
                        Uri uri = option.a;
                        int resourceId = option.b;
                        J5.A_2 imageRequest = new J5.A_2(uri, resourceId, targetWidth, targetHeight, centerInside, bitmapConfig, priority);
                        imageRequest.a = requestId;
                        imageRequest.b = nanoTime;
                        if (load.a.j) {
                            I_2.c("Main", "created", imageRequest.d(), imageRequest.toString());
                        }
                        // Build the memory cache key
                        StringBuilder exb = I_2.a;
                        if (uri != null) {
                            String uriString = uri.toString();
                            exb.ensureCapacity(uriString.length() + 50);
                            exb.append(uriString);
                        } else {
                            exb.ensureCapacity(50);
                            exb.append(resourceId);
                        }
                        exb.append('\n');
                        if (0.0F != 0.0F) {
                            exb.append("rotation:");
                            exb.append(0.0F);
                            exb.append('\n');
                        }
                        if (imageRequest.a()) {
                            exb.append("resize:");
                            exb.append(targetWidth);
                            exb.append('x');
                            exb.append(targetHeight);
                            exb.append('\n');
                        }
                        if (centerInside) {
                            exb.append("centerInside");
                            exb.append('\n');
                        }
                        String buffer = exb.toString();
                        // The builder is static and shared, so it is emptied right after use or
                        // the next key would start with this one.
                        exb.setLength(0);
                        J5.w_2 loader = load.a;
                        J5.n_2 cacheEntry = (J5.n_2) ((J5.m_2) loader.e.c).get(buffer);
                        Bitmap bitmap;
                        if (cacheEntry != null) {
                            bitmap = cacheEntry.a;
                        } else {
                            bitmap = null;
                        }
                        E_2 requestStats = loader.f;
                        if (bitmap != null) {
                            requestStats.b.sendEmptyMessage(0);
                        } else {
                            requestStats.b.sendEmptyMessage(1);
                        }
                        // On a cache hit the callback gets the bitmap at once, in this call; on a
                        // miss a G_2 action is queued through load.a.c.
                        if (bitmap != null) {
                            load.a.a(callback);
                            callback.a(bitmap);
                        } else {
                            J5.w_2 picasso2 = load.a;
                            G_2 action = new G_2(picasso2, callback, imageRequest, buffer);
                            load.a.c(action);
                        }
                    }
                    activity.loadTargets.add(callback);
                }
                return;
            }
            case 1: {
                CollageMakerActivity collageMakerActivity2 = activity;
                collageMakerActivity2.slideDown(collageMakerActivity2.layoutPanel);
                collageMakerActivity2.slideDown(collageMakerActivity2.stickerPanel);
                collageMakerActivity2.slideDown(collageMakerActivity2.textPanel);
                collageMakerActivity2.slideDown(collageMakerActivity2.backgroundPanel);
                collageMakerActivity2.slideDown(collageMakerActivity2.filterPanel);
                collageMakerActivity2.slideDown(collageMakerActivity2.optionPanel);
                return;
            }
            default: {
                CollageMakerActivity collageMakerActivity3 = activity;
                collageMakerActivity3.layoutPanel.setAlpha(1.0f);
                collageMakerActivity3.stickerPanel.setAlpha(1.0f);
                collageMakerActivity3.textPanel.setAlpha(1.0f);
                collageMakerActivity3.filterPanel.setAlpha(1.0f);
                collageMakerActivity3.backgroundPanel.setAlpha(1.0f);
                collageMakerActivity3.optionPanel.setAlpha(1.0f);
                return;
            }
        }
    }
}
