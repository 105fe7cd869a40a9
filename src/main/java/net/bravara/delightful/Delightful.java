package net.bravara.delightful;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's common side: here only its logger.
 */
public final class Delightful {
    public static final String MOD_ID = "delightful";

    private static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private Delightful() {}

    public static Logger getLogger() {
        return LOGGER;
    }
}
