package kd.bos.dataentity.resource;

/**
 * Stand-in for the host platform's ResManager: there are no language packs, so the default text
 * comes back as it is handed in.
 */
public class ResManager {

    public static String loadKDString(String defaultText, String resourceId, String systemType, Object... args) {
        return defaultText;
    }
}
