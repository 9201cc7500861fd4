/*
 * Declares the registry entries of the morefood_pizza mod as static deferred holders and attaches
 * them to the mod event bus when Forge builds the mod instance. Static initialisers only record
 * names and suppliers. The suppliers run later, register by register, so an entry that needs
 * another one (a block entity type its block, a machine block its part block, the spawn egg its
 * entity type) reads it through a holder or get() inside a lambda. The constructor must attach
 * every register to the bus, or that register's entries are never created. It also adds two
 * listeners: one gives the pizzaiolo its attributes, the other exposes item handlers on three
 * block entities.
 */
package com.elrodex;

import com.elrodex.block.BigMachinePartBlock;
import com.elrodex.block.DryerBlock;
import com.elrodex.block.MachinePartBlock;
import com.elrodex.block.PizzaOvenBlock;
import com.elrodex.block.PizzaPoseeBlock;
import com.elrodex.block.PrepTableBlock;
import com.elrodex.block.WoodPileBlock;
import com.elrodex.block.entity.DryerBlockEntity;
import com.elrodex.block.entity.PizzaOvenBlockEntity;
import com.elrodex.block.entity.PizzaPoseeBlockEntity;
import com.elrodex.block.entity.PrepTableBlockEntity;
import com.elrodex.block.entity.WoodPileBlockEntity;
import com.elrodex.entity.PizzaioloEntity;
import com.elrodex.item.BucheItem;
import com.elrodex.item.KnifeItem;
import com.elrodex.item.PelleItem;
import com.elrodex.item.WhiskItem;
import com.elrodex.kitchen.PizzaComponents;
import com.elrodex.kitchen.PizzaItem;
import com.elrodex.kitchen.Recette;
import com.elrodex.livre.LivreItem;
import com.elrodex.menu.DryerMenu;
import com.elrodex.menu.PizzaOvenMenu;
import com.elrodex.port.Tableaux;
import com.morecubic.port1201.Capabilities;
import com.morecubic.port1201.DeferredBlock;
import com.morecubic.port1201.DeferredHolder;
import com.morecubic.port1201.DeferredItem;
import com.morecubic.port1201.DeferredRegister;
import com.morecubic.port1201.Port;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(ElroDex.MODID)
public class ElroDex {
    /**
     * This is also the namespace of every entry below. The book item and the tab title key repeat
     * the same text as literals, so a change here must be copied there.
     */
    public static final String MODID = "morefood_pizza";

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, MODID);

    // BlockEntities et MenuTypes
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.f_256922_, MODID);
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.f_256798_, MODID);


    // ---- Pizzaiolo ----
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.f_256939_, MODID);

    /**
     * Only the holder exists at class load. The spawn egg receives it unresolved, and
     * attributsDesEntites resolves it, so both depend on ENTITIES being attached to the bus.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<PizzaioloEntity>> PIZZAIOLO =
            ENTITIES.register("pizzaiolo", () -> EntityType.Builder
                    .m_20704_(PizzaioloEntity::new, MobCategory.MISC)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(10)
                    .m_20712_("pizzaiolo"));

    /**
     * Receives the PIZZAIOLO holder itself rather than its value, so the entity type is looked up
     * only when the egg needs it. The two hex values are the egg's colours as ForgeSpawnEggItem
     * takes them.
     */
    public static final DeferredItem<Item> PIZZAIOLO_OEUF = ITEMS.registerItem("pizzaiolo_spawn_egg",
            (proprietes) -> new ForgeSpawnEggItem(PIZZAIOLO, 0xF2E3C6, 0xC0392B, proprietes));

    // ---- Four à pizza ----
    public static final DeferredBlock<PizzaOvenBlock> PIZZA_OVEN = BLOCKS.register("pizza_oven",
            () -> new PizzaOvenBlock(BlockBehaviour.Properties.m_284310_().m_60978_(4.0F).m_60955_(),
                    () -> ElroDex.PIZZA_OVEN_PART.get()));
    /**
     * registerSimpleBlockItem gives the oven a block item under the same path as the block. The
     * part blocks get no item in this class.
     */
    public static final DeferredItem<BlockItem> PIZZA_OVEN_ITEM =
            ITEMS.registerSimpleBlockItem("pizza_oven", PIZZA_OVEN);

    // ---- Machine multibloc : partie non-modèle (hitbox 16^3) ----
    public static final DeferredBlock<BigMachinePartBlock> PIZZA_OVEN_PART = BLOCKS.register("pizza_oven_part",
            () -> new BigMachinePartBlock(BlockBehaviour.Properties.m_284310_().m_60978_(4.0F).m_60955_(),
                    Block.m_49796_(0.0, 0.0, 0.0, 16.0, 16.0, 16.0)));

    /**
     * The lambda calls PIZZA_OVEN.get() only when BLOCK_ENTITIES fires, which requires BLOCKS to
     * have registered by then. The type is bound to that one block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PizzaOvenBlockEntity>> PIZZA_OVEN_BE =
            BLOCK_ENTITIES.register("pizza_oven", () -> BlockEntityType.Builder
                    .m_155273_(PizzaOvenBlockEntity::new, ElroDex.PIZZA_OVEN.get())
                    .m_58966_(null));

    /**
     * IForgeMenuType.create builds the client-side menu from the extra data sent with the open
     * request. PizzaOvenMenu therefore needs a constructor taking the window id, the player
     * inventory and a buffer.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<PizzaOvenMenu>> PIZZA_OVEN_MENU =
            MENUS.register("pizza_oven", () -> net.minecraftforge.common.extensions.IForgeMenuType
                    .create(PizzaOvenMenu::new));

    // ---- Table à préparer la pizza ----
    public static final DeferredBlock<PrepTableBlock> PREP_TABLE = BLOCKS.register("pizza_prep_table",
            () -> new PrepTableBlock(BlockBehaviour.Properties.m_284310_().m_60978_(3.0F).m_60955_(),
                    () -> ElroDex.PREP_TABLE_PART.get()));
    public static final DeferredItem<BlockItem> PREP_TABLE_ITEM =
            ITEMS.registerSimpleBlockItem("pizza_prep_table", PREP_TABLE);

    // ---- Machine multibloc : partie de la table ----
    public static final DeferredBlock<MachinePartBlock> PREP_TABLE_PART = BLOCKS.register("pizza_prep_table_part",
            () -> new MachinePartBlock(BlockBehaviour.Properties.m_284310_().m_60978_(3.0F).m_60955_(),
                    PrepTableBlock.SHAPE));

    /**
     * The table's part block reuses PrepTableBlock.SHAPE as its shape, unlike the oven part's 0 to
     * 16 cube. Only the main PREP_TABLE block is bound to this entity type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PrepTableBlockEntity>> PREP_TABLE_BE =
            BLOCK_ENTITIES.register("pizza_prep_table", () -> BlockEntityType.Builder
                    .m_155273_(PrepTableBlockEntity::new, ElroDex.PREP_TABLE.get())
                    .m_58966_(null));

    // ---- Sécheur d'ingrédients ----
    public static final DeferredBlock<DryerBlock> DRYER = BLOCKS.register("sechoir",
            () -> new DryerBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.5F).m_60955_()));
    public static final DeferredItem<BlockItem> DRYER_ITEM =
            ITEMS.registerSimpleBlockItem("sechoir", DRYER);

    /**
     * The path "sechoir" is shared by the block, item, entity type and menu, which is allowed
     * because each lives in a different registry.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<DryerBlockEntity>> DRYER_BE =
            BLOCK_ENTITIES.register("sechoir", () -> BlockEntityType.Builder
                    .m_155273_(DryerBlockEntity::new, ElroDex.DRYER.get()).m_58966_(null));
    public static final DeferredHolder<MenuType<?>, MenuType<DryerMenu>> DRYER_MENU =
            MENUS.register("sechoir", () -> net.minecraftforge.common.extensions.IForgeMenuType
                    .create(DryerMenu::new));

    // ---- Stock de bûches ----
    public static final DeferredBlock<WoodPileBlock> WOOD_PILE = BLOCKS.register("wood_pile",
            () -> new WoodPileBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60955_()));
    public static final DeferredItem<BlockItem> WOOD_PILE_ITEM =
            ITEMS.registerSimpleBlockItem("wood_pile", WOOD_PILE);
    /**
     * No menu is registered for the wood pile. Its item handler wraps the entity itself (see
     * brancherCapacites).
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<WoodPileBlockEntity>> WOOD_PILE_BE =
            BLOCK_ENTITIES.register("wood_pile", () -> BlockEntityType.Builder
                    .m_155273_(WoodPileBlockEntity::new, ElroDex.WOOD_PILE.get()).m_58966_(null));


    // ---- Cultures (autre mod) ----
    public static final String CULTURES = "morefood_crops";
    /**
     * These are not registered here. legume only builds a reference into the morefood_crops
     * namespace, so each resolves only if that mod registers an item at that id.
     */
    public static final DeferredItem<Item> TOMATE = legume("tomate");
    public static final DeferredItem<Item> POIVRON = legume("poivron");
    public static final DeferredItem<Item> BASILIC = legume("basilic");
    public static final DeferredItem<Item> OIGNON = legume("oignon");
    public static final DeferredItem<Item> FARINE = legume("farine");
    public static final DeferredItem<Item> LEVURE = legume("levure");
    public static final DeferredItem<Item> PANURE = legume("panure");

    // ---- Composants préparés ----
    public static final DeferredItem<Item> PATE = ITEMS.registerSimpleItem("pate");
    public static final DeferredItem<Item> SAUCE_TOMATE = ITEMS.registerSimpleItem("sauce_tomate");
    public static final DeferredItem<Item> MOZZARELLA = ITEMS.registerSimpleItem("mozzarella");
    public static final DeferredItem<Item> CREME = ITEMS.registerSimpleItem("creme");
    public static final DeferredItem<Item> TOMATE_CUITE = ITEMS.registerSimpleItem("tomate_cuite");
    public static final DeferredItem<Item> JAMBON = ITEMS.registerSimpleItem("jambon");
    public static final DeferredItem<Item> JAMBON_SEC = ITEMS.registerSimpleItem("jambon_sec");
    public static final DeferredItem<Item> CHORIZO = ITEMS.registerSimpleItem("chorizo");
    public static final DeferredItem<Item> CHORIZO_CRU = ITEMS.registerSimpleItem("chorizo_cru");
    /**
     * A morefood_crops reference like the crop entries despite sitting among the prepared items.
     * Like every crop reference, it is not listed in this mod's tab.
     */
    public static final DeferredItem<Item> PAPRIKA = legume("paprika");

    // ---- Outils du pizzaïolo ----
    public static final DeferredItem<Item> FOUET =
            ITEMS.register("fouet", () -> new WhiskItem(new Item.Properties().m_41487_(1)));
    public static final DeferredItem<Item> BUCHE =
            ITEMS.register("buche", () -> new BucheItem(new Item.Properties()));
    public static final DeferredItem<Item> COUTEAU =
            ITEMS.register("couteau", () -> new KnifeItem(new Item.Properties().m_41487_(1).m_41503_(128)));
    public static final DeferredItem<Item> PELLE =
            ITEMS.register("pelle_pizza", () -> new PelleItem(new Item.Properties().m_41487_(1)));

    /**
     * The raw, cooked and slice pizzas share PizzaItem and differ by the name string. Recipe
     * content is attached to a stack through PizzaItem.pile, as the tab does.
     */
    public static final DeferredItem<Item> PIZZA_CRUE =
            ITEMS.register("pizza_crue", () -> new PizzaItem(new Item.Properties(), "pizza_crue"));
    public static final DeferredItem<Item> PIZZA =
            ITEMS.register("pizza", () -> new PizzaItem(new Item.Properties(), "pizza"));

    /**
     * Of the three pizza items, only the slice is given FoodProperties here.
     */
    public static final DeferredItem<Item> PART_PIZZA =
            ITEMS.register("part_pizza", () -> new PizzaItem(new Item.Properties().m_41487_(16)
                    .m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.6F)
                            .m_38767_()), "part_pizza"));




    // ---- Pizza posée au sol ----
    public static final DeferredBlock<PizzaPoseeBlock> PIZZA_POSEE = BLOCKS.register("pizza_posee",
            () -> new PizzaPoseeBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.5F).m_60955_().m_60918_(SoundType.f_56745_).m_222994_()));
    /**
     * The placed pizza gets no block item or menu in this class. Its entity type is bound to
     * PIZZA_POSEE only.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PizzaPoseeBlockEntity>> PIZZA_POSEE_BE =
            BLOCK_ENTITIES.register("pizza_posee", () -> BlockEntityType.Builder
                    .m_155273_(PizzaPoseeBlockEntity::new, ElroDex.PIZZA_POSEE.get()).m_58966_(null));


    /**
     * registerItem passes the Item.Properties to the lambda. The book receives the mod id as a
     * literal rather than MODID.
     */
    public static final DeferredItem<LivreItem> LIVRE =
            ITEMS.registerItem("livre", prop -> new LivreItem(prop, "morefood_pizza"));

    /**
     * The icon is a cooked pizza built with the MARGHERITA recipe. The icon and the list are both
     * suppliers, so they run only when the tab is shown, after items exist.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = TABS.register("morefood_pizza",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.morefood_pizza"))
                    .withTabsBefore(CreativeModeTabs.f_256731_)
                    .m_257737_(() -> PizzaItem.pile(PIZZA.get(), Recette.MARGHERITA))
                    .m_257501_((params, sortie) -> {
                        // Plain items come first in this fixed order. The crop references, the
                        // bare raw and cooked pizzas without a recipe, the slice and the placed
                        // pizza are not listed.
                        sortie.m_246326_(LIVRE.get());
                        sortie.m_246326_(PIZZA_OVEN_ITEM.get());
                        sortie.m_246326_(PREP_TABLE_ITEM.get());
                        sortie.m_246326_(DRYER_ITEM.get());
                        sortie.m_246326_(WOOD_PILE_ITEM.get());
                        sortie.m_246326_(PATE.get());
                        sortie.m_246326_(SAUCE_TOMATE.get());
                        sortie.m_246326_(MOZZARELLA.get());
                        sortie.m_246326_(CREME.get());
                        sortie.m_246326_(TOMATE_CUITE.get());
                        sortie.m_246326_(JAMBON.get());
                        sortie.m_246326_(JAMBON_SEC.get());
                        sortie.m_246326_(CHORIZO.get());
                        sortie.m_246326_(CHORIZO_CRU.get());
                        sortie.m_246326_(PIZZAIOLO_OEUF.get());
                        sortie.m_246326_(FOUET.get());
                        sortie.m_246326_(COUTEAU.get());
                        sortie.m_246326_(PELLE.get());
                        sortie.m_246326_(BUCHE.get());
                        // The two loops list every raw pizza of Recette.CARTE before any cooked
                        // one. For example, a carte of three recipes gives three raw stacks, then
                        // three cooked stacks. An empty carte adds none.
                        for (Recette recette : Recette.CARTE) sortie.m_246342_(PizzaItem.pile(PIZZA_CRUE.get(), recette));
                        for (Recette recette : Recette.CARTE) sortie.m_246342_(PizzaItem.pile(PIZZA.get(), recette));
                    })
                    .m_257652_());

    /**
     * Référence à un objet enregistré par le mod morefood_crops.
     */
    private static DeferredItem<Item> legume(String nom) {
        // Builds the id morefood_crops:<nom>; for example, legume("tomate") points at
        // morefood_crops:tomate. No supplier is added to ITEMS, so this mod never creates the
        // item.
        return DeferredItem.createItem(new net.minecraft.resources.ResourceLocation(CULTURES, nom));
    }

    public ElroDex() {
        // Every register and listener below attaches to this same mod bus.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        // Runs before Port.init and before any register is attached.
        Tableaux.inscrire(bus);
        // Each row pairs a class name of this mod with a tag that is either "CLIENT" or empty.
        // Port.init receives them together with the bus.
        Port.init(bus,
                new String[][] {
                        {"com.elrodex.client.EssaiFourDev", "CLIENT"},
                        {"com.elrodex.client.EssaiPizzaioloDev", "CLIENT"},
                        {"com.elrodex.client.EssaiTableDev", "CLIENT"},
                        {"com.elrodex.client.ElroDexClient", "CLIENT"},
                        {"com.elrodex.entity.PizzaioloCommand", ""},
                        {"com.elrodex.entity.PizzaioloSpawn", ""},
                        {"com.elrodex.livre.LivreEssai", "CLIENT"}
                });

        // Without these calls the suppliers declared above never run, and their holders stay
        // unbound.
        BLOCKS.register(bus);
        ITEMS.register(bus);
        TABS.register(bus); BLOCK_ENTITIES.register(bus);
        MENUS.register(bus); ENTITIES.register(bus);
        // The component register is declared in PizzaComponents but needs the same bus as the
        // others.
        PizzaComponents.COMPONENTS.register(bus);

        // Both listeners are selected by the event type of their parameter.
        bus.addListener(ElroDex::brancherCapacites);
        bus.addListener(ElroDex::attributsDesEntites);
    }

    private static void attributsDesEntites(net.minecraftforge.event.entity.EntityAttributeCreationEvent event) {
        // Gives the pizzaiolo type the attribute set built from PizzaioloEntity.attributs(). This
        // only works once ENTITIES has registered PIZZAIOLO.
        event.put(PIZZAIOLO.get(), PizzaioloEntity.attributs().m_22265_());
    }

    private static void brancherCapacites(com.morecubic.port1201.RegisterCapabilitiesEvent event) {
        // The face argument is ignored, so every side of the oven exposes the same handler, the
        // one returned by bois(). The prep table and the placed pizza expose none.
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, PIZZA_OVEN_BE.get(),
                (be, face) -> be.bois());
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, DRYER_BE.get(),
                (be, face) -> be.objets());
        // The wood pile has no separate handler, so the entity itself is wrapped in InvWrapper,
        // which requires it to be a Container. Each lookup builds a new wrapper.
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, WOOD_PILE_BE.get(),
                (be, face) -> new net.minecraftforge.items.wrapper.InvWrapper(be));
    }
}
