package com.elrodex.kitchen;

import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * La carte : les pizzas reconnues, déclarées comme des données. Une recette est
 * lue dans une composition, jamais stockée — c'est l'ensemble des garnitures
 * qui la nomme.
 */
public enum Recette {
    /**
     * The name forms the key recette.morefood_pizza.<nom>.
     */
    MARGHERITA("margharita", Garniture.SAUCE_TOMATE, Garniture.MOZZARELLA, Garniture.BASILIC),
    REINE("reine", Garniture.SAUCE_TOMATE, Garniture.MOZZARELLA, Garniture.JAMBON, Garniture.CHAMPIGNON),
    SAUMON("saumon", Garniture.CREME, Garniture.SAUMON, Garniture.OIGNON),
    CHORIZO("chorizo", Garniture.SAUCE_TOMATE, Garniture.MOZZARELLA, Garniture.CHORIZO, Garniture.POIVRON);

    public static final List<Recette> CARTE = List.of(values());

    private final String nom;
    private final Set<Garniture> garnitures;

    Recette(String nom, Garniture... garnitures) {
        this.nom = nom;
        // Each recipe needs at least one topping, else EnumSet.copyOf throws during class
        // initialisation.
        this.garnitures = EnumSet.copyOf(List.of(garnitures));
    }

    public String nom() {
        return nom;
    }

    public Set<Garniture> garnitures() {
        return garnitures;
    }

    /** La recette dont l'ensemble de garnitures est exactement celui-ci, ou vide si aucune ne correspond. */
    public static Optional<Recette> reconnaitre(Set<Garniture> montees) {
        for (Recette recette : values()) {
            // Exact match only: MARGHERITA plus JAMBON matches nothing. With two identical sets
            // the first declared wins.
            if (recette.garnitures.equals(montees)) {
                return Optional.of(recette);
            }
        }
        return Optional.empty();
    }
}
