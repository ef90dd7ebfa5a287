/*
 * Stores trigger events as JSON files in a directory the caller supplies and reads them back as
 * one JSON array. Each file name joins the event's converted timestamp with a three-digit index,
 * counted from the files that already share that timestamp. Reading keeps only prefixed files the
 * process cannot write. The public methods are static synchronized, so they share the class lock
 * and one write's count-then-save cannot interleave with another call.
 */
package io.repro.android.message.trigger;

import io.repro.android.Log;
import io.repro.android.Utils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventFileUtil {

    /**
     * Used by the read-side filter and, with the timestamp added, by the same-timestamp count.
     */
    private static final String FILE_NAME_PREFIX = "event_";
    private static final String FILE_NAME_FORMAT = "event_%s_%s.json";   // use timestamp and index as filename

    /**
     * A null event or a missing directory is only logged and nothing is written; the caller gets
     * no failure signal.
     */
    public synchronized static void writeEventToFile(EventProtocol event, File dir) {
        if (event == null) {
            Log.e("EventFileUtil: The event must not be null.");
            return;
        }

        if (dir == null || !dir.exists()) {
            Log.e("EventFileUtil: The destination directory for the event file does not exist or null.");
            return;
        }

        // With event_<T>_001.json and event_<T>_002.json present the count is 2, so the new file
        // gets index 003; at 999 existing files the next index is 1000 and nothing is written.
        int sameTimestampEventFilesCount = getSameTimestampEventFilesCount(event, dir);
        int nextIndex = sameTimestampEventFilesCount + 1;
        if (nextIndex > 999) {
            Log.e("EventFileUtil: Reached maximum number of files.");
            return;
        }

        // Zero padding keeps the names for one timestamp in index order when sorted as text, for
        // indexes 1 to 999.
        String fileNameIndex = String.format(Locale.US, "%03d", nextIndex);
        String fileName = String.format(Locale.US, FILE_NAME_FORMAT, Utils.convertISO8601ToyyyyMMddHHmmssSSS(event.getTimeStamp()), fileNameIndex);

        JSONObject eventJson = event.toJson();
        File file = new File(dir, fileName);
        try {
            Utils.saveJsonToFile(eventJson, file, true);

        } catch (IOException e) {
            Log.e("EventFileUtil: Failed to write an event file.", e);
        }
    }

    /**
     * Counts every name starting with the event prefix, the converted timestamp and an underscore,
     * whatever its extension. A null listing from an unreadable directory counts as zero.
     */
    private static int getSameTimestampEventFilesCount(final EventProtocol event, File dir) {
        String[] result = dir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                String sameTimestampNamePrefix = FILE_NAME_PREFIX + Utils.convertISO8601ToyyyyMMddHHmmssSSS(event.getTimeStamp()) + "_";
                return filename.startsWith(sameTimestampNamePrefix);
            }
        });

        if (result != null) {
            return result.length;
        } else {
            return 0;
        }
    }

    public static synchronized JSONArray getEventsFromFiles(File dir) {
        if (dir == null || !dir.exists()) {
            Log.e("EventFileUtil: The specified directory is null or non-existent.");
            return null;
        }

        // A null listing yields null, while an empty directory yields an empty array.
        File[] files = getEventFiles(dir);
        if (files == null) return null;

        JSONArray events = new JSONArray();
        for (File f : files) {
            try {
                // A file that cannot be opened is logged and skipped, so the array can hold fewer
                // entries than there are files.
                JSONObject json = Utils.loadJSON(new FileInputStream(f));
                events.put(json);

            } catch (FileNotFoundException e) {
                Log.e("EventFileUtil: Failed to load an event file.", e);
            }
        }
        return events;
    }

    public static synchronized File[] getEventFiles(File dir) {
        if (dir == null || !dir.exists()) {
            Log.e("EventFileUtil: The specified directory is null or non-existent.");
            return null;
        }

        return dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                // A prefixed file that is still writable is not treated as an event file.
                return !file.canWrite() && file.getName().startsWith(FILE_NAME_PREFIX);
            }
        });
    }
}
