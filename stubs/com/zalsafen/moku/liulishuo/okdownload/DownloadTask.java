// Stand-in for the vendored download library (not served): one HTTP download to a file on a thread
// of its own, taken up again from the bytes already on disk (the total is kept beside the file
// until the download completes), with progress, cancel and the end cause; the listener is called
// on the main looper.
package com.zalsafen.moku.liulishuo.okdownload;

import android.os.Handler;
import android.os.Looper;

import com.zalsafen.moku.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.zalsafen.moku.liulishuo.okdownload.core.cause.EndCause;
import com.zalsafen.moku.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

public class DownloadTask {
    private static final long PROGRESS_INTERVAL_NANOS = 300000000L;

    private final String url;
    private final File file;
    private final int id;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean canceled;

    public DownloadTask(String url, File file, int id) {
        this.url = url;
        this.file = file;
        this.id = id;
    }

    /** The state of an unfinished download of this task's file, or null when there is none. */
    public BreakpointInfo getInfo() {
        File total = totalFile();
        if (!file.exists() || !total.exists()) return null;
        try {
            return new BreakpointInfo(Long.parseLong(new String(Files.readAllBytes(total.toPath())).trim()), file.length());
        } catch (IOException | NumberFormatException e) {
            return null;
        }
    }

    /**
     * Each call starts a thread of its own at once, unlike okdownload, whose dispatcher queues
     * enqueued tasks and caps how many run in parallel.
     */
    public void enqueue(DownloadListener listener) {
        canceled = false;
        new Thread(() -> run(listener), "download-" + id).start();
    }

    public void cancel() {
        canceled = true;
    }

    /**
     * The total length lives in this file beside the download, unlike okdownload, which keeps
     * breakpoint state in its own breakpoint store and leaves no extra file next to the target.
     */
    private File totalFile() {
        return new File(file.getPath() + ".total");
    }

    private void run(DownloadListener listener) {
        Listener4SpeedAssistExtend.Listener4SpeedModel model = new Listener4SpeedAssistExtend.Listener4SpeedModel(new SpeedCalculator());
        main.post(() -> listener.taskStart(this));
        EndCause cause = EndCause.COMPLETED;
        Exception realCause = null;
        try {
            BreakpointInfo old = getInfo();
            long offset = old == null ? 0 : old.getTotalOffset();
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            if (offset > 0) conn.setRequestProperty("Range", "bytes=" + offset + "-");
            int code = conn.getResponseCode();
            if (code / 100 != 2) throw new IOException("HTTP " + code);
            boolean fromBreakpoint = code == HttpURLConnection.HTTP_PARTIAL;
            if (!fromBreakpoint) offset = 0;
            long totalLength = offset + conn.getContentLengthLong();
            file.getParentFile().mkdirs();
            Files.write(totalFile().toPath(), String.valueOf(totalLength).getBytes());
            BreakpointInfo info = new BreakpointInfo(totalLength, offset);
            main.post(() -> listener.infoReady(this, info, fromBreakpoint, model));
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, fromBreakpoint)) {
                byte[] buf = new byte[8192];
                long lastPost = System.nanoTime() - PROGRESS_INTERVAL_NANOS;
                for (int n; !canceled && (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    offset += n;
                    model.taskSpeed.downloading(n);
                    if (System.nanoTime() - lastPost >= PROGRESS_INTERVAL_NANOS || offset == totalLength) {
                        lastPost = System.nanoTime();
                        long current = offset;
                        main.post(() -> listener.progress(this, current, model.taskSpeed));
                    }
                }
            }
            if (canceled) {
                cause = EndCause.CANCELED;
            } else {
                Files.delete(totalFile().toPath());
            }
        } catch (IOException e) {
            cause = canceled ? EndCause.CANCELED : EndCause.ERROR;
            realCause = e;
        }
        EndCause end = cause;
        Exception real = realCause;
        main.post(() -> listener.taskEnd(this, end, real, model.taskSpeed));
    }
}
