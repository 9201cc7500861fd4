// Stand-in for Minecraft 1.20.1's ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    // Vanilla despawn age: five minutes.
    private static final int VIE = 6000;
    private ItemStack pile = ItemStack.f_41583_;
    private int delaiRamassage;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level niveau) {
        super(type, niveau);
    }

    public ItemEntity(Level niveau, double x, double y, double z, ItemStack pile) {
        this(EntityType.f_20461_, niveau);
        m_6021_(x, y, z);
        m_146922_(niveau.f_46441_.m_188501_() * 360F);
        this.pile = pile;
    }

    public ItemStack pile() {
        return pile;
    }

    public void fixerDelaiRamassage(int ticks) {
        this.delaiRamassage = ticks;
    }

    @Override
    public void avancer() {
        super.avancer();
        // Any positive delay counts down; vanilla leaves 32767, never pick up, untouched.
        if (delaiRamassage > 0) delaiRamassage--;
        if (pile.m_41619_() || age >= VIE) m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128365_("Item", pile.m_41739_(new CompoundTag()));
        // Ints here; vanilla writes Age and PickupDelay as shorts.
        tag.m_128405_("Age", age);
        tag.m_128405_("PickupDelay", delaiRamassage);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        pile = ItemStack.m_41712_(tag.m_128469_("Item"));
        age = tag.m_128451_("Age");
        delaiRamassage = tag.m_128451_("PickupDelay");
    }
}
