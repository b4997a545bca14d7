/*
 * A Serializable class with no fields or methods of its own.
 */
package com.zalvivel.yaya.jpush;

import java.io.Serializable;

public class PushEntityVO implements Serializable {
}
