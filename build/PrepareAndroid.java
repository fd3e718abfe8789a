/*
 * Unpacks the AARs under target/aars/main and target/aars/test and copies their jars' classes into
 * target/classes or target/test-classes. It also patches each AAR's resource XML. One aapt package
 * run then links the app and library resources into target/res.apk and writes R sources and
 * target/R.txt. Each library's own R.txt is then matched against that table to write its R class.
 * Each step reads what the one before it produced, so the order in main matters.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven before compiling: puts the AARs' classes on the class path, links the app's
 * and the AARs' resources with Debian's aapt, writes an R class for every library that reads its own,
 * and tells Robolectric where the linked resources are.
 *
 * Arguments: project base directory, aapt's framework-res.apk, app package, extra R packages (a:b:c).
 */
public class PrepareAndroid {
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        // Exactly these four arguments are read; extraPackages is a colon-separated list such as
        // a.b:c.d.
        String frameworkRes = args[1], appPackage = args[2], extraPackages = args[3];

        Path unpacked = target.resolve("aar");
        List<Path> libraries = new ArrayList<>();
        // The main pass returns its file names so the test pass skips any AAR also found there.
        // Such a library is unpacked once, its classes go only into target/classes, and it appears
        // once in libraries.
        Set<String> mainAars = unpackAll(target.resolve("aars/main"), target.resolve("classes"), unpacked, libraries, Set.of());
        unpackAll(target.resolve("aars/test"), target.resolve("test-classes"), unpacked, libraries, mainAars);

