// Stand-in for the microphone behind android.media.MediaRecorder: Robolectric's recorder writes nothing, so on
// stop() this one writes real audio (microphone.m4a beside it: 1 s of 440 Hz sine, AAC in MP4, mono 44.1 kHz)
// to the path given to setOutputFile. Registered for every run in src/test/resources/robolectric.properties.
package com.lorleria.shadows;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

@Implements(MediaRecorder.class)
public class ShadowMicrophone extends ShadowMediaRecorder {

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        try (InputStream audio = ShadowMicrophone.class.getResourceAsStream("microphone.m4a")) {
            Files.copy(audio, Paths.get(getOutputPath()), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
