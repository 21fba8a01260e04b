/*
 * Supplies the app's default SharedPreferences, looked up from the static
 * AppContextHolder.application. Each get() repeats the lookup unless the provider is wrapped in a
 * memoizing provider, as AppComponent does.
 */
package app.vimeo.download.module;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Objects;

import javax.inject.Provider;

public final class PreferencesProvider implements Provider<SharedPreferences> {

    public final AppContextHolder module;

    public PreferencesProvider(AppContextHolder module){
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        return providePreferences(module);
    }

    public static SharedPreferences providePreferences(AppContextHolder instance){
        // Throws NullPointerException with this message if the lookup returns null.
        return Objects.requireNonNull(
                PreferenceManager.getDefaultSharedPreferences(AppContextHolder.application),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

}
