/*
 * Runs a pizza oven that fills a 2×2×2 volume: a controller block plus seven part cells, which are
 * placed together and removed together. The cells are located by `partOffsets` from the FACING
 * value. Right-clicks reach `openFrom` through `m_6227_` and `useWithoutItem`, and `openFrom`
 * picks one of three actions: a peel gesture, loading wood into the hearth, or opening the screen.
 * For the peel, `visee` converts the player's aim into model coordinates with `versModele` and
 * picks a slot in `PLACES`. The action runs only when the gesture ends, and by then the world may
 * have changed.
 */
package com.elrodex.block;

import com.elrodex.ElroDex;
import com.elrodex.Lisible;
import com.elrodex.block.entity.PizzaOvenBlockEntity;
import com.elrodex.item.PelleItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * Le four à pizza : un contrôleur et sept cellules-pièces qui occupent
 * ensemble un volume 2×2×2.
 *
 * Clic droit : pelle en main, on enfourne (pelle chargée) ou on sort (pelle
 * vide) ; bois en main, on charge l'âtre ; sinon l'interface s'ouvre.
 */
public class PizzaOvenBlock extends Block implements MultiCellMachine, EntityBlock, com.morecubic.port1201.Utilisable {
    /**
     * Besides the three `Lisible` flags, FACING is the only state that decides where the part
     * cells go and how model coordinates turn into world coordinates.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /** Bloc des cellules-pièces. */
    private final Supplier<BigMachinePartBlock> part;

