/*
 * Writes log lines to files away from the calling thread. The adapter posts each line as a
 * Message, and DiskLogHandler, running on the Looper it was built with, appends the line to an
 * hourly file inside a per-day folder. Building the handler first removes week-old entries from
 * the base folder. The handler has to exist before the adapter can be built, since every log call
 * goes through it.
 */
package com.welvalix.livewallpaperfree.logging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.orhanobut.logger.LogStrategy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * write log to file in specific folder
 */
public final class DiskLogAdapter implements LogStrategy {
    /**
     * All writing is done by this handler. Messages reach it in order on its looper thread, so
     * file appends never overlap.
     */
    private final
    Handler handler;

    public DiskLogAdapter(Handler handler) {
        this.handler =
                handler;
    }

    /**
     * Passes the formatted line to the handler, which appends it to the file on its own thread.
     */
    @Override
    public void log(int priority, String tag, String message) {
        // The tag argument is not forwarded: file names use the handler's own tag. Priority rides
        // in Message.what, which handleMessage does not read; only obj, the line, is used.
        handler.sendMessage(handler.obtainMessage(priority, message));
    }

    /**
     * Appends each message's text to a file named after its tag and the current hour. That file
     * sits in a folder named after the day the handler was created.
     */
    public static final class DiskLogHandler extends Handler {
        private final
        String folderPath;
        /**
         * The constructor always overwrites this default with its tag argument.
         */
        private String tag = "Logger";

        /**
         * SimpleDateFormat is not thread-safe, but this one is only used in handleMessage, which
         * runs on the single looper thread.
         */
        private SimpleDateFormat hourFormat = new SimpleDateFormat("yyyy-MM-dd_HH", Locale.ENGLISH);

        public DiskLogHandler(Looper looper, String folderPath, String tag) {
            super(looper);
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // The day string is concatenated directly onto folderPath. With a trailing separator
            // the day becomes a subfolder of the base folder; without one it becomes a sibling
            // with the base name as prefix.
            this.folderPath = folderPath + dayFormat.format(new Date());
            this.tag = tag;

            // Age checks run on the base folder, not the day folder. So the per-day folders
            // themselves are what get aged out.
            deleteOldLogs(folderPath);
        }

        /**
         * Only an existing directory is touched. Its files are deleted, its subdirectories are
         * handled the same way, and then the emptied directory itself is removed.
         */
        private synchronized void deleteRecursively(File file) {
            if (file != null && file.exists() && file.isDirectory()) {
                for (File subDir : file.listFiles()) {
                    if (subDir.isFile()) {
                        subDir.delete();
                    } else if (subDir.isDirectory()) {
                        deleteRecursively(subDir);
                    }
                }
                // A directory can only be deleted once empty, so this must come after the loop.
                file.delete();
            }
        }

        private
        void deleteOldLogs(String folderPath) {
            synchronized (this) {
                long now = System.currentTimeMillis();
                // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, which still fits in an int.
                long oneWeekPeriod = 7 * 24 * 60 * 60 * 1000;

                File dir = new File(folderPath);
                if (dir.exists()) {
                    // Each direct child whose last modification is more than one week before now
                    // is handed to deleteRecursively.
                    for (File file : dir.listFiles()) {
                        long diff = now - file.lastModified();
                        if (diff > oneWeekPeriod) {
                            deleteRecursively(file);
                        }
                    }
                }
            }
        }

        @Override
        public final
        void handleMessage(Message message) {
            String content = (String) message.obj;
            String folderPath = this.folderPath;
            String tag = this.tag;
            FileWriter fileWriter = null;
            File dir = new File(folderPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // A new file starts each hour: with tag "Logger", every line in the same hour lands in
            // "Logger_" plus the yyyy-MM-dd_HH stamp plus ".log".
            File logFile = new File(dir, String.format("%s_%s.log", tag, hourFormat.format(new Date())));
            try {
                // Append mode keeps earlier lines from the same hour instead of truncating the
                // file.
                fileWriter = new FileWriter(logFile, true);

                fileWriter.append(content);
                fileWriter.flush();
                fileWriter.close();
            } catch (IOException e) {
                // On a write failure the line is dropped. The writer is still flushed and closed
                // if it was opened, and any second failure is ignored.
                if (fileWriter != null) {
                    try {
                        fileWriter.flush();
                        fileWriter.close();
                    } catch (IOException e1) {
                        /* fail silently */
                    }
                }
            }
        }
    }
}
