// Stand-in's own reader of data files (data/<ns>/<folder>/**.json) on the class path and in a datapacks folder.
package net.minecraft.tags;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

/**
 * Walks the class path's data roots, then each pack in the datapacks folder, and passes every JSON
 * under the named folders to the callback with the id namespace:path minus .json; files that fail
 * to parse are logged and skipped, while I/O errors become IllegalStateException.
 */
public final class LecteurDeDonnees {
    private LecteurDeDonnees() {}

    // Calls lecteur(id, json) for each data/<ns>/<dossier>/<path>.json: class path first, then the
    // packs of the datapacks folder (folders or zips, in name order). dossiers: accepted folder names.
    public static void parcourir(Path datapacks, BiConsumer<ResourceLocation, JsonObject> lecteur, String... dossiers) {
        try {
            Enumeration<URL> racines = LecteurDeDonnees.class.getClassLoader().getResources("data");
            for (URL url : Collections.list(racines)) {
                URI uri = url.toURI();
                if ("jar".equals(uri.getScheme())) {
                    try (FileSystem fs = FileSystems.newFileSystem(uri, Map.of())) {
                        lire(fs.getPath("/data"), lecteur, dossiers);
                    } catch (java.nio.file.FileSystemAlreadyExistsException e) {
                        // A jar already open as a file system is reused and left open.
                        lire(FileSystems.getFileSystem(uri).getPath("/data"), lecteur, dossiers);
                    }
                } else if ("file".equals(uri.getScheme())) {
                    lire(Path.of(uri), lecteur, dossiers);
                }
            }
            if (datapacks == null || !Files.isDirectory(datapacks)) return;
            List<Path> packs;
            try (Stream<Path> s = Files.list(datapacks)) {
                packs = new ArrayList<>(s.sorted().toList());
            }
            for (Path pack : packs) {
                if (Files.isDirectory(pack)) {
                    lire(pack.resolve("data"), lecteur, dossiers);
                } else if (pack.toString().endsWith(".zip")) {
                    try (FileSystem fs = FileSystems.newFileSystem(pack)) {
                        lire(fs.getPath("/data"), lecteur, dossiers);
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Reading data files failed", e);
        }
    }

    private static void lire(Path data, BiConsumer<ResourceLocation, JsonObject> lecteur, String... dossiers) throws IOException {
        if (!Files.isDirectory(data)) return;
        List<Path> espaces;
        try (Stream<Path> s = Files.list(data)) {
            espaces = s.filter(Files::isDirectory).sorted().toList();
        }
        for (Path espace : espaces) {
            String ns = espace.getFileName().toString().replace("/", "");
            for (String dossier : dossiers) {
                Path base = espace.resolve(dossier);
                if (!Files.isDirectory(base)) continue;
                List<Path> fichiers;
                try (Stream<Path> s = Files.walk(base)) {
                    fichiers = s.filter(p -> p.toString().endsWith(".json")).sorted().toList();
                }
                for (Path f : fichiers) {
                    String rel = base.relativize(f).toString().replace('\\', '/');
                    ResourceLocation id = new ResourceLocation(ns, rel.substring(0, rel.length() - 5));
                    try (Reader r = Files.newBufferedReader(f, StandardCharsets.UTF_8)) {
                        lecteur.accept(id, JsonParser.parseReader(r).getAsJsonObject());
                    } catch (RuntimeException e) {
                        System.err.println("[data] skipped " + ns + ":" + dossier + "/" + rel + ": " + e);
                    }
                }
            }
        }
    }
}
