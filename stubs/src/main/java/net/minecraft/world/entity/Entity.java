// Stand-in for Minecraft 1.20.1's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

/**
 * Stores an entity's level, uuid, position, rotation, sneak and removed flags and age; position
 * drives the box, eye point and look ray, ecrire and lire round-trip a tag, and charger rebuilds
 * an entity from the type registry.
 */
public abstract class Entity {
    @Nullable
    private final EntityType<?> type;
    private Level niveau;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float rotY, rotX;
    private boolean accroupi;
    private boolean retire;
    protected int age;

    protected Entity(@Nullable EntityType<?> type, Level niveau) {
        this.type = type;
        this.niveau = niveau;
    }

    @Nullable
    public EntityType<?> type() {
        return type;
    }

    public Level m_9236_() {
        return niveau;
    }

    public void fixerNiveau(Level niveau) {
        this.niveau = niveau;
        this.retire = false;
    }

    @Nullable
    public MinecraftServer m_20194_() {
        return niveau == null ? null : niveau.m_7654_();
    }

    public UUID m_20148_() {
        return uuid;
    }

    public double x() {
        return x;
    }

    public double y() {
        return y;
    }

    public double z() {
        return z;
    }

    public float rotY() {
        return rotY;
    }

    public float rotX() {
        return rotX;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void m_6021_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float rotY, float rotX) {
        m_6021_(x, y, z);
        m_146922_(rotY);
        m_146926_(rotX);
    }

    public void m_146922_(float rotY) {
        this.rotY = rotY;
    }

    public void m_146926_(float rotX) {
        // Clamps to -90..90, unlike Minecraft's setXRot, which stores the value as given.
        this.rotX = Math.max(-90F, Math.min(90F, rotX));
    }

    public double m_20238_(Vec3 v) {
        double dx = x - v.f_82479_, dy = y - v.f_82480_, dz = z - v.f_82481_;
        return dx * dx + dy * dy + dz * dz;
    }

    public float largeur() {
        return type == null ? 0.6F : type.largeur();
    }

    public float hauteur() {
        return type == null ? 1.8F : type.hauteur();
    }

    protected float hauteurYeux() {
        return hauteur() * 0.85F;
    }

    public Vec3 m_146892_() {
        return new Vec3(x, y + hauteurYeux(), z);
    }

    public AABB boite() {
        double l = largeur() / 2.0;
        return new AABB(x - l, y, z - l, x + l, y + hauteur(), z + l);
    }

    // Unit look vector from the rotation.
    public Vec3 regard() {
        return Vec3.direction(rotX, rotY);
    }

    public boolean m_6144_() {
        return accroupi;
    }

    public void m_20260_(boolean accroupi) {
        this.accroupi = accroupi;
    }

    public void m_146870_() {
        retire = true;
        if (niveau != null) niveau.retirer(this);
    }

    public boolean estRetire() {
        return retire;
    }

    public boolean m_6469_(DamageSource source, float degats) {
        return false;
    }

    // A player's right click on this entity.
    public InteractionResult interagir(Player joueur, InteractionHand main) {
        return InteractionResult.PASS;
    }

    // One tick.
    public void avancer() {
        age++;
    }

    // Ray from the eyes along the look, cell by cell: the first block outline it meets, else a miss.
    public HitResult m_19907_(double distance, float partialTick, boolean fluides) {
        // partialTick and fluides are ignored, unlike Minecraft's pick, which takes the eye and
        // view at partialTick and lets fluides decide whether fluids stop the ray; here only block
        // outlines stop it.
        Vec3 o = m_146892_(), d = regard();
        Vec3 fin = new Vec3(o.f_82479_ + d.f_82479_ * distance, o.f_82480_ + d.f_82480_ * distance, o.f_82481_ + d.f_82481_ * distance);
        double[] p = {o.f_82479_, o.f_82480_, o.f_82481_}, v = {d.f_82479_, d.f_82480_, d.f_82481_};
        int[] c = new int[3], pas = new int[3];
        double[] tMax = new double[3], tDelta = new double[3];
        for (int a = 0; a < 3; a++) {
            c[a] = (int) Math.floor(p[a]);
            pas[a] = v[a] > 0 ? 1 : v[a] < 0 ? -1 : 0;
            tDelta[a] = v[a] == 0 ? Double.POSITIVE_INFINITY : 1.0 / Math.abs(v[a]);
            tMax[a] = v[a] == 0 ? Double.POSITIVE_INFINITY : (v[a] > 0 ? c[a] + 1 - p[a] : p[a] - c[a]) * tDelta[a];
        }
        double t = 0;
        while (t <= distance) {
            BlockPos pos = new BlockPos(c[0], c[1], c[2]);
            BlockState etat = niveau.m_8055_(pos);
            if (!etat.m_60713_(Blocks.f_50016_)) {
                BlockHitResult r = etat.m_60734_().m_5940_(etat, niveau, pos, CollisionContext.vide()).lancer(o, fin, pos);
                if (r != null) return r;
            }
            int a = tMax[0] <= tMax[1] && tMax[0] <= tMax[2] ? 0 : tMax[1] <= tMax[2] ? 1 : 2;
            t = tMax[a];
            c[a] += pas[a];
            tMax[a] += tDelta[a];
        }
        double ax = Math.abs(v[0]), ay = Math.abs(v[1]), az = Math.abs(v[2]);
        Direction face = ax >= ay && ax >= az ? (v[0] > 0 ? Direction.WEST : Direction.EAST)
                : ay >= az ? (v[1] > 0 ? Direction.DOWN : Direction.UP) : (v[2] > 0 ? Direction.NORTH : Direction.SOUTH);
        return BlockHitResult.rate(fin, face, BlockPos.m_274446_(fin));
    }

    protected void m_7380_(CompoundTag tag) {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    // Save tag: id, position, rotation, uuid, then the entity's own data.
    public CompoundTag ecrire(CompoundTag tag) {
        if (type != null) {
            ResourceLocation id = BuiltInRegistries.registre(Registries.f_256939_).m_7981_(type);
            if (id != null) tag.m_128359_("id", id.toString());
        }
        // Position and rotation use the keys X, Y, Z, RotY and RotX, unlike Minecraft, which
        // writes Pos and Rotation lists.
        tag.mettreDouble("X", x);
        tag.mettreDouble("Y", y);
        tag.mettreDouble("Z", z);
        tag.mettreFloat("RotY", rotY);
        tag.mettreFloat("RotX", rotX);
        tag.mettreUuid("UUID", uuid);
        m_7380_(tag);
        return tag;
    }

    public void lire(CompoundTag tag) {
        m_7678_(tag.lireDouble("X"), tag.lireDouble("Y"), tag.lireDouble("Z"), tag.lireFloat("RotY"), tag.lireFloat("RotX"));
        UUID u = tag.lireUuid("UUID");
        if (u != null) uuid = u;
        m_7378_(tag);
    }

    // Rebuilds a saved entity (not yet added to the level); null when its type is unknown.
    @Nullable
    public static Entity charger(CompoundTag tag, Level niveau) {
        EntityType<?> objet = EntityType.f_20461_; // registers the vanilla types first
        EntityType<?> type = BuiltInRegistries.registre(Registries.f_256939_).m_7745_(new ResourceLocation(tag.m_128461_("id")));
        Entity e = type == null ? null : type.m_20615_(niveau);
        if (e != null) e.lire(tag);
        return e;
    }
}
