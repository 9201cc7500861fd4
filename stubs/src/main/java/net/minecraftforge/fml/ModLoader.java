// Stand-in for Forge's mod loading (FML's ModLoader).
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.Bus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final byte[] MARQUE = "Lnet/minecraftforge/fml/common/Mod;".getBytes(StandardCharsets.UTF_8);
    /**
     * Regular expressions stand in for a TOML parser: only a quoted modId at the start of a line
     * counts, and other keys, such as a dependency's mandatory or ordering fields, are never read,
     * unlike FML, which parses the whole file.
     */
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.MULTILINE);
    private static final Pattern DEPENDANCES = Pattern.compile("^\\s*\\[\\[\\s*dependencies\\.([^\\]\\s]+)\\s*\\]\\]", Pattern.MULTILINE);

    // Mod buses by mod id, in load order; the built mod objects.
    private static final Map<String, IEventBus> BUS = new LinkedHashMap<>();
    private static final Map<String, Object> MODS = new LinkedHashMap<>();
    // Registry keys asked for by DeferredRegisters, in order.
    private static final Set<ResourceKey<? extends Registry<?>>> REGISTRES = new LinkedHashSet<>();
    private static boolean charge;

    private ModLoader() {}

    // Finds every mods.toml on the class path and builds the @Mod classes of the same root.
    public static synchronized void charger() {
        if (charge) return;
        charge = true;
        ClassLoader chargeur = Thread.currentThread().getContextClassLoader();
        if (chargeur == null) chargeur = ModLoader.class.getClassLoader();
        // mod id -> (class, mod ids it depends on)
        Map<String, Class<?>> classes = new TreeMap<>();
        Map<String, Set<String>> dependances = new TreeMap<>();
        try {
            for (URL url : Collections.list(chargeur.getResources("META-INF/mods.toml"))) {
                String texte;
                try (InputStream in = url.openStream()) {
                    texte = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                Set<String> ids = new LinkedHashSet<>();
                Matcher m = MOD_ID.matcher(texte);
                // modId lines under [[dependencies.x]] name dependencies, not mods.
                int finMods = texte.length();
                Matcher d = DEPENDANCES.matcher(texte);
                if (d.find()) finMods = d.start();
                while (m.find()) if (m.start() < finMods) ids.add(m.group(1));
                Set<String> deps = new LinkedHashSet<>();
                Matcher entete = DEPENDANCES.matcher(texte);
                while (entete.find()) {
                    int fin = texte.indexOf("[[", entete.end());
                    Matcher dm = MOD_ID.matcher(texte.substring(entete.end(), fin < 0 ? texte.length() : fin));
                    while (dm.find()) deps.add(dm.group(1));
                }
                for (Class<?> c : classesMod(url, chargeur)) {
                    String id = c.getAnnotation(Mod.class).value();
                    if (!ids.contains(id)) continue;
                    if (classes.containsKey(id)) throw new IllegalStateException("Two @Mod classes for " + id);
                    classes.put(id, c);
                    dependances.put(id, deps);
                }
                for (String id : ids)
                    if (!classes.containsKey(id)) throw new IllegalStateException("No @Mod class for mod " + id + " of " + url);
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot read the mods on the class path", e);
        }
        // Dependencies first, then by mod id.
        List<String> ordre = new ArrayList<>();
        for (String id : classes.keySet()) ordonner(id, classes, dependances, ordre, new LinkedHashSet<>());
        for (String id : ordre) construire(id, classes.get(id));
    }

    private static void ordonner(String id, Map<String, Class<?>> classes, Map<String, Set<String>> deps, List<String> ordre, Set<String> vus) {
        // A dependency with no @Mod class is skipped without error and a cycle is cut silently,
        // where FML fails on a missing mandatory dependency and reports a cycle.
        if (ordre.contains(id) || !classes.containsKey(id) || !vus.add(id)) return;
        for (String dep : deps.get(id)) ordonner(dep, classes, deps, ordre, vus);
        ordre.add(id);
    }

    private static void construire(String id, Class<?> classe) {
        IEventBus bus = new Bus(id);
        BUS.put(id, bus);
        FMLJavaModLoadingContext.fixer(new FMLJavaModLoadingContext(bus));
        try {
            var constructeur = classe.getDeclaredConstructor();
            constructeur.setAccessible(true);
            MODS.put(id, constructeur.newInstance());
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException r) throw r;
            if (cause instanceof Error er) throw er;
            throw new RuntimeException("Failed to build mod " + id, cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to build mod " + id, e);
        }
    }

    // The classes carrying @Mod in the class-path root (directory or jar) of this mods.toml.
    private static List<Class<?>> classesMod(URL toml, ClassLoader chargeur) throws IOException {
        List<Class<?>> trouvees = new ArrayList<>();
        FileSystem zip = null;
        Path racine;
        try {
            String s = toml.toString();
            if (s.startsWith("jar:")) {
                URI jar = URI.create(s.substring(4, s.indexOf("!/")));
                zip = FileSystems.newFileSystem(Path.of(jar), (ClassLoader) null);
                racine = zip.getPath("/");
            } else {
                racine = Path.of(toml.toURI()).getParent().getParent();
            }
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
        try (Stream<Path> fichiers = Files.walk(racine)) {
            for (Path p : (Iterable<Path>) fichiers::iterator) {
                String nom = racine.relativize(p).toString().replace('\\', '/');
                if (!nom.endsWith(".class") || nom.contains("-") || !contient(Files.readAllBytes(p), MARQUE)) continue;
                try {
                    Class<?> c = Class.forName(nom.substring(0, nom.length() - 6).replace('/', '.'), false, chargeur);
                    if (c.isAnnotationPresent(Mod.class)) trouvees.add(c);
                } catch (ClassNotFoundException | LinkageError e) {
                    // Not loadable from this class loader: not a mod of this run.
                }
            }
        } finally {
            if (zip != null) zip.close();
        }
        return trouvees;
    }

    private static boolean contient(byte[] octets, byte[] motif) {
        outer:
        for (int i = 0; i + motif.length <= octets.length; i++) {
            for (int j = 0; j < motif.length; j++) if (octets[i + j] != motif[j]) continue outer;
            return true;
        }
        return false;
    }

    // Called by DeferredRegister.register(bus): RegisterEvent will be posted for that key.
    public static synchronized void demanderRegistre(ResourceKey<? extends Registry<?>> cle) {
        REGISTRES.add(cle);
    }

    // Posts RegisterEvent for blocks, items, then every other key asked for.
    public static void enregistrer() {
        List<ResourceKey<? extends Registry<?>>> cles = new ArrayList<>();
        cles.add(ResourceKey.<Object>registre("block"));
        cles.add(ResourceKey.<Object>registre("item"));
        for (ResourceKey<? extends Registry<?>> cle : new ArrayList<>(REGISTRES)) if (!cles.contains(cle)) cles.add(cle);
        for (ResourceKey<? extends Registry<?>> cle : cles) posterSurBusMod(new RegisterEvent(cle));
    }

    // The whole start in the game's order: load, registries, attributes, common and client setup,
    // extra models (into the given set), renderers.
    public static void demarrer(Set<net.minecraft.resources.ResourceLocation> modeles) {
        charger();
        enregistrer();
        posterSurBusMod(new EntityAttributeCreationEvent());
        posterSurBusMod(new FMLCommonSetupEvent());
        posterSurBusMod(new FMLClientSetupEvent());
        posterSurBusMod(new ModelEvent.RegisterAdditional(modeles));
        posterSurBusMod(new EntityRenderersEvent.RegisterRenderers());
    }

    public static void posterSurBusMod(Event evenement) {
        // Each bus gets the event in load order on the calling thread; FML sends setup events such
        // as common and client setup to mods in parallel on worker threads.
        for (IEventBus bus : BUS.values()) bus.post(evenement);
    }

    public static boolean estCharge(String modId) {
        return MODS.containsKey(modId);
    }

    // The mod bus of a loaded mod, or null.
    public static IEventBus busDe(String modId) {
        return BUS.get(modId);
    }
}
