// Stand-in for Minecraft and Fabric Loader: starts the mod, then plays console commands.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();

    public interface PlayerList {
        Collection<ServerPlayer> getPlayers();
    }

    public PlayerList getPlayerList() {
        return players::values;
    }

    // Plays a console command, then tells each player's health.
    public String command(String line) {
        String[] words = line.split(" ");
        var player = players.get(words[1]);
        switch (words[0]) {
            case "join" -> {
                var joined = new ServerPlayer(Integer.parseInt(words[2]));
                players.put(words[1], joined);
                // Passes null as the packet sender, where Fabric API passes a real one.
                ServerPlayConnectionEvents.JOIN.forEach(join -> join.onPlayReady(() -> joined, null, this));
            }
            case "xp" -> player.experienceLevel = Integer.parseInt(words[2]);
            case "hurt" -> player.setHealth(player.getHealth() - Float.parseFloat(words[2]));
            case "respawn" -> {
                var respawned = new ServerPlayer(player.experienceLevel);
                players.put(words[1], respawned);
                // Passes null for the world, where Fabric API passes the level the entity loads
                // into.
                ServerEntityEvents.ENTITY_LOAD.forEach(load -> load.accept(respawned, null));
            }
            case "tick" -> {
                // Each tick here only runs the end-of-tick callbacks; a real server also updates
                // its worlds.
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    ServerTickEvents.END_SERVER_TICK.forEach(tick -> tick.accept(this));
                }
            }
        }
        return players.entrySet().stream().map(entry -> entry.getKey() + " " + entry.getValue()).reduce("", String::concat);
    }

    // A new game: no callbacks, then main and client entrypoints, as in a client with its own server.
    public static MinecraftServer start() throws Exception {
        ServerPlayConnectionEvents.JOIN.clear();
        ServerEntityEvents.ENTITY_LOAD.clear();
        ServerTickEvents.END_SERVER_TICK.clear();
        var entrypoints = JsonParser.parseReader(new InputStreamReader(MinecraftServer.class
                .getResourceAsStream("/fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints");
        for (var name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (var name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance())
                    .onInitializeClient();
        }
        return new MinecraftServer();
    }

    public static void main(String[] args) throws Exception {
        var server = start();
        new BufferedReader(new InputStreamReader(System.in)).lines().map(server::command).forEach(System.out::print);
    }
}
