/*
 * Implements AppComponent by wiring each manager type to its AppModule factory, wrapped in
 * Dagger's DoubleCheck so each manager is created lazily on first request and reused afterwards.
 * Callers get an instance through builder() or create(); the Builder supplies the AppModule,
 * falling back to a fresh one. The private constructor runs initialize once to fill all seven
 * provider fields before any accessor can be used. Scoped instances live in this object, so two
 * components hold separate managers.
 */
package com.lorleria.dragger.component;

import com.lorleria.dragger.module.AppModule;
import com.lorleria.dragger.module.AppModule_ProvideAudioManagerFactory;
import com.lorleria.dragger.module.AppModule_ProvideCommonManagerFactory;
import com.lorleria.dragger.module.AppModule_ProvideFileManagerFactory;
import com.lorleria.dragger.module.AppModule_ProvideLogUserManagerFactory;
import com.lorleria.dragger.module.AppModule_ProvideMediaPlayerManagerFactory;
import com.lorleria.dragger.module.AppModule_ProvideMediaRecorderManagerFactory;
import com.lorleria.dragger.module.AppModule_ProvideProfileManagerFactory;
import com.lorleria.manager.audio.AudioManager;
import com.lorleria.manager.common.CommonManager;
import com.lorleria.manager.file.FileManager;
import com.lorleria.manager.loguser.LogUserManager;
import com.lorleria.manager.media_player.MediaPlayerManager;
import com.lorleria.manager.media_record.MediaRecorderManager;
import com.lorleria.manager.profile.ProfileManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider field holds a caching wrapper, not the raw factory; it is set once in initialize
   * and read only by the matching accessor.
   */
  private Provider<FileManager> provideFileManagerProvider;

  private Provider<MediaRecorderManager> provideMediaRecorderManagerProvider;

  private Provider<MediaPlayerManager> provideMediaPlayerManagerProvider;

  private Provider<LogUserManager> provideLogUserManagerProvider;

  private Provider<ProfileManager> provideProfileManagerProvider;

  private Provider<CommonManager> provideCommonManagerProvider;

  private Provider<AudioManager> provideAudioManagerProvider;

  private DaggerAppComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Same as builder().build() with no module supplied, so a default AppModule is used.
   */
  public static AppComponent create() {  
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    
    // DoubleCheck.provider makes the first get() call the module method and store the result,
    // locking so concurrent first calls still yield one instance; every later get() returns that
    // stored object.
    this.provideFileManagerProvider = DoubleCheck.provider(AppModule_ProvideFileManagerFactory.create(builder.appModule));
    
    this.provideMediaRecorderManagerProvider = DoubleCheck.provider(AppModule_ProvideMediaRecorderManagerFactory.create(builder.appModule));
    
    this.provideMediaPlayerManagerProvider = DoubleCheck.provider(AppModule_ProvideMediaPlayerManagerFactory.create(builder.appModule));
    
    this.provideLogUserManagerProvider = DoubleCheck.provider(AppModule_ProvideLogUserManagerFactory.create(builder.appModule));
    
    this.provideProfileManagerProvider = DoubleCheck.provider(AppModule_ProvideProfileManagerFactory.create(builder.appModule));
    
    this.provideCommonManagerProvider = DoubleCheck.provider(AppModule_ProvideCommonManagerFactory.create(builder.appModule));
    
    this.provideAudioManagerProvider = DoubleCheck.provider(AppModule_ProvideAudioManagerFactory.create(builder.appModule));
  }

  @Override
  public FileManager provideFileManager() {  
    // The manager is built on the first call here; for example, the first call constructs a
    // FileManager and the second returns that same object.
    return provideFileManagerProvider.get();
  }

  @Override
  public MediaRecorderManager provideMediaRecorderManager() {  
    return provideMediaRecorderManagerProvider.get();
  }

  @Override
  public MediaPlayerManager provideMediaPlayerManager() {  
    return provideMediaPlayerManagerProvider.get();
  }

  @Override
  public LogUserManager provideLogUserManager() {  
    return provideLogUserManagerProvider.get();
  }

  @Override
  public ProfileManager provideProfileManager() {  
    return provideProfileManagerProvider.get();
  }

  @Override
  public CommonManager provideCommonManager() {  
    return provideCommonManagerProvider.get();
  }

  @Override
  public AudioManager provideAudioManager() {  
    return provideAudioManagerProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {  
    }

    public AppComponent build() {  
      // A builder with no module set still works: build substitutes a new AppModule, which takes
      // no arguments and has no fields.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {  
      // A null module fails at once with a NullPointerException, so build never receives an
      // explicit null.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
