package com.elrodex.client.renderer;

import com.elrodex.block.PrepTableBlock;
import com.elrodex.block.entity.PrepTableBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/** Dessine la pâte ou l'objet posé sur chacune des deux places du plan de travail. Après chaque
 *  changement, la pâte s'écrase puis reprend sa forme. */
public class PrepTableRenderer implements BlockEntityRenderer<PrepTableBlockEntity> {
    private static ResourceLocation etape(String nom) {
        return new ResourceLocation("morefood_pizza", "block/pate/etape_" + nom);
    }

    /** Modèles des étapes de la pâte, de la boule à la galette. */
    public static final ResourceLocation[] ETAPES = {
            etape("1_boule"), etape("2_ecrasee"), etape("3_palet"), etape("4_disque"), etape("5_ronde"),
    };

    /** Durée, en ticks, de l'écrasement après un changement. */
    private static final float TASSEMENT = 7f;

    public PrepTableRenderer(BlockEntityRendererProvider.Context contexte) {}

    @Override
    public void m_6922_(PrepTableBlockEntity plan, float partiel, PoseStack pile,
                       MultiBufferSource tampons, int lumiere, int ombre) {
        // Positions and time both need the level, so nothing is drawn without one.
        if (plan.m_58904_() == null) {
            return;
        }
        for (int n = 0; n < PrepTableBlockEntity.PLACES; n++) {
            // Dough takes priority over a stored item; a place with neither draws nothing.
            if (plan.place(n).aDeLaPate()) {
                place(plan, n, partiel, pile, tampons, lumiere);
            } else if (!plan.place(n).objet().m_41619_()) {
                // Objet ordinaire posé sur la place.
                Vec3 centre = PrepTableBlock.sur(plan.m_58899_(), plan.m_58904_(), n)
                        .m_82546_(Vec3.m_82528_(plan.m_58899_()));
                pile.m_85836_();
                // The -0.5 is applied here, before drawing. The dough path applies it after
                // scaling so the squash stays centred on the place.
                pile.m_85837_(centre.f_82479_ - 0.5, centre.f_82480_, centre.f_82481_ - 0.5);
                RenduPizza.objetPose(pile, tampons, lumiere, plan.place(n).objet());
                pile.m_85849_();
            }
        }
    }

    private static void place(PrepTableBlockEntity plan, int n, float partiel, PoseStack pile,
                              MultiBufferSource tampons, int lumiere) {
        PrepTableBlockEntity.Place place = plan.place(n);
        BlockPos ou = plan.m_58899_();
        Vec3 centre = PrepTableBlock.sur(ou, plan.m_58904_(), n)
                .m_82546_(Vec3.m_82528_(ou));
        // Ticks since the last change. This reaches 1 after 7 ticks and stays there.
        float depuis = plan.m_58904_().m_46467_() - place.changement() + partiel;
        float progression = Mth.m_14036_(depuis / TASSEMENT, 0f, 1f);
        // Oscillation amortie : au repos, `ecrase` tombe à zéro et la pâte est plane.
        float ecrase = (float) (Math.exp(-4.0 * progression)
                * Math.cos(progression * Math.PI * 1.5)) * (1f - progression);
        float haut = 1f - 0.30f * ecrase;
        float large = 1f + 0.12f * ecrase;
        pile.m_85836_();
        // Légèrement surélevée au-dessus du plan.
        pile.m_85837_(centre.f_82479_, centre.f_82480_ + 0.001, centre.f_82481_);
        // Écrase en hauteur et élargit en proportion.
        pile.m_85841_(large, haut, large);
        pile.m_85837_(-0.5, 0.0, -0.5);
        // Cooked dough is drawn as slices instead of a dough stage.
        if (place.cuite()) {
            RenduPizza.parts(pile, tampons, lumiere, place.composition(), place.parts());
        } else {
            // The stage is clamped to 0–4, so an out-of-range value still picks a model.
            RenduPizza.modele(pile, tampons, lumiere, ETAPES[Mth.m_14045_(place.etape(), 0, ETAPES.length - 1)]);
            // Garnitures posées sur la pâte étalée.
            if (place.pateEtalee()) {
                RenduPizza.couches(pile, tampons, lumiere, place::poignees);
            }
        }
        pile.m_85849_();
    }
}
