import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

/**
 * Build helper: UnpackAars IN OUT [IN2 OUT2]. Extracts classes.jar, libs/*.jar, AndroidManifest.xml
 * and res/** of each IN/x.aar into OUT/x/, rewriting the aapt2-only {@code <id name="N"/>} in
 * res/values to {@code <item type="id" name="N"/>} so that Debian's aapt1 reads it.
 */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        for (int i = 0; i + 1 < args.length; i += 2) {
            File[] aars = new File(args[i]).listFiles((d, n) -> n.endsWith(".aar"));
            if (aars == null) continue;
            for (File aar : aars) unpack(aar, new File(args[i + 1], aar.getName().replaceAll("\\.aar$", "")));
        }
    }

    static void unpack(File aar, File out) throws IOException {
        try (ZipFile zip = new ZipFile(aar)) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                String n = e.getName();
                boolean wanted = n.equals("classes.jar") || n.equals("AndroidManifest.xml")
                        || (n.startsWith("libs/") && n.endsWith(".jar")) || n.startsWith("res/");
                if (!wanted || e.isDirectory()) continue;
                Path target = out.toPath().resolve(n);
                Files.createDirectories(target.getParent());
                byte[] data = zip.getInputStream(e).readAllBytes();
                if (n.matches("res/values[^/]*/.*\\.xml")) {
                    String s = new String(data, "UTF-8").replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    data = s.getBytes("UTF-8");
                }
                Files.write(target, data);
            }
        }
    }
}
