// Stand-in for Minecraft 1.20.1's Language.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

// English texts from every assets/*/lang/en_us.json on the class path, read once.
public final class Language {
    private static final Pattern LANGUE = Pattern.compile("assets/[^/]+/lang/en_us\\.json");
    private static Map<String, String> textes;

    private Language() {}

    public static String traduire(String cle) { return textes().getOrDefault(cle, cle); }

    public static boolean existe(String cle) { return textes().containsKey(cle); }

    /**
     * Read on the first call and kept for the JVM, so a lang file added later is never seen, and
     * no resource pack or language choice changes these texts as it would in the game.
     */
    public static synchronized Map<String, String> textes() {
        if (textes == null) {
            Map<String, String> m = new HashMap<>();
            for (Path racine : racines()) lireRacine(racine, m);
            textes = m;
        }
        return textes;
    }

    // Class-path roots: java.class.path (following manifest Class-Path) and the roots holding mods or assets.
    private static Set<Path> racines() {
        Set<Path> r = new LinkedHashSet<>();
        Deque<Path> aVoir = new ArrayDeque<>();
        for (String e : System.getProperty("java.class.path", "").split(File.pathSeparator))
            if (!e.isEmpty()) aVoir.add(Paths.get(e).toAbsolutePath().normalize());
        ClassLoader cl = Objects.requireNonNullElse(Thread.currentThread().getContextClassLoader(), Language.class.getClassLoader());
        for (String res : new String[] {"META-INF/mods.toml", "assets", "assets/"}) {
            try {
                for (URL u : Collections.list(cl.getResources(res))) {
                    Path p = racineDe(u, res);
                    if (p != null) aVoir.add(p);
                }
            } catch (IOException ignored) {
            }
        }
        while (!aVoir.isEmpty()) {
            Path p = aVoir.poll();
            if (!Files.exists(p) || !r.add(p) || Files.isDirectory(p)) continue;
            try (JarFile j = new JarFile(p.toFile())) {
                Manifest mf = j.getManifest();
                String cp = mf == null ? null : mf.getMainAttributes().getValue("Class-Path");
                if (cp != null) for (String e : cp.trim().split("\\s+")) {
                    try {
                        aVoir.add(Paths.get(p.toUri().resolve(e)).normalize());
                    } catch (RuntimeException ignored) {
                    }
                }
            } catch (IOException ignored) {
            }
        }
        return r;
    }

    private static Path racineDe(URL u, String res) {
        try {
            String s = u.toString();
            if (s.startsWith("jar:")) return Paths.get(new java.net.URI(s.substring(4, s.indexOf("!/"))));
            if (s.startsWith("file:")) {
                Path p = Paths.get(u.toURI());
                for (String part : res.split("/")) if (!part.isEmpty()) p = p.getParent();
                return p;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private static void lireRacine(Path racine, Map<String, String> m) {
        try {
            if (Files.isDirectory(racine)) {
                Path assets = racine.resolve("assets");
                if (!Files.isDirectory(assets)) return;
                try (Stream<Path> l = Files.list(assets)) {
                    for (Path ns : (Iterable<Path>) l::iterator) {
                        Path f = ns.resolve("lang/en_us.json");
                        if (Files.isRegularFile(f)) try (InputStream in = Files.newInputStream(f)) { lireJson(in, m); }
                    }
                }
            } else {
                try (ZipFile z = new ZipFile(racine.toFile())) {
                    for (ZipEntry e : Collections.list(z.entries()))
                        if (LANGUE.matcher(e.getName()).matches()) try (InputStream in = z.getInputStream(e)) { lireJson(in, m); }
                }
            }
        } catch (IOException ignored) {
            // not a readable directory or archive: nothing to read there
        }
    }

    private static void lireJson(InputStream in, Map<String, String> m) {
        JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        // A value that is not a JSON primitive is skipped silently, where the game's loader
        // rejects the file, and format codes such as %d are kept as written, not rewritten to %s
        // as the game does.
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (e.getValue().isJsonPrimitive()) m.put(e.getKey(), e.getValue().getAsString());
    }
}
