/*
 * Records microphone audio as one or more AAC/MPEG-4 segments with pause and resume, and produces
 * a single .m4a file. init connects a Chronometer and a wave view, gets a FileManager and prepares
 * the first recorder. recordAudio then starts it together with a two-minute countdown that stops
 * recording when it runs out. Each pause stops and releases the recorder and adds its segment path
 * to audioFiles, and a resume prepares a new recorder on the path FileManager returns.
 * stopRecording adds the last segment and calls saveAudio, which merges several segments with
 * mp4parser or renames a single one, then reports onAudioPrepared; the copy, rename and delete
 * methods then act on finalOutputPath.
 */
package com.lorleria.manager.media_record;

import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.widget.Chronometer;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.lorleria.dragger.component.DaggerAppComponent;
import com.lorleria.dragger.module.AppModule;
import com.lorleria.manager.file.FileManager;
import com.lorleria.utils.SiriWaveView;
import com.lorleria.utils.log.LogX;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import omrecorder.AudioRecordConfig;
import omrecorder.PullableSource;

public class MediaRecorderManager {

    /**
     * Fired once saveAudio has written the final file, by rename or by merge.
     */
    public interface MediaRecorderManagerCallbacks {
        void onAudioPrepared();
    }

    private Context context;
    private MediaRecorder mediaRecorder;
    private String outputPath, finalOutputPath;

    /**
     * Chronometer base minus the current time at a pause, so it is zero or negative. For example,
     * a pause after 30 s stores -30000, and on resume the base becomes now - 30000, so the display
     * continues at 00:30.
     */
    private long timeWhenStopped = 0;
    private Chronometer timer;
    private SiriWaveView siriWaveView;
    private FileManager fileManager;
    private boolean isRecording = false, isSaved = false, isPaused = false;
    private MediaRecorderManagerCallbacks mediaRecorderManagerCallbacks;

    /**
     * Remaining part of the 120000 ms recording budget. Each tick updates it, so a countdown built
     * on resume uses only what is left, for example 75000 after 45 s. It returns to 120000 on
     * finish, stop and reset.
     */
    private long leftMillis = 120000L;
    /**
     * Segment paths in recording order. Pause and stop add to it, and init and every merge attempt
     * clear it.
     */
    private ArrayList<String> audioFiles = new ArrayList<>();
    private CountDownTimer countdownTimer;

    public void setMediaRecorderCallbacks(MediaRecorderManagerCallbacks mediaRecorderManagerCallbacks) {
        this.mediaRecorderManagerCallbacks = mediaRecorderManagerCallbacks;
    }

