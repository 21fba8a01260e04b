/* Stand-in: the MultiDex installer under the shrunk name the code writes (b.r.a_2). This JVM loads
   every class from one class path, so it reports multidex support and has nothing to install. */
package b.r;

import android.content.Context;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class a_2 {
    /** The apks installed so far. */
    public static final Set<File> a = new HashSet<>();
    /** Whether the VM loads secondary dex files itself. */
    public static final boolean b = true;

    public static void c(Context context, File sourceApk, File dataDir, String secondaryFolderName,
                         String prefsKeyPrefix, boolean reinstallOnPatchRecoverableException) {
        a.add(sourceApk);
    }
}
