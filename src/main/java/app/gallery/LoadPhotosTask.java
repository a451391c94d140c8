/*
 * Coroutine body that lists the image folder and hands the result to the gallery screen. It picks
 * external storage or the app files directory from a GalleryViewModel and appends the folder
 * suffix to form location. It then rebuilds photos from the directory listing, stores photos and
 * names on the MyGallery behind the callback, and posts a GalleryUpdater to the UI thread. Any
 * exception in that sequence is printed and becomes an empty-state update instead.
 */
package app.gallery;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

import android.os.Environment;

import com.mitarel.photomackup.ui.gallery.MyGallery;

import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.util.ArrayList;

public final class LoadPhotosTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GalleryViewModel state;

    public LoadPhotosTask(GalleryViewModel galleryViewModel, Continuation completion) {
        super(2, completion);
        this.state = galleryViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object completion) {
        CoroutineScope scope = (CoroutineScope) obj;
        // Each invoke builds a fresh task through create and runs it at once, with Unit as the
        // resumed result.
        return ((LoadPhotosTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object value, Continuation completion) {
        return new LoadPhotosTask(this.state, completion);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        GalleryViewModel galleryViewModel = this.state;
        try {
            // Example: with mounted storage, extStorageDir "/storage/x" gives location
            // "/storage/x/MakeupPhoto/"; any other state uses filesDir in the same way. The chosen
            // root must be set before this runs, or the uninitialized-property error is caught
            // below and shows the empty state.
            boolean mounted = Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted");
            String folderName = galleryViewModel.folderName;
            if (mounted) {
                String storageDir = galleryViewModel.extStorageDir;
                if (storageDir != null) {
                    galleryViewModel.location = storageDir + folderName;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("extStorageDir");
                    throw null;
                }
            } else {
                File file = galleryViewModel.filesDir;
                if (file != null) {
                    galleryViewModel.location = file.toString() + folderName;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("filesDir");
                    throw null;
                }
            }
            String path = galleryViewModel.location;
            if (path == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_location");
                throw null;
            }
            File directory = new File(path);
            boolean isDirectory = directory.isDirectory();
            ArrayList photos = galleryViewModel.photos;
            // When location is not a directory, photos and imageFiles keep whatever they held
            // before, which is empty at first.
            if (isDirectory) {
                photos.clear();
                // If list() returns null, reading its length throws and the outer catch shows the
                // empty state.
                galleryViewModel.imageFiles = directory.list();
                int length = galleryViewModel.imageFiles.length;
                for (int index = 0; index < length; index++) {
                    try {
                        String location = galleryViewModel.location;
                        if (location == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("_location");
                            throw null;
                        }
                        // Names are trimmed only for the File, and imageFiles keeps the raw names;
                        // a failure on one entry is printed and that entry is skipped.
                        photos.add(new File(location + galleryViewModel.imageFiles[index].trim()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            GalleryCallback galleryCallback = galleryViewModel.callback;
            if (galleryCallback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("callback");
                throw null;
            }
            String[] files = galleryViewModel.imageFiles;
            // callback must be a MyGallery; the gallery receives this same photos list object and
            // the names array.
            MyGallery myGallery = (MyGallery) galleryCallback;
            Intrinsics.checkNotNullParameter(photos, "photo");
            Intrinsics.checkNotNullParameter(files, "imageFileList");
            myGallery.photos = photos;
            myGallery.imageFiles = files;
            myGallery.runOnUiThread(new GalleryUpdater(myGallery, 1));
        } catch (Exception e) {
            e.printStackTrace();
            // If callback was never set, the error is thrown again here and leaves this method.
            GalleryCallback galleryCallback = galleryViewModel.callback;
            if (galleryCallback != null) {
                MyGallery myGallery = (MyGallery) galleryCallback;
                myGallery.runOnUiThread(new GalleryUpdater(myGallery, 0));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("callback");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
