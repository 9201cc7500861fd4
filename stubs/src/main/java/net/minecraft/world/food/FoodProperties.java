// Stand-in for Minecraft 1.20.1's FoodProperties.
package net.minecraft.world.food;

public class FoodProperties {
    private final int nutrition;
    private final float saturation;
    private final boolean viande, toujours, rapide;

    FoodProperties(int nutrition, float saturation, boolean viande, boolean toujours, boolean rapide) {
        this.nutrition = nutrition;
        this.saturation = saturation;
        this.viande = viande;
        this.toujours = toujours;
        this.rapide = rapide;
    }

    public int m_38744_() {
        return nutrition;
    }

    public float m_38745_() {
        return saturation;
    }

    public boolean m_38746_() {
        return viande;
    }

    public boolean m_38747_() {
        return toujours;
    }

    public boolean m_38748_() {
        return rapide;
    }

    public static class Builder {
        private int nutrition;
        private float saturation;
        private boolean viande, toujours, rapide;

        public Builder m_38760_(int n) {
            nutrition = n;
            return this;
        }

        public Builder m_38758_(float s) {
            saturation = s;
            return this;
        }

        public Builder m_38757_() {
            viande = true;
            return this;
        }

        public Builder m_38765_() {
            toujours = true;
            return this;
        }

        public Builder m_38766_() {
            rapide = true;
            return this;
        }

        public FoodProperties m_38767_() {
            return new FoodProperties(nutrition, saturation, viande, toujours, rapide);
        }
    }
}
