// Stands in for the adfly interactive SDK's InitCallback.
package com.xb.interactivelibrary;

public interface InitCallback {
    void initFailure(int errorCode, String message);

    void initSuccess();
}
