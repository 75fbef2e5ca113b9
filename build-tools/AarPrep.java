// Build helper run by exec-maven-plugin as a single-file Java program (java AarPrep.java ...).
//  unpack <aarFilesDir> <unpackDir> <classesDir>
//     unzip every *.aar into <unpackDir>/<name>/, make its res/ readable for Debian's aapt (API 29
//     framework-res): drop res dirs qualified -v30 and higher, drop android:X attributes/items/attrs
//     that framework-res lacks (e.g. android:lStar); then merge classes.jar and libs/*.jar into <classesDir>.
//  aapt <package> <manifest> <appRes> <assets> <unpackDir> <genSrcDir> <outDir> <testClassesDir> [ownPackagesFile]
//     the app's assets + every AAR's assets merged into <outDir>/assets (the app's win), as an Android build
//     merges them; one aapt run over the app res + every AAR res (--auto-add-overlay) and those assets
//     -> R.java of the app, R.txt, resources apk; then R.java for every library package, holding the symbols of its R.txt with the
//     app's final ids; then an R.java for each of the project's own library packages named in
//     ownPackagesFile (one a line), holding the app's own symbols (those no AAR declares); then
//     com/android/tools/test_config.properties for Robolectric.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Prepares AAR libraries for a build with the old aapt and for Robolectric tests, in two modes
 * that main picks by its first argument. The unpack mode extracts each archive only when it has
 * changed, rewrites its resources so the framework apk can compile them, and merges every jar into
 * one class directory, where the first copy of an entry name wins. The aapt mode merges assets,
 * runs one aapt package over the app and library resources, and then builds each library's R.java
 * from its own R.txt using the app's final ids. It also writes R.java for the project's own
 * packages and a Robolectric properties file. Both modes run the aapt binary from the PATH against
 * the apk named in FRAMEWORK.
 */
public class AarPrep {
  /**
   * This apk is passed to aapt as -I and dumped for its attr names. The system property
   * framework.res overrides the default.
   */
  static final String FRAMEWORK = System.getProperty("framework.res", "/usr/share/android-framework-res/framework-res.apk");

