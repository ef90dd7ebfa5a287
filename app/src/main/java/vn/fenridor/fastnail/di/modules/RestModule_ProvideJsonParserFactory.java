/*
 * Supplies the kotlinx Json parser by delegating to RestModule.provideJsonParser; get() and the
 * static provideJsonParser follow one path.
 */
package vn.fenridor.fastnail.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class RestModule_ProvideJsonParserFactory implements Factory<Json> {
  private final RestModule module;

  public RestModule_ProvideJsonParserFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public Json get() {
    return provideJsonParser(module);
  }

  public static RestModule_ProvideJsonParserFactory create(RestModule module) {
    return new RestModule_ProvideJsonParserFactory(module);
  }

  public static Json provideJsonParser(RestModule instance) {
    // checkNotNullFromProvides throws instead of returning null when the module method yields
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideJsonParser());
  }
}
