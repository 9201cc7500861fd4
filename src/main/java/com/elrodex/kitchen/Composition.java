package com.elrodex.kitchen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.morecubic.port1201.ByteBufCodecs;
import com.morecubic.port1201.StreamCodec;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Contenu d'une pizza. La recette n'est pas stockée telle quelle : elle
 * est reconnue à chaque fois à partir des garnitures (voir {@link Recette#reconnaitre}).
 */
public record Composition(List<Garniture> garnitures) {

    /**
     * Shared instance returned by compositionDe for stacks that carry no composition.
     */
    public static final Composition VIDE = new Composition(List.of());

    public static final Codec<Composition> CODEC = RecordCodecBuilder.create(i -> i.group(
            Garniture.CODEC.listOf().fieldOf("garnitures").forGetter(Composition::garnitures)
    ).apply(i, Composition::new));

    public static final StreamCodec<FriendlyByteBuf, Composition> STREAM_CODEC = StreamCodec.composite(
            Garniture.STREAM_CODEC.apply(ByteBufCodecs.list()).cast(), Composition::garnitures, Composition::new
    );

    /**
     * Retire les doublons et range : une garniture présente deux fois ne compte
     * pas, et l'ordre des clics ne doit pas créer de recette fantôme.
     */
    public Composition {
        // EnumSet.copyOf rejects an empty plain list, hence the guard. The enum set keeps
        // declaration order, so [TOMATE, SAUCE_TOMATE, TOMATE] becomes [SAUCE_TOMATE, TOMATE].
        garnitures = garnitures.isEmpty() ? List.of() : List.copyOf(EnumSet.copyOf(garnitures));
    }

    /** Les garnitures comme un ensemble — l'identité d'une recette. */
    public Set<Garniture> ensemble() {
        // Same empty guard as the constructor. Each call builds a new mutable set.
        return garnitures.isEmpty() ? EnumSet.noneOf(Garniture.class) : EnumSet.copyOf(garnitures);
    }

    /** La pizza avec une garniture de plus. */
    public Composition avec(Garniture garniture) {
        // Already present: the same instance comes back, since adding again would not change
        // anything.
        if (garnitures.contains(garniture)) return this;
        List<Garniture> montees = new ArrayList<>(garnitures);
        montees.add(garniture);
        return new Composition(montees);
    }

    public boolean estVide() {
        return garnitures.isEmpty();
    }

    /** La recette de la pizza si elle est à la carte. */
    public Optional<Recette> recette() {
        return Recette.reconnaitre(ensemble());
    }
}
