/*
 * Sets each server player's maximum health from their experience level, using three values read
 * from a properties file, or written to it as defaults when it is absent. Initialization loads the
 * config first, then registers three hooks: player join, player entity load and every twentieth
 * server tick. Each hook calls updatePlayerHealth, which derives the target maximum and adjusts
 * current health to match.
 */
package telvotro;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Properties;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TelvoTroMod implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("telvotro");

    private static final File CONFIG_FILE = new File("config/telvotro.properties");
    
    private double startingHearts = 1.0;
    private int levelsPerInterval = 5;
    private double heartsPerInterval = 1.0;

    /**
     * Counts server ticks between refreshes; it is reset at 20, so every online player is
     * re-evaluated once per 20 ticks.
     */
    private int tickCounter = 0;

    @Override
    public void onInitialize() {
        loadConfig();
        LOGGER.info("TelvoTro (Fabric 26.1) initialized!");

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            updatePlayerHealth(handler.getPlayer());
        });

        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (entity instanceof ServerPlayer player) {
                updatePlayerHealth(player);
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            tickCounter++;
            if (tickCounter >= 20) {
                tickCounter = 0;
                for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                    updatePlayerHealth(player);
                }
            }
        });
    }

    private void loadConfig() {
        Properties props = new Properties();
        
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                props.load(reader);
                
                // A parse failure jumps to the catch, so keys parsed before it keep their new
                // values and later keys keep the field defaults.
                startingHearts = Double.parseDouble(props.getProperty("starting-hearts", "1.0"));
                levelsPerInterval = Integer.parseInt(props.getProperty("levels-per-interval", "5"));
                heartsPerInterval = Double.parseDouble(props.getProperty("hearts-per-interval", "1.0"));
                
            } catch (Exception e) {
                LOGGER.error("Failed to load config", e);
            }
        } else {
            // The config directory is created before writing, because the writer cannot create
            // missing parent folders.
            CONFIG_FILE.getParentFile().mkdirs();
            
            props.setProperty("starting-hearts", "1.0");
            props.setProperty("levels-per-interval", "5");
            props.setProperty("hearts-per-interval", "1.0");
            
            try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
                props.store(writer, "TelvoTro Configuration");
            } catch (Exception e) {
                LOGGER.error("Failed to save default config", e);
            }
        }
    }

    public void updatePlayerHealth(ServerPlayer player) {
        int level = player.experienceLevel;
        
        // Integer division drops partial intervals: level 12 with 5 levels per interval gives 2,
        // so hearts = 1 + 2 × 1 = 3 and maxHealth = 6. A zero or negative interval yields only the
        // starting hearts.
        double intervals = (levelsPerInterval > 0) ? (level / levelsPerInterval) : 0.0;
        double hearts = startingHearts + (intervals * heartsPerInterval);
        double maxHealth = hearts * 2.0;

        AttributeInstance healthAttribute = player.getAttribute(Attributes.MAX_HEALTH);
        if (healthAttribute != null) {
            double currentMax = healthAttribute.getBaseValue();
            // Skipping unchanged values keeps the per-second refresh from touching health when
            // nothing changed.
            if (currentMax != maxHealth) {
                // Set base value
                healthAttribute.setBaseValue(maxHealth);
                
                // If we increased health, we might want to add current health so the new hearts are full
                if (maxHealth > currentMax) {
                    // The gain is added to current health, so raising the maximum from 4 to 6 at
                    // health 3 gives 5.
                    player.setHealth(player.getHealth() + (float)(maxHealth - currentMax));
                } else if (player.getHealth() > maxHealth) {
                    // When the maximum drops, current health is clamped so it never exceeds the
                    // new maximum.
                    player.setHealth((float)maxHealth);
                }
            }
        }
    }
}
