// Stand-in for Minecraft 1.20.1's BlockEntityType.
package net.minecraft.world.level.block.entity;

import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    private final BlockEntitySupplier<? extends T> usine;
    private final Set<Block> blocs;

    public BlockEntityType(BlockEntitySupplier<? extends T> usine, Set<Block> blocs) {
        this.usine = usine;
        this.blocs = blocs;
    }

    public T creer(BlockPos pos, BlockState state) {
        return usine.creer(pos, state);
    }

    public boolean accepte(BlockState state) {
        return blocs.contains(state.m_60734_());
    }

    @Nullable
    public ResourceLocation id() {
        return BuiltInRegistries.registre(Registries.f_256922_).m_7981_(this);
    }

    @Override
    public String toString() {
        return "BlockEntityType{" + id() + "}";
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T creer(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> usine;
        private final Set<Block> blocs;

        private Builder(BlockEntitySupplier<? extends T> usine, Set<Block> blocs) {
            this.usine = usine;
            this.blocs = blocs;
        }

        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> usine, Block... blocs) {
            // Set.of throws when the same block is passed twice, unlike the game's builder, which
            // copies the blocks into an immutable set that keeps one of each.
            return new Builder<>(usine, Set.of(blocs));
        }

        // The data fixer type (always null here) is ignored.
        public BlockEntityType<T> m_58966_(Object typeDataFixer) {
            return new BlockEntityType<>(usine, blocs);
        }
    }
}
