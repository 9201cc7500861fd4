// Stand-in mod for morefood_crops: registers the plain crop items the pizza mod names.
package com.morefood.crops;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;

@Mod("morefood_crops")
public class Cultures {
    private static final String[] OBJETS = {"tomate", "poivron", "basilic", "oignon", "farine", "levure", "panure",
            "paprika", "tomate_decoupe", "poivron_decoupe", "basilic_decoupe", "oignon_decoupe", "champignon_decoupe"};

    public Cultures() {
        DeferredRegister<Item> items = DeferredRegister.create(BuiltInRegistries.f_257033_.cle(), "morefood_crops");
        for (String nom : OBJETS) items.register(nom, () -> new Item(new Item.Properties()));
        items.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
