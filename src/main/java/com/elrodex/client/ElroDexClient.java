package com.elrodex.client;

import com.elrodex.ElroDex;
import com.elrodex.client.renderer.DryerRenderer;
import com.elrodex.client.renderer.PizzaOvenRenderer;
import com.elrodex.client.renderer.PizzaPoseeRenderer;
import com.elrodex.client.renderer.PizzaioloRenderer;
import com.elrodex.client.renderer.PrepTableRenderer;
import com.elrodex.client.renderer.RenduPart;
import com.elrodex.client.renderer.RenduPelle;
import com.elrodex.client.renderer.RenduPizza;
import com.elrodex.client.screen.DryerScreen;
import com.elrodex.client.screen.PizzaOvenScreen;
import com.elrodex.kitchen.Garniture;
import com.elrodex.kitchen.PizzaComponents;
import com.elrodex.kitchen.Recette;
import com.elrodex.menu.DryerMenu;
import com.elrodex.menu.PizzaOvenMenu;
import com.morecubic.port1201.RegisterClientExtensionsEvent;
import com.morecubic.port1201.RegisterMenuScreensEvent;
import com.morefood.repas.api.Filants;

import java.util.List;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Tout ce qui ne tourne que sur le client : écrans, modèles supplémentaires, rendus et
 * propriétés des objets.
 */
public final class ElroDexClient {

    @SubscribeEvent
    public static void enregistrerEcrans(RegisterMenuScreensEvent event) {
        // Each menu type gets its own screen factory.
        event.register(ElroDex.DRYER_MENU.get(),
                (DryerMenu menu, Inventory inventaire, Component titre)
                        -> new DryerScreen(menu, inventaire, titre));
        event.register(ElroDex.PIZZA_OVEN_MENU.get(),
                (PizzaOvenMenu menu, Inventory inventaire, Component titre)
                        -> new PizzaOvenScreen(menu, inventaire, titre));
    }

    /** La propriété d'objet qui porte l'indice de la recette. */
    private static final ResourceLocation RECETTE =
            new ResourceLocation("morefood_pizza", "recette");

    /** Le modèle du feu du four, chargé comme modèle supplémentaire. */
    public static final ResourceLocation FEU_DU_FOUR =
            new ResourceLocation("morefood_pizza", "block/pizza_oven_fire");

    /** Les modèles qu'aucun objet ne porte et qui doivent pourtant être chargés. */
    @SubscribeEvent
    static void modelesSupplementaires(ModelEvent.RegisterAdditional event) {
        // The oven fire is loaded on its own because no item or block model references it.
        event.register(FEU_DU_FOUR);
        RenduPizza.enregistrer(event);
        event.register(RenduPelle.CORPS);
        PizzaOvenRenderer.enregistrer(event);
        // Les étapes dessinées par la table de préparation.
        for (var etape : PrepTableRenderer.ETAPES) {
            event.register(etape);
        }
    }

    @SubscribeEvent
    static void extensionsDesObjets(RegisterClientExtensionsEvent event) {
        // La pelle et la part de pizza ont chacune leur rendu d'objet, créé à la première demande.
        event.registerItem(new IClientItemExtensions() {
            private RenduPelle rendu;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on the first request, then the same instance is returned
                // every time.
                if (rendu == null) {
                    rendu = new RenduPelle();
                }
                return rendu;
            }
        }, ElroDex.PELLE.get());
        event.registerItem(new IClientItemExtensions() {
            private RenduPart rendu;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // As for the peel, one lazily built renderer per extension.
                if (rendu == null) {
                    rendu = new RenduPart();
                }
                return rendu;
            }
        }, ElroDex.PART_PIZZA.get());
    }

    /** Les rendus des entités et des blocs du mod. */
    @SubscribeEvent
    static void enregistrerRendus(EntityRenderersEvent.RegisterRenderers event) {
        // Every block entity of the mod that draws in the world gets a renderer here.
        event.registerEntityRenderer(ElroDex.PIZZAIOLO.get(), PizzaioloRenderer::new);
        event.registerBlockEntityRenderer(ElroDex.DRYER_BE.get(), DryerRenderer::new);
        event.registerBlockEntityRenderer(ElroDex.PIZZA_OVEN_BE.get(), PizzaOvenRenderer::new);
        event.registerBlockEntityRenderer(ElroDex.PREP_TABLE_BE.get(), PrepTableRenderer::new);
        event.registerBlockEntityRenderer(ElroDex.PIZZA_POSEE_BE.get(), PizzaPoseeRenderer::new);
    }

    /**
     * Les prédicats de propriété des pizzas, et les filaments des parts.
     */
    @SubscribeEvent
    static void enregistrerProprietes(FMLClientSetupEvent event) {
        // La propriété vaut l'indice de la recette dans la carte, ramené entre 0 et 1.
        float derniere = Math.max(1, Recette.CARTE.size() - 1);
        // Property registration is deferred to the main thread, because setup events may run in
        // parallel.
        event.enqueueWork(() -> {
            // Pizza crue et pizza cuite partagent la même propriété.
            for (var objet : List.of(
                    ElroDex.PIZZA_CRUE.get(),
                    ElroDex.PIZZA.get())) {
                ItemProperties.register(objet, RECETTE,
                        (pile, monde, entite, graine) -> PizzaComponents.compositionDe(pile)
                                .recette()
                                .map(recetteLue -> Recette.CARTE.indexOf(recetteLue) / derniere)
                                .orElse(0f));
            }
        });
        // Des filaments seulement si la part porte de la mozzarella.
        Filants.enregistrer(ElroDex.PART_PIZZA.get(),
                pile -> PizzaComponents.compositionDe(pile).garnitures()
                        .contains(Garniture.MOZZARELLA) ? 5 : 0);
    }

    private ElroDexClient() {}
}
