package telvotro;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client entrypoint only logs; all health scaling runs in the server-side initializer.
 */
public class TelvoTroClient implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("telvotro-client");

    @Override
    public void onInitializeClient() {
        // This entrypoint is suitable for setting up client-specific logic.
        LOGGER.info("TelvoTro client initialized!");
    }
}
