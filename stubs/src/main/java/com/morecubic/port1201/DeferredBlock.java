// Replacement for the port1201 library's DeferredBlock.
package com.morecubic.port1201;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class DeferredBlock<B extends Block> extends DeferredHolder<Block, B> {
    protected DeferredBlock(ResourceLocation id) {
        super(BuiltInRegistries.f_256975_.cle(), id);
    }
}
