package com.elrodex.block.entity;

import com.elrodex.ElroDex;
import com.elrodex.kitchen.Composition;
import com.elrodex.kitchen.PizzaComponents;
import com.morecubic.port1201.Registres;

import java.util.ArrayList;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Une pizza posée : elle garde sa composition et le nombre de parts qui restent. Les parts
 * sont créées une par une à la demande, avec la composition de la pizza.
 */
public class PizzaPoseeBlockEntity extends BlockEntity {

    /** Le nombre de parts d'une pizza entière. */
    public static final int PARTS = 6;

    /**
     * Until poser or a load, the pizza is the empty composition with all 6 parts.
     */
    private Composition composition = Composition.VIDE;
    private int parts = PARTS;

    public PizzaPoseeBlockEntity(BlockPos pos, BlockState state) {
        super(ElroDex.PIZZA_POSEE_BE.get(), pos, state);
    }

    public Composition composition() {
        return composition;
    }

    public int parts() {
        return parts;
    }

    /** Pose cette pizza, entière. */
    public void poser(Composition composition) {
        this.composition = composition;
        parts = PARTS;
        diffuser();
    }

    /** Prend une part, ou vide s'il n'en reste plus. */
    public ItemStack prendrePart() {
        // parts never goes below 0; at 0 nothing is synced and an empty pile comes back.
        if (parts <= 0) return ItemStack.f_41583_;
        parts -= 1;
        diffuser();
        return part(composition);
    }

    /** Une part de cette composition (la même que {@link #prendrePart}). */
    public static ItemStack part(Composition composition) {
        ItemStack part = new ItemStack(ElroDex.PART_PIZZA.get());
        // Each part gets its own list of garnitures, so changing one part's list does not reach
        // the pizza's composition.
        PizzaComponents.poser(part, new Composition(new ArrayList<>(composition.garnitures())));
        return part;
    }

    /** Vide le support : la pizza sort entière si les parts étaient intactes, les parts
     *  restantes sortent sinon. {@code sortie} reçoit chaque pile ; il ne reste plus de part. */
    public void viderDans(Consumer<ItemStack> sortie) {
        // With 6 parts one whole pizza comes out, with 4 one pile of 4 parts, and with 0 nothing.
        // parts ends at 0 without a sync.
        if (parts >= PARTS) {
            ItemStack pizza = new ItemStack(ElroDex.PIZZA.get());
            PizzaComponents.poser(pizza, composition);
            sortie.accept(pizza);
        } else if (parts > 0) {
            ItemStack restantes = part(composition);
            restantes.m_41764_(parts);
            sortie.accept(restantes);
        }
        parts = 0;
    }

    private void diffuser() {
        m_6596_();
        if (f_58857_ != null) f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }

    private void ecrire(CompoundTag tag) {
        // A composition that fails to encode throws instead of being saved as something else.
        tag.m_128365_("composition", Composition.CODEC.encodeStart(NbtOps.f_128958_, composition)
                .getOrThrow(false, msg -> {}));
        tag.m_128405_("parts", parts);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        Registres.acces();
        super.m_183515_(tag);
        ecrire(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        Registres.acces();
        super.m_142466_(tag);
        // A missing or unreadable composition loads as VIDE.
        composition = Composition.CODEC.parse(NbtOps.f_128958_, tag.m_128423_("composition"))
                .result().orElse(Composition.VIDE);
        // A save without the "parts" key loads as a whole pizza.
        parts = tag.m_128441_("parts") ? tag.m_128451_("parts") : PARTS;
    }

    @Override
    public CompoundTag m_5995_() {
        Registres.acces();
        CompoundTag tag = super.m_5995_();
        ecrire(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
