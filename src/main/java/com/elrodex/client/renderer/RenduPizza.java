package com.elrodex.client.renderer;

import com.elrodex.ElroDex;
import com.elrodex.block.entity.PrepTableBlockEntity;
import com.elrodex.kitchen.Composition;
import com.elrodex.kitchen.Garniture;
import com.elrodex.kitchen.PizzaComponents;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.model.data.ModelData;

/**
   Rendu d'une pizza et de ses parts à partir de modèles superposés :
   la pâte d'abord, puis les calques de chaque garniture.
 */
public final class RenduPizza {

    /** Pâte ronde crue, reprise des étapes de la table de préparation. */
    public static final ResourceLocation PATE_RONDE =
        PrepTableRenderer.ETAPES[4];

    /** Pâte ronde cuite. */
    public static final ResourceLocation PATE_RONDE_CUITE = new ResourceLocation(
        "morefood_pizza", "block/pate/etape_5_ronde_cuite");

    /** Calques de chaque garniture, un par poignée. */
    private static final Map<Garniture, ResourceLocation[]> COUCHES
        = new EnumMap<>(Garniture.class);

    /** Les mêmes calques, version cuite. */
    private static final Map<Garniture, ResourceLocation[]> COUCHES_CUITES
        = new EnumMap<>(Garniture.class);

    static {
        // Every garniture gets both a raw and a cooked set, so couches can look up either map
        // without meeting a missing key.
        for (Garniture g : Garniture.values()) {
            COUCHES.put(g, poignees("block/garniture/", g));
            COUCHES_CUITES.put(g, poignees("block/garniture/cuite/", g));
        }
    }

    /**
     * Builds one layer per handle, suffixed _1 to _3 after the folder and the m_7912_ name. The
     * array length of 3 is the most handles couches can ever draw.
     */
    private static ResourceLocation[] poignees(String dossier, Garniture g) {
        ResourceLocation[] poignees
            = new ResourceLocation[PrepTableBlockEntity.POIGNEES];
        for (int i = 0; i < poignees.length; i++) {
            poignees[i] = new ResourceLocation("morefood_pizza",
                dossier + g.m_7912_() + "_" + (i + 1));
        }
        return poignees;
    }

    /** Nombre de secteurs d'une pizza. */
    public static final int SECTEURS = 6;

    /**
       <p>États possibles d'un secteur : les six parts « 0 » à « 5 »,
       puis les états « b1 » et « b2 ».</p>
     */
    private static final List<String> ETATS_DE_PART
        = List.of("0", "1", "2", "3", "4", "5", "b1", "b2");

    /** Faces d'un modèle, le sans côté en premier. */
    private static final Direction[] COTES = {
        null, Direction.DOWN, Direction.UP, Direction.NORTH,
        Direction.SOUTH, Direction.WEST, Direction.EAST
    };

    private static final RandomSource HASARD = RandomSource.m_216327_();

    private RenduPizza() {}

    private static ResourceLocation part(String nom) {
        return new ResourceLocation("morefood_pizza",
            "block/part/" + nom);
    }

    /**
       Affiche les premiers secteurs d'une pizza, au plus
       {@link #SECTEURS}, chacun avec sa pâte et ses garnitures.
     */
    public static void parts(PoseStack pile, MultiBufferSource tampons,
                             int lumiere, Composition c, int tranches) {
        // Draws sectors "0" up to min(tranches, SECTEURS) - 1. For example, tranches 4 gives "0"
        // to "3" and 9 gives all six. Zero or a negative count draws nothing.
        for (int i = 0; i < Math.min(tranches, SECTEURS); i++) {
            secteur(pile, tampons, lumiere, c, Integer.toString(i));
        }
    }

    /**
       Affiche une part de pizza, pâte et garnitures : l'état « b1 » ou
       « b2 » est gardé tel quel, tout autre est rendu comme « 0 ».
     */
    public static void part(PoseStack pile, MultiBufferSource tampons,
                            int lumiere, Composition c, String etat) {
        // Only "b1" and "b2" keep their own model, and every other string, "3" included, is drawn
        // as "0". etat must not be null, since equals is called on it.
        boolean defoncee = etat.equals("b1") || etat.equals("b2");
        secteur(pile, tampons, lumiere, c, defoncee ? etat : "0");
    }

    /**
     * The dough goes first so the topping layers land over it. Each "pate_" + etat and name + "_"
     * + etat model must have been registered by enregistrer.
     */
    private static void secteur(PoseStack pile, MultiBufferSource tampons,
                                int lumiere, Composition c, String etat) {
        modele(pile, tampons, lumiere, part("pate_" + etat));
        for (Garniture g : c.garnitures()) {
            modele(pile, tampons, lumiere, part(g.m_7912_() + "_" + etat));
        }
    }

    /**
       Déclare les modèles supplémentaires à charger : parts, pâte cuite
       et calques de garniture.
     */
    public static void enregistrer(ModelEvent.RegisterAdditional evenement) {
        // Registers every state for every garniture, not only the ones some composition uses,
        // because secteur may ask for any pair. That is 8 states times (1 + number of garnitures)
        // models.
        for (String etat : ETATS_DE_PART) {
            evenement.register(part("pate_" + etat));
            for (Garniture g : Garniture.values()) {
                evenement.register(part(g.m_7912_() + "_" + etat));
            }
        }
        // The raw round dough is not registered here; it comes from the preparation table steps.
        evenement.register(PATE_RONDE_CUITE);
        for (Map<Garniture, ResourceLocation[]> couches
                : List.of(COUCHES, COUCHES_CUITES)) {
            couches.values().forEach(poignees -> {
                for (ResourceLocation couche : poignees) {
                    evenement.register(couche);
                }
            });
        }
    }

