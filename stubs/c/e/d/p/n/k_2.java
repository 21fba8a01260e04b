/* Stand-in: remote config's fetch handler (c.e.d.p.n.k_2): e its executor, g the fetched-values cache, i
   the metadata. The "server" is a settings file: the system property remote.config names a
   .properties file whose entries are the remote values; with none, nothing is held. */
package c.e.d.p.n;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.Executor;

public class k_2 {
    public final Executor e;
    public final e_2 g;
    public final Metadata i = new Metadata();
    public long minimumFetchIntervalSeconds;

    public k_2(Executor executor, e_2 fetchedCache) {
        this.e = executor;
        this.g = fetchedCache;
    }

    /** Reads the remote values from the settings file. */
    public static Properties fetchValues() throws IOException {
        Properties values = new Properties();
        String path = System.getProperty("remote.config");
        if (path != null) {
            try (InputStream in = new FileInputStream(path)) {
                values.load(in);
            }
        }
        return values;
    }

    public static class Metadata {
        public final Flags c = new Flags();
    }

    public static class Flags {
        public boolean getBoolean(String key, boolean defaultValue) {
            try {
                return Boolean.parseBoolean(fetchValues().getProperty(key, String.valueOf(defaultValue)));
            } catch (IOException e) {
                return defaultValue;
            }
        }
    }
}
