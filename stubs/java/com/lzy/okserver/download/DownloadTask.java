package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for OkServer's DownloadTask: downloads its request's answer with OkHttp into
 * folder/fileName (the folder must exist) and reports to its listeners on the main thread: onStart,
 * onProgress each time the share done grows by a hundredth, then onFinish with the file, or
 * onError when no answer came, the answer was not 2xx or the file could not be written. remove
 * stops a running download, forgets the task and reports onRemove; the file stays.
 */
public class DownloadTask {

    private final String tag;
    private final Request<File, ? extends Request> request;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private String folder;
    private String fileName;
    private float fraction;
    private Call call;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        this.tag = tag;
        this.request = request;
    }

    public DownloadTask folder(String folder) {
        this.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadTask save() {
        OkDownload.keep(tag, this);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        synchronized (listeners) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    /** Starts the download unless it is running. */
    public synchronized void start() {
        if (call != null) {
            return;
        }
        fraction = 0;
        report(Event.START, null);
        final File file = new File(folder, fileName);
        final Call started = request.getRawCall();
        call = started;
        started.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                end(started, Event.ERROR, null);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        end(started, Event.ERROR, null);
                        return;
                    }
                    write(body, file);
                    fraction = 1;
                    end(started, Event.FINISH, file);
                } catch (IOException e) {
                    end(started, Event.ERROR, null);
                }
            }
        });
    }

    /** Stops the download if it runs, forgets the task and reports onRemove. */
    public void remove() {
        Call running;
        synchronized (this) {
            running = call;
            call = null;
        }
        if (running != null) {
            running.cancel();
        }
        OkDownload.forget(tag);
        report(Event.REMOVE, null);
    }

    private void write(ResponseBody body, File file) throws IOException {
        long total = body.contentLength();
        long done = 0;
        int reported = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0 && (int) (done * 100 / total) > reported) {
                    reported = (int) (done * 100 / total);
                    fraction = done / (float) total;
                    report(Event.PROGRESS, null);
                }
            }
        }
    }

    /** Reports the end of the download started as this call, unless it was removed meanwhile. */
    private void end(Call started, Event event, File file) {
        synchronized (this) {
            if (call != started) {
                return;
            }
            call = null;
        }
        report(event, file);
    }

    private enum Event { START, PROGRESS, ERROR, FINISH, REMOVE }

    private void report(final Event event, final File file) {
        final Progress progress = new Progress();
        progress.fraction = fraction;
        final List<DownloadListener> targets;
        synchronized (listeners) {
            targets = new ArrayList<>(listeners.values());
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : targets) {
                    switch (event) {
                        case START:
                            listener.onStart(progress);
                            break;
                        case PROGRESS:
                            listener.onProgress(progress);
                            break;
                        case ERROR:
                            listener.onError(progress);
                            break;
                        case FINISH:
                            listener.onFinish(file, progress);
                            break;
                        default:
                            listener.onRemove(progress);
                    }
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            new Handler(Looper.getMainLooper()).post(run);
        }
    }
}
