// Stand-in for Minecraft's attribute instance: maximum health, 20 at first.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double baseValue = 20;

    public double getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }
}
