/*
 * Bundles several unrelated one-method callbacks into one class: each instance holds a kind number
 * and a target object, and each interface method switches on the kind to run the branch for that
 * target. The branches cover deleting a session's stored crash report files once a send task
 * succeeds, releasing a latch, a gzip JSON POST whose outcome becomes a response record, grouping
 * database rows into a map, rescheduling active transport contexts, deferred native component
 * setup, and LiveData observers that fill image lists or the premium pack screen. State is limited
 * to the final kind and target fields, set once by the constructor matching the target's type.
 */
package app.crashreport;

import app.output.ui.AllOutputFragment;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.common.base.BaseViewModel;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.velneRa.activity.VelneRaActivity;
import com.velvirel.image_compressor.ui.premiumApp.activity.PremiumAppActivity;

import app.compressedoutput.CompressedOutputFragment;

import contexts.TransportContext;

import crashreports.SessionReportingCoordinator;
import crashreports.CrashlyticsReportWithSessionId;

import cropoutput.CropOutputFragment;

import deferred.Provider;
import deferred.Deferred;

import app.encoding.EncodingException;
import encoding.DataEncoder;

import eventstore.CountSource;
import eventstore.EventStore;
import eventstore.TaskSource;

import calvotec.OutputFitFragment;

import guard.SynchronizationGuard;

import app.imagepicker.fragments.ImageFilesFragment;
import app.imagepicker.fragments.ImageFoldersFragment;

import jsonencoding.JsonEncoder;

import logging.Logger;

import logrequests.BatchedLogRequest;
import logrequests.LogResponse;

import app.crashlytics.nativebridge.DeferredNativeComponent;
import app.crashlytics.nativebridge.NativeComponent;

import ui.imagePicker.adapter.ImageFolderAdapter;
import ui.imagePicker.adapter.ImageFileAdapter;

import report.files.CrashlyticsReportPersistence;
import report.files.ReportFilter;

import app.jobs.WorkInitializer;

import ui.selectedimages.SelectedImageAdapter;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Each interface method's default branch casts target without checking, so an instance must only
 * be passed where its kind is handled; otherwise the cast throws ClassCastException. For example,
 * a kind 15 instance used as an EventStore.Transform would reach the default branch of process and
 * fail casting the fragment to Map.
 */
public final class ViewModelObserver implements SynchronizationGuard.CriticalSection, EventStore.Transform, Deferred.DeferredHandler, Continuation, Observer {
    // Selects which callback body runs; set by the constructor.
    public final int kind;
    /**
     * Receiver of the callback, cast by each branch to the type its constructor accepted.
     */
    public final Object target;

