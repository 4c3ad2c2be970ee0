/*
 * Declares the root object graph: a singleton-scoped Dagger component built from AppModule, with
 * one accessor per manager type, so callers get shared managers through it instead of constructing
 * them.
 */
package com.lorleria.dragger.component;

import com.lorleria.dragger.module.AppModule;
import com.lorleria.manager.audio.AudioManager;
import com.lorleria.manager.common.CommonManager;
import com.lorleria.manager.file.FileManager;
import com.lorleria.manager.loguser.LogUserManager;
import com.lorleria.manager.media_player.MediaPlayerManager;
import com.lorleria.manager.media_record.MediaRecorderManager;
import com.lorleria.manager.profile.ProfileManager;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    FileManager provideFileManager();

    MediaRecorderManager provideMediaRecorderManager();

    MediaPlayerManager provideMediaPlayerManager();

    LogUserManager provideLogUserManager();

    ProfileManager provideProfileManager();

    CommonManager provideCommonManager();

    AudioManager provideAudioManager();


}
