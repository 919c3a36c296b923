package io.rong.imkit.conversation.extension;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for RongCloud IMKit's RongExtensionManager: holds the input bar's config and modules. */
public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private DefaultExtensionConfig extensionConfig = new DefaultExtensionConfig();
    private final List<IExtensionModule> modules = new CopyOnWriteArrayList<>();

    public static RongExtensionManager getInstance() { return INSTANCE; }

    public void setExtensionConfig(DefaultExtensionConfig config) { extensionConfig = config; }

    public DefaultExtensionConfig getExtensionConfig() { return extensionConfig; }

    public void registerExtensionModule(IExtensionModule module) {
        if (!modules.contains(module)) modules.add(module);
    }

    public void unregisterExtensionModule(IExtensionModule module) { modules.remove(module); }

    public List<IExtensionModule> getExtensionModules() { return modules; }
}