    @Override
    public Object then(Task task) {
        // Kind 9 is the send-task continuation; any other kind reaching then() is treated as
        // holding a latch.
        switch (this.kind) {
            case 9:
                SessionReportingCoordinator crashReportController = (SessionReportingCoordinator) this.target;
                boolean enqueued = false;
                // Stored files are deleted only on success, so a failed send leaves them on disk
                // and is only logged.
                if (task.isSuccessful()) {
                    CrashlyticsReportWithSessionId reportResult = (CrashlyticsReportWithSessionId) task.getResult();
                    String message = new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ").append(reportResult.getSessionId()).toString();
                    // The isLoggable check skips the debug call when the tag is not enabled at
                    // DEBUG level; the message string is built either way.
                    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                        Log.d("FirebaseCrashlytics", message, null);
                    }
                    CrashlyticsReportPersistence crashReportStore = crashReportController.reportStore;
                    // The filter is built from the report's session id and applied to the
                    // standard, priority and native report directories; each file it yields from
                    // the three lists is deleted in turn.
                    ReportFilter reportFilter = new ReportFilter(reportResult.getSessionId());
                    Iterator it = CrashlyticsReportPersistence.concat(CrashlyticsReportPersistence.filesIn(crashReportStore.reportsDir, reportFilter), CrashlyticsReportPersistence.filesIn(crashReportStore.priorityReportsDir, reportFilter), CrashlyticsReportPersistence.filesIn(crashReportStore.nativeReportsDir, reportFilter)).iterator();
                    while (it.hasNext()) {
                        ((File) it.next()).delete();
                    }
                    // The Boolean result tells the next step in the chain whether the report was
                    // enqueued: true here, false after the warning below.
                    enqueued = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                }
                return Boolean.valueOf(enqueued);
            default:
                // Counts down without inspecting the task, so a success and a failure release a
                // waiting thread alike; null is returned because no value is produced.
                CountDownLatch countDownLatch = (CountDownLatch) this.target;
                countDownLatch.countDown();
                return null;
        }
    }

    @Override
    public Object process(Object obj) {
        // Any Throwable from either branch, including a checked IOException raised after the body
        // is written, leaves through rethrow below.
        try {
            switch (this.kind) {
                case 0:
                    CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) obj;
                    CctTransportBackend backend = (CctTransportBackend) this.target;
                    Logger.debugFormat("CctTransportBackend", "Making request to: %s", request.url);
                    // openConnection does not connect yet; HttpURLConnection connects when the
                    // output stream is requested below, which is why connect failures are caught
                    // around the write block.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    // Connect timeout is fixed at 30000 ms, that is 30 seconds; the read timeout
                    // comes from the backend.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed automatically, so a 301, 302 or 307 is returned
                    // to the caller with its Location instead.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.0"));
                    // The body is declared gzip to match the GZIPOutputStream below, and a gzip
                    // reply is accepted, which the response branch handles by checking
                    // Content-Encoding.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The key header is sent only when the request carries one; a null key simply
                    // omits it.
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    try {
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                DataEncoder encoder = backend.encoder;
                                BatchedLogRequest requestBody = request.requestBody;
                                // The encoder writes the JSON form of the batched request through
                                // this writer into the gzip stream.
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                                ((JsonEncoder) encoder).encode(requestBody, bufferedWriter);
                            } catch (Throwable th5) {
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable th6) {
                                    th5.addSuppressed(th6);
                                }
                                throw th5;
                            }
                            // Closing the gzip stream before the connection's output stream writes
                            // its trailer first; the nested blocks keep that order on failure too
                            // and attach any close error as a suppressed exception to the first
                            // one.
                            gZIPOutputStream.close();
                        } catch (Throwable th7) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable th8) {
                                    th7.addSuppressed(th8);
                                }
                            }
                            throw th7;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        Logger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        // A connection failure becomes a 500 response rather than an exception,
                        // with no redirect URL and zero wait.
                        return new CctTransportBackend.HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e2) {
                        Logger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
                        // Encoding and other write failures become a 400 response in the same
                        // shape.
                        return new CctTransportBackend.HttpResponse(400, null, 0L);
                    }
                    // Errors from here on are not mapped to status codes; an IOException while
                    // reading the reply propagates through the outer catch.
                    int responseCode = httpURLConnection.getResponseCode();
                    Logger.debug("CctTransportBackend", "Status Code: "+responseCode);
                    Logger.debug("CctTransportBackend", "Content-Type: "+httpURLConnection.getHeaderField("Content-Type"));
                    Logger.debug("CctTransportBackend", "Content-Encoding: "+httpURLConnection.getHeaderField("Content-Encoding"));
                    // Only these three codes count as redirects; a 303 or 308, for example, falls
                    // to the non-200 branch and is returned with a null URL.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new CctTransportBackend.HttpResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                    }
                    // Any other non-200 code, such as 503, returns (503, null, 0) without reading
                    // the body.
                    if (responseCode != 200) {
                        return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
                    }
                    InputStream inputStream = httpURLConnection.getInputStream();
                    CctTransportBackend.HttpResponse response;
                    try {
                        // The reply is unzipped only when Content-Encoding equals exactly "gzip";
                        // otherwise the raw stream is parsed.
                        InputStream inputStream2 = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                        try {
                            // Only waitMillis is kept from the parsed JSON and becomes the
                            // response's third value, with status 200 and no redirect URL.
                            response = new CctTransportBackend.HttpResponse(responseCode, null, LogResponse.fromJson(new BufferedReader(new InputStreamReader(inputStream2))).waitMillis);
                        } catch (Throwable th) {
                            if (inputStream2 != null) {
                                try {
                                    inputStream2.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                            }
                            throw th;
                        }
                        if (inputStream2 != null) {
                            inputStream2.close();
                        }
                    } catch (Throwable th3) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable th4) {
                                th3.addSuppressed(th4);
                            }
                        }
                        throw th3;
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    return response;
                default:
                    // Groups cursor rows by the long in column 0: each key maps to a set of
                    // Metadata built from columns 1 and 2, created on first use. Rows (5,a,x),
                    // (5,b,y), (7,c,z) give key 5 two entries and key 7 one.
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) obj;
                    // moveToNext advances before each read, so a cursor still before its first row
                    // yields every row; an empty cursor leaves the map unchanged.
                    while (cursor.moveToNext()) {
                        long key = cursor.getLong(0);
                        Set set = (Set) map.get(Long.valueOf(key));
                        if (set == null) {
                            set = new HashSet();
                            map.put(Long.valueOf(key), set);
                        }
                        set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
                    }
                    // The grouped result is delivered through the target map, not the return
                    // value.
                    return null;
            }
        } catch (Throwable th) {
            // Written as a throw so the compiler sees the branch end; rethrow throws before it can
            // return.
            throw rethrow(th);
        }
    }

    @Override
    public Object execute() {
        switch (this.kind) {
            case 1:
                // Kinds 1 and 2 only delegate to the target's own method and return its value.
                return ((TaskSource) this.target).compute();
            case 2:
                return ((CountSource) this.target).count();
            default:
                // Schedules every context the event store reports as active, passing 1 as the
                // second argument; with no active contexts nothing is scheduled and null is
                // returned.
                WorkInitializer reportSync = (WorkInitializer) this.target;
                Iterator<TransportContext> it = reportSync.eventStore.loadActiveContexts().iterator();
                while (it.hasNext()) {
                    reportSync.scheduler.schedule(it.next(), 1);
                }
                return null;
        }
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.kind) {
            case 11:
                VelneRaActivity velneRaActivity = (VelneRaActivity) this.target;
                List list = (List) obj;
                // A null or empty list leaves the screen untouched.
                boolean empty = true;
                if (list != null && !list.isEmpty()) {
                    empty = false;
                }
                if (!empty) {
                    Log.e("ImageCompressActivity", " selectedImages : " + list);
                    SelectedImageAdapter adapter = velneRaActivity.getImageAdapter();
                    // The adapter's list is replaced by the new one and reported as inserted from
                    // position 0; for 3 images that is notifyItemRangeInserted(0, 3).
                    adapter.images = list;
                    adapter.notifyItemRangeInserted(0, list.size());
                    // Details are shown only when the view model reports a selected image, with 1
                    // passed as the second argument.
                    ImageFile imageFile = velneRaActivity.getViewModel().findSelectedImage();
                    if (imageFile != null) {
                        velneRaActivity.showImageDetails(imageFile, 1);
                        return;
                    }
                    return;
                }
                return;
            case 12:
                ImageFilesFragment imageFilesFragment = (ImageFilesFragment) this.target;
                List files = (List) obj;
                // The loading view is hidden before the empty check, so it goes away even when
                // nothing was found; an empty or null result leaves the old list in place.
                View view = imageFilesFragment.getView();
                ((LinearLayout) (view == null ? null : view.findViewById(R.id.loadingView))).setVisibility(View.GONE);
                boolean noFiles = true;
                if (files != null && !files.isEmpty()) {
                    noFiles = false;
                }
                if (!noFiles) {
                    // Same adapter update as the activity case: list replaced and positions 0 to
                    // size minus 1 reported as inserted.
                    ImageFileAdapter imageAdapter = imageFilesFragment.getImageAdapter();
                    imageAdapter.images = files;
                    imageAdapter.notifyItemRangeInserted(0, files.size());
                    return;
                }
                return;
            case 13:
                ImageFoldersFragment imageFoldersFragment = (ImageFoldersFragment) this.target;
                List folders = (List) obj;
                // Folders follow the same flow as files: the loading view is hidden first, then
                // the adapter is filled only for a non-empty result.
                View view2 = imageFoldersFragment.getView();
                ((LinearLayout) (view2 == null ? null : view2.findViewById(R.id.loadingView))).setVisibility(View.GONE);
                boolean noFolders = true;
                if (folders != null && !folders.isEmpty()) {
                    noFolders = false;
                }
                if (!noFolders) {
                    ImageFolderAdapter folderAdapter = imageFoldersFragment.getFolderAdapter();
                    folderAdapter.folders = folders;
                    folderAdapter.notifyItemRangeInserted(0, folders.size());
                    return;
                }
                return;
            // Kinds 14 to 17 share one flow: hide loading and the empty-state view, then either
            // show and fill the list or swap the list for the empty-state view. These kinds expect
            // a non-null list.
            case 14:
                AllOutputFragment allOutputFragment = (AllOutputFragment) this.target;
                List allImages = (List) obj;
                View view3 = allOutputFragment.getView();
                ((LinearLayout) (view3 == null ? null : view3.findViewById(R.id.loadingView))).setVisibility(View.GONE);
                View view4 = allOutputFragment.getView();
                ((ConstraintLayout) (view4 == null ? null : view4.findViewById(R.id.noSavedFileFoundView))).setVisibility(View.GONE);
                if (!allImages.isEmpty()) {
                    ((RecyclerView) (view4 == null ? null : view4.findViewById(R.id.allOutputImageList))).setVisibility(View.VISIBLE);
                    // The empty-state view was hidden and the list shown just before, so only the
                    // filled list is on screen.
                    allOutputFragment.getAdapter().setImages(allImages);
                    return;
                }
                // Empty result: hide the list, show the empty-state view and
                // call e() on the nothingFoundIcon view.
                View view5 = allOutputFragment.getView();
                ((RecyclerView) (view5 == null ? null : view5.findViewById(R.id.allOutputImageList))).setVisibility(View.GONE);
                View view6 = allOutputFragment.getView();
                ((ConstraintLayout) (view6 == null ? null : view6.findViewById(R.id.noSavedFileFoundView))).setVisibility(View.VISIBLE);
                View view7 = allOutputFragment.getView();
                ((com.airbnb.lottie.LottieAnimationView) (view7 != null ? view7.findViewById(R.id.nothingFoundIcon) : null)).playAnimation();
                return;
            case 15:
                // Same flow as kind 14, with compressedOutputImageList as the list view.
                CompressedOutputFragment compressedOutputFragment = (CompressedOutputFragment) this.target;
                List compressedImages = (List) obj;
                View view8 = compressedOutputFragment.getView();
                ((LinearLayout) (view8 == null ? null : view8.findViewById(R.id.loadingView))).setVisibility(View.GONE);
                View view9 = compressedOutputFragment.getView();
                ((ConstraintLayout) (view9 == null ? null : view9.findViewById(R.id.noSavedFileFoundView))).setVisibility(View.GONE);
                if (!compressedImages.isEmpty()) {
                    ((RecyclerView) (view9 == null ? null : view9.findViewById(R.id.compressedOutputImageList))).setVisibility(View.VISIBLE);
                    compressedOutputFragment.getAdapter().setImages(compressedImages);
                    return;
                }
                // An empty result swaps the list for the empty-state view and plays the Lottie
                // animation inside it.
                View view10 = compressedOutputFragment.getView();
                ((RecyclerView) (view10 == null ? null : view10.findViewById(R.id.compressedOutputImageList))).setVisibility(View.GONE);
                View view11 = compressedOutputFragment.getView();
                ((ConstraintLayout) (view11 == null ? null : view11.findViewById(R.id.noSavedFileFoundView))).setVisibility(View.VISIBLE);
                View view12 = compressedOutputFragment.getView();
                ((com.airbnb.lottie.LottieAnimationView) (view12 != null ? view12.findViewById(R.id.nothingFoundIcon) : null)).playAnimation();
                return;
            case 16:
                // Same flow again, for the cropOutputImageList view.
                CropOutputFragment cropOutputFragment = (CropOutputFragment) this.target;
                List croppedImages = (List) obj;
                View view13 = cropOutputFragment.getView();
                ((LinearLayout) (view13 == null ? null : view13.findViewById(R.id.loadingView))).setVisibility(View.GONE);
                View view14 = cropOutputFragment.getView();
                ((ConstraintLayout) (view14 == null ? null : view14.findViewById(R.id.noSavedFileFoundView))).setVisibility(View.GONE);
                if (!croppedImages.isEmpty()) {
                    ((RecyclerView) (view14 == null ? null : view14.findViewById(R.id.cropOutputImageList))).setVisibility(View.VISIBLE);
                    cropOutputFragment.getAdapter().setImages(croppedImages);
                    return;
                }
                View view15 = cropOutputFragment.getView();
                ((RecyclerView) (view15 == null ? null : view15.findViewById(R.id.cropOutputImageList))).setVisibility(View.GONE);
                View view16 = cropOutputFragment.getView();
                ((ConstraintLayout) (view16 == null ? null : view16.findViewById(R.id.noSavedFileFoundView))).setVisibility(View.VISIBLE);
                View view17 = cropOutputFragment.getView();
                ((com.airbnb.lottie.LottieAnimationView) (view17 != null ? view17.findViewById(R.id.nothingFoundIcon) : null)).playAnimation();
                return;
            case 17:
                // Same flow for the calvoTecImageList view.
                OutputFitFragment outputFitFragment = (OutputFitFragment) this.target;
                List fitImages = (List) obj;
                View view18 = outputFitFragment.getView();
                ((LinearLayout) (view18 == null ? null : view18.findViewById(R.id.loadingView))).setVisibility(View.GONE);
                View view19 = outputFitFragment.getView();
                ((ConstraintLayout) (view19 == null ? null : view19.findViewById(R.id.noSavedFileFoundView))).setVisibility(View.GONE);
                if (!fitImages.isEmpty()) {
                    ((RecyclerView) (view19 == null ? null : view19.findViewById(R.id.calvoTecImageList))).setVisibility(View.VISIBLE);
                    outputFitFragment.getAdapter().setImages(fitImages);
                    return;
                }
                View view20 = outputFitFragment.getView();
                ((RecyclerView) (view20 == null ? null : view20.findViewById(R.id.calvoTecImageList))).setVisibility(View.GONE);
                View view21 = outputFitFragment.getView();
                ((ConstraintLayout) (view21 == null ? null : view21.findViewById(R.id.noSavedFileFoundView))).setVisibility(View.VISIBLE);
                View view22 = outputFitFragment.getView();
                ((com.airbnb.lottie.LottieAnimationView) (view22 != null ? view22.findViewById(R.id.nothingFoundIcon) : null)).playAnimation();
                return;
            default:
                // Kind 18 lands here. Pack items are saved to the view model on every emission,
                // but the packs are loaded and the description updated only while the adapter has
                // no items, so later emissions don't reload a filled list.
                PremiumAppActivity premiumAppActivity = (PremiumAppActivity) this.target;
                List packItems = (List) obj;
                BaseViewModel viewModel = premiumAppActivity.getViewModel();
                viewModel.savePremiumPackItems(packItems);
                if (premiumAppActivity.getAdapter().getItemCount() == 0) {
                    premiumAppActivity.loadPremiumPacks();
                    // Runs after loadPremiumPacks so the selected item is read from the adapter
                    // once loading has run.
                    premiumAppActivity.updateDescription(premiumAppActivity.getAdapter().getSelectedItem());
                }
                return;
        }
    }

    @Override
    public void handle(Provider provider) {
        switch (this.kind) {
            case 7:
                // Runs when the deferred provider resolves; the native component it yields is
                // stored into the delegate holder.
                DeferredNativeComponent deferredNativeComponent = (DeferredNativeComponent) this.target;
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
                }
                deferredNativeComponent.delegate.set((NativeComponent) provider.get());
                return;
            default:
                // Kind 8: the session id captured at construction is passed to the component's
                // prepareSession once the provider is available.
                String sessionId = (String) this.target;
                ((NativeComponent) provider.get()).prepareSession(sessionId);
                return;
        }
    }

    /**
     * Constructor kinds: 0 upload, 1 TaskSource, 2 CountSource, 3 WorkInitializer, 6 Map, 7
     * DeferredNativeComponent, 8 String, 9 SessionReportingCoordinator, 10 CountDownLatch, 11 to 18 UI
     * observers. A new kind needs a case in the method its target is used from.
     */
    public ViewModelObserver(SessionReportingCoordinator crashReportController) {
        // Kind 9 routes then() to the report-file cleanup branch.
        this.kind = 9;
        this.target = crashReportController;
    }

    public ViewModelObserver(CompressedOutputFragment compressedOutputFragment) {
        // Kind 15 selects the compressed-output branch of onChanged.
        this.kind = 15;
        this.target = compressedOutputFragment;
    }

    public ViewModelObserver(CctTransportBackend backend) {
        // Kind 0 makes process() perform the upload; the backend supplies the read timeout and
        // encoder.
        this.kind = 0;
        this.target = backend;
    }

    public ViewModelObserver(CropOutputFragment cropOutputFragment) {
        this.kind = 16;
        this.target = cropOutputFragment;
    }

    public ViewModelObserver(OutputFitFragment outputFitFragment) {
        this.kind = 17;
        this.target = outputFitFragment;
    }

    public ViewModelObserver(VelneRaActivity velneRaActivity) {
        // Kind 11 selects the selected-images branch of onChanged.
        this.kind = 11;
        this.target = velneRaActivity;
    }

    public ViewModelObserver(PremiumAppActivity premiumAppActivity) {
        // Kind 18 has no case of its own and reaches the default branch of onChanged.
        this.kind = 18;
        this.target = premiumAppActivity;
    }

    public ViewModelObserver(WorkInitializer reportSync) {
        // Kind 3 reaches the default branch of execute, which reschedules active contexts.
        this.kind = 3;
        this.target = reportSync;
    }

    public ViewModelObserver(String sessionId) {
        // Kind 8 reaches the default branch of handle.
        this.kind = 8;
        this.target = sessionId;
    }

    public ViewModelObserver(Map map) {
        // Kind 6 reaches the default branch of process, so cursor rows are merged into this map.
        this.kind = 6;
        this.target = map;
    }

    public ViewModelObserver(CountDownLatch countDownLatch) {
        // Kind 10 reaches the default branch of then, which counts the latch down.
        this.kind = 10;
        this.target = countDownLatch;
    }

    public ViewModelObserver(CountSource countSource) {
        this.kind = 2;
        this.target = countSource;
    }

    public ViewModelObserver(TaskSource taskSource) {
        this.kind = 1;
        this.target = taskSource;
    }

    public ViewModelObserver(ImageFilesFragment imageFilesFragment) {
        this.kind = 12;
        this.target = imageFilesFragment;
    }

    public ViewModelObserver(ImageFoldersFragment imageFoldersFragment) {
        this.kind = 13;
        this.target = imageFoldersFragment;
    }

    public ViewModelObserver(DeferredNativeComponent deferredNativeComponent) {
        // Kind 7 selects the branch of handle that fills this component's delegate.
        this.kind = 7;
        this.target = deferredNativeComponent;
    }

    public ViewModelObserver(AllOutputFragment allOutputFragment) {
        this.kind = 14;
        this.target = allOutputFragment;
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so any Throwable, checked or not, is
        // thrown as is; the RuntimeException return type is never actually produced.
        throw (T) thrown;
    }
}