    public static void pizza(PoseStack pile, MultiBufferSource tampons,
                             int lumiere, Composition c) {
        // Defaults to raw dough at full brightness.
        pizza(pile, tampons, lumiere, c, false, 1F);
    }

    public static void pizza(PoseStack pile, MultiBufferSource tampons,
                             int lumiere, Composition c, boolean cuite,
                             float blancheur) {
        modele(pile, tampons, lumiere,
            cuite ? PATE_RONDE_CUITE : PATE_RONDE, blancheur);
        // A garniture in the composition draws all three handle layers, and any other draws none.
        couches(pile, tampons, lumiere,
            g -> c.garnitures().contains(g) ? PrepTableBlockEntity.POIGNEES : 0, cuite, blancheur);
    }

    public static void pizza(PoseStack pile, MultiBufferSource tampons,
                             int lumiere, ItemStack pizza, float blancheur) {
        // The cooked dough and layers are used only when m_150930_ holds against
        // ElroDex.PIZZA.
        pizza(pile, tampons, lumiere, PizzaComponents.compositionDe(pizza),
            pizza.m_150930_(ElroDex.PIZZA.get()), blancheur);
    }

    /**
       Pose un objet sur un bloc.
       Un modèle en relief est posé en autant d'exemplaires que la pile
       en contient, répartis en cercle ; sinon l'objet est couché à plat.
     */
    public static void objetPose(PoseStack pile, MultiBufferSource tampons,
                                 int lumiere, ItemStack objet) {
        BakedModel m = Minecraft.m_91087_().m_91291_()
            .m_174264_(objet, null, null, 0);
        if (m.m_7539_()) {
            int n = objet.m_41613_();
            // A single item sits at the centre, and from two up the copies are spread on a circle
            // of radius 0.26875. For n = 4 the angles are 0, 90, 180 and 270 degrees. A count of
            // zero draws nothing.
            float rayon = n <= 1 ? 0F : .26875F;
            for (int i = 0; i < n; i++) {
                float angle = (float) (Math.PI * 2 * i / n);
                pile.m_85836_();
                pile.m_252880_(0.5F + (float) Math.cos(angle) * rayon, 0.02F,
                    0.5F + (float) Math.sin(angle) * rayon);
                // Each copy is turned 61 degrees further than the previous one, so neighbours do
                // not all face the same way.
                pile.m_252781_(Axis.f_252436_.m_252977_(i * 61F));
                Minecraft.m_91087_().m_91291_().m_269128_(objet.m_255036_(1),
                    ItemDisplayContext.FIXED, lumiere,
                    OverlayTexture.f_118083_, pile, tampons, null, 0);
                pile.m_85849_();
            }
        } else {
            pile.m_85836_();
            // The translation comes before the rotation and the scale, so the item stays centred
            // at (0.5, 0.02, 0.5) whatever the turn.
            pile.m_252880_(0.5F, 0.02F, 0.5F);
            pile.m_252781_(
                Axis.f_252529_.m_252977_(-90F));
            pile.m_85841_(0.55F, 0.55F, 0.55F);
            Minecraft.m_91087_().m_91291_().m_269128_(objet,
                ItemDisplayContext.FIXED, lumiere,
                OverlayTexture.f_118083_, pile, tampons, null, 0);
            pile.m_85849_();
        }
    }

    /**
       Peint les calques de chaque garniture, autant que le nombre de
       poignées donné par {@code poignees}, sur la pâte déjà posée.
     */
    public static void couches(PoseStack pile, MultiBufferSource tampons,
                               int lumiere, ToIntFunction<Garniture> poignees) {
        couches(pile, tampons, lumiere, poignees, false, 1F);
    }

    public static void couches(PoseStack pile, MultiBufferSource tampons,
                               int lumiere, ToIntFunction<Garniture> poignees,
                               boolean cuites, float blancheur) {
        for (Map.Entry<Garniture, ResourceLocation[]> g
                : (cuites ? COUCHES_CUITES : COUCHES).entrySet()) {
            // The requested count is clamped to the layers that exist. Asking for 5 draws 3, and 0
            // or a negative value draws none.
            int n = Math.min(poignees.applyAsInt(g.getKey()),
                g.getValue().length);
            for (int i = 0; i < n; i++) {
                modele(pile, tampons, lumiere, g.getValue()[i], blancheur);
            }
        }
    }

    public static void modele(PoseStack pile, MultiBufferSource tampons,
                              int lumiere, ResourceLocation location) {
        modele(pile, tampons, lumiere, location, 1F);
    }

    /**
       Dessine toutes les faces d'un modèle, ses couleurs multipliées
       par {@code blancheur}.
     */
    public static void modele(PoseStack pile, MultiBufferSource tampons,
                              int lumiere, ResourceLocation location,
                              float blancheur) {
        BakedModel modele = Minecraft.m_91087_().m_91304_()
            .getModel(location);
        VertexConsumer sortie = tampons.m_6299_(RenderType.m_110463_());
        // COTES starts with null, so the quads with no side are drawn as well as the six faces.
        for (Direction cote : COTES) {
            // Reseeded to 42 before every face, so getQuads sees the same seed each frame and any
            // random choice stays stable between frames.
            HASARD.m_188584_(42);
            for (BakedQuad quad : modele.getQuads(null, cote, HASARD,
                    ModelData.EMPTY, RenderType.m_110463_())) {
                // blancheur scales red, green and blue alike while alpha stays 1. A value of 1F
                // keeps the colours, and 0.5F halves them.
                sortie.putBulkData(pile.m_85850_(), quad, blancheur,
                    blancheur, blancheur, 1F, lumiere,
                    OverlayTexture.f_118083_, false);
            }
        }
    }
}
