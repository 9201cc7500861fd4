// Stand-in mod for morefood_cheese: registers the plain cheese items the pizza mod names.
package com.morefood.cheese;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;

@Mod("morefood_cheese")
public class Fromages {
    private static final String[] OBJETS = {"mozzarella", "tranche_de_cheddar", "tranche_de_cheddar_rocou",
            "crottin_frais", "crottin_cendre", "crottin_affine", "crottin_cendre_affine", "tranche_d_emmental"};

    public Fromages() {
        DeferredRegister<Item> items = DeferredRegister.create(BuiltInRegistries.f_257033_.cle(), "morefood_cheese");
        for (String nom : OBJETS) items.register(nom, () -> new Item(new Item.Properties()));
        items.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
