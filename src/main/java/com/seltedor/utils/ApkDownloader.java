/*
 * Update packages are downloaded into a folder of their own inside the game's folder.
 */
package com.seltedor.utils;

import java.io.File;

public class ApkDownloader {
    public static void init() {
        FileUtils.makeDir(new File(FileUtils.getGameDir(), "apk"));
    }
}
