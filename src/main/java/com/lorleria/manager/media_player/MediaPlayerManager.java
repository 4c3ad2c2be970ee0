/*
 * Wraps one Android MediaPlayer that plays a file path or URL and reports readiness and completion
 * to one registered callback. initializePlayer builds the player and prepares it asynchronously.
 * The play, pause, resume, seek and position methods act only while the player field is non-null,
 * and stopAudio and resetPlayer release it and clear the field so the next initializePlayer builds
 * a new one. Pausing saves the position in positionWhenStopped, which resumeAudio and a
 * not-playing seek restart from. When playback ends, the player is torn down and rebuilt for the
 * same source without autoplay, so the audio can be played again.
 */
package com.lorleria.manager.media_player;

import android.media.MediaPlayer;

import com.lorleria.utils.log.LogX;

import java.io.FileInputStream;

public class MediaPlayerManager {

    /**
     * onMediaPlayerInitializedAfterAudioDownloaded replaces onMediaPlayerInitialized when the
     * player was built with isDownloaded true, and onAudioPlayingFinished fires on completion
     * before the player is rebuilt.
     */
    public interface MediaPlayerManagerCallbacks {
        void onMediaPlayerInitialized(boolean autoPlayAudio);

        void onMediaPlayerInitializedAfterAudioDownloaded();

        void onAudioPlayingFinished();
    }

    private MediaPlayer mediaPlayer;
    /**
     * Milliseconds, as MediaPlayer reports positions. It is set by a pause or a not-playing seek
     * and returns to 0 on stop, reset and completion.
     */
    private int positionWhenStopped = 0;
    /**
     * Set by playAudio and by a not-playing seek. It is cleared only by stop, reset and
     * completion, so a pause leaves it true.
     */
    private boolean isPlayed = false;
    private boolean isAudioDownloaded = false;
    private boolean isLocalPath = false;
    private String finalOutputPath;

    private MediaPlayerManagerCallbacks mediaPlayerManagerCallbacks;

    public void setMediaPlayerCallbacks(MediaPlayerManagerCallbacks mediaPlayerManagerCallbacks) {
        this.mediaPlayerManagerCallbacks = mediaPlayerManagerCallbacks;
    }

    /**
     * Builds a player only when none is held; a later call while one exists just overwrites the
     * stored path and flags. Preparation is asynchronous, so readiness is reported only through
     * the callbacks. Any exception here is printed and not rethrown, and the player it left
     * unprepared is released, so the next call builds a new one.
     */
    public void initializePlayer(String outputPath, boolean localPath, boolean isDownloaded, boolean isAutoPlay) {
        finalOutputPath = outputPath;
        isLocalPath = localPath;
        isAudioDownloaded = isDownloaded;

        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();

                if (localPath) {
                    // A local path is handed over as a file descriptor. MediaPlayer allows the
                    // caller to close the stream once setDataSource has returned; it is closed
                    // also when setDataSource throws.
                    try (FileInputStream inputStream = new FileInputStream(outputPath)) {
                        mediaPlayer.setDataSource(inputStream.getFD());
                    }
                } else {
                    mediaPlayer.setDataSource(outputPath);
                }

                mediaPlayer.prepareAsync();

                // The branch uses the isDownloaded argument of this call, not the field. For
                // example, initializePlayer(p, true, true, false) leads to
                // onMediaPlayerInitializedAfterAudioDownloaded, while the rebuild after completion
                // passes false, false and so leads to onMediaPlayerInitialized(false).
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (isDownloaded) {
                            if (mediaPlayerManagerCallbacks != null) {
                                mediaPlayerManagerCallbacks.onMediaPlayerInitializedAfterAudioDownloaded();
                            }
                        } else {
                            if (mediaPlayerManagerCallbacks != null) {
                                mediaPlayerManagerCallbacks.onMediaPlayerInitialized(isAutoPlay);
                            }
                        }
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (mediaPlayerManagerCallbacks != null) {
                            mediaPlayerManagerCallbacks.onAudioPlayingFinished();
                        }
                        // The field must be null before the recursive call, because
                        // initializePlayer builds a player only when none is held; otherwise the
                        // rebuild would do nothing.
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        positionWhenStopped = 0;
                        isPlayed = false;
                        LogX.E("initializing mediaPlayer again");
                        initializePlayer(outputPath, localPath, false, false);
                    }
                });
                LogX.E(" Media Player intialize with " + outputPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    public void playAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            isPlayed = true;
            LogX.E("playing audio");
        }
    }

    /**
     * The position is read before pausing so that resumeAudio can seek back to it. A player that
     * is not playing is left as it is.
     */
    public void pauseAudio() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                positionWhenStopped = mediaPlayer.getCurrentPosition();
                mediaPlayer.pause();
                LogX.E("positionWhenStopped " + positionWhenStopped);
                LogX.E("audio paused");
            }
        }
    }

    /**
     * Restarts from the saved position, which is 0 if nothing set it. For example, seekAudio(5000,
     * false) followed by resumeAudio starts playback at 5000 ms.
     */
    public void resumeAudio() {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.seekTo(positionWhenStopped);
                mediaPlayer.start();
                LogX.E("positionWhenStopped " + positionWhenStopped);
                LogX.E("audio resumed");
            }
        }
    }

    /**
     * isPlaying is the caller's flag and the player is not queried. When the flag is false, only
     * the target is stored, and the jump happens at the next resumeAudio.
     */
    public void seekAudio(int position, boolean isPlaying) {
        LogX.E("was audio playing " + isPlaying);
        if (mediaPlayer != null) {
            if (isPlaying) {
                mediaPlayer.seekTo(position);
                mediaPlayer.start();
            } else {
                isPlayed = true;
                positionWhenStopped = position;
            }
        }
    }

    /**
     * Acts only while audio is playing; a paused or unstarted player stays held. resetPlayer
     * releases a player whatever its state.
     */
    public void stopAudio() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                // Cleared like resetPlayer does, so later calls never reach a released player and
                // the next initializePlayer builds a new one.
                mediaPlayer = null;
                positionWhenStopped = 0;
                isPlayed = false;
                LogX.E("audio stopped");
            }
        }
    }

    public void resetPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            isPlayed = false;
            positionWhenStopped = 0;
            LogX.E("player reset");
        }
    }

    /**
     * Milliseconds, or 0 when no player is held.
     */
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            LogX.E("current duration -> " + mediaPlayer.getCurrentPosition());
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Milliseconds from the prepared source, or 0 when no player is held.
     */
    public int getTotalDuration() {
        if (mediaPlayer != null) {
            LogX.E("total duration -> " + mediaPlayer.getDuration());
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * Returns the flag, not the player's live state, so it stays true while paused.
     */
    public boolean isAudioPlaying() {
        return isPlayed;
    }
}
