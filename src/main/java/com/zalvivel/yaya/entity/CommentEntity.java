/*
 * Serializable type with no fields or methods of its own.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class CommentEntity implements Serializable {
}
