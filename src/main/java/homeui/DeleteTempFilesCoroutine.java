/*
 * Runs as a coroutine body that deletes every regular file whose name ends in .jpg directly inside
 * one directory. Subdirectories and their contents are left alone. create and invoke each build a
 * new instance bound to the same directory, and invokeSuspend does the deletion and returns Unit.
 */
package homeui;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

/**
 * Body of HomeViewModel.deleteTempFiles: deletes the .jpg files directly inside the directory.
 */
@DebugMetadata(c = "com.velvirel.image_compressor.ui.home.HomeViewModel$deleteTempFiles$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteTempFilesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final File directory;

    public DeleteTempFilesCoroutine(File directory, Continuation<? super DeleteTempFilesCoroutine> completion) {
        super(2, (Continuation) completion);
        this.directory = directory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value it resumes with carries a failure, before any file is touched.
        ResultKt.throwOnFailure(obj);
        // listFiles returns null when the path is not a readable directory, and then nothing is
        // deleted.
        File[] files = directory.listFiles();
        if (files != null) {
            for(File file: files) {
                String fileName = file.getName();
                // Directories are skipped even when their name ends in .jpg.
                if (file.isFile()) {
                    Intrinsics.checkNotNullExpressionValue(fileName, "fileName");
                    Intrinsics.checkNotNullParameter(fileName, "$this$endsWith");
                    Intrinsics.checkNotNullParameter(".jpg", "suffix");
                    // The match is case-sensitive, so photo.JPG or photo.jpeg is kept.
                    if (fileName.endsWith(".jpg")) {
                        // The result of delete is ignored, so a file that cannot be removed stays
                        // without any signal.
                        file.delete();
                    }
                }
            }
        }

        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        CoroutineScope coroutineScope = (CoroutineScope) object;
        Continuation continuation = (Continuation) object2;
        // The new instance takes the caller's continuation. The scope argument is cast but not
        // used.
        DeleteTempFilesCoroutine coroutine = new DeleteTempFilesCoroutine(directory, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new DeleteTempFilesCoroutine(directory, (Continuation) completion);
    }

}
