package sticker;

import imageloader.DisplayOptions;
import imageloader.FinalActivityBinding;
import imageloader.ImageCacheHolder;
import imageloader.ImageLoaderConfig;
import imageloader.LoadRunnable;

import runnables.NotifyRunnable;

import B5.c_2;

import loadtask.LoadTask;

import app.compat.CompatUtils;

import app.editimage.EditImageActivity2;

import display.BitmapDisplayer;

import imageaware.DownloadHandler;

import listener.LoadingListener;

import sizeutil.SizeDefaults;

import strings.StringUtils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.play_billing.c0;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Lists the sticker assets of one category. CategoryClickListener fills paths, and a tap adds that
 * sticker to the editor.
 */
public final class StickerAdapter extends RecyclerView.Adapter {
    public final StickerClickListener clickListener;
    public final DisplayOptions displayOptions;
    public final EditImageActivity2 editor;
    public final ArrayList paths;

    public StickerAdapter(EditImageActivity2 editImageActivity) {
        // Thumbnails are cached in memory and show loadingResId while they load.
        DisplayOptions displayOptions = new DisplayOptions();
        displayOptions.cacheInMemory = true;
        displayOptions.loadingResId = 2131231616;
        this.displayOptions = new DisplayOptions(displayOptions);
        this.clickListener = new StickerClickListener(this);
        this.paths = new ArrayList();
        this.editor = editImageActivity;
    }

