package com.lzy.okserver;

import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for OkServer's OkDownload: the download tasks, by tag. A task is kept from its save
 * until its remove; asking again for a kept tag gives the kept task.
 */
public class OkDownload {

    private static final Map<String, DownloadTask> TASKS = new HashMap<>();

    private OkDownload() {
    }

    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        synchronized (TASKS) {
            DownloadTask task = TASKS.get(tag);
            return task != null ? task : new DownloadTask(tag, request);
        }
    }

    /** Keeps the task under its tag; called by DownloadTask.save. */
    public static void keep(String tag, DownloadTask task) {
        synchronized (TASKS) {
            TASKS.put(tag, task);
        }
    }

    /** Forgets the task kept under the tag; called by DownloadTask.remove. */
    public static void forget(String tag) {
        synchronized (TASKS) {
            TASKS.remove(tag);
        }
    }
}
