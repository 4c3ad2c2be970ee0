/*
 * Supplies the seven manager objects to the component, each through a no-argument provider method
 * that constructs a fresh instance.
 */
package com.lorleria.dragger.module;

import com.lorleria.manager.audio.AudioManager;
import com.lorleria.manager.common.CommonManager;
import com.lorleria.manager.file.FileManager;
import com.lorleria.manager.loguser.LogUserManager;
import com.lorleria.manager.media_player.MediaPlayerManager;
import com.lorleria.manager.media_record.MediaRecorderManager;
import com.lorleria.manager.profile.ProfileManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    @Singleton
    @Provides
    FileManager provideFileManager() {
        return new FileManager();
    }

    @Singleton
    @Provides
    MediaRecorderManager provideMediaRecorderManager() {
        return new MediaRecorderManager();
    }

    @Singleton
    @Provides
    MediaPlayerManager provideMediaPlayerManager() {
        return new MediaPlayerManager();
    }

    @Singleton
    @Provides
    LogUserManager provideLogUserManager() {
        return new LogUserManager();
    }

    @Singleton
    @Provides
    ProfileManager provideProfileManager() {
        return new ProfileManager();
    }

    @Singleton
    @Provides
    CommonManager provideCommonManager() {
        return new CommonManager();
    }

    @Singleton
    @Provides
    AudioManager provideAudioManager() {
        return new AudioManager();
    }
}