    /**
     * The part block comes through a supplier and is only called in `m_6402_`, so the part block
     * does not have to exist yet when this block is built.
     */
    public PizzaOvenBlock(BlockBehaviour.Properties properties, Supplier<BigMachinePartBlock> part) {
        super(properties);
        this.part = part;
        // Default state: facing north, `LIBRE` true, `CUITE` and `BOIS` false; these four
        // properties must match the ones declared in `m_7926_`.
        m_49959_(f_49792_.m_61090_()
            .m_61124_(FACING, Direction.NORTH)
            .m_61124_(Lisible.LIBRE, true)
            .m_61124_(Lisible.CUITE, false)
            .m_61124_(Lisible.BOIS, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, Lisible.LIBRE, Lisible.CUITE, Lisible.BOIS);
    }

    /** Décalages (contrôleur exclu) du volume 2×2×2 selon l'orientation. */
    public static List<Vec3i> partOffsets(BlockState state) {
        // States without FACING fall back to NORTH, so the method never fails on a foreign state.
        Direction facing = state.m_61138_(FACING) ? state.m_61143_(FACING) : Direction.NORTH;
        Direction side = facing.m_122427_();
        Direction back = facing.m_122424_();
        List<Vec3i> offsets = new ArrayList<>(7);
        // Each of s (sideways), u (up) and b (backwards) is 0 or 1, which gives 8 corners. The
        // controller corner (0,0,0) is skipped, so exactly 7 offsets remain. For example, if side
        // steps +1 in x and back steps +1 in z, then s=1, u=1, b=1 gives (1,1,1).
        for (int s = 0; s <= 1; s++) {
            for (int u = 0; u <= 1; u++) {
                for (int b = 0; b <= 1; b++) {
                    if (s == 0 && u == 0 && b == 0) continue;
                    offsets.add(new Vec3i(
                        side.m_122429_() * s + back.m_122429_() * b,
                        u,
                        side.m_122431_() * s + back.m_122431_() * b));
                }
            }
        }
        return offsets;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The facing is the context direction passed through the same transformation `partOffsets`
        // uses to get the back direction.
        BlockState placed = m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
        // Placement is refused (null) as soon as any one of the seven cell positions fails the
        // check, so the oven is never placed half-built.
        for (Vec3i offset : partOffsets(placed)) {
            BlockPos cell = context.m_8083_().m_121955_(offset);
            if (!context.m_43725_().m_8055_(cell).m_247087_()) return null;
        }
        return placed;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // Only the server writes the part cells; the client receives them as ordinary block
        // updates.
        if (level.m_5776_()) return;
        BigMachinePartBlock cell = part.get();
        for (Vec3i offset : partOffsets(state)) {
            // Each cell gets the state `pointingAt` builds from its own offset. The offsets come
            // from the placed state, so the cells follow the chosen facing.
            level.m_7731_(pos.m_121955_(offset), cell.pointingAt(offset), 3);
        }
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new PizzaOvenBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        if (level.m_5776_()) return null;
        // The ticker is returned only for the oven's own block entity type, which makes the cast
        // in the lambda hold; the client gets no ticker at all.
        return type == ElroDex.PIZZA_OVEN_BE.get()
            ? (lvl, pos, st, be) -> PizzaOvenBlockEntity.tick(lvl, pos, st, (PizzaOvenBlockEntity) be)
            : null;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return openFrom(level, pos, player);
    }

    @Override
    public InteractionResult openFrom(Level level, BlockPos controller, Player player) {
        // Any other block entity, or none, lets the click pass untouched.
        if (!(level.m_7702_(controller) instanceof PizzaOvenBlockEntity four)) return InteractionResult.PASS;

        // Pelle en main : on enfourne / on sort, l'effet se joue à la fin du geste.
        ItemStack tenu = player.m_21205_();
        // With the peel in hand the method always ends here with CONSUME. On the client this
        // blocks the other branches; the work itself runs only for a `ServerPlayer` on the server.
        if (tenu.m_150930_(ElroDex.PELLE.get())) {
            if (!level.m_5776_() && player instanceof net.minecraft.server.level.ServerPlayer cuisinier) {
                pelle(level, controller, four, cuisinier, tenu);
            }
            return InteractionResult.CONSUME;
        }

        // Bois de chauffe en main : charge l'âtre d'un geste.
        if (!tenu.m_41619_() && four.bois().isItemValid(0, tenu)) {
            if (level.m_5776_()) return InteractionResult.SUCCESS;
            // A copy is inserted, so the held stack is only changed through the remainder. For
            // example, holding 16 logs with room for 10 leaves a remainder of 6, and the hand is
            // set to 6.
            ItemStack reste = four.bois().insertItem(0, tenu.m_41777_(), false);
            if (reste.m_41613_() < tenu.m_41613_()) {
                // When the player's `f_35937_` ability flag is set, the stack is left unchanged.
                if (!player.m_150110_().f_35937_) tenu.m_41764_(reste.m_41613_());
                level.m_5594_(null, controller, SoundEvents.f_12635_, SoundSource.BLOCKS, 0.6F, 0.9F);
                // If nothing was accepted (remainder equals held count), the click falls through
                // and opens the screen instead.
                return InteractionResult.CONSUME;
            }
        }

        // Sinon : l'âtre s'ouvre.
        if (level.m_5776_()) return InteractionResult.SUCCESS;
        // The controller position is written into the open buffer so the client side can find this
        // oven. The cast holds because the client has already returned above.
        NetworkHooks.openScreen((net.minecraft.server.level.ServerPlayer) player, four, tampon -> tampon.m_130064_(controller));
        return InteractionResult.CONSUME;
    }

    /** Gestes de la pelle. */
    private static final net.minecraft.resources.ResourceLocation ENFOURNER =
        new net.minecraft.resources.ResourceLocation("morefood_pizza", "gestes/enfourner");
    private static final net.minecraft.resources.ResourceLocation SORTIR =
        new net.minecraft.resources.ResourceLocation("morefood_pizza", "gestes/sortir");

    private static void pelle(Level level, BlockPos controller, PizzaOvenBlockEntity four, net.minecraft.server.level.ServerPlayer cuisinier, ItemStack pelle) {
        // La pelle chargée enfourne ; vide, elle sort — la visée tranche dans
        // le sens que la pelle a choisi.
        boolean chargee = PelleItem.chargee(pelle);
        // A loaded peel can only aim at a free slot, and an empty peel only at an occupied one. So
        // the slot chosen already suits the gesture that will play.
        int place = visee(level.m_8055_(controller), controller, cuisinier,
            n -> chargee ? four.libre(n) : !four.libre(n));
        // With no suitable slot, no gesture starts and nothing changes.
        if (place < 0) return;
        com.morefood.repas.api.Gestes.jouer(cuisinier, chargee ? ENFOURNER : SORTIR, pelle, () -> {
            ItemStack main = cuisinier.m_21205_();
            // The callback runs later, so it checks everything again: the oven must be the same
            // object, the main hand must still hold a peel, and that peel must be in the same
            // loaded state. If any of these fails, it aborts.
            if (level.m_7702_(controller) != four
                || !main.m_150930_(ElroDex.PELLE.get())
                || PelleItem.chargee(main) != chargee) {
                return;
            }
            if (chargee) {
                // Pâte enfournée : la pelle rentre vide.
                if (four.enfourner(place, PelleItem.portee(main))) PelleItem.porter(main, ItemStack.f_41583_);
            } else if (!four.libre(place)) {
                PelleItem.porter(main, four.sortir(place)); // la pizza revient sur la pelle
            }
            // The sound plays at the slot's floor point in the world, computed from the current
            // controller state.
            Vec3 ou = place(level.m_8055_(controller), controller, place);
            level.m_6263_(null, ou.f_82479_, ou.f_82480_, ou.f_82481_, SoundEvents.f_12634_, SoundSource.BLOCKS, 0.4F, 1.3F);
        });
    }

    // ─── Géométrie du four ────

    /** Angle horizontal (degrés) du modèle pour chaque orientation. */
    public static float angle(BlockState state) {
        Direction face = state.m_61138_(FACING) ? state.m_61143_(FACING) : Direction.NORTH;
        // Rotation for NORTH and any other value is 0; the values step by 90 counter to the
        // clockwise order EAST, SOUTH, WEST.
        return (float) switch (face) {
            case EAST -> 270;
            case SOUTH -> 180;
            case WEST -> 90;
            default -> 0;
        };
    }

    /** Coordonnées « modèle » (en seizièmes de bloc) vers le monde. */
    public static Vec3 versMonde(BlockState state, BlockPos controller, double x, double y, double z) {
        // Model units are sixteenths of a block, shifted by -0.5 in x and z so the rotation turns
        // around the controller's centre; 0.017453292 converts degrees to radians. For example,
        // facing NORTH (0°), slot 0 (9.7, 17, 11.5) maps to the controller corner plus (0.60625,
        // 1.0625, 0.71875).
        Vec3 local = new Vec3(x / 16.0 - 0.5, y / 16.0, z / 16.0 - 0.5)
            .m_82524_(angle(state) * 0.017453292F);
        return Vec3.m_82528_(controller)
            .m_82520_(0.5 + local.f_82479_, local.f_82480_, 0.5 + local.f_82481_);
    }

    /** Le monde vers les coordonnées du modèle — le sens inverse, pour la visée. */
    public static Vec3 versModele(BlockState state, BlockPos controller, Vec3 monde) {
        // This applies the steps of `versMonde` in reverse order with the opposite angle, so a
        // point sent through both methods returns to its starting coordinates.
        Vec3 local = monde.m_82546_(Vec3.m_82528_(controller)).m_82492_(0.5, 0.0, 0.5)
            .m_82524_(-angle(state) * 0.017453292F);
        return new Vec3((local.f_82479_ + 0.5) * 16.0, local.f_82480_ * 16.0, (local.f_82481_ + 0.5) * 16.0);
    }

    /** Places d'enfournement (x, z) en coordonnées « modèle ». */
    public static final float[][] PLACES = {
        {9.7F, 11.5F},
        {21.3F, 11.5F},
    };
    /** Hauteur de la sole, en coordonnées « modèle ». */
    public static final float SOLE = 17.0F;

    /** Position dans le monde de la place [n], à hauteur de la sole. */
    public static Vec3 place(BlockState state, BlockPos controller, int place) {
        // The index must be 0 or 1; no bounds check is made.
        return versMonde(state, controller, PLACES[place][0], SOLE, PLACES[place][1]);
    }

    /** La place visée : parmi celles qui conviennent, la plus proche (en x du
     *  modèle) du point que regarde le joueur ; -1 si aucune ne convient. */
    private static int visee(BlockState state, BlockPos controller, Player joueur, java.util.function.IntPredicate convient) {
        // The aimed point is the hit location of a ray cast over the player's block reach. If
        // nothing is hit, the returned location is still used.
        Vec3 regard = joueur.m_19907_(joueur.getBlockReach(), 1.0F, false).m_82450_();
        double x = versModele(state, controller, regard).f_82479_;
        int meilleure = -1;
        for (int n = 0; n < PLACES.length; n++) {
            if (!convient.test(n)) continue;
            // Only the model x distance matters. The comparison is strict, so a tie keeps the
            // lower index. For example, an aim at model x 14 is 4.3 from slot 0 and 7.3 from slot
            // 1, so it picks 0.
            if (meilleure < 0 || Math.abs(PLACES[n][0] - x) < Math.abs(PLACES[meilleure][0] - x)) meilleure = n;
        }
        return meilleure;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Cleanup runs only when the block really changes to another block, and only on the
        // server; a state change within the oven keeps the cells and the contents.
        if (!state.m_60713_(newState.m_60734_()) && !level.m_5776_()) {
            for (Vec3i offset : partOffsets(state)) {
                BlockPos cell = pos.m_121955_(offset);
                // Only cells that still hold a `BigMachinePartBlock` are cleared, so other blocks
                // at those positions stay.
                if (level.m_8055_(cell).m_60734_() instanceof BigMachinePartBlock) {
                    level.m_7731_(cell, Blocks.f_50016_.m_49966_(), 35);
                }
            }
            if (level.m_7702_(pos) instanceof PizzaOvenBlockEntity four) {
                // The oven's stored items are dropped at the controller position before the
                // superclass removes the block entity.
                four.viderDans(pile -> m_49840_(level, pos, pile));
            }
        }
        super.m_6810_(state, level, pos, newState, moved);
    }

    // ── Aiguillage du clic droit vers useItemOn / useWithoutItem ──────

    @Override public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Right-click is forwarded to `utiliser`, which receives both handlers; `useItemOn` below
        // answers PASS_TO_DEFAULT_BLOCK_INTERACTION for every stack, so it never handles the click
        // itself.
        return com.morecubic.port1201.ItemInteractionResult.utiliser(this::useItemOn, this::useWithoutItem, state, level, pos, player, hand, hit);
    }

    protected com.morecubic.port1201.ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return com.morecubic.port1201.ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    /**
     * Both `port$` methods carry out the `Utilisable` contract by forwarding to the two handlers,
     * so either entry point gives the same behaviour.
     */
    @Override public com.morecubic.port1201.ItemInteractionResult port$avecObjet(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return useItemOn(stack, state, level, pos, player, hand, hit);
    }

    @Override public InteractionResult port$sansObjet(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return useWithoutItem(state, level, pos, player, hit);
    }

}
