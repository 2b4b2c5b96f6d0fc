/*
 * Coroutine body that turns picked photo Uris into file paths for the view model. It resolves each
 * of the first totalCount minus localCount Uris through FilePathResolver with the application
 * context. Any path containing "google_photo_" is also put into the view model's camera items. If
 * any Uris were passed, it then resets paging to page 1 and bucket -101 and asks the view model to
 * load the collected paths as a Google Photo album. It runs from start to finish without
 * suspending.
 */
package com.valdaza.minebex.ui.imagepicker.viewmodel;

import kotlin.text.StringsKt;

import android.content.Context;
import android.net.Uri;

import com.valdaza.minebex.MyApplication;

import gallery.GalleryRepository;
import gallery.ImageItem;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.util3.FilePathResolver;

@DebugMetadata(c = "com.valdaza.minebex.ui.imagepicker.viewmodel.BaseImageViewModel$processResultGooglePhoto$1", f = "BaseImageViewModel.kt", l = {}, m = "invokeSuspend")
public final class ProcessGooglePhotoResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int totalCount;
    public final int localCount;
    public final List<Uri> uris;
    public final BaseImageViewModel viewModel;

    // All four values are fixed at construction, and create copies them into each fresh instance.
    public ProcessGooglePhotoResultCoroutine(int totalCount, int localCount, List<? extends Uri> uris, BaseImageViewModel viewModel, Continuation<? super ProcessGooglePhotoResultCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.totalCount = totalCount;
        this.localCount = localCount;
        this.uris = (List<Uri>) uris;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        List<Uri> list = this.uris;
        BaseImageViewModel baseImageViewModel = this.viewModel;
        return (Continuation<Unit>) (Continuation) new ProcessGooglePhotoResultCoroutine(this.totalCount, this.localCount, list, baseImageViewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance bound to the given continuation and runs its body at once with
        // Unit as the resumed result; the scope argument is only cast, never stored.
        return ((ProcessGooglePhotoResultCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ArrayList paths = new ArrayList();
        // Only Uris at indexes below this count are resolved. For example, totalCount 5 and
        // localCount 2 give 3, so indexes 0 to 2 are handled and the rest are skipped; a zero or
        // negative count skips every Uri.
        int remainingCount = this.totalCount - this.localCount;
        List<Uri> list = this.uris;
        int size = list.size();
        int index = 0;
        BaseImageViewModel baseImageViewModel;
        while (true) {
            baseImageViewModel = this.viewModel;
            if (index >= size) {
                break;
            }
            if (index < remainingCount) {
                Uri uri = list.get(index);
                FilePathResolver filePathResolver = FilePathResolver.INSTANCE;
                MyApplication.Companion.getClass();
                Context appContext = MyApplication.Companion.getAppContext();
                filePathResolver.getClass();
                String dataPath = filePathResolver.getDataPath(appContext, uri);
                // The substring match is case-sensitive, and a null path never reaches the camera
                // items.
                if (dataPath != null && StringsKt.contains(dataPath, "google_photo_", false)) {
                    ArrayList<ImageItem> cameraItems = baseImageViewModel.getCameraItems();
                    ImageItem.PickerType pickerType = ImageItem.PickerType.IMAGE;
                    GalleryRepository.Companion.getClass();
                    // Inserting at index 0 puts later matches ahead of earlier ones, so the camera
                    // items hold them in reverse pick order; the -101 here is the same value
                    // passed to setBucketId below.
                    cameraItems.add(0, new ImageItem(-101, GalleryRepository.GooglePhotoConstants.bucketName, dataPath, dataPath, 0L, 0, false, pickerType));
                }
                // The path is recorded whether or not it matched, so paths keeps one entry per
                // handled Uri, in pick order.
                paths.add(dataPath);
            }
            index++;
        }
        List<Uri> pickedUris = list;
        // The test is on the Uri list, not on paths, so a non-empty pick with no handled Uris
        // still resets paging and loads an empty list.
        if (!pickedUris.isEmpty()) {
            baseImageViewModel.setPageNumber(1);
            baseImageViewModel.setBucketId(-101);
            // CollectionsKt.toList gives the loader a separate list rather than the working
            // ArrayList.
            baseImageViewModel.loadAlbumImages(new BaseImageViewModel.ImageLoadRequest(CollectionsKt.toList(paths), BaseImageViewModel.PhotoSource.GOOGLE_PHOTO));
        }
        return Unit.INSTANCE;
    }
}