  public static void main(String[] a) throws Exception {
    // Arguments are positional and their count is not checked, so a missing one ends in
    // ArrayIndexOutOfBoundsException. For aapt the path at index 9 is optional, and null skips the
    // own-package R files.
    if (a[0].equals("unpack")) unpack(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]));
    else if (a[0].equals("aapt")) aapt(a[1], Path.of(a[2]), Path.of(a[3]), Path.of(a[4]), Path.of(a[5]), Path.of(a[6]), Path.of(a[7]), Path.of(a[8]), a.length > 9 ? Path.of(a[9]) : null);
    else throw new IllegalArgumentException(a[0]);
  }

  // ---------------------------------------------------------------- unpack
  static void unpack(Path aars, Path out, Path classes) throws Exception {
    // The framework dump runs first, so a failed dump stops the unpack before any archive is
    // extracted.
    Set<String> known = frameworkAttrs();
    Files.createDirectories(classes);
    List<Path> files;
    // Sorting fixes the merge order: when two AARs carry the same entry, the alphabetically first
    // AAR's copy is the one kept.
    try (Stream<Path> s = Files.list(aars)) { files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    int merged = 0, dup = 0, dropped = 0;
    Set<String> seen = new HashSet<>();
    for (Path aar : files) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = out.resolve(name);
      Path stamp = dir.resolve(".unpacked");
      // An archive is re-extracted only when the .unpacked stamp is absent or older than the AAR.
      // The stamp is written last, so an interrupted run leaves no stamp and the archive is
      // redone. The dropped count therefore covers only archives extracted in this run.
      if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
        // Clearing the old tree stops files that the new archive lacks, and earlier sanitizing
        // edits, from lingering.
        deleteTree(dir);
        unzip(aar, dir, null, null);
        dropped += sanitizeRes(dir.resolve("res"), known);
        Files.writeString(stamp, "");
      }
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs")))
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
      // All jars of all AARs share one seen set, so each entry name is written once per run, and
      // later copies count as duplicates. The manifest and module-info classes never reach the
      // merged directory. r[0] counts entries written and r[1] counts duplicates.
      for (Path j : jars) { int[] r = unzip(j, classes, seen, e -> !e.equals("META-INF/MANIFEST.MF") && !e.endsWith("module-info.class")); merged += r[0]; dup += r[1]; }
    }
    System.out.printf("AarPrep: %d AARs unpacked into %s; %d class-path entries merged into %s (%d duplicates skipped); %d res items dropped%n",
        files.size(), out, merged, classes, dup, dropped);
  }

  /**
   * Predicate on an entry name; returning true keeps the entry.
   */
  interface Filter { boolean ok(String e); }

  /**
   * Streams the entries of zip into dest and returns {written, duplicates}. Directory entries are
   * skipped because parents are created per file. Names containing ".." are skipped, as are
   * entries the filter rejects. With a seen set, a name already seen is not written, and it counts
   * as a duplicate unless it is under META-INF/. With null seen and null filter, every file entry
   * is written.
   */
  static int[] unzip(Path zip, Path dest, Set<String> seen, Filter f) throws IOException {
    int n = 0, d = 0;
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String nm = e.getName();
        if (e.isDirectory() || nm.contains("..") || (f != null && !f.ok(nm))) continue;
        if (seen != null && !seen.add(nm)) { if (!nm.startsWith("META-INF/")) d++; continue; }
        Path p = dest.resolve(nm);
        Files.createDirectories(p.getParent());
        // ZipInputStream ends at the current entry's end, so this copies just that entry and
        // overwrites any existing file.
        Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
        n++;
      }
    }
    return new int[] {n, d};
  }

  /**
   * Collects the names of the android:attr resources that the framework apk defines, by matching
   * "spec resource 0x… android:attr/NAME" lines from aapt dump. Error output is merged into the
   * stream and simply fails to match. Fewer than 1000 names aborts the run; otherwise
   * replaceUnknown would strip nearly every android: attribute from the libraries.
   */
  static Set<String> frameworkAttrs() throws Exception {
    Set<String> s = new HashSet<>();
    Process pr = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
    Pattern p = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+)");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream()))) {
      for (String l; (l = r.readLine()) != null; ) { Matcher m = p.matcher(l); if (m.find()) s.add(m.group(1)); }
    }
    // The output is read to its end before waiting, so a full pipe cannot stall aapt.
    pr.waitFor();
    if (s.size() < 1000) throw new IllegalStateException("aapt dump of " + FRAMEWORK + " gave " + s.size() + " attrs");
    return s;
  }

  /**
   * Matches an API-level qualifier at the end of a res dir name; for example, "values-night-v31"
   * gives 31.
   */
  static final Pattern VQ = Pattern.compile("-v(\\d+)$");

  /**
   * Rewrites one AAR's res tree in place and returns the number of dirs deleted plus files
   * changed. Macros are collected from every values* dir before any file is edited, so a use in a
   * layout resolves whichever dir is listed first. An absent res dir returns 0.
   */
  static int sanitizeRes(Path res, Set<String> known) throws IOException {
    if (!Files.isDirectory(res)) return 0;
    int dropped = 0;
    List<Path> dirs;
    try (Stream<Path> s = Files.list(res)) { dirs = s.collect(Collectors.toList()); }
    // aapt2-only <macro>: inline its value wherever @macro/NAME is used, then drop it
    Map<String, String> macros = new HashMap<>();
    // DOTALL lets a macro value span lines, and the lazy .*? stops at the first closing tag.
    Pattern mp = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    for (Path d : dirs) if (d.getFileName().toString().startsWith("values"))
      try (Stream<Path> s = Files.list(d)) {
        for (Path x : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
          Matcher m = mp.matcher(Files.readString(x));
          while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
      }
    // Each pass replaces a value of the exact form "@macro/X" with X's current value, and a name
    // that is not found is kept as it is. For example, a→@macro/b, b→@macro/c, c→4dp resolves
    // fully within two passes. Substring 7 strips the seven-character "@macro/" prefix.
    for (int i = 0; i < 5; i++)   // macros that name macros
      for (Map.Entry<String, String> e : macros.entrySet())
        if (e.getValue().startsWith("@macro/")) e.setValue(macros.getOrDefault(e.getValue().substring(7), e.getValue()));
    for (Path d : dirs) {
      Matcher m = VQ.matcher(d.getFileName().toString());
      // For example, "drawable-v30" and "values-v31" are deleted whole, while "values-v29" is
      // kept; only a number at the end of the name counts.
      if (m.find() && Integer.parseInt(m.group(1)) > 29) { deleteTree(d); dropped++; continue; }
      List<Path> xmls;
      try (Stream<Path> s = Files.list(d)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
      for (Path x : xmls) {
        String t = Files.readString(x), o = t;
        if (!macros.isEmpty()) {
          // Macro definitions are removed from every file, and each @macro/name use is then
          // replaced by its resolved value. An unknown name keeps its text, and quoteReplacement
          // keeps $ and \ in values literal.
          t = mp.matcher(t).replaceAll("");
          Matcher mm = Pattern.compile("@macro/([\\w.]+)").matcher(t);
          StringBuilder sb = new StringBuilder();
          while (mm.find()) mm.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(mm.group(1), mm.group())));
          mm.appendTail(sb);
          t = sb.toString();
        }
        // aapt 1 wants an id declared before an @id/ use: make every use in a layout or xml file declare it
        if (!d.getFileName().toString().startsWith("values")) t = t.replace("\"@id/", "\"@+id/");
        // <dimen name="x">30%</dimen> -> an item of format fraction (aapt 1 refuses fractions in <dimen>)
        t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // <id name="x"/> -> <item type="id" name="x"/> (aapt 1 wants the long form)
        t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // <attr format=".." name="android:x"/> inside a declare-styleable: a use, not a new definition
        t = t.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"android:", "<attr name=\"android:");
        // This is the same rewrite for the name-then-format order, so both orders end as a bare
        // android: reference.
        t = t.replaceAll("(<attr\\s+name=\"android:\\w+\")\\s+format=\"[^\"]*\"", "$1");
        // Removes whole <item name="android:X"> elements, either self-closing or with a body, when
        // X is not a framework attr.
        t = replaceUnknown(t, Pattern.compile("<item\\s+[^>]*?name=\"android:(\\w+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL), known);
        // Does the same for <attr name="android:X"> declarations inside declare-styleable.
        t = replaceUnknown(t, Pattern.compile("<attr\\s+[^>]*?name=\"android:(\\w+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL), known);
        // Removes android:X="…" attributes, together with their leading whitespace, when X is
        // unknown to the framework.
        t = replaceUnknown(t, Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\""), known);
        // A file counts once however many edits it got, and unchanged files are not rewritten.
        if (!t.equals(o)) { Files.writeString(x, t); dropped++; }
      }
    }
    return dropped;
  }

  /**
   * A match whose group 1 is in known is put back verbatim (quoted, so $ stays literal); any other
   * match is replaced by nothing.
   */
  static String replaceUnknown(String t, Pattern p, Set<String> known) {
    Matcher m = p.matcher(t);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, known.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
    m.appendTail(sb);
    return sb.toString();
  }

  /**
   * Reverse order sorts each child path after... rather, before its parent directory, so every
   * directory is already empty when it is deleted. An absent path does nothing.
   */
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) { for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q); }
  }

  /**
   * Copies regular files under their relative paths and overwrites existing ones, so the last copy
   * into a path wins. A missing source is skipped.
   */
  static void copyTree(Path from, Path to) throws IOException {
    if (!Files.isDirectory(from)) return;
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path q = to.resolve(from.relativize(p).toString());
        Files.createDirectories(q.getParent());
        Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  // ---------------------------------------------------------------- aapt
  static void aapt(String pkg, Path manifest, Path appRes, Path assets, Path unpacked, Path gen, Path out, Path testClasses, Path ownPackages) throws Exception {
    Files.createDirectories(gen); Files.createDirectories(out);
    List<Path> libs;
    try (Stream<Path> s = Files.list(unpacked)) { libs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
    Path merged = out.resolve("assets");
    // The merged dir is rebuilt on every run, so assets removed from a library or from the app
    // disappear.
    deleteTree(merged);
    // Libraries are copied in sorted order and the app last, so the app's files overwrite the
    // libraries', and among libraries the later name wins.
    for (Path l : libs) copyTree(l.resolve("assets"), merged);
    copyTree(assets, merged);
    // From here on, assets means the merged dir, both for -A and for the Robolectric property.
    assets = merged;
    // -m with -J writes the app's R.java under gen. --output-text-symbols puts R.txt in out.
    // --auto-add-overlay lets later -S dirs add resources instead of only overriding existing
    // ones. aapt gives earlier -S dirs precedence, and the app's res is added first.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", FRAMEWORK, "-J", gen.toString(), "--output-text-symbols", out.toString(),
        "-F", out.resolve("resources.ap_").toString()));
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    // The TreeMap sorts packages, and putIfAbsent keeps the first library dir for a package that
    // several AARs share.
    Map<String, Path> libPkgs = new TreeMap<>();
    for (Path l : libs) {
      Path res = l.resolve("res");
      boolean hasRes = false;
      // A res dir with no entries is not passed to aapt.
      if (Files.isDirectory(res)) try (Stream<Path> s = Files.list(res)) { hasRes = s.findAny().isPresent(); }
      if (hasRes) { cmd.add("-S"); cmd.add(res.toString()); }
      Path mf = l.resolve("AndroidManifest.xml");
      if (!Files.exists(mf)) continue;
      Matcher m = Pattern.compile("package=\"([\\w.]+)\"").matcher(Files.readString(mf));
      Path rtxt = l.resolve("R.txt");
      boolean hasSymbols = Files.exists(rtxt) && Files.size(rtxt) > 0;
      // A library gets an R.java only if its manifest names a package, it has resources or a
      // non-empty R.txt, and that package differs from the app's, whose R.java aapt has already
      // written.
      if (m.find() && (hasRes || hasSymbols) && !m.group(1).equals(pkg)) libPkgs.putIfAbsent(m.group(1), l);
    }
    long t0 = System.currentTimeMillis();
    Process pr = new ProcessBuilder(cmd).inheritIO().start();
    // inheritIO puts aapt's messages in the build log, and a non-zero exit aborts with the full
    // command.
    if (pr.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
    // symbols of the app (final ids)
    Map<String, String> sym = new HashMap<>();   // "type name" -> value
    // R.txt lines read "<javatype> <restype> <name> <value>"; for example, "int string app_name
    // 0x7f0b0001" maps "string app_name" to 0x7f0b0001. The split limit of 4 keeps a styleable
    // array value such as "{ 0x1, 0x2 }" whole.
    for (String l : Files.readAllLines(out.resolve("R.txt"))) {
      String[] f = l.split(" ", 4);
      if (f.length == 4) sym.put(f[1] + " " + f[2], f[3]);
    }
    int missing = 0;
    StringBuilder miss = new StringBuilder();
    for (Map.Entry<String, Path> e : libPkgs.entrySet()) {
      Path rtxt = e.getValue().resolve("R.txt");
      // A library with a missing or empty R.txt gets every symbol of the app in its R class.
      List<String> lines = Files.exists(rtxt) && Files.size(rtxt) > 0 ? Files.readAllLines(rtxt) : Files.readAllLines(out.resolve("R.txt"));
      Map<String, StringBuilder> types = new TreeMap<>();
      for (String l : lines) {
        String[] f = l.split(" ", 4);
        if (f.length < 4) continue;
        String key = f[1] + " " + f[2], v = sym.get(key);
        if (v == null && f[1].equals("styleable") && f[0].equals("int") && f[2].contains("_android_")) {
          v = sym.get("styleable " + f[2].replace("_android_", "_"));   // e.g. ColorStateListItem_android_lStar -> _lStar
        }
        // An unmatched symbol is counted and listed for missing-symbols.txt, and it gets an empty
        // array or 0 so the R class still compiles.
        if (v == null) { missing++; miss.append(e.getKey()).append(' ').append(key).append('\n'); v = f[0].equals("int[]") ? "{ }" : (f[1].equals("styleable") ? "0" : "0"); }
        // Each line becomes a field in a nested class named after its resource type. For example,
        // "int string app_name 0x7f0b0001" becomes "public static final int app_name =
        // 0x7f0b0001;" inside class string.
        types.computeIfAbsent(f[1], k -> new StringBuilder()).append("    public static ").append(f[0].equals("int[]") ? "final int[] " : "final int ")
            .append(f[2]).append(" = ").append(f[0].equals("int[]") ? "new int[] " + v : v).append(";\n");
      }
      writeR(gen, e.getKey(), types);
    }
    // the project's own library packages: the app's symbols that no AAR declares
    if (ownPackages != null && Files.exists(ownPackages)) {
      // libKeys covers the R.txt of every unpacked library, including those that got no R.java.
      Set<String> libKeys = new HashSet<>();
      for (Path l : libs) {
        Path rtxt = l.resolve("R.txt");
        if (Files.exists(rtxt)) for (String x : Files.readAllLines(rtxt)) { String[] f = x.split(" ", 4); if (f.length == 4) libKeys.add(f[1] + " " + f[2]); }
      }
      Map<String, StringBuilder> types = new TreeMap<>();
      for (String l : Files.readAllLines(out.resolve("R.txt"))) {
        String[] f = l.split(" ", 4);
        if (f.length < 4 || libKeys.contains(f[1] + " " + f[2])) continue;
        types.computeIfAbsent(f[1], k -> new StringBuilder()).append("    public static ").append(f[0].equals("int[]") ? "final int[] " : "final int ")
            .append(f[2]).append(" = ").append(f[0].equals("int[]") ? "new int[] " + f[3] : f[3]).append(";\n");
      }
      // Every listed package gets the same R class. Blank lines and lines starting with # are
      // skipped, and names are trimmed.
      for (String own : Files.readAllLines(ownPackages)) if (!own.isBlank() && !own.startsWith("#")) writeR(gen, own.trim(), types);
    }
    // Robolectric reads this from the test class path (what the Android Gradle plugin writes)
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties p = new Properties();
    p.setProperty("android_custom_package", pkg);
    // Absolute paths let the tests find the files from any working directory.
    p.setProperty("android_resource_apk", out.resolve("resources.ap_").toAbsolutePath().toString());
    p.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    // The merged dir exists only if at least one asset file was copied into it.
    if (Files.isDirectory(assets)) p.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
    try (Writer w = Files.newBufferedWriter(cfg)) { p.store(w, "written by AarPrep"); }
    // The list is written on every run, even when empty, so a stale list never remains.
    Files.writeString(out.resolve("missing-symbols.txt"), miss);
    // The -S count covers the app's res plus each library res dir passed. The time runs from the
    // aapt launch through R generation.
    System.out.printf("AarPrep: aapt over %d res dirs in %d ms; R.java for %s and %d library packages; %d symbols of library R.txt files absent from the app's, set to 0: see %s%n",
        cmd.stream().filter("-S"::equals).count(), System.currentTimeMillis() - t0, pkg, libPkgs.size(), missing, out.resolve("missing-symbols.txt"));
  }

  /**
   * Writes pkg's R.java under gen, with one public static final nested class per resource type in
   * key order, replacing any earlier file.
   */
  static void writeR(Path gen, String pkg, Map<String, StringBuilder> types) throws IOException {
    StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
    for (Map.Entry<String, StringBuilder> t : types.entrySet())
      src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
    src.append("}\n");
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, src);
  }
}
