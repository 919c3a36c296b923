/*
 * Pairs a ConfigService with a ConfigLogger obtained from LoggerFactory under the tag "common";
 * both are fixed at construction.
 */
package config;

import logging.ConfigLogger;
import logging.LoggerFactory;

import service.ConfigService;

public final class CommonConfigHolder {
    public final ConfigService service;
    public final ConfigLogger logger;

    public CommonConfigHolder(ConfigService configService) {
        this.logger = LoggerFactory.getLogger("common");
        this.service = configService;
    }
}
