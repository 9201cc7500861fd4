// Stand-in for Minecraft 1.20.1's BlockEntityRenderers.
package net.minecraft.client.renderer.blockentity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> FOURNISSEURS = new LinkedHashMap<>();

    private BlockEntityRenderers() {}

    public static <T extends BlockEntity> void m_173590_(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> fournisseur) {
        FOURNISSEURS.put(type, fournisseur);
    }

    // createEntityRenderers: one renderer per registered type.
    public static Map<BlockEntityType<?>, BlockEntityRenderer<?>> creer(BlockEntityRendererProvider.Context contexte) {
        Map<BlockEntityType<?>, BlockEntityRenderer<?>> rendus = new LinkedHashMap<>();
        // A provider that throws escapes as is here; the game wraps it in an IllegalStateException
        // naming the block entity type.
        FOURNISSEURS.forEach((type, fournisseur) -> rendus.put(type, fournisseur.creer(contexte)));
        return rendus;
    }

    public static Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> fournisseurs() {
        return FOURNISSEURS;
    }
}
