/*
 * Bridges AppModule.provideFileManager to a Factory that the component wraps in DoubleCheck for
 * single-instance reuse.
 */
package com.lorleria.dragger.module;

import com.lorleria.manager.file.FileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFileManagerFactory implements Factory<FileManager> {
  private final AppModule module;

  public AppModule_ProvideFileManagerFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public FileManager get() {  
    // No caching happens here, so each get() builds another FileManager; a null from the module
    // raises a NullPointerException.
    return Preconditions.checkNotNull(module.provideFileManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileManager> create(AppModule module) {  
    return new AppModule_ProvideFileManagerFactory(module);
  }

  /**
   * Direct call to the module that bypasses the null check above.
   */
  public static FileManager proxyProvideFileManager(AppModule instance) {  
    return instance.provideFileManager();
  }
}