    @Override
    public final int getItemCount() {
        return this.paths.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // There is a single view type.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        String str = (String) this.paths.get(i);
        FinalActivityBinding imageLoader = FinalActivityBinding.getInstance();
        String uri = StringUtils.concat("assets://", str);
        ImageView imageView = stickerViewHolder.imageView;
        DisplayOptions displayOptions = this.displayOptions;
        imageLoader.getClass();
        DownloadHandler downloadHandler = new DownloadHandler(4, false);
        if (imageView == null) {
            throw new IllegalArgumentException("view must not be null");
        }
        // A weak reference, so a pending load does not keep a detached view reachable.
        Reference reference = new WeakReference(imageView);
        downloadHandler.imageViewRef = reference;
        ImageLoaderConfig imageLoaderConfig = (ImageLoaderConfig) imageLoader.config;
        if (imageLoaderConfig == null) {
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
        // this.displayOptions is set in the constructor and never null, so this adapter always
        // uses its own options.
        if (displayOptions == null) {
            displayOptions = imageLoaderConfig.defaultOptions;
        }
        DisplayOptions options = displayOptions;
        if (TextUtils.isEmpty(uri)) {
            ImageCacheHolder cacheHolder = (ImageCacheHolder) imageLoader.cacheHolder;
            cacheHolder.getClass();
            Integer viewId = downloadHandler.getViewId();
            cacheHolder.viewUrls.remove(viewId);
            downloadHandler.clearState();
            ((LoadingListener) imageLoader.lock).getClass();
            Drawable emptyDrawable = options.emptyDrawable;
            int emptyResId = options.emptyResId;
            if (emptyDrawable == null && emptyResId == 0) {
                downloadHandler.setDrawable(null);
            } else {
                Resources resources = ((ImageLoaderConfig) imageLoader.config).resources;
                // A resource id takes precedence over emptyDrawable.
                if (emptyResId != 0) {
                    emptyDrawable = resources.getDrawable(emptyResId);
                }
                downloadHandler.setDrawable(emptyDrawable);
            }
            downloadHandler.clearState();
        } else {
            ImageLoaderConfig config = (ImageLoaderConfig) imageLoader.config;
            DisplayMetrics displayMetrics = config.resources.getDisplayMetrics();
            int targetWidth = config.maxImageWidth;
            // Non-positive configured limits fall back to the screen size.
            if (targetWidth <= 0) {
                targetWidth = displayMetrics.widthPixels;
            }
            int targetHeight = config.maxImageHeight;
            if (targetHeight <= 0) {
                targetHeight = displayMetrics.heightPixels;
            }
            c_2 defaultSize = SizeDefaults.size;
            // Use the view's size, then its layout params, then its max size, over the configured limit
            View view = (View) reference.get();
            int width;
            if (view != null) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // With WRAP_CONTENT (-2) the measured width is ignored. With MATCH_PARENT and
                // width 0, width becomes -1 and drops through to mMaxWidth.
                width = (layoutParams == null || layoutParams.width == -2) ? 0 : view.getWidth();
                if (width <= 0 && layoutParams != null) {
                    width = layoutParams.width;
                }
            } else {
                width = 0;
            }
            if (width <= 0) {
                ImageView maxWidthView = (ImageView) reference.get();
                if (maxWidthView != null) {
                    width = DownloadHandler.getImageViewFieldValue(maxWidthView, "mMaxWidth");
                }
            }
            // Only a positive view-derived size overrides the limit; a 200px thumbnail gives
            // targetWidth 200.
            if (width > 0) {
                targetWidth = width;
            }
            View view2 = (View) reference.get();
            int height;
            if (view2 != null) {
                ViewGroup.LayoutParams layoutParams2 = view2.getLayoutParams();
                height = (layoutParams2 == null || layoutParams2.height == -2) ? 0 : view2.getHeight();
                if (height <= 0 && layoutParams2 != null) {
                    height = layoutParams2.height;
                }
            } else {
                height = 0;
            }
            if (height <= 0) {
                ImageView maxHeightView = (ImageView) reference.get();
                if (maxHeightView != null) {
                    height = DownloadHandler.getImageViewFieldValue(maxHeightView, "mMaxHeight");
                }
            }
            if (height > 0) {
                targetHeight = height;
            }
            c_2 imageSize = new c_2(targetWidth, targetHeight, 0, (byte) 0);
            String memoryCacheKey = uri + "_" + targetWidth + "x" + targetHeight;
            ImageCacheHolder cacheHolder2 = (ImageCacheHolder) imageLoader.cacheHolder;
            cacheHolder2.getClass();
            Integer viewId2 = downloadHandler.getViewId();
            // Records the key this view should now show, before either the cache-hit or the load
            // path runs.
            cacheHolder2.viewUrls.put(viewId2, memoryCacheKey);
            downloadHandler.clearState();
            ((LoadingListener) imageLoader.lock).getClass();
            Bitmap cachedBitmap = ((ImageLoaderConfig) imageLoader.config).memoryCache.get(memoryCacheKey);
            // A recycled bitmap counts as a miss.
            if (cachedBitmap == null || cachedBitmap.isRecycled()) {
                Drawable loadingDrawable = options.loadingDrawable;
                int loadingResId = options.loadingResId;
                // With no placeholder, the view is cleared only when resetOnNull is set; otherwise
                // it keeps its previous image.
                if (options.loadingDrawable == null && options.loadingResId == 0) {
                    if (options.resetOnNull) {
                        downloadHandler.setDrawable(null);
                    }
                } else {
                    Resources resources2 = ((ImageLoaderConfig) imageLoader.config).resources;
                    if (loadingResId != 0) {
                        loadingDrawable = resources2.getDrawable(loadingResId);
                    }
                    downloadHandler.setDrawable(loadingDrawable);
                }
                ImageCacheHolder cacheHolder3 = (ImageCacheHolder) imageLoader.cacheHolder;
                WeakHashMap urlLocks = (WeakHashMap) cacheHolder3.urlLocks;
                // One lock per URI, created on first use and shared by every LoadTask for that
                // URI. WeakHashMap drops it once the key string is unreachable.
                ReentrantLock urlLock = (ReentrantLock) urlLocks.get(uri);
                if (urlLock == null) {
                    urlLock = new ReentrantLock();
                    urlLocks.put(uri, urlLock);
                }
                LoadTask loadTask = new LoadTask(uri, downloadHandler, imageSize, memoryCacheKey, options, (LoadingListener) imageLoader.lock, urlLock);
                ImageCacheHolder cacheHolder4 = (ImageCacheHolder) imageLoader.cacheHolder;
                boolean sync = options.syncLoading;
                Handler handler = null;
                // A synchronous load runs with a null handler. An asynchronous one creates a
                // Handler only on the main thread when none is supplied.
                if (!sync) {
                    handler = options.handler;
                    if (handler == null && Looper.myLooper() == Looper.getMainLooper()) {
                        handler = new Handler();
                    }
                }
                LoadRunnable loadRunnable = new LoadRunnable(cacheHolder4, loadTask, handler);
                // Synchronous loads run on the calling thread; otherwise the load is queued on the
                // loader's executor.
                if (sync) {
                    loadRunnable.run();
                } else {
                    ImageCacheHolder cacheHolder5 = (ImageCacheHolder) imageLoader.cacheHolder;
                    ((ExecutorService) cacheHolder5.executor).execute(new NotifyRunnable(1, cacheHolder5, loadRunnable, false));
                }
            } else {
                // A cache hit is displayed at once with no task.
                CompatUtils.log("Load image from memory cache [%s]", memoryCacheKey);
                options.getClass();
                options.displayer.getClass();
                BitmapDisplayer.display(cachedBitmap, downloadHandler);
                downloadHandler.clearState();
            }
        }
        ImageView itemView = stickerViewHolder.imageView;
        // The tag and listener are reset on every bind because holders are reused.
        itemView.setTag(str);
        itemView.setOnClickListener(this.clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = c0.h(viewGroup, 2131558659, viewGroup, false);
        StickerViewHolder stickerViewHolder = new StickerViewHolder(view);
        stickerViewHolder.imageView = (ImageView) view.findViewById(2131362302);
        return stickerViewHolder;
    }
}
