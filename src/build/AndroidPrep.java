/*
 * Prepares an Android app for a plain Java build. main parses the three arguments into static
 * paths that every step shares, always refreshes the copied source tree, then compares a SHA-256
 * fingerprint of the inputs with the one stored in target/android/prep.stamp. Only when they
 * differ, or the generated R sources are gone, does it run the remaining steps in a fixed order:
 * AAR classes, staged resources, aapt packaging, R classes, test config. The stamp is deleted
 * before that work and rewritten only after every step returns, so a run that throws leaves no
 * stamp and the next run redoes everything.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Build step run by exec-maven-plugin in generate-sources (the Android Gradle plugin's work, for Maven):
 * 1. unzips the AARs that copy-dependencies left in target/aars/{main,test} into target/classes or
 *    target/test-classes, remembering what it wrote so that the next run removes it first;
 * 2. stages the app's res and each library's res, rewritten for Debian's aapt v1;
 * 3. builds the framework stand-in (src/build/framework-ext) and packages all resources with aapt;
 * 4. writes the app's R.java to target/generated-sources/r and compiles one R class per library;
 * 5. writes the test_config.properties that Robolectric reads;
 * 6. copies src/main/java, less the files listed in src/build/excluded.txt, to
 *    target/generated-sources/app, which both compilers read.
 * Usage: java AndroidPrep.java basedir package framework-res.apk
 */
