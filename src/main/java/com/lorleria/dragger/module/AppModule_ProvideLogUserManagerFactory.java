/*
 * Wraps AppModule's LogUserManager provider method in a Factory, which the component then wraps
 * again to cache a single instance.
 */
package com.lorleria.dragger.module;

import com.lorleria.manager.loguser.LogUserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLogUserManagerFactory implements Factory<LogUserManager> {
  private final AppModule module;

  public AppModule_ProvideLogUserManagerFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public LogUserManager get() {  
    // Invokes the module on each call, so repeated get() calls on this factory alone yield
    // distinct objects; a null return throws NullPointerException.
    return Preconditions.checkNotNull(module.provideLogUserManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogUserManager> create(AppModule module) {  
    return new AppModule_ProvideLogUserManagerFactory(module);
  }

  /**
   * Unlike get(), this path returns whatever the module gives, null included.
   */
  public static LogUserManager proxyProvideLogUserManager(AppModule instance) {  
    return instance.provideLogUserManager();
  }
}
