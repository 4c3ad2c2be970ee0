/*
 * Builds the MusicHound output folder path in external storage once, when the class is first
 * loaded.
 */
package com.lorleria.app;

import android.os.Environment;

import java.io.File;

public class Folders {
    public static final String OUTPUT_PATH = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MusicHound").getAbsolutePath();
}
