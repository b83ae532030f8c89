// Stand-in for Minecraft's server-side player, with 20 health at first.
package net.minecraft.server.level;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;

public class ServerPlayer {
    public int experienceLevel;
    private final AttributeInstance maxHealth = new AttributeInstance();
    private float health = 20;

    public ServerPlayer(int experienceLevel) {
        this.experienceLevel = experienceLevel;
    }

    public AttributeInstance getAttribute(Object attribute) {
        return maxHealth;
    }

    public float getHealth() {
        return health;
    }

    /**
     * Keeps any value; Minecraft clamps health between zero and maximum health.
     */
    public void setHealth(float health) {
        this.health = health;
    }

    @Override
    public String toString() {
        return "level " + experienceLevel + ": " + health + " of " + maxHealth.getBaseValue() + "\n";
    }
}