public class AndroidPrep {
    /**
     * Set once by main: base is absolute, target is base/target, and android is target/android,
     * the scratch directory holding the stamp, the staged resources and the aapt output.
     */
    static Path base, target, android;
    static String appPackage;
    static Path frameworkRes;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        appPackage = args[1];
        frameworkRes = Paths.get(args[2]);
        target = base.resolve("target");
        android = target.resolve("android");
        Files.createDirectories(android);
        // Runs before the up-to-date check because the fingerprint does not cover Java sources, so
        // edits to src/main/java or to the excluded list reach the copy even when resources are
        // unchanged.
        copySources();
        Path stamp = android.resolve("prep.stamp");
        String fingerprint = fingerprint();
        // The extra check on generated-sources/r catches a target tree that was partly cleaned
        // while the stamp in target/android survived.
        if (Files.exists(stamp) && Files.readString(stamp).equals(fingerprint)
                && Files.exists(target.resolve("generated-sources/r"))) {
            System.out.println("AndroidPrep: up to date");
            return;
        }
        // Removed first, so a failure in any later step forces a full rerun next time.
        Files.deleteIfExists(stamp);
        unzipAars();
        List<Path> resDirs = stageRes();
        packageResources(resDirs);
        writeRClasses();
        writeTestConfig();
        // Written last, after every step has succeeded.
        Files.writeString(stamp, fingerprint);
    }

    // ---- 6. sources less the excluded list ----

    static void copySources() throws IOException {
        // Mirrors src/main/java into generated-sources/app. Each regular file whose
        // slash-separated relative path is not listed is copied, unless a copy with equal size and
        // modification time already exists. Output files not wanted this run are deleted, so
        // removing a source file or listing it also removes its copy.
        Path src = base.resolve("src/main/java");
        Path out = target.resolve("generated-sources/app");
        Set<String> excluded = new HashSet<>();
        Path list = base.resolve("src/build/excluded.txt");
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                line = line.trim();
                // Blank lines and lines starting with # are ignored; entries must equal a relative
                // path such as com/x/Foo.java exactly, with no wildcards.
                if (!line.isEmpty() && !line.startsWith("#")) excluded.add(line);
            }
        }
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Backslashes become slashes so that list entries written with / also match on
                // Windows.
                String rel = src.relativize(f).toString().replace('\\', '/');
                if (excluded.contains(rel)) continue;
                Path to = out.resolve(rel);
                wanted.add(to);
                // COPY_ATTRIBUTES below gives the copy the source's modification time, which is
                // what lets this size-and-time check skip unchanged files on the next run.
                if (Files.exists(to) && Files.size(to) == Files.size(f)
                        && Files.getLastModifiedTime(to).equals(Files.getLastModifiedTime(f))) continue;
                Files.createDirectories(to.getParent());
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        if (Files.exists(out)) {
            try (Stream<Path> files = Files.walk(out)) {
                // Paths are collected before any deletion, and only files are deleted, so empty
                // directories stay.
                for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    if (!wanted.contains(f)) Files.delete(f);
                }
            }
        }
    }

    // ---- fingerprint of the inputs ----

    static String fingerprint() throws Exception {
        // Builds a text listing of every input and hashes it. AARs count by name and size only;
        // the manifest, res, assets, framework-ext sources and this script count by relative path,
        // size and modification time in milliseconds; the framework apk counts by path and size,
        // or -1 when it is missing. Any change to these lines changes the hex digest that main
        // compares with the stamp.
        StringBuilder sb = new StringBuilder();
        for (String dir : new String[] {"target/aars/main", "target/aars/test"}) {
            for (Path p : list(base.resolve(dir))) sb.append(p.getFileName()).append(' ').append(Files.size(p)).append('\n');
        }
        for (String dir : new String[] {"src/main/AndroidManifest.xml", "src/main/res", "src/main/assets",
                "src/build/framework-ext", "src/build/AndroidPrep.java"}) {
            Path p = base.resolve(dir);
            if (!Files.exists(p)) continue;
            try (Stream<Path> files = Files.walk(p)) {
                // Sorted so that the filesystem's walk order cannot change the digest.
                for (Path f : files.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                    sb.append(base.relativize(f)).append(' ').append(Files.size(f)).append(' ')
                            .append(Files.getLastModifiedTime(f).toMillis()).append('\n');
                }
            }
        }
        sb.append(frameworkRes).append(' ').append(Files.exists(frameworkRes) ? Files.size(frameworkRes) : -1);
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
        return HexFormat.of().formatHex(digest);
    }

    /**
     * Sorted entries of dir, or an empty list when dir is not a directory, so a missing aar folder
     * counts as empty.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.sorted().collect(Collectors.toList());
        }
    }

    // ---- 1. AAR classes ----

    static void unzipAars() throws IOException {
        // unzipped.txt holds the absolute paths written by the previous run. Deleting them first
        // keeps classes from a dropped or replaced AAR out of target/classes and
        // target/test-classes.
        Path record = android.resolve("unzipped.txt");
        if (Files.exists(record)) {
            for (String line : Files.readAllLines(record)) Files.deleteIfExists(Paths.get(line));
        }
        List<String> written = new ArrayList<>();
        unzipAll(base.resolve("target/aars/main"), target.resolve("classes"), written);
        unzipAll(base.resolve("target/aars/test"), target.resolve("test-classes"), written);
        // Rewritten with this run's paths, one per line.
        Files.write(record, written);
    }

    /**
     * For every .aar in aars, its classes.jar and any jar under libs/ are streamed straight from
     * the AAR into unzipJar, without extracting the jar to disk.
     */
    static void unzipAll(Path aars, Path out, List<String> written) throws IOException {
        for (Path aar : list(aars)) {
            if (!aar.toString().endsWith(".aar")) continue;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            unzipJar(in, out, written);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies each file entry of the jar stream to out under its entry name and records the path.
     * Directories, the jar manifest, module-info classes, entries under META-INF/versions and
     * signature files such as META-INF/CERT.RSA are skipped. A same-named file from a later jar
     * replaces the earlier one.
     */
    static void unzipJar(InputStream in, Path out, List<String> written) throws IOException {
        // Left unclosed, since closing it would also close the entry stream that the caller's try
        // block owns.
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                    || n.startsWith("META-INF/versions/") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
            Path to = out.resolve(n);
            Files.createDirectories(to.getParent());
            // Copying from a ZipInputStream reads only to the end of the current entry, so the
            // loop can move on to the next one.
            Files.copy(jar, to, StandardCopyOption.REPLACE_EXISTING);
            written.add(to.toString());
        }
    }

    // ---- 2. resources, rewritten for aapt v1 ----

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    static List<Path> stageRes() throws IOException {
        // Copies each resource tree into target/android/res: the app's as _app and each main AAR's
        // under its file name less .aar. It returns those directories in that order for aapt's -S
        // list. Both res and the libs extraction tree are wiped first, so nothing from an earlier
        // run survives.
        Path staged = android.resolve("res");
        deleteTree(staged);
        Map<Path, Path> sources = new LinkedHashMap<>();
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) sources.put(appRes, staged.resolve("_app"));
        Path libRoot = android.resolve("libs");
        deleteTree(libRoot);
        for (Path aar : list(base.resolve("target/aars/main"))) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path lib = libRoot.resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    // Only res/, R.txt and the manifest are extracted; writeRClasses later reads
                    // the last two from target/android/libs.
                    if (e.isDirectory() || !(n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) continue;
                    Path to = lib.resolve(n);
                    Files.createDirectories(to.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            // An AAR without resources still keeps its R.txt and manifest under libs, but adds no
            // -S directory.
            if (Files.isDirectory(lib.resolve("res"))) sources.put(lib.resolve("res"), staged.resolve(name));
        }
        // macros are defined in one library and used in others: collect them all first
        Map<String, String> macros = new HashMap<>();
        // If two files define the same macro name, the one read later wins.
        for (Path src : sources.keySet()) {
            for (Path f : xmlFiles(src)) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        List<Path> dirs = new ArrayList<>();
        for (Map.Entry<Path, Path> e : sources.entrySet()) {
            Path src = e.getKey(), out = e.getValue();
            try (Stream<Path> files = Files.walk(src)) {
                for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path to = out.resolve(src.relativize(f).toString());
                    Files.createDirectories(to.getParent());
                    // The resource folder name, such as values-v21 or layout-land, decides which
                    // rewrites apply.
                    String folder = f.getParent().getFileName().toString();
                    if (f.toString().endsWith(".xml")) {
                        Files.writeString(to, rewrite(Files.readString(f), folder, macros));
                    } else {
                        // Non-XML files such as images are copied byte for byte.
                        Files.copy(f, to);
                    }
                }
            }
            dirs.add(out);
        }
        return dirs;
    }

    static String rewrite(String xml, String folder, Map<String, String> macros) {
        // Drops every macro definition, then replaces each @macro/name reference with that macro's
        // trimmed body; an unknown name is put back unchanged. For example, with a macro named
        // accent whose body is @color/x, android:tint="@macro/accent" becomes
        // android:tint="@color/x".
        xml = MACRO.matcher(xml).replaceAll("");
        if (xml.contains("@macro/")) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String value = macros.getOrDefault(m.group(1), m.group());
                // quoteReplacement keeps any $ or backslash in a macro body literal.
                m.appendReplacement(sb, Matcher.quoteReplacement(value));
            }
            m.appendTail(sb);
            xml = sb.toString();
        }
        // In values folders, <id name="a"/> becomes <item type="id" name="a"/>. A format attribute
        // is dropped from an attr named android:..., on either side of the name. A dimen whose
        // text ends in % becomes an item of type dimen, so <dimen name="w">50%</dimen> turns into
        // <item name="w" type="dimen">50%</item>.
        if (folder.startsWith("values")) {
            xml = xml.replaceAll("<id\\s+name=(\"[^\"]+\")\\s*/>", "<item type=\"id\" name=$1/>");
            xml = xml.replaceAll("<id\\s+name=(\"[^\"]+\")\\s*>(.*?)</id>", "<item type=\"id\" name=$1>$2</item>");
            xml = xml.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            xml = xml.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
            xml = xml.replaceAll("<dimen\\s+name=(\"[^\"]+\")\\s*>([^<]*%)</dimen>", "<item name=$1 type=\"dimen\">$2</item>");
        }
        // In layouts every "@id/ reference becomes "@+id/, so an id that is only referenced and
        // never declared is still created.
        if (folder.startsWith("layout")) xml = xml.replace("\"@id/", "\"@+id/");
        return xml;
    }

    /**
     * All paths under dir whose names end in .xml, in walk order.
     */
    static List<Path> xmlFiles(Path dir) throws IOException {
        try (Stream<Path> files = Files.walk(dir)) {
            return files.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
    }

    // ---- 3. aapt ----

    static void packageResources(List<Path> resDirs) throws Exception {
        // First packages src/build/framework-ext into framework-ext.apk. It then links the app
        // against that apk and framework-res.apk with -I, writing R.java under aapt-r (-J), the
        // merged R.txt into target/android (--output-text-symbols) and the package resources.ap_.
        // Every staged directory is added as an -S entry, and assets with -A when present.
        Path ext = android.resolve("framework-ext.apk");
        Path extSrc = base.resolve("src/build/framework-ext");
        run(List.of("aapt", "package", "-x", "-f", "-M", extSrc.resolve("AndroidManifest.xml").toString(),
                "-S", extSrc.resolve("res").toString(), "-F", ext.toString()));
        Path rOut = android.resolve("aapt-r");
        deleteTree(rOut);
        Files.createDirectories(rOut);
        // --auto-add-overlay lets the later -S directories add new resources, not only override
        // existing ones; the order of resDirs, app first, decides which of two same-named
        // definitions is kept.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", ext.toString(), "-I", frameworkRes.toString(), "-J", rOut.toString(),
                "--output-text-symbols", android.toString(), "-F", android.resolve("resources.ap_").toString()));
        for (Path d : resDirs) {
            cmd.add("-S");
            cmd.add(d.toString());
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        run(cmd);
    }

    static void run(List<String> cmd) throws Exception {
        // Stderr is merged into stdout and all output is read before waitFor, so a long aapt log
        // cannot fill the pipe and stall the process. Blank lines and lines starting with
        // ResourceType W are dropped, the rest are printed, and a nonzero exit code throws with
        // the whole command line.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        List<String> out = new BufferedReader(new InputStreamReader(p.getInputStream())).lines()
                .filter(l -> !l.startsWith("ResourceType W") && !l.isBlank())
                .collect(Collectors.toList());
        int rc = p.waitFor();
        out.forEach(System.out::println);
        if (rc != 0) throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd));
    }

    // ---- 4. R classes ----

    static void writeRClasses() throws Exception {
        // Copies the app's R.java from aapt-r into generated-sources/r, then writes one R class
        // per library package. Only the names in each library's R.txt are used; the values all
        // come from the app's merged R.txt. The library classes are written under
        // target/android/lib-r and compiled straight into target/classes for Java 8, not added to
        // the sources.
        String rel = appPackage.replace('.', '/') + "/R.java";
        Path rDir = target.resolve("generated-sources/r");
        deleteTree(rDir);
        Files.createDirectories(rDir.resolve(rel).getParent());
        Files.copy(android.resolve("aapt-r").resolve(rel), rDir.resolve(rel));

        Map<String, String> merged = symbols(android.resolve("R.txt"));
        Path libR = android.resolve("lib-r");
        deleteTree(libR);
        List<File> sources = new ArrayList<>();
        // Seeded with the app package, so a library sharing it gets no second R class; any later
        // library whose manifest names a package already seen is skipped too.
        Set<String> done = new HashSet<>(Set.of(appPackage));
        for (Path lib : list(android.resolve("libs"))) {
            Path txt = lib.resolve("R.txt");
            Path manifest = lib.resolve("AndroidManifest.xml");
            // Libraries without a non-empty R.txt or without a manifest get no R class.
            if (!Files.exists(txt) || Files.size(txt) == 0 || !Files.exists(manifest)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (!m.find() || !done.add(m.group(1))) continue;
            String pkg = m.group(1);
            // A TreeMap keeps the nested classes, such as attr, id and string, in alphabetical
            // order.
            Map<String, StringBuilder> types = new TreeMap<>();
            int stale = 0;
            // Only names present in both R.txt files become fields; names missing from the merged
            // file are counted as stale and skipped.
            for (String key : symbols(txt).keySet()) {
                String line = merged.get(key);
                if (line == null) {
                    stale++;
                    continue;
                }
                // A merged line splits into Java type, resource type, name and initializer. For
                // example, "int id title 0x7f0a0001" becomes public static final int title =
                // 0x7f0a0001; inside the nested class id.
                String[] parts = line.split(" ", 4);
                types.computeIfAbsent(parts[1], t -> new StringBuilder())
                        .append("    public static final ").append(parts[0]).append(' ').append(parts[2])
                        .append(" = ").append(parts[3]).append(";\n");
            }
            if (stale > 0) System.out.println(pkg + ": " + stale + " R.txt symbol(s) not in the merged resources (stale)");
            StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
                src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            }
            src.append("}\n");
            Path file = libR.resolve(pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, src.toString());
            sources.add(file.toFile());
        }
        // When no library qualified, nothing is compiled and the system compiler is never
        // requested.
        if (sources.isEmpty()) return;
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            // The classes land in target/classes next to the unzipped AAR classes.
            List<String> options = List.of("--release", "8", "-nowarn", "-d", target.resolve("classes").toString());
            Files.createDirectories(target.resolve("classes"));
            // call returns false on any compile error; with no diagnostic listener, the messages
            // go to standard error.
            if (!javac.getTask(null, fm, null, options, null, fm.getJavaFileObjectsFromFiles(sources)).call()) {
                throw new IllegalStateException("library R classes did not compile");
            }
        }
    }

    /** R.txt lines keyed by "type name"; each value is the whole line less its leading "int"/"int[]" split kept. */
    static Map<String, String> symbols(Path txt) throws IOException {
        // Lines with fewer than four space-separated fields are skipped, and a later line with the
        // same type and name replaces the earlier one.
        Map<String, String> map = new LinkedHashMap<>();
        for (String line : Files.readAllLines(txt)) {
            String[] parts = line.trim().split(" ", 4);
            if (parts.length < 4) continue;
            String value = parts[3];
            // An array value gets "new int[] " in front of it so it becomes a valid field
            // initializer: "int[] styleable Foo { 0x1, 0x2 }" yields new int[] { 0x1, 0x2 }.
            if (parts[0].equals("int[]")) value = "new int[] " + value;
            map.put(parts[1] + " " + parts[2], parts[0] + " " + parts[1] + " " + parts[2] + " " + value);
        }
        return map;
    }

    // ---- 5. Robolectric ----

    static void writeTestConfig() throws IOException {
        // Placed on the test classpath under com/android/tools. The file points at the unmerged
        // app manifest, the resources.ap_ that aapt produced, and the app package.
        Path file = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + android.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    static void deleteTree(Path dir) throws IOException {
        // Deletes each file as it is visited and each directory after its contents. A missing dir
        // does nothing; any failed delete throws and stops the walk.
        if (!Files.exists(dir)) return;
        Files.walkFileTree(dir, new SimpleFileVisitor<>() {
            @Override
            public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException {
                Files.delete(f);
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult postVisitDirectory(Path d, IOException e) throws IOException {
                Files.delete(d);
                return FileVisitResult.CONTINUE;
            }
        });
    }
}
