/*
 * Builds absolute paths on external storage for the app's upload, hidden data, temp and download
 * folders. Each getter joins Environment.getExternalStorageDirectory() with one of the relative
 * constants below and creates the folder if it is missing. getOutputPath uses the temp-folder
 * getter to name a new recording file. The exists and path-from-name methods only compose paths
 * and never create folders.
 */
package com.lorleria.manager.file;

import android.os.Environment;

import com.lorleria.utils.log.LogX;

import java.io.File;

/**
 * The boolean result of mkdirs is ignored, so if folder creation fails the getters still return
 * the path and raise nothing; the failure shows up only when a caller writes there.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class FileManager {

	/**
	 * These paths are relative to the external storage root, and each one nests inside the one
	 * above it. For example, HIDDEN_TEMP_FOLDER is
	 * Android/data/com.lorleria/LorleRia/Upload/.temp.
	 */
	public static  final String MAIN_FOLDER = "Android/data/com.lorleria";
	public static  final String FOLDER = String.format("%s/LorleRia", MAIN_FOLDER);
	public static final String UPLOAD_FOLDER = String.format("%s/Upload", FOLDER);
	public static  final String HIDDEN_DATA_FOLDER = String.format("%s/.data", UPLOAD_FOLDER);
	public static  final String HIDDEN_TEMP_FOLDER = String.format("%s/.temp", UPLOAD_FOLDER);
	public static  final String DOWNLOAD_FOLDER = String.format("%s/Download", FOLDER);
	public static  final String EXTENSION = ".m4a";

	/**
	 * mkdirs also creates every missing parent, so calling this on a fresh device creates the
	 * LorleRia and Upload folders as well.
	 */
	public String getTempUploadFolderPath() {
		File tempUploadFolderPath = new File((Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + HIDDEN_TEMP_FOLDER));
		if (!tempUploadFolderPath.exists()) {
			tempUploadFolderPath.mkdirs();
		}
		return tempUploadFolderPath.getAbsolutePath();
	}

	public String getDataUploadFolderPath() {
		File dataUploadFolderPath = new File((Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + HIDDEN_DATA_FOLDER));
		if (!dataUploadFolderPath.exists()) {
			dataUploadFolderPath.mkdirs();
		}
		return dataUploadFolderPath.getAbsolutePath();
	}

	public String getUploadFolderPath() {
		File uploadFolderPath = new File((Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + UPLOAD_FOLDER));
		if (!uploadFolderPath.exists()) {
			uploadFolderPath.mkdirs();
		}
		return uploadFolderPath.getAbsolutePath();
	}

	public String getDownloadFolderPath() {
		File downloadFolderPath = new File((Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + DOWNLOAD_FOLDER));
		if (!downloadFolderPath.exists()) {
			downloadFolderPath.mkdirs();
		}
		return downloadFolderPath.getAbsolutePath();
	}

	public String getOutputPath() {
		// The name is temp_ plus the current time in milliseconds plus EXTENSION, for example
		// temp_1234.m4a. Two calls in the same millisecond return the same path, and only the
		// folder is created, not the file.
		File file = new File(getTempUploadFolderPath(), "temp_" + System.currentTimeMillis() + EXTENSION);
		String outputPath = file.getAbsolutePath();
		LogX.E("outputPath -> " + outputPath);
		return outputPath;
	}

	/**
	 * Checks without creating the Download folder; a null fileName throws from the File
	 * constructor, as in the other name-based methods.
	 */
	public boolean existsInDownload(String fileName) {
		return new File((Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + DOWNLOAD_FOLDER), fileName).exists();
	}

	public boolean existsInUpload(String fileName) {
		return new File((Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + UPLOAD_FOLDER), fileName).exists();
	}

	public String getDownloadPathFromFileName(String fileName) {
		return new File((Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + DOWNLOAD_FOLDER), fileName).getAbsolutePath();
	}

	public String getUploadPathFromFileName(String fileName) {
		return new File((Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + UPLOAD_FOLDER), fileName).getAbsolutePath();
	}
}
