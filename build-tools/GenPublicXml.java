import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * Build helper: GenPublicXml R.java RESDIR OUT.xml. Pins every resource RESDIR defines to the id
 * the committed R.java gives it, so that aapt assigns the same numbers.
 */
public class GenPublicXml {
    public static void main(String[] args) throws IOException {
        Map<String, Integer> ids = new LinkedHashMap<>();
        String type = null;
        Pattern cls = Pattern.compile("class (\\w+)\\s*\\{");
        Pattern field = Pattern.compile("int (\\w+) = (-?\\w+);");
        for (String line : Files.readAllLines(Paths.get(args[0]))) {
            Matcher c = cls.matcher(line);
            if (c.find() && !line.contains("class R ")) type = c.group(1);
            Matcher f = field.matcher(line);
            if (f.find() && type != null) ids.put(type + "/" + f.group(1), Integer.decode(f.group(2)));
        }
        Map<String, String> defined = new TreeMap<>(); // R.java key -> name as written
        Pattern valueTag = Pattern.compile("<(string|color|dimen|style|bool|integer|plurals|drawable|string-array|integer-array|array)\\s+name=\"([^\"]+)\"");
        Pattern itemTag = Pattern.compile("<item\\s+type=\"(\\w+)\"\\s+name=\"([^\"]+)\"|<item\\s+name=\"([^\"]+)\"\\s+type=\"(\\w+)\"");
        Pattern newId = Pattern.compile("@\\+id/(\\w+)");
        File[] dirs = new File(args[1]).listFiles(File::isDirectory);
        for (File dir : dirs == null ? new File[0] : dirs) {
            String prefix = dir.getName().split("-")[0];
            File[] files = dir.listFiles();
            if (files == null) continue;
            for (File file : files) {
                String text = file.getName().endsWith(".xml") ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
                if (prefix.equals("values")) {
                    Matcher m = valueTag.matcher(text);
                    while (m.find()) {
                        String t = m.group(1);
                        if (t.endsWith("array")) t = "array";
                        defined.put(t + "/" + m.group(2).replace('.', '_'), m.group(2));
                    }
                    Matcher i = itemTag.matcher(text);
                    while (i.find()) {
                        String t = i.group(1) != null ? i.group(1) : i.group(4), name = i.group(1) != null ? i.group(2) : i.group(3);
                        defined.put(t + "/" + name, name);
                    }
                } else {
                    String name = file.getName().replaceAll("(\\.9)?\\.[^.]+$", "");
                    defined.put(prefix + "/" + name, name);
                }
                Matcher n = newId.matcher(text);
                while (n.find()) defined.put("id/" + n.group(1), n.group(1));
            }
        }
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Map.Entry<String, String> d : defined.entrySet()) {
            Integer id = ids.get(d.getKey());
            if (id == null) continue;
            String t = d.getKey().split("/")[0];
            if (t.equals("id")) out.append("  <item type=\"id\" name=\"").append(d.getValue()).append("\"/>\n");
            out.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", t, d.getValue(), id));
        }
        out.append("</resources>\n");
        Files.write(Paths.get(args[2]), out.toString().getBytes("UTF-8"));
    }
}
