/*
 * Integer result codes; zero stands for success.
 */
package com.zalvivel.common;

public interface ResultCode {

    int CODE_SUCCESS = 0;
    int CODE_403 = 403;
    int CODE_405 = 405;
    int CODE_650 = 650;
    int CODE_652 = 652;
}
