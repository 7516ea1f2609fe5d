// Stand-in for the game-platform SDK's start callback (the SDK is not served by any registry).
package com.xiaomi.hy.dj;

public interface InitCallback {
    void onInitCompleted();

    void onInitFail(String msg);
}
