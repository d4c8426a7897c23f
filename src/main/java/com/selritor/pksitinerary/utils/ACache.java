package com.selritor.pksitinerary.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A small string cache on disk (one file a key under the app's cache folder "ACache"). A value
 * may carry a lifetime in seconds; once it has passed, getAsString answers null and drops the
 * file. A value put without a lifetime never expires.
 */
public class ACache {

    private static final String CACHE_DIR = "ACache";
    /** The stored text is "<expiry millis or -1>" + SEPARATOR + value. */
    private static final char SEPARATOR = ' ';

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        if (!dir.exists()) dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), CACHE_DIR));
    }

    /** Keeps value with no expiry. */
    public void put(String key, String value) {
        write(key, -1L, value);
    }

    /** Keeps value for saveTime seconds. */
    public void put(String key, String value, int saveTime) {
        // The deadline is in milliseconds; 1000L keeps the product in long. For example, saveTime
        // 60 put at t=1,000,000 expires after t=1,060,000.
        write(key, System.currentTimeMillis() + saveTime * 1000L, value);
    }

    /** The value of key, or null when there is none or it has expired. */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) return null;
        String text;
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                // One read call may return fewer bytes than asked, hence the loop; a negative
                // count means end of file.
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            text = new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
        // Only the first space ends the expiry, so the value itself may contain spaces.
        int cut = text.indexOf(SEPARATOR);
        // A file with no separator or a non-numeric expiry reads as absent but is not deleted.
        if (cut < 0) return null;
        long expiry;
        try {
            expiry = Long.parseLong(text.substring(0, cut));
        } catch (NumberFormatException e) {
            return null;
        }
        // An expiry of -1 never passes; an expired file is deleted on its first read.
        if (expiry >= 0 && System.currentTimeMillis() > expiry) {
            file.delete();
            return null;
        }
        return text.substring(cut + 1);
    }

    /** Drops the value of key, if any. */
    public void remove(String key) {
        file(key).delete();
    }

    private void write(String key, long expiry, String value) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            // Stored form is, for example, "1060000 hello" or, with no lifetime, "-1 hello".
            out.write((expiry + String.valueOf(SEPARATOR) + value).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private File file(String key) {
        // The file name is the key's hashCode, so any key, even one with slashes, gives a plain
        // file name.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
