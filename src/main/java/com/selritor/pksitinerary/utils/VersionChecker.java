package com.selritor.pksitinerary.utils;

import android.os.AsyncTask;

import org.jsoup.Jsoup;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the version name the Play Store lists for a package (execute(packageName).get()). Answers
 * null when the page cannot be read or shows no version.
 */
public class VersionChecker extends AsyncTask<String, Void, String> {

    /**
     * hl=en asks for the English page whatever the device locale.
     */
    private static final String STORE_URL = "https://play.google.com/store/apps/details?hl=en&id=";
    /** The store page carries the version in its data as [[["1.2.3"]] . */
    private static final Pattern VERSION = Pattern.compile("\\[\\[\\[\"(\\d+(?:\\.\\d+)+)\"\\]\\]");

    @Override
    protected String doInBackground(String... params) {
        try {
            // params[0] is the package name; with no argument the index error is caught and null
            // returned.
            String html = Jsoup.connect(STORE_URL + params[0])
                    .timeout(30000)
                    .userAgent("Mozilla/5.0")
                    .get()
                    .html();
            Matcher m = VERSION.matcher(html);
            // Only the first match counts; group 1 is a dotted number with at least two parts,
            // such as "1.2.3".
            return m.find() ? m.group(1) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
