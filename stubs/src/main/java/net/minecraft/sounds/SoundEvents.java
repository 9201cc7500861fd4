// Stand-in for Minecraft 1.20.1's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

/**
 * Defines only fifteen sounds, each registered under the minecraft namespace in the sound registry
 * when the class loads, while Minecraft's SoundEvents holds far more.
 */
public class SoundEvents {
    public static final SoundEvent f_11772_ = enregistrer("block.brewing_stand.brew");
    public static final SoundEvent f_11784_ = enregistrer("block.campfire.crackle");
    public static final SoundEvent f_11839_ = enregistrer("item.crop.plant");
    public static final SoundEvent f_11937_ = enregistrer("block.fire.extinguish");
    public static final SoundEvent f_11964_ = enregistrer("block.honey_block.break");
    public static final SoundEvent f_11968_ = enregistrer("block.honey_block.slide");
    public static final SoundEvent f_12019_ = enregistrer("entity.item.pickup");
    public static final SoundEvent f_12087_ = enregistrer("entity.leash_knot.place");
    public static final SoundEvent f_12344_ = enregistrer("entity.sheep.shear");
    public static final SoundEvent f_12389_ = enregistrer("block.slime_block.break");
    public static final SoundEvent f_12392_ = enregistrer("block.slime_block.place");
    public static final SoundEvent f_12470_ = enregistrer("entity.slime.squish_small");
    public static final SoundEvent f_12634_ = enregistrer("block.wood.hit");
    public static final SoundEvent f_12635_ = enregistrer("block.wood.place");
    public static final SoundEvent f_12642_ = enregistrer("block.wool.place");

    private static SoundEvent enregistrer(String nom) {
        ResourceLocation id = new ResourceLocation("minecraft", nom);
        SoundEvent son = SoundEvent.m_262824_(id);
        BuiltInRegistries.registre(Registries.f_256840_).enregistrer(id, son);
        return son;
    }
}
