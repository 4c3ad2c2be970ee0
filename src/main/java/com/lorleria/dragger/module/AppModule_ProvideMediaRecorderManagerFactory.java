/*
 * Turns AppModule's MediaRecorderManager provider method into a Dagger Factory so the component
 * can cache one recorder manager per component.
 */
package com.lorleria.dragger.module;

import com.lorleria.manager.media_record.MediaRecorderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMediaRecorderManagerFactory implements Factory<MediaRecorderManager> {
  private final AppModule module;

  public AppModule_ProvideMediaRecorderManagerFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public MediaRecorderManager get() {  
    // This factory keeps no instance of its own; caching comes only from the DoubleCheck wrapper
    // in the component, and a null module result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideMediaRecorderManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MediaRecorderManager> create(AppModule module) {  
    return new AppModule_ProvideMediaRecorderManagerFactory(module);
  }

  /**
   * Reaches the module method with no null check, unlike get().
   */
  public static MediaRecorderManager proxyProvideMediaRecorderManager(AppModule instance) {  
    return instance.provideMediaRecorderManager();
  }
}
