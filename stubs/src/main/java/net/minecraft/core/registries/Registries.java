// Stand-in for Minecraft 1.20.1's Registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.presets.WorldPreset;

/**
 * Only eleven of the game's registry keys are declared here; others, such as fluids or
 * enchantments, have no field.
 */
public final class Registries {
    private Registries() {}

    public static final ResourceKey<Registry<Block>> f_256747_ = ResourceKey.registre("block");
    public static final ResourceKey<Registry<Item>> f_256913_ = ResourceKey.registre("item");
    public static final ResourceKey<Registry<SoundEvent>> f_256840_ = ResourceKey.registre("sound_event");
    public static final ResourceKey<Registry<ParticleType<?>>> f_256890_ = ResourceKey.registre("particle_type");
    public static final ResourceKey<Registry<RecipeType<?>>> f_256954_ = ResourceKey.registre("recipe_type");
    public static final ResourceKey<Registry<EntityType<?>>> f_256939_ = ResourceKey.registre("entity_type");
    public static final ResourceKey<Registry<BlockEntityType<?>>> f_256922_ = ResourceKey.registre("block_entity_type");
    public static final ResourceKey<Registry<MenuType<?>>> f_256798_ = ResourceKey.registre("menu");
    public static final ResourceKey<Registry<PaintingVariant>> f_256836_ = ResourceKey.registre("painting_variant");
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = ResourceKey.registre("creative_mode_tab");
    public static final ResourceKey<Registry<WorldPreset>> f_256729_ = ResourceKey.registre("worldgen/world_preset");
}