        Path gen = target.resolve("generated-sources/r");
        Path apk = target.resolve("res.apk");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        // -m makes package folders under -J and -f overwrites old outputs. --auto-add-overlay lets
        // later -S folders add resources that earlier ones lack, and --output-text-symbols writes
        // R.txt into target.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes, "-J", gen.toString(), "-F", apk.toString(),
                "--output-text-symbols", target.toString(), "--extra-packages", extraPackages));
        if (Files.isDirectory(base.resolve("src/main/res"))) cmd.addAll(List.of("-S", base.resolve("src/main/res").toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        // aapt gives the earliest -S folder precedence, so the app's res overrides the libraries.
        // The libraries follow in unpack order: main AARs sorted by name, then test AARs.
        for (Path lib : libraries) {
            if (Files.isDirectory(lib.resolve("res"))) cmd.addAll(List.of("-S", lib.resolve("res").toString()));
        }
        // Emptied first so R sources of packages dropped since the last run cannot linger.
        deleteTree(gen);
        Files.createDirectories(gen);
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> appSymbols = readSymbols(target.resolve("R.txt"));
        // aapt already wrote R classes for the app and the extra packages through -J, so these
        // start out done. A false from add also skips a later library whose package was already
        // written, so the first one in list order wins.
        Set<String> done = new HashSet<>(Arrays.asList(extraPackages.split(":")));
        done.add(appPackage);
        for (Path lib : libraries) {
            Path rTxt = lib.resolve("R.txt");
            String pkg = libraryPackage(lib);
            if (pkg == null || !Files.isRegularFile(rTxt) || !done.add(pkg)) continue;
            writeLibraryR(pkg, Files.readAllLines(rTxt), appSymbols, gen);
        }

        // Robolectric reads this resource from the test class path, so it goes under
        // target/test-classes.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
                + "\nandroid_custom_package=" + appPackage + "\n");
    }

    /** Unzips each AAR of a folder and its jars' classes; returns the AAR file names handled. */
    static Set<String> unpackAll(Path aars, Path classes, Path unpacked, List<Path> libraries, Set<String> skip) throws IOException {
        Set<String> names = new TreeSet<>();
        if (!Files.isDirectory(aars)) return names;
        try (Stream<Path> files = Files.list(aars)) {
            for (Path aar : files.sorted().collect(Collectors.toList())) {
                String name = aar.getFileName().toString();
                names.add(name);
                if (!name.endsWith(".aar") || skip.contains(name)) continue;
                // Drops the four characters of ".aar": for example, lib-1.0.aar unpacks into
                // target/aar/lib-1.0.
                Path dir = unpacked.resolve(name.substring(0, name.length() - 4));
                // Cleared before unzipping so files left from an earlier run do not survive.
                deleteTree(dir);
                unzip(aar, dir);
                fixResources(dir.resolve("res"));
                libraries.add(dir);
                List<Path> jars = new ArrayList<>();
                if (Files.isRegularFile(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                        libs.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
                    }
                }
                // Every jar extracts into one shared classes folder, so a later jar overwrites an
                // entry of the same name from an earlier one.
                for (Path jar : jars) unzip(jar, classes);
            }
        }
        return names;
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // normalize resolves .. parts, so an entry such as ../x lands outside into and is
                // skipped. META-INF entries are skipped too, which keeps jar manifests and
                // signatures out of the merged classes.
                Path out = into.resolve(e.getName()).normalize();
                if (!out.startsWith(into) || e.getName().startsWith("META-INF/")) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Rewrites the aapt2-era constructs that aapt v1 refuses. */
    static void fixResources(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        // Drops the format and keeps the name of an android attribute: <attr format="color"
        // name="android:textColor" becomes <attr name="android:textColor". The format must come
        // first, with one space before the name.
        Pattern androidAttrFormat = Pattern.compile("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")");
        List<Path> xmls;
        try (Stream<Path> all = Files.walk(res)) {
            xmls = all.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path xml : xmls) {
            String text = Files.readString(xml, StandardCharsets.UTF_8), fixed = text;
            String folder = xml.getParent().getFileName().toString();
            if (folder.startsWith("values")) {
                fixed = androidAttrFormat.matcher(fixed).replaceAll("<attr $1");
                fixed = fixed.replaceAll("<id name=(\"[^\"]+\")\\s*/>", "<item type=\"id\" name=$1/>");
            } else {
                // In layouts and other non-values folders, every quoted "@id/x becomes "@+id/x, so
                // the id is declared where it is used.
                fixed = fixed.replace("\"@id/", "\"@+id/");
            }
            if (!fixed.equals(text)) Files.writeString(xml, fixed, StandardCharsets.UTF_8);
        }
    }

    static String libraryPackage(Path lib) throws IOException {
        Path manifest = lib.resolve("AndroidManifest.xml");
        if (!Files.isRegularFile(manifest)) return null;
        // Takes the first package attribute in the manifest text; with none, it returns null and
        // main skips the library.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** Maps "type name" to the value aapt gave it ("0x7f..." or "{ ... }"). */
    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> symbols = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // A line such as int id title 0x7f0a0001 splits into java type, resource type, name
            // and value. The limit of 4 keeps an array value like { 0x1, 0x2 } whole, and shorter
            // lines are ignored.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) symbols.put(parts[1] + " " + parts[2], parts[3]);
        }
        return symbols;
    }

    /** A library's R holds its own symbols with the ids the app was linked with. */
    static void writeLibraryR(String pkg, List<String> lines, Map<String, String> app, Path gen) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : lines) {
            String[] parts = line.split(" ", 4);
            if (parts.length != 4) continue;
            // Only the library's key is used: its value is replaced by the id from the app's link,
            // and symbols absent from the app's table are left out.
            String value = app.get(parts[1] + " " + parts[2]);
            if (value == null) continue;
            String javaType = parts[0].equals("int[]") ? "int[]" : "int";
            // Strips one brace at each end and rewraps, so { 0x1, 0x2 } stays a valid initializer.
            if (javaType.equals("int[]")) value = "{" + value.replaceAll("^\\{|\\}$", "") + "}";
            types.computeIfAbsent(parts[1], t -> new StringBuilder())
                    .append("        public static final ").append(javaType).append(' ').append(parts[2])
                    .append(" = ").append(value).append(";\n");
        }
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, body) -> java.append("    public static final class ").append(type).append(" {\n")
                .append(body).append("    }\n"));
        java.append("}\n");
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, java.toString());
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> all = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each folder is empty when it is
            // deleted.
            for (Path f : all.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
