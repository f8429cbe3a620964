/** Stand-in for the Unity engine player (the game itself, not rebuilt here): player lifecycle events. */
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
