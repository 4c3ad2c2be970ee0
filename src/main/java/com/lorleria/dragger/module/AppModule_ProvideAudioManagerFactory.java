package com.lorleria.dragger.module;

import com.lorleria.manager.audio.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get() rejects a null return with NullPointerException, so injected AudioManager values are
 * never null. Each call still invokes provideAudioManager() again.
 */
public final class AppModule_ProvideAudioManagerFactory implements Factory<AudioManager> {
  private final AppModule module;

  public AppModule_ProvideAudioManagerFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public AudioManager get() {  
    return Preconditions.checkNotNull(module.provideAudioManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AudioManager> create(AppModule module) {  
    return new AppModule_ProvideAudioManagerFactory(module);
  }

  public static AudioManager proxyProvideAudioManager(AppModule instance) {  
    return instance.provideAudioManager();
  }
}
