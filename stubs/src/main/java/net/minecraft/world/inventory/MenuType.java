// Stand-in for Minecraft 1.20.1's MenuType.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<ChestMenu> f_39957_ =
            new MenuType<>((id, inv, buf) -> new ChestMenu(MenuType.f_39957_, id, inv, new SimpleContainer(9), 1));
    public static final MenuType<ChestMenu> f_39959_ =
            new MenuType<>((id, inv, buf) -> new ChestMenu(MenuType.f_39959_, id, inv, new SimpleContainer(27), 3));

    static {
        BuiltInRegistries.registre(Registries.f_256798_).enregistrer(new ResourceLocation("minecraft", "generic_9x1"), f_39957_);
        BuiltInRegistries.registre(Registries.f_256798_).enregistrer(new ResourceLocation("minecraft", "generic_9x3"), f_39959_);
    }

    // Builds the client menu; the buffer carries the extra data of Forge's factories (may be null).
    @FunctionalInterface
    public interface Fabrique<T extends AbstractContainerMenu> {
        T creer(int id, Inventory inventaire, @Nullable FriendlyByteBuf tampon);
    }

    private final Fabrique<T> fabrique;

    /**
     * Takes only the factory; Minecraft's constructor also takes the feature flags the menu type
     * requires.
     */
    public MenuType(Fabrique<T> fabrique) {
        this.fabrique = fabrique;
    }

    public T creer(int id, Inventory inventaire, @Nullable FriendlyByteBuf tampon) {
        return fabrique.creer(id, inventaire, tampon);
    }
}
