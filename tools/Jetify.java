// Rewrites a library jar that names the old Android support library (android.support.*) to the
// AndroidX names, with Google's Jetifier, as an Android Gradle build does with enableJetifier.
// Run by the pom (exec-maven-plugin, source-file mode): java -cp <jetifier> Jetify.java IN OUT
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

public class Jetify {
    @SuppressWarnings("deprecation")
    public static void main(String[] args) {
        // args[0] is the jar to rewrite and args[1] the jar to write; both must be given.
        File in = new File(args[0]);
        File out = new File(args[1]);
        // The work is skipped when the output jar already exists and is at least as new as the
        // input, so repeated builds reuse it. A changed input jar is newer than the output, so it
        // is rewritten.
        if (out.isFile() && out.lastModified() >= in.lastModified()) {
            System.out.println("jetify: " + out.getName() + " up to date");
            return;
        }
        out.getParentFile().mkdirs();
        // The processor is built from Jetifier's bundled default configuration, which holds the
        // mappings from support-library names to AndroidX names.
        Processor processor = Processor.Companion.createProcessor(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, null, null);
        processor.transform(Collections.singleton(new FileMapping(in, out)), false);
        System.out.println("jetify: " + in.getName() + " -> " + out);
    }
}
