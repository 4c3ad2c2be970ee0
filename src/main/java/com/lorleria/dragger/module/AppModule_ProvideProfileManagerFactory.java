/*
 * Presents AppModule's ProfileManager provider method as a Dagger Factory for the component to
 * wrap in a single-instance provider.
 */
package com.lorleria.dragger.module;

import com.lorleria.manager.profile.ProfileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideProfileManagerFactory implements Factory<ProfileManager> {
  private final AppModule module;

  public AppModule_ProvideProfileManagerFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public ProfileManager get() {  
    // Calls the module afresh each time; caching is left to the component's wrapper, and a null
    // return fails with NullPointerException.
    return Preconditions.checkNotNull(module.provideProfileManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The component passes its builder's module here once, during initialize.
   */
  public static Factory<ProfileManager> create(AppModule module) {  
    return new AppModule_ProvideProfileManagerFactory(module);
  }

  public static ProfileManager proxyProvideProfileManager(AppModule instance) {  
    return instance.provideProfileManager();
  }
}
