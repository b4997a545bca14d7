/*
 * Has no fields, so an instance carries nothing when serialized.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class ThirdLoginBindAccForm implements Serializable {
}
