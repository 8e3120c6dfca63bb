// Stand-in for the unserved iFlytek MSC SDK: told when an engine is ready (code 0).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
