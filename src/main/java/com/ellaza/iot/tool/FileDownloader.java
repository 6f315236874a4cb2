/*
 * Streams an HTTP answer into a local file in chunks of up to one megabyte using blocking java.net
 * calls, and reports the outcome as a boolean instead of throwing.
 */
package com.ellaza.iot.tool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

    private static final int MEGABYTE = 1024 * 1024;

    /**
     * Copies what the URL answers into the file. Runs on the caller's thread. Returns whether the
     * whole answer was saved.
     */
    public static boolean downloadFile(String fileUrl, File directory) {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(fileUrl).openConnection();
            urlConnection.connect();

            InputStream inputStream = urlConnection.getInputStream();
            // The directory argument is opened as the output file itself, so any existing content
            // there is replaced.
            FileOutputStream fileOutputStream = new FileOutputStream(directory);

            byte[] buffer = new byte[MEGABYTE];
            int bufferLength;
            // read returns -1 at end of stream, and the loop stops on any result that is not above
            // zero.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, bufferLength);
            }
            fileOutputStream.close();
            inputStream.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
