/*
 * Runs a two-cell preparation table. Placement makes the controller face the player and puts a
 * part block in the cell chosen by secondCell. The controller's block entity holds two places:
 * place 0 for the controller cell and place 1 for the part cell. A click on either cell goes
 * through openFrom, which picks the place, handles the peel first, predicts the result on the
 * client, and on the server tries its actions in a fixed order. Flattening dough, adding toppings,
 * taking slices and peel transfers run later in Gestes.jouer callbacks, which re-check the block
 * entity and the place before changing anything.
 */
package com.elrodex.block;

import com.elrodex.ElroDex;
import com.elrodex.Lisible;
import com.elrodex.block.entity.PizzaOvenBlockEntity;
import com.elrodex.block.entity.PizzaPoseeBlockEntity;
import com.elrodex.block.entity.PrepTableBlockEntity;
import com.elrodex.item.PelleItem;
import com.elrodex.kitchen.Garniture;
import com.elrodex.kitchen.PizzaComponents;
import com.morecubic.port1201.Composants;
import com.morecubic.port1201.DataComponents;
import com.morecubic.port1201.ItemInteractionResult;
import com.morecubic.port1201.Utilisable;
import com.morefood.repas.api.Gestes;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Plan de préparation sur deux blocs : ce contrôleur et une pièce {@link MachinePartBlock}.
 * Chaque bloc porte sa propre place de préparation.
 */
