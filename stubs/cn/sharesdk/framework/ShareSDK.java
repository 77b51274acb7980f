// Stand-in for ShareSDK's ShareSDK: hands out the platform of a name. Every platform here shares through
// Android's share sheet (see Platform).
package cn.sharesdk.framework;

public class ShareSDK {

    /**
     * Any name gives a fresh Platform here, while ShareSDK gives null for a platform that isn't
     * registered.
     */
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
