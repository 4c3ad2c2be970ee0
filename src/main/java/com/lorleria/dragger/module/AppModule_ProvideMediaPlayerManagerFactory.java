/*
 * Exposes AppModule's MediaPlayerManager provider method as a Dagger Factory, letting the
 * component hold it behind a caching provider.
 */
package com.lorleria.dragger.module;

import com.lorleria.manager.media_player.MediaPlayerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMediaPlayerManagerFactory implements Factory<MediaPlayerManager> {
  private final AppModule module;

  public AppModule_ProvideMediaPlayerManagerFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public MediaPlayerManager get() {  
    // Each call constructs a new MediaPlayerManager through the module; the non-null check turns a
    // null result into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideMediaPlayerManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Used by the component's initialize with the builder's module, which is never null by then
   * because build supplies a default.
   */
  public static Factory<MediaPlayerManager> create(AppModule module) {  
    return new AppModule_ProvideMediaPlayerManagerFactory(module);
  }

  public static MediaPlayerManager proxyProvideMediaPlayerManager(AppModule instance) {  
    return instance.provideMediaPlayerManager();
  }
}
