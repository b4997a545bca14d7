/*
 * Declares a one-method callback for reporting a success, with no arguments or result.
 */
package com.zalvivel.yaya.jpush;

public interface IAliasSetSuccussCallback {
    /**
     * 成功
     */
    void setSuccuss();
}