    /**
     * Must run before any recording call, because the timer, the wave view and the fileManager are
     * set only here. Flags and the segment list are cleared, but leftMillis is not.
     */
    public void init(Context context, Chronometer timer, SiriWaveView siriWaveView) {
        this.context = context;
        this.timer = timer;
        this.siriWaveView = siriWaveView;
        timeWhenStopped = 0;

        timer.setBase(SystemClock.elapsedRealtime());
        timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // The two-minute stop is enforced by the countdown timer, not by this listener.
                chronometer.getText().toString().equalsIgnoreCase("02:00");
            }
        });

        // The FileManager supplies every output, data, temp and upload folder path that the rest
        // of the class uses.
        fileManager = DaggerAppComponent.builder()
                .appModule(new AppModule())
                .build()
                .provideFileManager();

        isRecording = false;
        isPaused = false;
        isSaved = false;

        audioFiles.clear();
        initializeMediaRecorder(fileManager.getOutputPath());
    }

    /**
     * Counts down from leftMillis in one-second steps. onFinish restores the full budget and calls
     * stopRecording, which also saves the audio.
     */
    private void initializeCountDown() {
        countdownTimer = new CountDownTimer(leftMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                leftMillis = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                leftMillis = 120000L;
                stopRecording();
            }
        }.start();
    }

    /**
     * MediaRecorder requires this order: source, then format, then encoder settings, output file
     * and prepare. A failed prepare is only printed, and the later start call throws inside its
     * own catch. A recorder still held from an earlier call is released first, freeing the mic.
     */
    public void initializeMediaRecorder(String recordFilePath) {
        // Kept as the current segment, which pauseRecording or stopRecording adds to audioFiles
        // when that segment ends.
        outputPath = recordFilePath;
        if (mediaRecorder != null) {
            mediaRecorder.release();
        }
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setAudioChannels(1);
        mediaRecorder.setAudioSamplingRate(44100);
        mediaRecorder.setAudioEncodingBitRate(62987);
        mediaRecorder.setOutputFile(recordFilePath);
        try {
            mediaRecorder.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PullableSource mic() {
        return new PullableSource.Default(
                new AudioRecordConfig.Default(
                        MediaRecorder.AudioSource.MIC, AudioFormat.ENCODING_PCM_16BIT,
                        AudioFormat.CHANNEL_IN_MONO, 44100
                )
        );
    }

    /**
     * The timer, countdown and animation start before the recorder. If start throws, the exception
     * is printed and isRecording stays false, so pauseRecording will ignore the session.
     */
    public void recordAudio() {
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
        initializeCountDown();
        siriWaveView.startAnimation();
        try {
            mediaRecorder.start();
            isRecording = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A finished MediaRecorder cannot be restarted, so a new one is prepared for the next segment.
     * The chronometer base is moved back by timeWhenStopped so the display counts the earlier
     * segments too.
     */
    public void resumeRecording() {
        initializeMediaRecorder(fileManager.getOutputPath());
        try {
            mediaRecorder.start();
            isRecording = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        timer.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
        timer.start();
        initializeCountDown();
        siriWaveView.startAnimation();
    }

    /**
     * The elapsed time is taken before timer.stop. The segment is listed only after stop succeeds;
     * if stop throws, the recorder is neither released nor cleared.
     */
    public void pauseRecording() {
        if (isRecording()) {
            timeWhenStopped = timer.getBase() - SystemClock.elapsedRealtime();
            timer.stop();
            countdownTimer.cancel();
            siriWaveView.stopAnimation();
            isPaused = true;
            // Not recording until resumed, so a second pause does nothing.
            isRecording = false;


            try {
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;

                audioFiles.add(outputPath);
                LogX.E("audioFile Siz -> " + audioFiles.size());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * After a pause the recorder is already null, so the segment that pause added is not added a
     * second time. If stop throws, the finally block still releases the recorder, and the outer
     * catch then skips adding the segment and saveAudio.
     */
    public void stopRecording() {
        try {
            timer.stop();
            if (countdownTimer != null) {
                countdownTimer.cancel();
                leftMillis = 120000L;
            }
            if (mediaRecorder != null) {
                // The recorder is released and the flag cleared also when stop throws, as it does
                // right after a start, when nothing was recorded yet.
                try {
                    mediaRecorder.stop();
                } finally {
                    mediaRecorder.release();
                    mediaRecorder = null;
                    isRecording = false;
                }

                audioFiles.add(outputPath);
            }
            isRecording = false;
            siriWaveView.stopAnimation();
            saveAudio();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The chronometer text, for example "01:23".
     */
    public String getDuration() {
        return timer.getText().toString();
    }

    /**
     * Deletes every file in the data folder, then restores the budget here because init does not,
     * and runs init again.
     */
    public void reset() {
        if (fileManager == null) {
            return;
        }

        File dataFolder = new File(fileManager.getDataUploadFolderPath());
        File dataFiles[] = dataFolder.listFiles();
        for (File f : dataFiles) {
            if (f.exists()) {
                f.delete();
                LogX.E("resetData -> " + f.getAbsolutePath());
            }
        }

        leftMillis = 120000L;

        init(context, timer, siriWaveView);
    }

    /**
     * In the temp folder, only files whose names contain "temp" are deleted; in the data folder,
     * all files are deleted.
     */
    public void deleteAllFiles() {
        if (fileManager == null) {
            return;
        }

        File tempFolderFiles = new File(fileManager.getTempUploadFolderPath());
        File tempFiles[] = tempFolderFiles.listFiles();
        for (File f : tempFiles) {
            if (f.exists() && f.getName().contains("temp")) {
                f.delete();
                LogX.E("deleteAllFilesTemp -> " + f.getAbsolutePath());
            }
        }
        File folderFiles = new File(fileManager.getDataUploadFolderPath());
        File dataFiles[] = folderFiles.listFiles();
        for (File f : dataFiles) {
            if (f.exists()) {
                f.delete();
                LogX.E("deleteAllFilesData -> " + f.getAbsolutePath());
            }
        }
    }

    /**
     * Merges only when there was at least one pause and more than one segment; record, pause,
     * resume, stop gives two segments and a merge. Otherwise the current segment is renamed into
     * the data folder under the current time in milliseconds. That branch leaves isSaved and
     * audioFiles unchanged.
     */
    public void saveAudio() {
        if (wasPaused() && audioFiles.size() > 1) {
            mergeAudioFiles(audioFiles, String.valueOf(System.currentTimeMillis()));
        } else {
            File oldFile = new File(outputPath);
            File newFile = new File(fileManager.getDataUploadFolderPath(), System.currentTimeMillis() + ".m4a");
            boolean successDataCopied = oldFile.renameTo(newFile);
            if (successDataCopied) {
                finalOutputPath = newFile.getAbsolutePath();
                oldFile.delete();
                if (mediaRecorderManagerCallbacks != null) {
                    mediaRecorderManagerCallbacks.onAudioPrepared();
                }
            }
        }
    }

    /**
     * Moves the final file into the upload folder under a name taken from the current time in
     * milliseconds.
     */
    public void copyFileToMainFolder() {
        File oldFile = new File(finalOutputPath);
        // finalOutputPath changes only when the rename succeeds; renameFile follows the same
        // rule.
        File newFile = new File(fileManager.getUploadFolderPath(), System.currentTimeMillis() + ".m4a");
        boolean successTempCopied = oldFile.renameTo(newFile);
        if (successTempCopied) {
            oldFile.delete();
            finalOutputPath = newFile.getAbsolutePath();
            LogX.E("File Copied -> " + finalOutputPath);
        }
    }

    /**
     * Moves the final file into the upload folder as name plus ".m4a".
     */
    public void renameFile(String name) {
        File oldFile = new File(finalOutputPath);
        File newFile = new File(fileManager.getUploadFolderPath(), name + ".m4a");
        boolean successTempCopied = oldFile.renameTo(newFile);
        if (successTempCopied) {
            finalOutputPath = newFile.getAbsolutePath();
            LogX.E("FinalOutputPath -> " + finalOutputPath);
        }
    }

    public int getTotalTimeRecordedInMillis() {
        // Milliseconds since the chronometer base. Because resume moves the base back, this
        // includes earlier segments; for example, 10 s after resuming from 30 s it returns 40000.
        return (int) (SystemClock.elapsedRealtime() - timer.getBase());
    }

    public boolean isRecording() {
        return isRecording;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public boolean wasPaused() {
        return isPaused;
    }

    /**
     * finalOutputPath is assigned before any segment is read, so it holds the target path whether
     * or not the merge succeeds.
     */
    private void mergeAudioFiles(ArrayList<String> audioFiles, String outPutFileName) {
        finalOutputPath = fileManager.getDataUploadFolderPath() + File.separator + outPutFileName + ".m4a";
        LogX.E("finalOutputPath -> " + finalOutputPath);
        try {
            List<Movie> movies = new ArrayList<Movie>();
            for (String fileName : audioFiles) {
                movies.add(MovieCreator.build(fileName));
            }

            // only the sound tracks of each recorded part are appended
            List<Track> audioTracks = new LinkedList<Track>();
            for (Movie m : movies) {
                for (Track t : m.getTracks()) {
                    if (t.getHandler().equals("soun")) {
                        audioTracks.add(t);
                    }
                }
            }

            Movie result = new Movie();
            // AppendTrack plays the tracks end to end in list order, so the merged audio follows
            // the recording order.
            if (audioTracks.size() > 0) {
                result.addTrack(new AppendTrack(audioTracks
                        .toArray(new Track[audioTracks.size()])));
            }

            Container out = new DefaultMp4Builder().build(result);

            // The channel is closed also when writing fails.
            try (FileChannel fc = new RandomAccessFile(finalOutputPath,
                    "rw").getChannel()) {
                out.writeContainer(fc);
            }
            LogX.E("into merge -> merging successful");

            // Segments are deleted only after the merged file has been written.
            for (String temp : audioFiles) {
                File segmentFile = new File(Uri.parse(temp).getPath());
                if (segmentFile.exists()) {
                    if (segmentFile.delete()) {
                        LogX.E("file Deleted  -> " + Uri.parse(temp).getPath());
                    } else {
                        LogX.E("file not Deleted  -> " + Uri.parse(temp).getPath());
                    }
                }
            }

            // Saved, and reported, only once the merged file is written.
            isSaved = true;
            if (mediaRecorderManagerCallbacks != null) {
                mediaRecorderManagerCallbacks.onAudioPrepared();
            }
        } catch (IOException e) {
            // Only IOException is caught here. The finally block clears the segment list in every
            // case, including other exceptions.
            LogX.E("Error merging media files. exception -> " + e.getMessage());
        } finally {
            audioFiles.clear();
        }
    }

    public String getFinalOutputPath() {
        return finalOutputPath;
    }

    /**
     * Logs only when the delete succeeds; a failure is silent.
     */
    public void deleteOutputPath() {
        File file = new File(finalOutputPath);
        if (file.delete()) {
            LogX.E("OutputPath Deleted -> " + file.getAbsolutePath());
        }
    }
}
