/*
 * Declares an empty Serializable type with no fields or methods.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {
}
