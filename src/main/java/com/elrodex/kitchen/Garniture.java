/*
 * Maps pizza toppings to items and back again. Each constant holds a serialized name, a supplier
 * for its main item and a list of equivalent item ids. The codecs write a topping as that name,
 * and the stream decoder finds it again by scanning the constants. de() checks a held stack
 * against each constant in declaration order, so the first match wins. Main items are only looked
 * up when objet() is called.
 */
package com.elrodex.kitchen;

import com.elrodex.ElroDex;
import com.mojang.serialization.Codec;
import com.morecubic.port1201.ByteBufCodecs;
import com.morecubic.port1201.StreamCodec;

import io.netty.buffer.ByteBuf;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Les ingrédients que la pâte accepte. Chaque garniture a un objet principal,
 * et parfois des formes équivalentes venues d'autres modules.
 */
public enum Garniture implements StringRepresentable {

    SAUCE_TOMATE("sauce_tomate", () -> ElroDex.SAUCE_TOMATE.get()),
    CREME       ("creme",        () -> ElroDex.CREME.get()),
    MOZZARELLA  ("mozzarella",   () -> ElroDex.MOZZARELLA.get(),
                  "morefood_cheese:mozzarella"),
    /**
     * CHEDDAR, CHEVRE and EMMENTAL get their main item from the item registry by id through
     * ailleurs; any further strings become equivalents.
     */
    CHEDDAR     ("cheddar",
                  ailleurs("morefood_cheese:tranche_de_cheddar"),
                  "morefood_cheese:tranche_de_cheddar_rocou"),
    CHEVRE      ("chevre",
                  ailleurs("morefood_cheese:crottin_frais"),
                  "morefood_cheese:crottin_cendre", "morefood_cheese:crottin_affine",
                  "morefood_cheese:crottin_cendre_affine"),
    EMMENTAL    ("emmental",
                  ailleurs("morefood_cheese:tranche_d_emmental")),
    JAMBON      ("jambon",      () -> ElroDex.JAMBON.get()),
    CHORIZO     ("chorizo",     () -> ElroDex.CHORIZO.get()),
    SAUMON      ("saumon",      () -> Items.f_42527_),
    CHAMPIGNON  ("champignon",  () -> Items.f_41952_, "champignon_decoupe"),
    POIVRON     ("poivron",     () -> ElroDex.POIVRON.get(), "poivron_decoupe"),
    OIGNON      ("oignon",      () -> ElroDex.OIGNON.get(),  "oignon_decoupe"),
    TOMATE      ("tomate",      () -> ElroDex.TOMATE.get(),  "tomate_decoupe"),
    BASILIC     ("basilic",     () -> ElroDex.BASILIC.get(), "basilic_decoupe");

    public static final List<Garniture> TOUTES = List.of(values());

    public static final Codec<Garniture> CODEC =
            StringRepresentable.m_216439_(Garniture::values);

    /**
     * The topping travels as a UTF-8 string of its name and is read back through parNom.
     */
    public static final StreamCodec<ByteBuf, Garniture> STREAM_CODEC =
            ByteBufCodecs.STRING_UTF8.map(Garniture::parNom, Garniture::m_7912_);

    private static Garniture parNom(String nom) {
        for (Garniture g : values()) if (g.nom.equals(nom)) return g;
        // Unknown or misspelled names decode as SAUCE_TOMATE instead of failing.
        return SAUCE_TOMATE;
    }

    private final String nom;
    private final Supplier<Item> objet;
    // Formes acceptées en plus de l'objet principal ; sans espace de noms,
    // elles viennent de morefood_crops.
    private final List<ResourceLocation> equivalents;

    Garniture(String nom, Supplier<Item> objet, String... equivalents) {
        this.nom = nom;
        this.objet = objet;
        this.equivalents = Arrays.stream(equivalents)
                .map(id -> id.contains(":") ? new ResourceLocation(id)
                        : new ResourceLocation("morefood_crops", id))
                .toList();
    }

    /** Un ingrédient venu d'un autre module : résolu à l'usage, jamais à l'init. */
    private static Supplier<Item> ailleurs(String id) {
        // The registry lookup runs each time the supplier is called, so every objet() call on
        // these toppings repeats it.
        return () -> BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id));
    }

    @Override
    public String m_7912_() {
        return nom;
    }

    public Item objet() {
        return objet.get();
    }

    /**
     * Reconnaît l'ingrédient dans la main : l'objet principal, ou une de ses formes
     * équivalentes venues d'un autre module.
     */
    public static Garniture de(ItemStack pile) {
        // An empty stack is no topping. A null result means "not an ingredient", and callers must
        // check for it.
        if (pile.m_41619_()) return null;
        // The stack's registry id is computed once and then compared with each topping's
        // equivalents.
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(pile.m_41720_());
        for (Garniture g : values()) {
            // The loop stops at the first constant whose main item matches or whose equivalents
            // contain the id.
            if (pile.m_150930_(g.objet()) || g.equivalents.contains(id)) return g;
        }
        return null;
    }
}
