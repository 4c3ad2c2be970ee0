/*
 * Adapts AppModule's CommonManager provider method to Dagger's Factory interface so the component
 * can wrap it in a caching provider.
 */
package com.lorleria.dragger.module;

import com.lorleria.manager.common.CommonManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCommonManagerFactory implements Factory<CommonManager> {
  private final AppModule module;

  public AppModule_ProvideCommonManagerFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public CommonManager get() {  
    // Every get() calls the module method again with no caching; a null result fails here with a
    // NullPointerException carrying the message shown.
    return Preconditions.checkNotNull(module.provideCommonManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonManager> create(AppModule module) {  
    return new AppModule_ProvideCommonManagerFactory(module);
  }

  /**
   * Calls the module directly, skipping the null check done in get().
   */
  public static CommonManager proxyProvideCommonManager(AppModule instance) {  
    return instance.provideCommonManager();
  }
}
