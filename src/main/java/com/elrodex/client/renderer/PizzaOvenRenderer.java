package com.elrodex.client.renderer;

import com.elrodex.ElroDex;
import com.elrodex.block.PizzaOvenBlock;
import com.elrodex.block.entity.PizzaOvenBlockEntity;
import com.elrodex.client.ElroDexClient;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;

/** Dessine le tas de bois du four, la braise et les flammes quand il est allumé, et les pizzas
 *  posées dedans. */
public class PizzaOvenRenderer implements BlockEntityRenderer<PizzaOvenBlockEntity> {
    private static ResourceLocation modele(String nom) {
        return new ResourceLocation("morefood_pizza", "block/" + nom);
    }

    /** Modèles supplémentaires du tas de bois. */
    public static final ResourceLocation TAS_1 = modele("four/tas_1");
    public static final ResourceLocation TAS_1_BRAISE = modele("four/tas_1_braise");
    public static final ResourceLocation TAS_2 = modele("four/tas_2");

    /** Les six flammes : X et Z en pixels, puis facteur de taille. */
    private static final float[][] FLAMMES = {
            {15.2f, 20.2f, 0.30f},
            {18.4f, 24.0f, 0.36f},
            {21.2f, 21.0f, 0.28f},
            {16.6f, 25.6f, 0.24f},
            {20.6f, 25.2f, 0.26f},
            {18.0f, 19.4f, 0.22f},
    };
    /** Hauteur des flammes, en pixels. */
    private static final float FLAMME_Y = 17.2f;
    private static final float BRULEE = 0.35f;

    /** Enregistre les modèles supplémentaires du four. */
    public static void enregistrer(ModelEvent.RegisterAdditional evenement) {
        evenement.register(TAS_1);
        evenement.register(TAS_1_BRAISE);
        evenement.register(TAS_2);
    }

    public PizzaOvenRenderer(BlockEntityRendererProvider.Context contexte) {}

    @Override
    public void m_6922_(PizzaOvenBlockEntity four, float partiel, PoseStack pile,
                       MultiBufferSource tampons, int lumiere, int recouvrement) {
        // With no level there is no game time, so nothing is drawn and no pose is pushed.
        if (four.m_58904_() == null) {
            return;
        }
        // Adding the partial tick keeps the flicker and flames smooth between ticks.
        float temps = four.m_58904_().m_46467_() + partiel;
        pile.m_85836_();
        // Rotating about the block centre and moving back to the corner leaves all later pixel
        // positions relative to the oven's facing.
        pile.m_85837_(0.5, 0.0, 0.5);
        pile.m_252781_(Axis.f_252436_.m_252977_(PizzaOvenBlock.angle(four.m_58900_())));
        pile.m_85837_(-0.5, 0.0, -0.5);
        boolean allume = four.allume();
        int reserve = four.reserve();
        if (allume) {
            // Scintillement de la braise : deux sinus de fréquences différentes.
            float braise = 0.82f + 0.18f * Mth.m_14031_(temps * 0.13f) * Mth.m_14031_(temps * 0.051f + 1.0f);
            // The embers use a fixed light value instead of the block's light; their brightness
            // factor swings between 0.64 and 1.0.
            RenduPizza.modele(pile, tampons, 15728880, TAS_1_BRAISE, braise);
            flamme(pile, tampons, temps);
        } else if (reserve > 0) {
            RenduPizza.modele(pile, tampons, lumiere, TAS_1);
        }
        // Second tas à partir de 8 bûches en réserve.
        if (reserve >= PizzaOvenBlockEntity.SECOND_TAS) {
            // Drawn whether or not the oven is lit.
            RenduPizza.modele(pile, tampons, lumiere, TAS_2);
        }
        for (int n = 0; n < PizzaOvenBlockEntity.PLACES; n++) {
            ItemStack pizza = four.pizza(n);
            if (pizza.m_41619_()) {
                continue;
            }
            pile.m_85836_();
            // PLACES holds pixel positions; dividing by 16 gives blocks.
            pile.m_252880_(PizzaOvenBlock.PLACES[n][0] / 16f - 0.5f, 1.0635f,
                    PizzaOvenBlock.PLACES[n][1] / 16f - 0.5f);
            // In a lit oven the pizzas take a fixed light value, so they do not depend on the
            // surrounding light.
            int ici = allume ? LightTexture.m_109885_(13, 15) : lumiere;
            // Stacks with a cooking stage are drawn as a pizza with a tint; anything else is drawn
            // as a placed item.
            if (PizzaOvenBlockEntity.etape(pizza) != null) {
                RenduPizza.pizza(pile, tampons, ici, pizza,
                        teinte(four, n, pizza, allume ? temps : -1f));
            } else {
                RenduPizza.objetPose(pile, tampons, ici, pizza);
            }
            pile.m_85849_();
        }
        pile.m_85849_();
    }

    /** Les flammes sur la braise : chacune pivotée et étirée en hauteur au fil du temps. */
    private static void flamme(PoseStack pile, MultiBufferSource tampons, float temps) {
        // Each flame has its own push and pop, so one flame's scale never carries into the next.
        for (int i = 0; i < FLAMMES.length; i++) {
            float[] donnees = FLAMMES[i];
            pile.m_85836_();
            pile.m_252880_(donnees[0] / 16f, FLAMME_Y / 16f, donnees[1] / 16f);
            // Stretch factor between 0.68 and 1.32; the per-flame frequency and phase keep the
            // flames out of step.
            float souffle = 1.0f
                    + 0.22f * Mth.m_14031_(temps * (0.23f + 0.05f * i) + i * 1.7f)
                    + 0.10f * Mth.m_14031_(temps * 0.71f + i);
            // Turning each flame by a further 37 degrees keeps the quads from lining up.
            pile.m_252781_(Axis.f_252436_.m_252977_(i * 37.0f));
            pile.m_85841_(donnees[2], donnees[2] * souffle, donnees[2]);
            // After scaling, the model is shifted by half a unit so it is centred on its flame
            // point.
            pile.m_85837_(-0.5, 0.0, -0.5);
            RenduPizza.modele(pile, tampons, 15728880, ElroDexClient.FEU_DU_FOUR);
            pile.m_85849_();
        }
    }

    /** Assombrit la pizza à mesure de la cuisson, à partir du tiers. ``temps`` est négatif quand le
     *  four est éteint ; sinon l'avancement est prolongé depuis la dernière réception, 20 ticks au plus. */
    private static float teinte(PizzaOvenBlockEntity four, int n, ItemStack pizza, float temps) {
        // Only the plain pizza item darkens; every other stack keeps a tint of 1.
        if (!pizza.m_150930_(ElroDex.PIZZA.get())) {
            return 1f;
        }
        float avance = four.avancement(n)
                + (temps >= 0f ? Math.min(20f, temps - four.recu()) : 0f);
        // 300 means fully cooked. The first third leaves the colour unchanged. Example: 200 →
        // 0.667 → 0.50 → 1 − 0.65 × 0.25 ≈ 0.84. At 300 the tint bottoms out at 0.35.
        float progression = Mth.m_14036_(avance / PizzaOvenBlockEntity.BRULURE, 0f, 1f);
        progression = Mth.m_14036_((progression - 0.33f) / 0.67f, 0f, 1f);
        return 1f - 0.65f * progression * progression;
    }
}
