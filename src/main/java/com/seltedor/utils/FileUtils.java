/*
 * The game's writable folder under the app's own files. Helpers that save files (ImageCrop,
 * ApkDownloader) make their folders inside it.
 */
package com.seltedor.utils;

import android.util.Log;

import com.belsanex.glzpxmddz.mi.App;

import java.io.File;

public class FileUtils {
    private static final String TAG = "FileUtils";

    public static void init() {
        Log.i(TAG, "game folder " + getGameDir());
    }

    /**
     * Made on first use, so the helpers may ask for it before init runs.
     */
    public static File getGameDir() {
        return makeDir(new File(App.getInstance().getContext().getFilesDir(), "game"));
    }

    public static File makeDir(File dir) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.e(TAG, "can not create " + dir);
        }
        return dir;
    }
}
