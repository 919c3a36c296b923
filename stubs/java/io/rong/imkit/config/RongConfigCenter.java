package io.rong.imkit.config;

import io.rong.imkit.GlideKitImageEngine;

/** Stand-in for RongCloud IMKit's RongConfigCenter: the kit's feature and conversation settings. */
public final class RongConfigCenter {
    public static final class FeatureConfig {
        private GlideKitImageEngine kitImageEngine = new GlideKitImageEngine();

        public GlideKitImageEngine getKitImageEngine() { return kitImageEngine; }

        public void setKitImageEngine(GlideKitImageEngine engine) { kitImageEngine = engine; }
    }

    public static final class ConversationConfig {
        public boolean rc_media_selector_contain_video = true;
    }

    private static final FeatureConfig FEATURE = new FeatureConfig();
    private static final ConversationConfig CONVERSATION = new ConversationConfig();

    public static FeatureConfig featureConfig() { return FEATURE; }

    public static ConversationConfig conversationConfig() { return CONVERSATION; }
}
