/*
 * Supplies the application as the Context. It reads the static AppContextHolder.application and
 * throws NullPointerException if no holder has set that field yet.
 */
package app.vimeo.download.module;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

public final class ContextProvider implements Provider<Context> {

    public final AppContextHolder module;

    public ContextProvider(AppContextHolder module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static Context provideContext(AppContextHolder instance) {
        return Objects.requireNonNull(
                AppContextHolder.application,
                "Cannot return null from a non-@Nullable @Provides method");
    }


}
