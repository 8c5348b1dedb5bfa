package unnamed;

import com.talvovo.app.BaseMapApplication;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads the version note that an update of the native libraries leaves in the app's files
 * ("libs/version"); null when there is none.
 */
public class LibVersionReader {
    public static final String VERSION_FILE = "libs" + File.separator + "version";

    public static String read() throws IOException {
        File file = new File(BaseMapApplication.getContext().getFilesDir(), VERSION_FILE);
        if (!file.isFile()) {
            return null;
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
    }
}