public class PrepTableBlock extends Block implements MultiCellMachine, EntityBlock, Utilisable {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /**
     * Full-width box 15/16 of a block tall; the surface used for sounds and particles sits lower,
     * at PLAN.
     */
    public static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 15, 16);

    /**
     * Resolved only when the block is placed, so the part block instance need not exist when this
     * block is constructed.
     */
    private final Supplier<MachinePartBlock> part;

    public PrepTableBlock(BlockBehaviour.Properties properties, Supplier<MachinePartBlock> part) {
        super(properties);
        this.part = part;
        // Default state: facing north with the place state free.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH)
                .m_61124_(Lisible.PLACE, Lisible.Place.LIBRE));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, Lisible.PLACE);
    }

    /** La cellule occupée par la seconde place, perpendiculaire à la face. */
    public static Direction secondCell(BlockState state) {
        // A state without FACING falls back to NORTH instead of throwing, so sur can read whatever
        // state sits at the controller position.
        Direction facing = state.m_61138_(FACING) ? state.m_61143_(FACING) : Direction.NORTH;
        // The second cell is a counter-clockwise quarter turn from the facing: facing north puts
        // it to the west, facing east puts it to the north.
        return facing.m_122428_();
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Facing is the opposite of the player's horizontal look, so the front of the table faces
        // the player.
        BlockState placed = m_49966_()
                .m_61124_(FACING, context.m_8125_().m_122424_());
        // Placement is refused (null) unless the neighbouring cell, where the part will go, can be
        // replaced.
        if (context.m_43725_().m_8055_(context.m_8083_().m_121945_(secondCell(placed))).m_247087_()) {
            return placed;
        }
        return null;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // Server only. The part is set with flag 3, and its TOWARD_CONTROLLER points back along
        // the opposite of secondCell.
        if (!level.m_5776_()) {
            Direction toSecond = secondCell(state);
            level.m_7731_(pos.m_121945_(toSecond), part.get().m_49966_()
                    .m_61124_(MachinePartBlock.TOWARD_CONTROLLER, toSecond.m_122424_()), 3);
        }
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Only FACING is turned; the place state is kept as it is.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }
    @Override public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // This entity holds both places; openFrom always reads it at the controller position, even
        // when the part is clicked.
        return new PrepTableBlockEntity(pos, state);
    }

    // ---- Interaction ----

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        // A click on the controller itself targets place 0.
        return openFrom(level, pos, player, pos);   // garnir, reprendre la pizza/la pâte, retirer une part
    }

    @Override
    public InteractionResult openFrom(Level level, BlockPos controller, Player player) {
        // With no clicked position, the controller counts as clicked, so place 0 is used.
        return openFrom(level, controller, player, controller);
    }

    /**
     * Clic sur l'une des deux places : pelle, objets posés, pâte, garnitures et parts.
     */
    @Override
    public InteractionResult openFrom(Level level, BlockPos controller, Player player, BlockPos clique) {
        // If there is no block entity, or a different kind, the click passes on to other handling.
        if (!(level.m_7702_(controller) instanceof PrepTableBlockEntity plan)) {
            return InteractionResult.PASS;
        }
        // Any position other than the controller, normally the part cell, selects place 1.
        int n = clique.equals(controller) ? 0 : 1;   // instance (place) visée par ce clic précis
        PrepTableBlockEntity.Place place = plan.place(n);
        ItemStack tenu = player.m_21205_();
        boolean pizza = tenu.m_150930_(ElroDex.PIZZA_CRUE.get());
        // The peel is checked before anything else, on both sides. Only the server runs the
        // transfer, and the click is consumed even when pelle does nothing.
        if (tenu.m_150930_(ElroDex.PELLE.get())) {
            if (!level.m_5776_() && player instanceof ServerPlayer cuisinier) {
                pelle(level, controller, plan, n, cuisinier, tenu);
            }
            return InteractionResult.CONSUME;
        }
        // Both flags are computed before the client/server split so the client's prediction
        // matches the server's first two branches. Dough and raw pizza are excluded from placing
        // because they use the dough branch.
        boolean reprendreObjet = !place.objet().m_41619_() && player.m_6144_() && tenu.m_41619_();
        boolean poserObjet = place.libre() && !tenu.m_41619_() && !tenu.m_150930_(ElroDex.PATE.get())
                && !pizza && posable(tenu);
        // Client prediction: CONSUME whenever the server may act, meaning the place has dough or
        // an object, an object can be placed, or dough or a raw pizza can go on a free place.
        // Otherwise PASS lets other handling run.
        if (level.m_5776_()) {
            return place.aDeLaPate() || !place.objet().m_41619_() || poserObjet
                    || (place.libre() && (tenu.m_150930_(ElroDex.PATE.get()) || pizza))
                    ? InteractionResult.CONSUME : InteractionResult.PASS;
        }
        // Surface point of the selected place, used for every sound below.
        Vec3 ou = sur(controller, level, n);
        if (reprendreObjet) {   // reprendre l'objet posé
            player.m_150109_().m_150079_(place.reprendreObjet());
            level.m_6263_(null, ou.f_82479_, ou.f_82480_, ou.f_82481_, SoundEvents.f_12019_,
                    SoundSource.BLOCKS, 0.4F, 1.0F);
            return InteractionResult.CONSUME;
        }
        if (poserObjet) {   // poser l'objet tenu
            place.poserObjet(tenu);
            // Players who can build instantly keep their item; everyone else loses one from the
            // held stack.
            if (!player.m_150110_().f_35937_) tenu.m_41774_(1);
            level.m_6263_(null, ou.f_82479_, ou.f_82480_, ou.f_82481_, SoundEvents.f_12642_,
                    SoundSource.BLOCKS, 0.5F, 1.2F);
            return InteractionResult.CONSUME;
        }
        if (!place.objet().m_41619_()) {   // un autre objet déjà posé gêne la préparation
            return InteractionResult.CONSUME;
        }
        if (!place.aDeLaPate()) {   // poser une pâte ou une pizza crue
            // Only dough or a raw pizza can start an empty place; any other item passes.
            if (!tenu.m_150930_(ElroDex.PATE.get()) && !pizza) return InteractionResult.PASS;
            // A raw pizza keeps its composition and is placed as uncooked (false).
            if (pizza) place.poserPizza(PizzaComponents.compositionDe(tenu), false);
            else place.poserPate();
            if (!player.m_150110_().f_35937_) tenu.m_41774_(1);
            level.m_6263_(null, ou.f_82479_, ou.f_82480_, ou.f_82481_, SoundEvents.f_12392_,
                    SoundSource.BLOCKS, 0.6F, 0.8F);
            return InteractionResult.CONSUME;
        }
        if (player.m_6144_() && tenu.m_41619_()) {   // reprendre la pizza ou la pâte
            player.m_150109_().m_150079_(place.reprendre());
            level.m_6263_(null, ou.f_82479_, ou.f_82480_, ou.f_82481_, SoundEvents.f_12389_,
                    SoundSource.BLOCKS, 0.5F, 0.9F);
            return InteractionResult.CONSUME;
        }
        // Gestures need a ServerPlayer; any other player is consumed here with no effect.
        if (!(player instanceof ServerPlayer cuisinier)) return InteractionResult.CONSUME;
        // A cooked pizza gives a slice only to an empty hand; with an item held, the click falls
        // through to the topping logic.
        if (place.cuite() && tenu.m_41619_()) {
            prendrePart(level, controller, plan, n, cuisinier);
            return InteractionResult.CONSUME;
        }
        // An empty hand continues the layer already started, and a held item is mapped to its
        // topping. Either can be null, which skips topping.
        Garniture garniture = tenu.m_41619_() ? place.coucheEntamee() : Garniture.de(tenu);
        if (garniture != null && place.peutGarnir(garniture)) {
            garnir(level, controller, plan, n, cuisinier, garniture, tenu);
        } else if (!place.pateEtalee() && tenu.m_41619_()) {
            int avant = place.etape();
            // The gesture follows the current step: steps 0 and 1 crush, steps 2 and 3 stretch.
            // GESTES has four entries, so this relies on etape staying below four until the dough
            // is spread.
            Gestes.jouer(cuisinier, GESTES[avant], () -> {
                // The callback runs later, so it checks that the same entity is still there and
                // the step has not moved. This keeps two overlapping gestures from flattening the
                // dough twice.
                if (level.m_7702_(controller) == plan && place.etape() == avant) {
                    place.aplatir();
                    effetDeLaPate((ServerLevel) level, ou);
                }
            });
        }
        return InteractionResult.CONSUME;
    }

    private static final ResourceLocation ETALER = geste("etaler");
    private static final ResourceLocation PARSEMER = geste("parsemer");

    private static void garnir(Level level, BlockPos controller, PrepTableBlockEntity plan, int n,
                               ServerPlayer cuisinier, Garniture garniture, ItemStack tenu) {
        PrepTableBlockEntity.Place place = plan.place(n);
        // Handful count before the gesture; the callback compares it again to detect any change in
        // between.
        int avant = place.poignees(garniture);
        // Tomato sauce and cream are spread; every other topping is sprinkled, with its own
        // gesture, sound and pitch.
        boolean nappe = garniture == Garniture.SAUCE_TOMATE || garniture == Garniture.CREME;
        // With an empty hand, the gesture shows a new stack of the topping's item.
        ItemStack montre = tenu.m_41619_() ? new ItemStack(garniture.objet()) : tenu;
        Gestes.jouer(cuisinier, nappe ? ETALER : PARSEMER, montre, () -> {
            if (level.m_7702_(controller) != plan || place.poignees(garniture) != avant
                    || !place.peutGarnir(garniture)) {
                return;   // quelque chose a changé pendant le geste
            }
            // Only the first handful of a layer (count 0) costs an item, and only from a hand that
            // still holds the same topping. Later handfuls of that layer are free.
            if (avant == 0 && !cuisinier.m_150110_().f_35937_) {
                ItemStack main = cuisinier.m_21205_();
                if (Garniture.de(main) != garniture) return;    // la main ne tient plus la garniture
                main.m_41774_(1);
            }
            place.garnir(garniture);
            Vec3 ou = sur(controller, level, n);
            ServerLevel serveur = (ServerLevel) level;
            serveur.m_6263_(null, ou.f_82479_, ou.f_82480_, ou.f_82481_,
                    nappe ? SoundEvents.f_11968_ : SoundEvents.f_11839_, SoundSource.BLOCKS,
                    0.5F, nappe ? 1.2F : 1.0F);
            // Six item particles 0.08 above the surface, spread 0.12 horizontally and 0.02
            // vertically.
            serveur.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_,
                            new ItemStack(garniture.objet())), ou.f_82479_, ou.f_82480_ + 0.08, ou.f_82481_,
                    6, 0.12, 0.02, 0.12, 0.01);
        });
    }

    private static final ResourceLocation PRENDRE_PART = geste("prendre_part");

    private static void prendrePart(Level level, BlockPos controller, PrepTableBlockEntity plan, int n,
                                    ServerPlayer mangeur) {
        PrepTableBlockEntity.Place place = plan.place(n);
        // The gesture shows the slice stack built from the place's composition.
        Gestes.jouer(mangeur, PRENDRE_PART,
                PizzaPoseeBlockEntity.part(place.composition()), () -> {
            // Checked again in the callback so overlapping gestures cannot take a slice from a
            // pizza that was replaced, is no longer cooked, or has no slices left.
            if (level.m_7702_(controller) != plan || !place.cuite() || place.parts() <= 0) return;
            mangeur.m_150109_().m_150079_(place.prendrePart());
            Vec3 ou = sur(controller, level, n);
            level.m_6263_(null, ou.f_82479_, ou.f_82480_, ou.f_82481_, SoundEvents.f_11964_,
                    SoundSource.BLOCKS, 0.5F, 1.3F);
        });
    }

    // ---- La pelle ----
    private static final ResourceLocation CHARGER = geste("charger");
    private static final ResourceLocation DEPOSER = geste("deposer");

    /** Un objet se pose sur le plan s'il se mange ou porte l'étiquette {@link #POSE_SUR_TABLE}. */
    public static boolean posable(ItemStack pile) {
        // Either the stack has a food component or it carries the tag.
        return Composants.has(pile, DataComponents.FOOD)
                || pile.m_204117_(POSE_SUR_TABLE);
    }

    /** Objets posables sur le plan en plus de la nourriture. */
    public static final TagKey<Item> POSE_SUR_TABLE =
            ItemTags.create(new ResourceLocation("morefood", "pose_sur_table"));

    /** Hauteur du plan de travail au-dessus du bas du bloc. */
    public static final double PLAN = 0.8125;

    /**
     * Le poser/prendre de la pelle, place par place. La pelle vide prend ce qu'il y a sur le
     * plan ; la pelle chargée dépose dessus.
     */
    private static void pelle(Level level, BlockPos controller, PrepTableBlockEntity plan, int n,
                              ServerPlayer cuisinier, ItemStack pelle) {
        PrepTableBlockEntity.Place place = plan.place(n);
        // Whether the peel is loaded decides between putting down and picking up.
        boolean chargee = PelleItem.chargee(pelle);
        // Pelle chargée d'autre chose qu'une pizza, ou pelle vide face à un objet posé.
        boolean objet = chargee
                ? PizzaOvenBlockEntity.etape(PelleItem.portee(pelle)) == null
                : !place.objet().m_41619_();
        if (objet) {
            if (chargee && !place.libre()) return;   // place occupée
            Gestes.jouer(cuisinier, chargee ? DEPOSER : CHARGER, pelle, () -> {
                ItemStack main = cuisinier.m_21205_();   // la main a pu changer pendant le geste
                if (level.m_7702_(controller) != plan
                        || !main.m_150930_(ElroDex.PELLE.get())
                        || PelleItem.chargee(main) != chargee) {
                    return;   // l'outil a changé pendant le geste
                }
                // A deposit needs the place still free, and a pick-up needs an object still on it.
                // Because this object path is tried first, an empty peel takes a placed object
                // before any pizza.
                if (chargee && place.libre()) {
                    place.poserObjet(PelleItem.portee(main));
                    // The peel is emptied only after the place has taken its load.
                    PelleItem.porter(main, ItemStack.f_41583_);
                } else if (!chargee && !place.objet().m_41619_()) {
                    PelleItem.porter(main, place.reprendreObjet());
                } else {
                    return;   // la place a changé entre-temps
                }
                Vec3 ou = sur(controller, level, n);
                level.m_6263_(null, ou.f_82479_, ou.f_82480_, ou.f_82481_, SoundEvents.f_12634_,
                        SoundSource.BLOCKS, 0.4F, 1.4F);
            });
            return;
        }
        if (chargee ? !place.libre() : !place.aUnePizza()) return;   // rien à déposer / rien à prendre
        Gestes.jouer(cuisinier, chargee ? DEPOSER : CHARGER, pelle, () -> {
            ItemStack main = cuisinier.m_21205_();   // la main a pu changer pendant le geste
            if (level.m_7702_(controller) != plan
                    || !main.m_150930_(ElroDex.PELLE.get())
                    || PelleItem.chargee(main) != chargee) {
                return;   // on a changé d'outil pendant le geste
            }
            if (chargee && place.libre()) {
                ItemStack pizza = PelleItem.portee(main);
                // The cooked flag depends on whether the peel carries a finished pizza rather than
                // a raw one.
                place.poserPizza(PizzaComponents.compositionDe(pizza),
                                 pizza.m_150930_(ElroDex.PIZZA.get()));
                PelleItem.porter(main, ItemStack.f_41583_);
            } else if (!chargee && place.aUnePizza()) {
                // The peel takes the whole pizza or dough through the same reprendre used by the
                // sneaking empty-hand pick-up.
                PelleItem.porter(main, place.reprendre());
            } else {
                return;   // la place a changé entre-temps
            }
            Vec3 ou = sur(controller, level, n);
            level.m_6263_(null, ou.f_82479_, ou.f_82480_, ou.f_82481_, SoundEvents.f_12634_,
                    SoundSource.BLOCKS, 0.4F, 1.4F);
        });
    }

    private static ResourceLocation geste(String nom) {
        // For example, geste("etaler") gives morefood_pizza:gestes/etaler.
        return new ResourceLocation("morefood_pizza", "gestes/" + nom);
    }

    // Geste joué à chaque étape de l'aplatissage de la pâte.
    private static final ResourceLocation[] GESTES = {
            geste("ecraser"), geste("ecraser"), geste("etirer"), geste("etirer")};

    /** La coordonnée du plan pour une place. */
    public static Vec3 sur(BlockPos controller, Level level, int place) {
        // Example: facing north puts the second cell to the west (step x -1, z 0). Place 1 is then
        // at 0.5 - 1 = -0.5 from the controller's corner in x, the middle of the west cell, and
        // place 0 is the controller's centre. Height is always PLAN, 0.8125 (13/16).
        Direction vers = secondCell(level.m_8055_(controller));
        return Vec3.m_82528_(controller)
                .m_82520_(0.5 + vers.m_122429_() * place, PLAN, 0.5 + vers.m_122431_() * place);
    }

    /** Son et farine quand on aplatit la pâte. */
    private static void effetDeLaPate(ServerLevel level, Vec3 ou) {
        level.m_6263_(null, ou.f_82479_, ou.f_82480_, ou.f_82481_, SoundEvents.f_12470_, SoundSource.BLOCKS, 0.5F, 0.7F);
        // Ten flour particles 0.05 above the surface, spread 0.18 horizontally.
        level.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, new ItemStack(ElroDex.FARINE.get())),
                ou.f_82479_, ou.f_82480_ + 0.05, ou.f_82481_, 10, 0.18, 0.02, 0.18, 0.02);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Runs only when the block itself changes, not when the table's own state updates, and
        // only on the server.
        if (!state.m_60713_(newState.m_60734_()) && !level.m_5776_()) {
            BlockPos second = pos.m_121945_(secondCell(state));
            // Only a MachinePartBlock is cleared. Flag 35 is 3 plus 32, which suppresses drops, so
            // the part gives no item.
            if (level.m_8055_(second).m_60734_() instanceof MachinePartBlock) {
                level.m_7731_(second, Blocks.f_50016_.m_49966_(), 35);
            }
            // Le contenu des places tombe au bris.
            if (level.m_7702_(pos) instanceof PrepTableBlockEntity plan) {
                // Each stored stack is dropped at the controller position.
                plan.viderDans(pile -> m_49840_(level, pos, pile));
            }
        }
        super.m_6810_(state, level, pos, newState, moved);
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // useItemOn here never handles anything itself; openFrom reads the held item straight from
        // the main hand.
        return ItemInteractionResult.utiliser(this::useItemOn, this::useWithoutItem, state, level, pos, player,
                hand, hit);
    }

    protected ItemInteractionResult useItemOn(
            ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    /**
     * Forwarding entry points to the same two handlers.
     */
    public ItemInteractionResult port$avecObjet(
            ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        return useItemOn(stack, state, level, pos, player, hand, hit);
    }

    public InteractionResult port$sansObjet(
            BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return useWithoutItem(state, level, pos, player, hit);
    }
}
