// Stand-in for Minecraft's attributes: only maximum health.
package net.minecraft.world.entity.ai.attributes;

public enum Attributes {
    MAX_HEALTH
}
