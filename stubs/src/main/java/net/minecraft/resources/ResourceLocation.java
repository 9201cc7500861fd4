// Stand-in for Minecraft 1.20.1's ResourceLocation.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String espace, chemin;

    public ResourceLocation(String espace, String chemin) {
        // Fails with IllegalArgumentException, where the game throws its own
        // ResourceLocationException.
        if (!valide(espace, "[a-z0-9_.-]*") || !valide(chemin, "[a-z0-9_./-]*"))
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in resource location: " + espace + ":" + chemin);
        this.espace = espace;
        this.chemin = chemin;
    }

    public ResourceLocation(String id) { this(espaceDe(id), id.substring(id.indexOf(':') + 1)); }

    private static String espaceDe(String id) {
        int i = id.indexOf(':');
        return i <= 0 ? "minecraft" : id.substring(0, i);
    }

    private static boolean valide(String s, String motif) { return s != null && s.matches(motif); }

    // Null when the text is not a valid id.
    public static ResourceLocation essayer(String id) {
        try {
            return new ResourceLocation(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String m_135815_() { return chemin; }

    public String espace() { return espace; }

    @Override
    public boolean equals(Object o) { return this == o || o instanceof ResourceLocation r && r.espace.equals(espace) && r.chemin.equals(chemin); }

    @Override
    public int hashCode() { return 31 * espace.hashCode() + chemin.hashCode(); }

    @Override
    public int compareTo(ResourceLocation o) {
        int c = chemin.compareTo(o.chemin);
        return c != 0 ? c : espace.compareTo(o.espace);
    }

    @Override
    public String toString() { return espace + ":" + chemin; }
}
